/*
 * Shows a form for rating each goods item of one order and attaching pictures to it, then submits
 * every row in one request. initData asks OrderAppraisePresenter for the order. getInfo then posts
 * setView to the main-thread handler, and setView builds the per-row adapter. On its first bind,
 * each row resets its bean to defaults, and from then on its rating bars, text watcher and picture
 * grid write into that bean. Picking pictures runs through the shared selectList, adapter and
 * dataBean fields, then onActivityResult, UploadImgPresenter and getResult. Submitting reads every
 * bean through submitParam. In each presenter callback, code 100 means success.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.norvitor.ui.inf.model.OrderAppraiseBean;
import com.norvitor.ui.presenter.OrderAppraisePresenter;
import com.norvitor.ui.presenter.UploadImgPresenter;
import com.norvitor.ui.tools.FullyGridLayoutManager;
import com.norvitor.ui.tools.SelectPhotoPopWindow;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.OrderAppraiseView;
import com.norvitor.ui.view.UploadImgView;
import com.norvitor.ui.widget.RatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for both presenters, which read request values from params, param, getFile and
 * submitParam and report back through getInfo, getResult and getSubmitResult. It is also the touch
 * listener for every row's text box.
 */
public class OrderAppraiseActivity extends BaseActivity implements OrderAppraiseView, View.OnTouchListener, UploadImgView {

    private UploadImgPresenter uploadImgPresenter;
    private String token;
    /**
     * Created in initData, which runs from onCreate, so runnables posted to it run on the main
     * thread.
     */
    private Handler handler;
    private OrderAppraisePresenter orderAppraisePresenter;
    private Intent intent;
    private String ordernumber;
    /**
     * Posted to handler from getInfo, so setView touches the views on the main thread.
     */
    Runnable setView = new Runnable() {
        public void run() {
            setView();
        }
    };
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced in setView once the goods arrive; the instance created in onCreate only keeps the
     * list attached while it is empty.
     */
    private OrderAppraiseAdapter orderAppraiseAdapter;
    /**
     * Starts empty and is replaced by the server's goods list in setView. Each row's bean in it
     * collects that row's ratings, text and image sources, and submitParam reads them.
     */
    private List<OrderAppraiseBean.DataBean.ListBean.GoodslistBean> list = new ArrayList<>();
    private OrderAppraiseBean.DataBean.ListBean listBean;
    /**
     * Character limit for each row's text, used both by the counter and by the cut-off check.
     */
    private int maxNum = 500;
    /**
     * Hold the last rating set on any row for each kind; the per-row values live in the beans.
     */
    private int goodsStar = 5, serviceStar = 5, logisticStar = 5;
    private String content;
    /**
     * The row whose add-picture cell was tapped last. It is set only in onAddPicClick, and
     * getResult writes the uploaded sources into it.
     */
    private OrderAppraiseBean.DataBean.ListBean.GoodslistBean dataBean;
    /**
     * Starts as an unused empty list. onAddPicClick points it at the tapped row's own list, which
     * the picker, onActivityResult and getFile then share.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Points at the grid of the row bound last until an add cell is tapped, then at the tapped
     * row's grid.
     */
    private GridImageAdapter adapter;
    private int themeId;
    private String srcs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_appraise);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        // Attaching an adapter to the still-empty list gives the RecyclerView an adapter before
        // the data arrives.
        orderAppraiseAdapter = new OrderAppraiseAdapter(list);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderAppraiseAdapter);
        // Runs after ButterKnife.bind so that recyclerView exists by the time the presenters call
        // back.
        initData();

    }


    public void initData() {
        intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Without the extra, ordernumber stays null and is sent as null by params and
            // submitParam.
            ordernumber = extras.getString("ordernumber");
        }
        handler = new Handler();
        // The token is sent with the load, the upload and the submit requests.
        token = Tools.getInfo(this, "token", "").toString();
        uploadImgPresenter = new UploadImgPresenter(this);
        orderAppraisePresenter = new OrderAppraisePresenter(this);
        // The dialog is closed in getInfo, whether the load succeeds or fails.
        showDialog("数据加载中......");
        orderAppraisePresenter.getInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((v.getId() == R.id.edit_content)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // The dialog is closed in getSubmitResult; the values sent come from submitParam.
                showDialog("数据提交中......");
                orderAppraisePresenter.getSubmitResult();
                break;
        }
    }

    /**
     * Request code 2 matches forResult(2) in takePhoto and selectPhoto. The returned list replaces
     * the whole selection of the row whose add cell was tapped, because the current picks are
     * passed in as selectionMedia. It is shown first and then uploaded at once, and the URLs come
     * back in getResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    //  选择模式   根据情况来展示列表
                    // The row's own list is refilled, so the row keeps its picks for the next time.
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // getFile returns every entry of selectList, so pictures kept from an earlier
                    // pick are sent again together with the new ones.
                    uploadImgPresenter.getResult();
                    break;
            }
        }
    }


    @Override
    public HashMap<String, String> params() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", ordernumber);
        return map;

    }

    @Override
    public void getInfo(OrderAppraiseBean orderAppraiseBean, int code, String msg) {
        cancelDialog();
        // With code 100 and a null bean, the dialog closes and nothing else happens.
        if (code == 100) {
            if (orderAppraiseBean != null) {
                listBean = orderAppraiseBean.getData().getList();
                // The thread only posts setView to handler, so the views are built on the main
                // thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }

        } else {
            Tools.ToastTextThread(this, msg);

        }
    }

    public void setView() {
        // submitParam iterates this replaced list, so it covers exactly the goods that the server
        // returned.
        list = listBean.getGoodslist();
        // With no goods, the empty adapter from onCreate stays in place and the list shows
        // nothing.
        if (!list.isEmpty()) {
            // A new adapter is needed because the one from onCreate holds the original empty list,
            // not this one.
            orderAppraiseAdapter = new OrderAppraiseAdapter(list);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(orderAppraiseAdapter);
        }
    }

    class OrderAppraiseAdapter extends RecyclerView.Adapter<OrderAppraiseAdapter.MyViewHolder> {
        private List<OrderAppraiseBean.DataBean.ListBean.GoodslistBean> list;

        public OrderAppraiseAdapter(List<OrderAppraiseBean.DataBean.ListBean.GoodslistBean> list) {
            this.list = list;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives every row its own type, so
            // RecyclerView never hands a holder to another position. That is what allows
            // onBindViewHolder to skip rebinds.
            return position;

        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.orderappraise_list_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // A holder serves only its own position, so a rebind (the row scrolled back into
            // view) finds its views, listeners and bean as the user left them.
            if (holder.albumRv.getAdapter() != null) {
                return;
            }
            // The first bind sets the bean to what the new row shows: 5 stars each (the bars'
            // default), and empty content and images. The row's listeners write into this bean.
            final OrderAppraiseBean.DataBean.ListBean.GoodslistBean dataBean = list.get(position);
            dataBean.setSp(5);//商品
            dataBean.setWl(5);//物流
            dataBean.setKf(5); //服务
            dataBean.setContent(""); //内容
            dataBean.setImgs("");//图片
            holder.editContent.setOnTouchListener(OrderAppraiseActivity.this);//输入框内滚动时不让外层列表拦截
            holder.goodsName.setText(dataBean.getName());//商品名字
            Glide.with(OrderAppraiseActivity.this).load(Declare.ServerletUrl + dataBean.getImage()).into(holder.goodsImg); //商品图片
            // Hands the row's views to initView, which connects the rating bars, the text box and
            // the picture grid to this row's bean.
            initView(dataBean, holder.tvStatusLogistic, holder.tvStatusService, holder.tvStatusGoods, holder.albumRv, holder.starbarGoods,
                    holder.starbarLogistic, holder.starbarService, holder.editContent, holder.contentCount);
        }


        /**
         * Each row has its own pictures and grid. Tapping the row's add cell points the shared
         * selectList, adapter and dataBean at this row's, so onActivityResult and getResult fill
         * this row.
         */
        public void initView(final OrderAppraiseBean.DataBean.ListBean.GoodslistBean dataBean, TextView tvStatusLogistic, TextView tvStatusService,
                             TextView tvStatusGoods, final RecyclerView albumRv, RatingBar starbarGoods, RatingBar starbarLogistic,
                             RatingBar starbarService, EditText editContent, TextView contentCount) {
            initListener(dataBean, tvStatusLogistic, tvStatusService, tvStatusGoods, starbarGoods, starbarLogistic, starbarService, editContent, contentCount);
            // 主题设置
            themeId = R.style.picture_default_style;
            // 图片以三列网格展示
            FullyGridLayoutManager manager = new FullyGridLayoutManager(OrderAppraiseActivity.this,
                    3, GridLayoutManager.VERTICAL, false);
            albumRv.setLayoutManager(manager);
            // Captured by the closures below, so this list stays tied to this row's grid for as
            // long as the row lives.
            final List<LocalMedia> selectList = new ArrayList<>(); // 这一行选择的图片
            adapter = new GridImageAdapter(OrderAppraiseActivity.this, new GridImageAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    // albumRv.getAdapter() is this row's grid, so the shared field points back at
                    // this row even after other rows have been bound since.
                    adapter = (GridImageAdapter) albumRv.getAdapter();
                    OrderAppraiseActivity.this.selectList = selectList;
                    OrderAppraiseActivity.this.dataBean = dataBean;
                    // Opens the take-photo / pick-from-album popup; both choices pass the
                    // selectList that was just set.
                    onAddPicClickListener.onAddPicClick();
                }
            });
            adapter.setList(selectList);
            // Six, the same limit that both picker launches use in maxSelectNum.
            adapter.setSelectMax(6);
            albumRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // An empty selection opens nothing when an item is tapped.
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(position);
                        String pictureType = media.getPictureType();
                        int mediaType = PictureMimeType.pictureToVideo(pictureType);
                        // Only media type 1 opens the full-screen preview, starting at the tapped
                        // position; other types do nothing.
                        switch (mediaType) {
                            case 1:
                                //  根据图片位置弹出图片
                                PictureSelector.create(OrderAppraiseActivity.this).themeStyle(themeId).
                                        openExternalPreview(position, selectList);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });

        }

        /**
         * Each rating bar stores its value, cast to int, in its star field and in the row's bean. For
         * example, 3.5 becomes 3, labelled "一般". Values outside 1 to 5 leave the label unchanged.
         */
        public void initListener(final OrderAppraiseBean.DataBean.ListBean.GoodslistBean dataBean, final TextView tvStatusLogistic, final TextView tvStatusService,
                                 final TextView tvStatusGoods, RatingBar starbarGoods, RatingBar starbarLogistic,
                                 RatingBar starbarService, final EditText editContent, final TextView contentCount) {

            // The three listeners differ only in which star field, bean setter and label they
            // update.
            starbarService.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    serviceStar = (int) ratingCount;
                    dataBean.setKf(serviceStar);
                    if (serviceStar == 1) {
                        tvStatusService.setText("非常差");
                    } else if (serviceStar == 2) {
                        tvStatusService.setText("差");
                    }
                    if (serviceStar == 3) {
                        tvStatusService.setText("一般");
                    } else if (serviceStar == 4) {
                        tvStatusService.setText("满意");
                    } else if (serviceStar == 5) {
                        tvStatusService.setText("非常满意");
                    }
                }
            });
            starbarLogistic.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    logisticStar = (int) ratingCount;
                    dataBean.setWl(logisticStar);
                    if (logisticStar == 1) {
                        tvStatusLogistic.setText("非常差");
                    } else if (logisticStar == 2) {
                        tvStatusLogistic.setText("差");
                    }
                    if (logisticStar == 3) {
                        tvStatusLogistic.setText("一般");
                    } else if (logisticStar == 4) {
                        tvStatusLogistic.setText("满意");
                    } else if (logisticStar == 5) {
                        tvStatusLogistic.setText("非常满意");
                    }
                }
            });
            starbarGoods.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    goodsStar = (int) ratingCount;
                    dataBean.setSp(goodsStar);
                    if (goodsStar == 1) {
                        tvStatusGoods.setText("非常差");
                    } else if (goodsStar == 2) {
                        tvStatusGoods.setText("差");
                    }
                    if (goodsStar == 3) {
                        tvStatusGoods.setText("一般");
                    } else if (goodsStar == 4) {
                        tvStatusGoods.setText("满意");
                    } else if (goodsStar == 5) {
                        tvStatusGoods.setText("非常满意");
                    }
                }
            });
            editContent.addTextChangedListener(new TextWatcher() {
                // Holds the trimmed text from onTextChanged, which runs before afterTextChanged,
                // so the checks below see the trimmed length.
                private CharSequence temp;
                private int selectionStart;
                private int selectionEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    temp = s.toString().trim();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //当前可输入的最多字数
                    int charMaxNum = maxNum - s.length();
                    //textview显示当前用户还可以输入的字数
                    contentCount.setText(charMaxNum + "/" + maxNum);
                    //拿到光标的开始和结束位置，如果超过最大的可输入的字数，则去掉超出字数部门字符、
                    selectionStart = editContent.getSelectionStart();
                    selectionEnd = editContent.getSelectionEnd();
                    // Whitespace-only or erased input leaves content unchanged and empties the
                    // bean's text.
                    if (temp.length() > 0) {
                        // Typing the 501st character at the end gives start = end = 501, so
                        // s.delete(500, 501) removes that character.
                        if (temp.length() > maxNum) {
                            Tools.ToastTextThread(OrderAppraiseActivity.this, "输入字数已达到限制啦！");
                            s.delete(selectionStart - 1, selectionEnd);
                            int tempSelection = selectionEnd;
                            // Setting the trimmed text fires this watcher again with the shorter
                            // text. Restoring the selection is then clamped to the new length by
                            // Math.min.
                            editContent.setText(s.toString().trim());
                            editContent.setSelection(Math.min(tempSelection, editContent.length()));//恢复光标位置
                        }
                        // Keeps the last edited row's text in content and stores it on this row's
                        // bean.
                        content = editContent.getText().toString().trim();
                        dataBean.setContent(content);
                    } else {
                        dataBean.setContent("");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return null == list ? 0 : list.size();

        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView goodsName;
            ImageView goodsImg;
            EditText editContent;
            TextView contentCount, tvStatusLogistic, tvStatusService, tvStatusGoods;
            RatingBar starbarLogistic, starbarService, starbarGoods;
            RecyclerView albumRv;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Each view is looked up once per holder, and since a holder serves one position,
                // once per row.
                goodsName = itemView.findViewById(R.id.goods_name);
                tvStatusLogistic = itemView.findViewById(R.id.tv_status_logistic);
                tvStatusService = itemView.findViewById(R.id.tv_status_service);
                tvStatusGoods = itemView.findViewById(R.id.tv_status_goods);
                contentCount = itemView.findViewById(R.id.content_count);
                editContent = itemView.findViewById(R.id.edit_content);
                goodsImg = itemView.findViewById(R.id.goods_img);
                starbarLogistic = itemView.findViewById(R.id.starbar_logistic);
                starbarService = itemView.findViewById(R.id.starbar_service);
                starbarGoods = itemView.findViewById(R.id.starbar_goods);
                albumRv = itemView.findViewById(R.id.album_rv);
            }
        }

        /**
         * The most recent popup; itemsOnClick dismisses it before acting.
         */
        private SelectPhotoPopWindow popWindow;  //选择图片项

        GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                //弹出选择菜单
                popWindow = new SelectPhotoPopWindow(OrderAppraiseActivity.this, itemsOnClick);
                //显示窗口
                popWindow.showAtLocation((View) findViewById(R.id.album_rv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        };

        private View.OnClickListener itemsOnClick = new View.OnClickListener() {

            // Dismisses first, then starts the camera or the album. Both send their result to
            // onActivityResult with request code 2.
            public void onClick(View v) {
                //隐藏弹出窗口
                popWindow.dismiss();
                switch (v.getId()) {
                    case R.id.take_photo:
                        //拍照
                        takePhoto();
                        break;
                    case R.id.select_photo:
                        //相册选择
                        selectPhoto();
                        break;
                    default:
                        break;
                }

            }


        };

        /**
         * Opens the camera. selectList is passed in so that the result holds the row's earlier
         * picks plus the new photo.
         */
        public void takePhoto() {
            // 单独拍照
            PictureSelector.create(OrderAppraiseActivity.this)
                    .openCamera(PictureMimeType.ofImage())// 单独拍照
                    .theme(themeId)// 主题样式设置
                    .maxSelectNum(6)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片
                    .compress(true)// 是否压缩
                    .minimumCompressSize(60)// 小于60kb的图片不压缩
                    .cropCompressQuality(20)// 裁剪压缩质量
                    .synOrAsy(true)//同步true或异步false 压缩
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(2);//结果回调onActivityResult code
        }

        /**
         * Opens the album with the same options as takePhoto, plus four images per line and a
         * camera button. The row's current picks arrive already selected.
         */
        public void selectPhoto() {
            // 进入相册
            PictureSelector.create(OrderAppraiseActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 只选图片
                    .theme(themeId)// 主题样式设置
                    .maxSelectNum(6)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片
                    .compress(true)// 是否压缩
                    .minimumCompressSize(60)// 小于60kb的图片不压缩
                    .cropCompressQuality(20)// 裁剪压缩质量
                    .synOrAsy(true)//同步true或异步false 压缩
                    .isCamera(true)// 是否显示拍照按钮
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(2);//结果回调onActivityResult code

        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public List<File> getFile() {
        List<File> files = new ArrayList<>();
        int imageCount = selectList.size(); //获取图片数量
        for (int i = 0; i < imageCount; i++) {
            File file = new File(selectList.get(i).getPath());
            files.add(file);
        }
        return files;
    }

    private List<Map<String, Object>> resultlist = new ArrayList<>();

    @Override
    public void getResult(int code, String msg, String srcs) {
        // On success, the returned image sources are stored on the bean of the row whose
        // pictures were picked last.
        if (code == 100) {
            // The sources go only to the bean of the row whose add cell was tapped last. A later
            // pick in another row moves dataBean to that row.
            this.srcs = srcs;
            dataBean.setImgs(srcs);
        } else {
            Tools.ToastTextThread(this, msg);
        }

    }

    @Override
    public HashMap<String, String> submitParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ordernumber", ordernumber);
        // Each goods row is sent under its index, e.g. id[0], wl[0], … id[1], …. With no goods,
        // only token and ordernumber are sent.
        int length = list.size();
        for (int i = 0; i < length; i++) {
            map.put("id[" + i + "]", list.get(i).getId());
            map.put("wl[" + i + "]", String.valueOf(list.get(i).getWl()));
            map.put("kf[" + i + "]", String.valueOf(list.get(i).getKf()));
            map.put("sp[" + i + "]", String.valueOf(list.get(i).getSp()));
            // The row's text goes under the "center" key.
            map.put("center[" + i + "]", list.get(i).getContent());
            map.put("img[" + i + "]", list.get(i).getImgs());
        }
        return map;
    }

    @Override
    public void getSubmitResult(int code, String msg) {
        cancelDialog();
        Tools.ToastTextThread(this, msg);
        if (code == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
