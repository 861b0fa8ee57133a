/*
 * Builds an exchange request for one ordered item. initData reads the order and goods ids and
 * starts two loads behind one dialog. getInfo brings the item and default address, which setView
 * shows on the main thread; getGoodsDetail keeps the goods data the SKU picker needs. The user may
 * pick another SKU (request 2), another address (request 1) and up to three images (request 3),
 * and must type a remark. Submitting uploads the images first; getResult(int, String, String) then
 * stores the returned image string and sends the request built by submitParam, whose reply opens
 * the after-sale order list.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.GridImageAdapter;
import com.norvitor.ui.inf.model.AddressListBean;
import com.norvitor.ui.inf.model.GoodsChangeBean;
import com.norvitor.ui.inf.model.GoodsDetailBean;
import com.norvitor.ui.presenter.GoodsChangePresenter;
import com.norvitor.ui.presenter.UploadImgPresenter;
import com.norvitor.ui.tools.FullyGridLayoutManager;
import com.norvitor.ui.tools.SelectPhotoPopWindow;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GoodsChangeView;
import com.norvitor.ui.view.UploadImgView;
import com.norvitor.ui.widget.MyRoundLayout;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyChangeActivity extends BaseActivity implements GoodsChangeView, UploadImgView {
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.text_goods_name)
    TextView textGoodsName;
    @BindView(R.id.text_sku)
    TextView textSku;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.album_rv)
    RecyclerView albumRv;
    @BindView(R.id.layout_img)
    MyRoundLayout layoutImg;

    /**
     * Picture-selector theme, set in initView and used by the preview, camera and gallery calls.
     */
    private int themeId;
    /**
     * Images chosen so far. Each picker result replaces this list, which is then handed to the
     * adapter again and read by getFile.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private Intent intent;
    private Handler handler;
    private String orderId;
    private String goodsId;
    private String token;
    private String selectedInfo = "";
    /**
     * Starts as the default address from setView; a picked address overwrites it.
     */
    private String addressId;
    /**
     * Last non-blank remark, trimmed; isContent says whether the box is non-blank right now.
     */
    private String content;
    /**
     * Image string returned by the upload, sent as "image" in submitParam.
     */
    private String srcs;

    private boolean isContent = false;

    private GoodsChangePresenter goodsChangePresenter;
    private UploadImgPresenter uploadImgPresenter;
    private GoodsChangeBean.DataBean dataBean;
    private GoodsChangeBean.DataBean.ListBean listBean;
    private GoodsChangeBean.DataBean.AddressBean addressBean;
    private AddressListBean.DataBean.ListBean pickedAddressBean;
    private GridImageAdapter adapter;
    private SelectPhotoPopWindow popWindow;
    /**
     * Set only by a successful detail reply; until then the SKU row does nothing.
     */
    private GoodsDetailBean goodsDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_change);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(ApplyChangeActivity.this, R.color.transparent);//设置状态栏透明状态
        Tools.setAndroidNativeLightStatusBar(ApplyChangeActivity.this, true);//设置状态栏字体黑色
        initData();
    }

    public void initData() {
        titleTv.setText("申请退换");
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, orderId and goodsId stay null and go out as null in both loads.
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            goodsId = bundle.getString("goodsId");
        }
        handler = new Handler();
        token = Tools.getInfo(ApplyChangeActivity.this, "token", "").toString();
        uploadImgPresenter = new UploadImgPresenter(this);
        goodsChangePresenter = new GoodsChangePresenter(this);
        // One dialog covers both loads, but only getInfo's reply closes it.
        showDialog("数据加载中......");
        goodsChangePresenter.getInfo();
        goodsChangePresenter.getGoodsDetail();
        initView();
    }

    public void initView() {
        initListener();
        themeId = R.style.picture_default_style;
        // Three columns, matching the adapter's limit of three images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        albumRv.setLayoutManager(manager);
        adapter = new GridImageAdapter(ApplyChangeActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        albumRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only media type 1 opens the full-screen preview; a tap on any other type does
                // nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ApplyChangeActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * The adapter's add tile opens the photo pop-up at the bottom centre of the window.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            popWindow = new SelectPhotoPopWindow(ApplyChangeActivity.this, itemsOnClick);
            popWindow.showAtLocation((View) findViewById(R.id.album_rv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The pop-up closes first, whichever item was tapped; any other id only closes it.
            popWindow.dismiss();
            switch (v.getId()) {
                case R.id.select_photo:
                    selectPhoto();
                    break;
                case R.id.take_photo:
                    takePhoto();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Camera and gallery both pass the current selection in and answer with request code 3, so
     * onActivityResult handles both the same way.
     */
    public void takePhoto() {
        PictureSelector.create(ApplyChangeActivity.this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .theme(themeId)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .minimumCompressSize(60)// 小于60kb的图片不压缩
                .cropCompressQuality(20)// 裁剪压缩质量
                .synOrAsy(true)//同步true或异步false 压缩
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(3);//结果回调onActivityResult code
    }

    public void selectPhoto() {
        PictureSelector.create(ApplyChangeActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .minimumCompressSize(60)// 小于60kb的图片不压缩
                .cropCompressQuality(20)// 裁剪压缩质量
                .synOrAsy(true)//同步true或异步false 压缩
                .isCamera(true)// 是否显示拍照按钮 true or false
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(3);//结果回调onActivityResult code
    }

    @OnClick({R.id.ll_back, R.id.rl_select_reason, R.id.rl_select_sku, R.id.rl_select_address, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The reason row has no action.
            case R.id.rl_select_reason:

                break;
            case R.id.rl_select_sku:
                // Opens the SKU picker only after the detail load. It gets the goods id, image,
                // price as text, stock and SKU list, and answers with request code 2.
                if (goodsDetailBean != null) {
                    intent = new Intent(ApplyChangeActivity.this, GoodsAttrActivity.class);
                    intent.putExtra("id", goodsDetailBean.getData().getList().getId());
                    intent.putExtra("img", goodsDetailBean.getData().getList().getImage());
                    intent.putExtra("price", goodsDetailBean.getData().getList().getPrice() + "");
                    intent.putExtra("stock", goodsDetailBean.getData().getList().getStock());
                    intent.putExtra("skuList", (Serializable) goodsDetailBean.getData().getList().getSkulist());
                    intent.putExtra("type", "change");
                    intent.putExtra("orderstyle", "2");
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.rl_select_address:
                // The address list answers with request code 1.
                intent = new Intent(ApplyChangeActivity.this, AddressListActivity.class);
                intent.putExtra("path", "goodschange");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_submit:
                // Submitting needs a non-blank remark and at least one image. Images upload first,
                // and the request itself is sent only after a successful upload in getResult(int,
                // String, String). Tapping is ignored until getInfo has shown the goods, whose id
                // submitParam sends.
                if (listBean == null) {
                    break;
                }
                if (isContent) {
                    if (selectList.size() > 0) {
                        showDialog("请稍后......");
                        uploadImgPresenter.getResult();
                    } else {
                        showShortToast("请先上传图片~");
                    }
                } else {
                    showShortToast("请先填写内容~");
                }
                break;
        }
    }

    @Override
    public HashMap<String, String> getParam() {
        // Change-info request: token, order number and goods id from the extras.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ordernumber", orderId);
        map.put("goodsid", goodsId);
        return map;
    }

    @Override
    public void getInfo(GoodsChangeBean changeBean, int code, String msg) {
        cancelDialog();
        // Code 100 with a body shows it. A null body does nothing, and any other code toasts msg.
        if (code == 100) {
            if (changeBean != null) {
                dataBean = changeBean.getData();
                // The handler was made on the main thread in initData, so setView touches the
                // views there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(ApplyChangeActivity.this, msg);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A reply that comes after the screen is destroyed fills in nothing.
            if (!isDestroyed()) {
                setView();
            }
        }
    };

    public void setView() {
        // A reply without a list or address leaves those views empty, and submit stays ignored
        // while listBean is null.
        if (dataBean != null) {
            listBean = dataBean.getList();
            addressBean = dataBean.getAddress();
            if (listBean != null) {
                textGoodsName.setText(listBean.getName());
                // Two decimals: a price of 12.5 shows as "12.50", and 3 shows as "3.00".
                DecimalFormat df = new DecimalFormat("0.00");
                textPrice.setText("" + df.format(listBean.getPrice()));
                // Quantity shows as, for example, "x2".
                textNum.setText("x" + listBean.getNumber());
                textSku.setText(listBean.getSkuvalue());
                layoutImg.setAllDiagonal(10);
                // The image field is appended to Declare.ServerletUrl to form the address Glide
                // loads.
                Glide.with(ApplyChangeActivity.this).load(Declare.ServerletUrl + listBean.getImage()).into(imgGoods);

            }
            if (addressBean != null) {
                addressId = addressBean.getId();
                name.setText(addressBean.getPeople());
                phone.setText(addressBean.getPhone());
                // Province, city, area and detail are joined with no separator.
                address.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getDetailed());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results count, so a cancelled picker leaves everything unchanged; data is
        // then read with no null check.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                pickedAddressBean = (AddressListBean.DataBean.ListBean) data.getSerializableExtra("addressbean");
                if (pickedAddressBean != null) {
                    addressId = pickedAddressBean.getId();
                    name.setText(pickedAddressBean.getPeople());
                    phone.setText(pickedAddressBean.getPhone());
                    address.setText(pickedAddressBean.getProvince() + pickedAddressBean.getCity() + pickedAddressBean.getArea() + pickedAddressBean.getDetailed());
                }
            }else if (requestCode == 2) {
                selectedInfo = data.getStringExtra("selectedSku");
                tvSku.setText(selectedInfo);
            }else if (requestCode == 3) {
                // The picker returns a new list. The adapter still holds the old one, so it is
                // handed the new list before the refresh.
                selectList = PictureSelector.obtainMultipleResult(data);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                initListener();
            }
        }
    }

    public void initListener() {
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A blank or spaces-only remark clears isContent but keeps the last non-blank text
                // in content; submit checks only isContent.
                if (editRemark.getText().toString().trim().length() > 0) {
                    content = editRemark.getText().toString().trim();
                    isContent = true;
                } else {
                    isContent = false;
                }
            }
        });
    }

    @Override
    public HashMap<String, String> param() {
        // The upload request carries only the token.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }


    @Override
    public List<File> getFile() {
        // One File per selected image path, in the grid's order.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            files.add(new File(selectList.get(i).getPath()));
        }
        return files;
    }

    @Override
    public void getResult(int code, String msg, String s) {
        cancelDialog();
        // On code 100, s becomes the "image" value and the change request starts at once; on
        // failure, nothing is submitted.
        if (code == 100) {
            srcs = s;
            Tools.ToastTextThread(ApplyChangeActivity.this, "数据提交中,请稍后......");
            goodsChangePresenter.getResult();
        } else {
            Tools.ToastTextThread(ApplyChangeActivity.this, msg);
        }
    }

    /**
     * listBean is set by setView. addressId is the default address or the user's later choice;
     * sku is the SKU text chosen for the exchange, "" when none was chosen.
     */
    @Override
    public HashMap<String, String> submitParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", listBean.getId());
        map.put("type", "1");
        map.put("addressid", addressId);
        map.put("center", content);
        map.put("image", srcs);
        map.put("sku", selectedInfo);
        return map;
    }

    @Override
    public void getResult(int code, String msg) {
        // msg is shown for every code. On code 100 the after-sale list opens, and this screen is
        // not finished.
        cancelDialog();
        Tools.ToastTextThread(ApplyChangeActivity.this, msg);
        if (code == 100) {
            startActivity(new Intent(ApplyChangeActivity.this, MyAfterSaleOrderListActivity.class));
        }
    }

    @Override
    public HashMap<String, String> getDetailParam() {
        // The detail request is keyed by the goods id from the extras.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", goodsId);
        return map;
    }

    @Override
    public void getGoodsDetail(GoodsDetailBean detailBean, int code, String msg) {
        // A failed detail load is ignored, and this reply never closes the dialog.
        if (code == 100) {
            goodsDetailBean = detailBean;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
