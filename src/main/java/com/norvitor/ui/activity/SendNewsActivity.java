/*
 * Lets the user compose a community note and publish it in two requests. Picked images live in
 * selectList, which is shared by the grid adapter, the preview, the picker (passed back in as the
 * current selection) and getFile. Submit checks the text, requires at least one image, shows a
 * wait dialog and starts the upload. The upload callback getResult stores the returned path in
 * srcs and only then asks SendNewsPresenter to send, which reads params(). getInfo closes the
 * dialog and finishes on code 100.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.GridImageAdapter;
import com.norvitor.ui.presenter.SendNewsPresenter;
import com.norvitor.ui.presenter.UploadImgPresenter;
import com.norvitor.ui.tools.FullyGridLayoutManager;
import com.norvitor.ui.tools.SelectPhotoPopWindow;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.SendNewsView;
import com.norvitor.ui.view.UploadImgView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发布社区信息
 * <p>
 * Title, text and up to six images. The images are uploaded first, and the note is sent only after
 * the upload returns their path; on success the screen closes.
 */
public class SendNewsActivity extends BaseActivity implements SendNewsView, UploadImgView {

    private TextView titleTv;
    private EditText editTitle;
    private EditText editContent;
    private RecyclerView albumRv;

    /**
     * Picture-selector style set in initView and used by both pickers and the preview.
     */
    private int themeId;
    /**
     * Starts empty and is replaced as a whole by each picker result, so the adapter has to be
     * handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Recreated on each add-picture tap; itemsOnClick dismisses the current one.
     */
    private SelectPhotoPopWindow popWindow;
    private SendNewsPresenter sendNewsPresenter;
    private UploadImgPresenter uploadImgPresenter;
    private String token;
    /**
     * Path of the uploaded images, as returned by the upload.
     */
    private String srcs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_news);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        editTitle = (EditText) findViewById(R.id.edit_title);
        editContent = (EditText) findViewById(R.id.edit_content);
        albumRv = (RecyclerView) findViewById(R.id.album_rv);
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);
        findViewById(R.id.tv_submit).setOnClickListener(onClickListener);
        initData();
    }

    public void initData() {
        titleTv.setText("发布");
        token = Tools.getInfo(this, "token", "").toString();
        sendNewsPresenter = new SendNewsPresenter(this);
        uploadImgPresenter = new UploadImgPresenter(this);
        // Called after the presenters are built; it only sets up the image grid.
        initView();
    }

    public void initView() {
        themeId = R.style.picture_default_style;
        // Three images per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        albumRv.setLayoutManager(manager);
        adapter = new GridImageAdapter(SendNewsActivity.this, onAddPicClickListener);
        // The adapter holds this same list object, so a later replacement must call setList again,
        // as onActivityResult does.
        adapter.setList(selectList);
        // Keep in step with maxSelectNum(6) in takePhoto and selectPhoto.
        adapter.setSelectMax(6);
        albumRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the lookup below while no image is chosen.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(SendNewsActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // A new popup for each tap, with its buttons routed to itemsOnClick.
            popWindow = new SelectPhotoPopWindow(SendNewsActivity.this, itemsOnClick);
            popWindow.showAtLocation(albumRv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed before either picker opens.
            popWindow.dismiss();
            switch (v.getId()) {
                case R.id.take_photo:
                    takePhoto();
                    break;
                case R.id.select_photo:
                    selectPhoto();
                    break;
            }
        }
    };

    //拍照
    public void takePhoto() {
        // Camera capture with the same limits and compression as the gallery, returning under
        // request code 3 like selectPhoto.
        PictureSelector.create(SendNewsActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(6)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .minimumCompressSize(60)// 小于60kb的图片不压缩
                .cropCompressQuality(20)// 压缩率
                .synOrAsy(true)//同步true或异步false 压缩
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(3);
    }

    //从相册中选择图片
    public void selectPhoto() {
        // Gallery picker with a camera button. It receives the current selection, so the list it
        // returns holds both old and new picks, and onActivityResult can replace selectList rather
        // than append to it.
        PictureSelector.create(SendNewsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(6)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .minimumCompressSize(60)// 小于60kb的图片不压缩
                .cropCompressQuality(20)// 压缩率
                .synOrAsy(true)//同步true或异步false 压缩
                .isCamera(true)// 是否显示拍照按钮
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is shared by both pickers; a cancelled pick keeps the previous selection.
        if (resultCode == RESULT_OK && requestCode == 3) {
            // The picker's result replaces the whole selection.
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            // A full refresh, since the whole list may differ.
            adapter.notifyDataSetChanged();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_submit:
                    // Notes are shown with their image, so one is required.
                    if (editTitle.getText().toString().trim().isEmpty()
                            || editContent.getText().toString().trim().isEmpty()) {
                        showShortToast("请先填写内容~");
                    } else if (selectList.isEmpty()) {
                        showShortToast("请先上传图片~");
                    } else {
                        // The wait dialog spans both requests. It is closed by getResult when the
                        // upload fails, or by getInfo after the send.
                        showDialog("请稍后......");
                        // The upload goes first because params() needs the path it returns.
                        uploadImgPresenter.getResult();
                    }
                    break;
            }
        }
    };

    @Override
    public HashMap<String, String> param() {
        // Parameters of the upload request carry only the token; the images come from getFile.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public List<File> getFile() {
        // One File per picked item, built from the path each LocalMedia reports, in selection
        // order.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            files.add(new File(selectList.get(i).getPath()));
        }
        return files;
    }

    @Override
    public void getResult(int code, String msg, String data) {
        // If the upload fails nothing is sent, and srcs keeps its previous value.
        if (code == 100) {
            srcs = data;
            // The dialog stays up until the note itself has been sent.
            sendNewsPresenter.getInfo();
        } else {
            cancelDialog();
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    public HashMap<String, String> params() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("name", editTitle.getText().toString().trim());
        map.put("center", editContent.getText().toString().trim());
        // The upload's returned path is sent unchanged; it is set only after a successful upload.
        map.put("image", srcs);
        return map;
    }

    @Override
    public void getInfo(int code, String msg) {
        // Closes the dialog opened on submit.
        cancelDialog();
        Tools.ToastTextThread(this, msg);
        // On failure the form and selection stay, and submitting again uploads the images again
        // before resending.
        if (code == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
