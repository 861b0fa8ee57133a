/*
 * Shows one product's details. The product id and a sale type come from the launching intent; the
 * presenter is then asked to load the details, and the response fills the price block, delivery
 * info, first comment, collect icon, a banner of video and images, and an HTML description in a
 * WebView. Presenter callbacks hand their UI work to a main-thread Handler through background
 * threads. The scroll view and the tab RadioGroup drive each other: scrolling fades the header in
 * and picks the tab, and clicking a tab scrolls to its section. Buttons that need product data do
 * nothing until the details have arrived.
 */
package com.norvitor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.LoopPagerAdapter;
import com.norvitor.ui.inf.model.GoodsDetailBean;
import com.norvitor.ui.presenter.GetGoodsDetailPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetGoodsDetailView;
import com.norvitor.ui.widget.IconHintView;
import com.norvitor.ui.widget.IdeaScrollView;
import com.norvitor.ui.widget.RollPagerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/*
 * 商品详情界面
 * */
public class GoodsDetailActivity extends BaseActivity implements GetGoodsDetailView {

    @BindView(R.id.headerParent)
    AutoLinearLayout headerParent;
    @BindView(R.id.ideaScrollView)
    IdeaScrollView ideaScrollView;
    @BindView(R.id.header)
    AutoRelativeLayout header;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    RollPagerView viewPager;
    @BindView(R.id.tv_new_price)
    TextView NewPriceTv;
    @BindView(R.id.tv_old_price)
    TextView OldPriceTv;
    @BindView(R.id.tv_sale_count)
    TextView SaleCountTv;
    @BindView(R.id.tv_goods_title)
    TextView GoodsTitleTv;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.total_comments)
    TextView totalComments;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.ll_goods)
    AutoLinearLayout LLGoods;
    @BindView(R.id.ll_comments)
    AutoLinearLayout LLComments;
    @BindView(R.id.ll_detail)
    AutoLinearLayout LLDetail;
    @BindView(R.id.img_up_to_top)
    ImageView imgUpToTop;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_normal)
    AutoLinearLayout llNormal;
    @BindView(R.id.ll_group_buy)
    AutoLinearLayout llGroupBuy;
    @BindView(R.id.tv_normal_price)
    TextView tvNormalPrice;
    @BindView(R.id.tv_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll_comment)
    AutoLinearLayout llComment;
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.text_empty_comment)
    TextView textEmptyComment;
    @BindView(R.id.img_collect)
    ImageView imgCollect;

    /**
     * Kept as a field so the WebViewClient can unblock network images once the page has finished
     * loading.
     */
    private WebSettings webSettings;
    /**
     * Last scroll fraction applied to the tab text colours; setRadioButtonTextColor only repaints
     * when a new value differs from this by at least 0.1, and the check listener reuses it.
     */
    private float currentPercentage = 0;
    /**
     * Set false while the scroll view itself selects a tab, so the check listener does not scroll
     * the view back to that tab's section.
     */
    private boolean isNeedScrollTo = true;
    /**
     * Banner URLs: the video (if any) first, then the images. The adapter's page count and the
     * photo browser both use this list.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * One inflated banner page per imgList entry, at the same index, reused by the adapter.
     */
    private List<View> viewList = new ArrayList<>();
    private List<GoodsDetailBean.DataBean.ListBean.ImagelistBean> imagelistBeanList = new ArrayList<>();
    private ArrayList<String> srcList = new ArrayList<>();
    private List<GoodsDetailBean.DataBean.EvaluateBean> evaluateBeanList = new ArrayList<>();
    /**
     * Created empty in initData and only read in setView, so its top stays 0 and the banner offset
     * equals the header height.
     */
    private Rect rectangle;
    /**
     * collect is the server's flag from the details (1 means collected); operate is set by the
     * collect callback, 1 after collecting and 2 after cancelling, and read by changeView.
     */
    private int collect, operate;
    /**
     * type is the sale type from the intent; it picks which price fields, labels and buy bar are
     * shown.
     */
    private String selectedInfo = "", type;
    private String id, token;
    /**
     * Pattern "0.00" gives prices two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df;
    private GetGoodsDetailPresenter getGoodsDetailPresenter;
    private GoodsDetailBean goodsDetailBean;
    private Intent intent;
    private Dialog dialog = null;
    private String video = "";
    private boolean isRun = true;
    /**
     * Holds the end time read from the details for the limitbuy type.
     */
    private int remainTime;

    /**
     * Created in initData on the main thread; background threads post setView and changeView here
     * so views are touched only on that thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Must exist before any price is formatted in setView.
        df = new DecimalFormat("0.00");
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        // Everything else, including the request, starts from here once the views are bound.
        initData();
    }

    public void initData() {
        rectangle = new Rect();
        handler = new Handler();
        intent = getIntent();
        // Without extras, id and type stay null.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            id = bundle.getString("id");
            type = bundle.getString("type");
        }

        // Stored login token, with an empty default.
        token = Tools.getInfo(this, "token", "").toString();

        getGoodsDetailPresenter = new GetGoodsDetailPresenter(this);
        // Cancelled again in getGoodsDetail, whatever the result code.
        showDialog("数据加载中......");

        // The request completes later through getGoodsDetail; param() exposes the id and token for
        // it.
        getGoodsDetailPresenter.getGoodsDetail(type);

        // Runs before any data arrives, so only type-based visibility and the tab offsets are set
        // here.
        initView();
        initListener();
    }

    public void initView() {
        // normal and brandbuy hide the mark, the old price and tv2 and use the normal buy bar;
        // every other type shows them, and only groupbuy swaps in the group-buy bar.
        if (!type.equals("normal") && !type.equals("brandbuy")) {
            tvMark.setVisibility(View.VISIBLE);
            OldPriceTv.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            if (type.equals("groupbuy")) {
                llNormal.setVisibility(View.GONE);
                llGroupBuy.setVisibility(View.VISIBLE);
            } else {
                llNormal.setVisibility(View.VISIBLE);
                llGroupBuy.setVisibility(View.GONE);
            }
        } else {
            tvMark.setVisibility(View.GONE);
            OldPriceTv.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            llNormal.setVisibility(View.VISIBLE);
            llGroupBuy.setVisibility(View.GONE);
        }

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Tabs start invisible and are faded in by the scroll listener.
        radioGroup.setAlpha(0);
        // No check listener is attached yet (initListener runs after initView), so this selection
        // triggers no scroll.
        radioGroup.check(radioGroup.getChildAt(0).getId());
        // Scroll offsets for the three tabs, measured before the details are filled in. Example:
        // goods 1200, header 150, comments 400 give 0, 1050 and 1450.
        final ArrayList<Integer> arrayPosition = new ArrayList<Integer>();
        arrayPosition.add(0);
        arrayPosition.add(getMeasureHeight(LLGoods) - getMeasureHeight(headerParent));
        arrayPosition.add(getMeasureHeight(LLGoods) + getMeasureHeight(LLComments) - getMeasureHeight(headerParent));
        ideaScrollView.setArrayDistance(arrayPosition);
    }

    public void initListener() {
        ideaScrollView.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percentage) {
                // Values above 0.9 snap to fully opaque, e.g. 0.95 becomes 1 while 0.5 stays 0.5;
                // the tab text below still gets the raw percentage.
                float alpha = percentage > .9f ? 1 : percentage;
                int alphaColor = getAlphaColor(alpha);
                header.setBackgroundDrawable(new ColorDrawable(alphaColor));
                radioGroup.setBackgroundDrawable(new ColorDrawable(alphaColor));
                radioGroup.setAlpha(alpha);
                setRadioButtonTextColor(percentage);
            }

            @Override
            public void onChangedFirstColor(float percentage) {
            }

            @Override
            public void onChangedSecondColor(float percentage) {
            }
        });

        ideaScrollView.setOnSelectedIndicateChangedListener(new IdeaScrollView.OnSelectedIndicateChangedListener() {
            @Override
            public void onSelectedChanged(int position) {
                // The flag is lowered only around this check, so a scroll-driven tab change does
                // not call setPosition again.
                isNeedScrollTo = false;
                radioGroup.check(radioGroup.getChildAt(position).getId());
                isNeedScrollTo = true;

                // Index 2 is the detail section, the only one that shows the back-to-top button.
                if (position == 2) {
                    imgUpToTop.setVisibility(View.VISIBLE);
                } else {
                    imgUpToTop.setVisibility(View.GONE);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Repaints every tab at the last scroll fraction so the newly checked one takes
                // the highlight colour.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                    if (rb.isChecked()) {
                        rb.setTextColor(getRadioCheckedAlphaColor(currentPercentage));
                    } else {
                        rb.setTextColor(getRadioAlphaColor(currentPercentage));
                    }
                    // Only a check made by the user (flag still true) scrolls the view.
                    if (rb.isChecked() && isNeedScrollTo) {
                        ideaScrollView.setPosition(i);
                        // Any section below the banner is shown with the header fully opaque,
                        // since the jump skips the gradual fade.
                        if (i != 0) {
                            int alphaColor = getAlphaColor(1f);
                            header.setBackgroundDrawable(new ColorDrawable(alphaColor));
                            radioGroup.setBackgroundDrawable(new ColorDrawable(alphaColor));
                            radioGroup.setAlpha(1);
                            // Repaints only if currentPercentage is at least 0.1 away from 1.
                            setRadioButtonTextColor(1);
                        }
                        if (i == 2) {
                            imgUpToTop.setVisibility(View.VISIBLE);
                        } else {
                            imgUpToTop.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        viewPager.setOnItemClickListener(new RollPagerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the whole banner list and the tapped index so the browser opens on that
                // item.
                Intent intent = new Intent(GoodsDetailActivity.this, PhotoBrowseActivity.class);
                intent.putStringArrayListExtra("imglist", imgList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public HashMap<String, String> OperateParam() {

        // Reads the product id from the loaded bean, so it works only after details arrived; the
        // collect button checks that first.
        HashMap<String, String> param = new HashMap<>();
        param.put("id", goodsDetailBean.getData().getList().getId());
        param.put("token", token);
        return param;
    }

    /*
     * 获取收藏结果
     * */
    @Override
    public void getCollectResult(int code, String message) {
        // Dismisses the dialog shown when the collect button was pressed.
        cancelDialog();

        // Code 100 means now collected and 200 means collection cancelled; any other code only
        // shows the server message.
        if (code == 100) {
            Tools.ToastTextThread(GoodsDetailActivity.this, "收藏成功");
            operate = 1;
            // The icon change is posted to the main-thread handler from a short background thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(changeView);
                }
            }).start();

        } else if (code == 200) {
            Tools.ToastTextThread(GoodsDetailActivity.this, "已取消收藏");
            operate = 2;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(changeView);
                }
            }).start();

        } else {
            Tools.ToastTextThread(GoodsDetailActivity.this, message);
        }
    }

    Runnable changeView = new Runnable() {
        @Override
        public void run() {
            changeView();
        }
    };

    public void changeView() {
        // While operate is still 0, the icon set in setView is left as it is.
        if (operate == 1) {
            imgCollect.setBackgroundResource(R.mipmap.img_collect2);
        } else if (operate == 2) {
            imgCollect.setBackgroundResource(R.mipmap.img_collects);
        }
    }

    @Override
    public HashMap<String, String> param() {
        // Uses the id from the launching intent, so it is valid before any details exist.
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("token", token);
        return param;
    }

    @Override
    public void getGoodsDetail(GoodsDetailBean goodsDetailBean, int code, String message) {
        cancelDialog();

        // Only code 100 stores the bean; a null bean with code 100 leaves the screen unfilled.
        if (code == 100) {
            this.goodsDetailBean = goodsDetailBean;
            if (this.goodsDetailBean != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        }
        else {
            Tools.ToastTextThread(GoodsDetailActivity.this, message);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    public void setView() {
        // Runs on the main thread through the handler and assumes the data, list and deliver
        // objects are present.
        GoodsTitleTv.setText(goodsDetailBean.getData().getList().getName());

        //商品价格
        if (type.equals("normal") || type.equals("brandbuy")) {
            //普通订单下商品原价
            NewPriceTv.setText(df.format(goodsDetailBean.getData().getList().getPrice()));
        } else {
            // Group price is the new price and the list price is struck through; the mark shows
            // the group size, e.g. 3 gives "3人团".
            if (type.equals("groupbuy")) {
                NewPriceTv.setText(df.format(goodsDetailBean.getData().getList().getAssprice()));
                OldPriceTv.setText(df.format(goodsDetailBean.getData().getList().getPrice()));
                // setFlags replaces all of the paint's flags with the strike-through flag alone.
                OldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tvMark.setText(goodsDetailBean.getData().getList().getPeoplenumber() + "人团");
                tvNormalPrice.setText(df.format(goodsDetailBean.getData().getList().getPrice()));
                tvGroupPrice.setText(df.format(goodsDetailBean.getData().getList().getAssprice()));
            } else if (type.equals("limitbuy")) {
                /*
                 * 限时购
                 * */
                NewPriceTv.setText(df.format(goodsDetailBean.getData().getList().getPayprice()));
                OldPriceTv.setText(df.format(goodsDetailBean.getData().getList().getPrice()));
                OldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tvMark.setText("抢购价");
                // Only this type stores an end time.
                remainTime = goodsDetailBean.getData().getList().getEndtime();
            } else if (type.equals("haitao")) {
                /*
                 * 海淘
                 * */
                NewPriceTv.setText(df.format(goodsDetailBean.getData().getList().getPrice()));
                // This type shows the list price as both the new and the struck-through price.
                OldPriceTv.setText(df.format(goodsDetailBean.getData().getList().getPrice()));
                OldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tvMark.setText("特购价");
            } else if (type.equals("newperson")) {
                /*
                 * 新人专享
                 * */
                NewPriceTv.setText(df.format(goodsDetailBean.getData().getList().getPrice()));
                OldPriceTv.setText(df.format(goodsDetailBean.getData().getList().getPrice()));
                OldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tvMark.setText("专享价");
            } else if (type.equals("secondkill")) {
                /*
                 * 秒杀
                 * */
                NewPriceTv.setText(df.format(goodsDetailBean.getData().getList().getSpprice()));
                OldPriceTv.setText(df.format(goodsDetailBean.getData().getList().getPrice()));
                OldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tvMark.setText("秒杀价");
            }

        }

        // Province, city and area are joined with no separator.
        tvAddress.setText(goodsDetailBean.getData().getDeliver().getProvince() + goodsDetailBean.getData().getDeliver().getCity() + goodsDetailBean.getData().getDeliver().getArea());
        tvFreight.setText(goodsDetailBean.getData().getExpressname());

        //评论
        totalComments.setText("评价(" + goodsDetailBean.getData().getEvaluatecount() + ")");
        // The list must be non-null; only its first entry is shown, and the whole list goes to the
        // comments screen.
        evaluateBeanList = goodsDetailBean.getData().getEvaluate();
        if (!evaluateBeanList.isEmpty()) {
            llComment.setVisibility(View.VISIBLE);
            textEmptyComment.setVisibility(View.GONE);
            userName.setText(evaluateBeanList.get(0).getNickname());
            commentContent.setText(evaluateBeanList.get(0).getCenter());
            // Avatar path is appended to the server base URL and cropped to a circle.
            Glide.with(this).load(Declare.ServerletUrl + evaluateBeanList.get(0).getHead()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userHeader);
        } else {
            llComment.setVisibility(View.GONE);
            textEmptyComment.setVisibility(View.VISIBLE);
        }

        //商品是否收藏
        collect = goodsDetailBean.getData().getList().getColl();
        // Only 1 shows the collected icon; any other value shows the uncollected one.
        if (collect == 1) {
            imgCollect.setBackgroundResource(R.mipmap.img_collect2);
        } else {
            imgCollect.setBackgroundResource(R.mipmap.img_collects);
        }

        // Added before the images, so the video takes banner index 0 when present.
        if (goodsDetailBean.getData().getList().getVideo() != null) {
            imgList.add(Declare.ServerletUrl + goodsDetailBean.getData().getList().getVideo());
        }

        imagelistBeanList = goodsDetailBean.getData().getList().getImagelist();
        // With no images the adapter is never set, even if a video URL was added.
        if (!imagelistBeanList.isEmpty()) {
            for (int i = 0, len = imagelistBeanList.size(); i < len; i++) {
                imgList.add(Declare.ServerletUrl + imagelistBeanList.get(i).getImage());
            }

            // Builds a page for every imgList entry, the video included.
            for (int i = 0; i < imgList.size(); i++) {
                View bannerView = LayoutInflater.from(this).inflate(R.layout.goods_detail_banner_item, null);
                viewList.add(bannerView);
            }

            viewPager.setAdapter(new ImageLoopAdapter(viewPager));
            viewPager.setHintView(new IconHintView(this, R.drawable.shape_item_index_pink,
                    R.drawable.shape_item_index_white,20));
            // The second argument is the header height minus rectangle.top.
            ideaScrollView.setViewPager(viewPager, getMeasureHeight(headerParent) - rectangle.top);
        }

        // The description HTML is loaded last, after the native fields are filled.
        initWebView(goodsDetailBean.getData().getList().getDetails());
    }

    public void initWebView(String htmlString) {
        wvDetail.setFocusable(false);
        webSettings = wvDetail.getSettings();

        // Wide viewport and overview mode scale the page to the WebView width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//优先加载可视页面

        // Images stay blocked until onPageFinished lifts the block, so the text renders first.
        webSettings.setBlockNetworkImage(true);//把图片设置成不加载
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true); // 允许缓存
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setUseWideViewPort(true);// 支持viewport
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        // Sets the base font size for text in the description.
        webSettings.setDefaultFontSize(52);//设置字体大小
        wvDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条在WebView里面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This mode setting exists from API 21, so older devices skip it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 允许http和https混合内容
        }

        webSettings.setDefaultTextEncodingName("UTF-8"); // 设置编码格式
        // Cached copies are preferred over the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存
        webSettings.setBlockNetworkImage(true); // 屏蔽图片
        wvDetail.setWebViewClient(new GoodsDetailWebViewClient());

        // Base URL is null and the HTML is rewritten first so that media fits the view.
        wvDetail.loadDataWithBaseURL(null, getNewContent(htmlString), "text/html", "UTF-8", null); // 加载网页内容
    }

    private String getNewContent(String htmlText) {
        // Jsoup parses fragments into a full document, so the returned string includes html, head
        // and body.
        Document doc = Jsoup.parse(htmlText);

        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            // Images are forced to full width with automatic height, keeping their aspect ratio
            // inside the WebView.
            element.attr("width", "100%").attr("height", "auto");
        }

        Elements videos = doc.getElementsByTag("video");
        // Video tags get the same width and height rewrite as images.
        for (Element element : videos) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * 获取html中所有图片的url
     */
    public static ArrayList<String> returnImageUrlsFromHtml(String htmlCode) {
        // Scans img tags by regex rather than by parsing the HTML.
        ArrayList<String> imageSrcList = new ArrayList<String>();
        // Group 1 is the optional quote around the src value; group 2 is the value up to a quote,
        // line break or '>', ending in one of the listed extensions or at a word boundary.
        String patternStr = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";
        Pattern p = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        while (m.find()) {
            String quote = m.group(1);
            // A quoted value is taken from group 2 as it is.
            String src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("//s+")[0] : m.group(2);
            imageSrcList.add(src);
        }
        // Returns null instead of an empty list when nothing matches, so callers must check for
        // null.
        if (imageSrcList.size() == 0) {
            return null;
        } else {
            return imageSrcList;
        }
    }


    @OnClick({R.id.ll_back, R.id.ll_service, R.id.ll_share, R.id.ll_collect, R.id.ll_buy_now, R.id.ll_add_to_shopcart,
            R.id.ll_groups_buy, R.id.ll_normal_buy, R.id.check_all_comments, R.id.rl_select_sku, R.id.img_up_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_up_to_top:

                // Scrolls straight to the top. Because isNeedScrollTo is true here, the check
                // below also makes the listener call setPosition(0).
                ideaScrollView.setPosition(0);
                radioGroup.check(radioGroup.getChildAt(0).getId());
                imgUpToTop.setVisibility(View.GONE);
                break;
            case R.id.rl_select_sku:
                // Request code 1 brings the chosen SKU text back through onActivityResult.
                if (goodsDetailBean != null) {
                    // Assigns the shared intent field instead of a local.
                    intent = new Intent(this, GoodsAttrActivity.class);
                    intent.putExtra("id", goodsDetailBean.getData().getList().getId());
                    intent.putExtra("img", goodsDetailBean.getData().getList().getImage());
                    intent.putExtra("price", "" + goodsDetailBean.getData().getList().getPrice());
                    intent.putExtra("stock", goodsDetailBean.getData().getList().getStock());
                    intent.putExtra("skuList", (Serializable) goodsDetailBean.getData().getList().getSkulist());
                    intent.putExtra("type", "select");
                    intent.putExtra("orderstyle","2");
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_service:
                startActivity(new Intent(this, ServiceCenterActivity.class));
                break;
            case R.id.ll_share:
                if (goodsDetailBean != null) {
                    Intent intent = new Intent(GoodsDetailActivity.this, ShareActivity.class);
                    intent.putExtra("id", goodsDetailBean.getData().getList().getId());
                    intent.putExtra("type", "goodsdetail");
                    startActivity(intent);
                }
                break;
            case R.id.ll_collect:
                if (goodsDetailBean != null) {
                    showDialog("请稍后......");
                    // Shows a dialog and starts the collect request; getCollectResult dismisses it
                    // and updates the icon.
                    getGoodsDetailPresenter.getCollectResult();
                }

                break;
            case R.id.ll_buy_now:
                if (goodsDetailBean != null) {
                    Intent intent = new Intent(this, GoodsAttrActivity.class);
                    intent.putExtra("id", goodsDetailBean.getData().getList().getId());
                    intent.putExtra("flashsaleid", goodsDetailBean.getData().getList().getFlashsaleid());
                    intent.putExtra("haitaoid", goodsDetailBean.getData().getList().getHaitaoid());
                    intent.putExtra("newpersonid", goodsDetailBean.getData().getList().getNewpeopleid());
                    intent.putExtra("secondkillid", goodsDetailBean.getData().getList().getSpikeid());
                    intent.putExtra("img", goodsDetailBean.getData().getList().getImage());
                    intent.putExtra("price", "" + goodsDetailBean.getData().getList().getPrice());
                    intent.putExtra("stock", goodsDetailBean.getData().getList().getStock());
                    intent.putExtra("skuList", (Serializable) goodsDetailBean.getData().getList().getSkulist());
                    // Passes the current sale type and all promotion ids so the next screen can
                    // price the order.
                    intent.putExtra("type", type);
                    intent.putExtra("orderstyle","2");
                    startActivity(intent);
                }
                break;
            case R.id.ll_add_to_shopcart:
                if (goodsDetailBean != null) {
                    Intent intent = new Intent(this, GoodsAttrActivity.class);
                    intent.putExtra("id", goodsDetailBean.getData().getList().getId());
                    intent.putExtra("flashsaleid", goodsDetailBean.getData().getList().getFlashsaleid());
                    intent.putExtra("haitaoid", goodsDetailBean.getData().getList().getHaitaoid());
                    intent.putExtra("newpersonid", goodsDetailBean.getData().getList().getNewpeopleid());
                    intent.putExtra("secondkillid", goodsDetailBean.getData().getList().getSpikeid());
                    intent.putExtra("img", goodsDetailBean.getData().getList().getImage());
                    intent.putExtra("price", "" + goodsDetailBean.getData().getList().getPrice());
                    intent.putExtra("stock", goodsDetailBean.getData().getList().getStock());
                    intent.putExtra("skuList", (Serializable) goodsDetailBean.getData().getList().getSkulist());
                    // Marks the cart path with orderstyle 1 and, like SKU selection, uses request
                    // code 1 so the chosen SKU is shown on return.
                    intent.putExtra("path","add");
                    intent.putExtra("type", type);
                    intent.putExtra("orderstyle","1");
                    startActivityForResult(intent,1);
                }
                break;
            case R.id.ll_groups_buy:
                if (goodsDetailBean != null) {
                    Intent intent = new Intent(this, GoodsAttrActivity.class);
                    intent.putExtra("id", goodsDetailBean.getData().getList().getId());
                    // Group buying passes the group id and the group price rather than the list
                    // price.
                    intent.putExtra("groupid", goodsDetailBean.getData().getList().getAssembleid());
                    intent.putExtra("img", goodsDetailBean.getData().getList().getImage());
                    intent.putExtra("price", "" + goodsDetailBean.getData().getList().getAssprice());
                    intent.putExtra("stock", goodsDetailBean.getData().getList().getStock());
                    intent.putExtra("skuList", (Serializable) goodsDetailBean.getData().getList().getSkulist());
                    intent.putExtra("type", "groupbuy");
                    intent.putExtra("orderstyle","2");
                    startActivity(intent);
                }
                break;
            case R.id.ll_normal_buy:
                if (goodsDetailBean != null) {
                    Intent intent = new Intent(this, GoodsAttrActivity.class);
                    intent.putExtra("id", goodsDetailBean.getData().getList().getId());
                    intent.putExtra("img", goodsDetailBean.getData().getList().getImage());
                    intent.putExtra("price", "" + goodsDetailBean.getData().getList().getPrice());
                    intent.putExtra("stock", goodsDetailBean.getData().getList().getStock());
                    intent.putExtra("skuList", (Serializable) goodsDetailBean.getData().getList().getSkulist());
                    // Always passes type "normal", whatever type this screen was opened with.
                    intent.putExtra("type", "normal");
                    intent.putExtra("orderstyle","2");
                    startActivity(intent);
                }
                break;
            case R.id.check_all_comments: {
                Intent intent = new Intent(GoodsDetailActivity.this, GoodsDetailAppraiseActivity.class);
                // Before the details load this is the empty list created with the field.
                intent.putExtra("list", (Serializable) evaluateBeanList);
                startActivity(intent);
                break;
            }
        }
    }


    public void setRadioButtonTextColor(float percentage) {
        // Skips small changes: with current 0.3, a new 0.35 is ignored while 0.45 repaints and is
        // stored.
        if (Math.abs(percentage - currentPercentage) >= 0.1f) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                if (rb.isChecked()) {
                    rb.setTextColor(getRadioCheckedAlphaColor(percentage));
                } else {
                    rb.setTextColor(getRadioAlphaColor(percentage));
                }
            }
            currentPercentage = percentage;
        }
    }

    /**
     * 计算View 尺寸
     */
    public int getMeasureHeight(View view) {
        // Unspecified specs in both directions yield the view's natural content height, whatever
        // space the parent gives it.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    public int getAlphaColor(float percentage) {
        // The fraction maps to 0–255 and is truncated, e.g. 0.5 gives 127, combined with a fixed
        // RGB.
        int alpha = (int) (255 * percentage);//计算透明度 (int)(255*f)  0—255的取值 0表示完全透明 255表示完全不透明
        int red = 246;
        int green = 246;
        int blue = 246;
        return Color.argb(alpha, red, green, blue);//argb四个参数 最小值是0，最大值是255，分别对应透明度，红色，绿色和蓝色。
    }

    public int getLayerAlphaColor(float percentage) {
        // Same alpha mapping as getAlphaColor with a different fixed RGB.
        int alpha = (int) (255 * percentage);
        int red = 9;
        int green = 193;
        int blue = 244;
        return Color.argb(alpha, red, green, blue);
    }

    public int getRadioCheckedAlphaColor(float percentage) {
        // Colour for the checked tab's text; its alpha follows the scroll fraction.
        int alpha = (int) (255 * percentage);
        int red = 212;
        int green = 2;
        int blue = 148;
        return Color.argb(alpha, red, green, blue);
    }

    public int getRadioAlphaColor(float percentage) {
        // Colour for the unchecked tabs' text; its alpha follows the scroll fraction.
        int alpha = (int) (255 * percentage);
        int red = 51;
        int green = 51;
        int blue = 51;
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Serves prebuilt pages from viewList and loads each page's image from imgList at the same
     * index.
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {
        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            View view = viewList.get(position);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_video);
            ImageView playView = (ImageView) view.findViewById(R.id.iv_play);

            // A URL ending in "mp4" marks the video entry; it gets the play icon and a
            // center-cropped, disk-cached load with a placeholder colour.
            if (imgList.get(position).endsWith("mp4")) {
                imageView.setVisibility(View.VISIBLE);
                playView.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.color.color_f5).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(GoodsDetailActivity.this).load(imgList.get(position)).apply(requestOptions).into(imageView);
                imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);

            } else {
                imageView.setVisibility(View.VISIBLE);
                playView.setVisibility(View.GONE);
                Glide.with(GoodsDetailActivity.this).load(imgList.get(position)).into(imageView);
                imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            }

            // A view can have only one parent, and the looping pager may ask for the same position
            // again, so the view is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }

        @Override
        public int getRealCount() {
            // The real count is imgList's size, so it must match viewList's.
            return imgList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page only; the view stays in viewList for reuse.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from SKU selection or add-to-cart; a RESULT_OK reply is expected to
        // carry "selectedSku".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectedInfo = data.getStringExtra("selectedSku");
            tvSku.setText(selectedInfo);
        }
    }

    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Keeps JavaScript on at each page start and finish.
            view.getSettings().setJavaScriptEnabled(true);
            // Lets the images blocked in initWebView load now that the text is shown.
            webSettings.setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any non-null navigation URL is treated as an image and opened in the photo browser;
            // returning true stops the WebView from loading it.
            if (url != null) {
                Intent intent = new Intent(GoodsDetailActivity.this, PhotoBrowseActivity.class);
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(url);
                intent.putStringArrayListExtra("imglist", imgList);
                startActivity(intent);

                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView together with the activity.
        wvDetail.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's processing while the activity is paused.
        wvDetail.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the WebView as the activity is destroyed.
        wvDetail = null;
    }
}
