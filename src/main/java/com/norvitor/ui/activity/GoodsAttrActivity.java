/*
 * Shows a product's specification picker and quantity controls, then either hands the chosen SKU
 * back to the caller or sends an add-to-cart or buy-now request through GoodsOperationPresenter.
 * Launch extras supply the price, stock, image, ids, mode strings and the list of spec groups.
 * createView builds one title and one FlowLayout row of tappable options per group inside
 * guigeContainer. Each tap keeps at most one selected option per row and calls changeView, which
 * stores the joined option keys in selectedInfo and asks the presenter for that SKU's price and
 * stock once every row has a choice, and otherwise restores the launch values. As
 * GoodsOperationView it supplies request maps through AddParam, Param and getSkuParam and receives
 * outcomes in getAddResult, getBuyResult and getSkuResult.
 */
package com.norvitor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.GoodsDetailBean;
import com.norvitor.ui.inf.model.SkuBean;
import com.norvitor.ui.presenter.GoodsOperationPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GoodsOperationView;
import com.norvitor.ui.widget.FlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsAttrActivity extends BaseActivity implements GoodsOperationView {
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_stock)
    TextView goodsStock;
    @BindView(R.id.img_minus)
    ImageView minusImg;
    @BindView(R.id.goods_num)
    EditText goodsNum;
    @BindView(R.id.img_plus)
    ImageView plusImg;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.guigeContainer)
    ViewGroup guigeContainer;
    @BindView(R.id.tvs_num)
    TextView tvsNum;
    @BindView(R.id.tvs_warn)
    TextView tvsWarn;
    @BindView(R.id.sure)
    Button sure;
    private GoodsOperationPresenter goodsOperationPresenter;
    private FlowLayout flowLayout;
    private String pic;
    /**
     * Stock on display: it starts from the launch extra, is replaced by the SKU stock in
     * getSkuResult, and also caps the quantity in increaseNum.
     */
    private int stock;
    /**
     * Current quantity; each method that needs it re-reads goodsNum first, because the field is
     * editable.
     */
    private int nums = 1;
    private double price;
    private String sku;//商品规格字符串
    /**
     * Upper bound on the quantity regardless of stock; increaseNum uses whichever of this and
     * stock is smaller.
     */
    private int limitNum = 100;
    /**
     * tempSku, tempPrice and tempStock keep the launch values so changeView can restore them
     * whenever a spec row loses its selection.
     */
    private String tempSku;
    private double tempPrice;
    private int tempStock;
    private DecimalFormat df;
    private List<GoodsDetailBean.DataBean.ListBean.SkulistBean> skuInfoList = new ArrayList<>();
    /**
     * Comma-joined option keys of a complete selection, or empty while any row has no choice; the
     * sure button will not proceed while it is empty, and every request sends it as sku.
     */
    private String selectedInfo = "";//所选的sku属性
    private Handler handler;
    private Intent intent;
    private String token;
    /**
     * Each request uses only one of these ids, picked by type in AddParam and Param.
     */
    private String goodsId, groupBuyId, flashsaleId, haitaoId, type, newPersonId, secondKillId;
    private String path;
    private String orderstyle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_attr);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        // Created before initData because initView, which runs from there, formats the price with
        // two decimals, e.g. 12.5 is shown as 12.50.
        df = new DecimalFormat("0.00");
        initData();
    }

    public void initData() {
        handler = new Handler();
        //获取传递的信息
        intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            pic = bundle.getString("img");
            stock = bundle.getInt("stock");
            // The price extra arrives as a String; Double.valueOf throws if it is absent or not
            // numeric.
            price = Double.valueOf(bundle.getString("price"));
            goodsId = bundle.getString("id");
            groupBuyId = bundle.getString("groupid");
            flashsaleId = bundle.getString("flashsaleid");
            haitaoId = bundle.getString("haitaoid");
            newPersonId = bundle.getString("newpersonid");
            secondKillId = bundle.getString("secondkillid");

            type = bundle.getString("type");
            path = bundle.getString("path");
            orderstyle = bundle.getString("orderstyle");
            skuInfoList = (List<GoodsDetailBean.DataBean.ListBean.SkulistBean>) bundle.getSerializable("skuList");
        }
        // orderstyle only sets the button label; which request is sent is decided by path in
        // onViewClicked.
        if (orderstyle.equals("1")) {//是否为加入购物车
            sure.setText("加入购物车");
        } else {
            sure.setText("立即购买");
        }
        // Saved before createView, because the changeView calls made while rows are built restore
        // price, stock and sku from these copies.
        tempPrice = price;
        tempStock = stock;
        sku = "请选择规格";
        tempSku = "请选择规格";
        // With no spec groups no option rows exist, so changeView is never reached, selectedInfo
        // stays empty and the sure button keeps showing the choose-spec toast.
        if (skuInfoList != null && !skuInfoList.isEmpty()) {
            createView();
        }
        initView();
        token = Tools.getInfo(this, "token", "").toString();
        // The presenter is created last. The changeView calls made during createView find no
        // option selected, so they take the restore branch and never use the presenter.
        goodsOperationPresenter = new GoodsOperationPresenter(this);
    }

    /**
     * Adds a title TextView and then its FlowLayout for each spec group in order, so
     * guigeContainer alternates titles and option rows; selectedGuige and the click listener skip
     * the titles by checking for FlowLayout.
     */
    public void createView() {
        int len = skuInfoList.size();
        for (int i = 0; i < len; i++) {
            GoodsDetailBean.DataBean.ListBean.SkulistBean data = skuInfoList.get(i);
            //新建分类标题
            TextView title = createTitle(data.getName());
            guigeContainer.addView(title);
            //新建分类下的规格选项
            flowLayout = createFlowLayout(data.getChlist());
            MarginLayoutParams params2 = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
            params2.setMargins(0, 30, 0, 30);
            flowLayout.setLayoutParams(params2);
            guigeContainer.addView(flowLayout);
        }
    }

    /**
     * Writes the current stock, price, image and sku text into the views. It runs at start and
     * after every selection change, so it only reads fields. Type change switches the quantity
     * label and shows the warning line.
     */
    public void initView() {
        goodsStock.setText("剩余:" + stock);
        goodsPrice.setText("￥" + df.format(price));
        // The image value from the extras is appended to Declare.ServerletUrl to form the load
        // path.
        Glide.with(this).load(Declare.ServerletUrl + pic).into(goodsImg);
        tvSku.setText(sku);
        if (type.equals("change")) {
            tvsNum.setText("换货数量");
            tvsWarn.setVisibility(View.VISIBLE);
        } else {
            tvsNum.setText("购买数量");
            tvsWarn.setVisibility(View.GONE);
        }
    }

    private TextView createTitle(String name) {//新建title
        TextView title = new TextView(this);
        title.setText(name);
        title.setTextColor(getResources().getColor(R.color.color_33));
        title.setTextSize(15);
        return title;
    }

    /**
     * Each option's tag holds its key. selectedGuige later reads these tags back as the SKU parts
     * and casts them to String.
     */
    private FlowLayout createFlowLayout(List<GoodsDetailBean.DataBean.ListBean.SkulistBean.ChlistBean> lableList) {//每种分类下的规格选项布局
        FlowLayout fl = new FlowLayout(this);
        for (int i = 0; i < lableList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(lableList.get(i).getName());
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColor(R.color.tv_press));
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.flow_normal_bg));
            textView.setTag(lableList.get(i).getKey());
            // Runs before this row is attached and with no option selected, so it only restores
            // the launch price, stock and sku.
            changeView();
            textView.setOnClickListener(clickListener);
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 15, 10);
            textView.setLayoutParams(params);
            fl.addView(textView);
        }
        return fl;
    }

    /**
     * Tapping a selected option clears it. Tapping an unselected one clears whatever option was
     * selected in the same row and selects the tapped one, so each row holds at most one
     * selection. In both cases changeView then refreshes price and stock.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {//选项点击事件
        @Override
        public void onClick(View v) {
            if (v.isSelected()) {//已点中变为未选中
                v.setSelected(false);
                ((TextView) v).setTextColor(getResources().getColor(R.color.tv_press));
                ((TextView) v).setBackground(getResources().getDrawable(R.drawable.flow_normal_bg));
                changeView();
            } else {//未选中变为选中
                StringBuilder s = new StringBuilder();
                // Ends up as the row that holds the tapped option; the loop finds it by comparing
                // each FlowLayout with v.getParent().
                FlowLayout flowLayout = null;
                for (int i = 0; i < guigeContainer.getChildCount(); i++) {
                    View childAt = guigeContainer.getChildAt(i);
                    if (childAt instanceof FlowLayout) {
                        FlowLayout layout = (FlowLayout) childAt;
                        if (v.getParent() == layout) {//点击的选项属于此分类
                            s.append(v.getTag() + ";");
                            flowLayout = layout;
                        } else {
                            for (int j = 0; j < layout.getChildCount(); j++) {
                                View child = layout.getChildAt(j);
                                if (child.isSelected()) {
                                    s.append(child.getTag() + ";");
                                    break;
                                }
                            }
                        }
                    }
                }
                //取消已经点中的规格选项
                for (int i = 0; i < skuInfoList.size(); i++) {
                    // Clears the first selected option in the tapped row before the tapped view is
                    // marked selected below.
                    for (int i1 = 0; i1 < flowLayout.getChildCount(); i1++) {
                        if (flowLayout.getChildAt(i1).isSelected()) {
                            flowLayout.getChildAt(i1).setSelected(false);
                            ((TextView) flowLayout.getChildAt(i1)).setTextColor(getResources().getColor(R.color.tv_press));
                            ((TextView) flowLayout.getChildAt(i1)).setBackground(getResources().getDrawable(R.drawable.flow_normal_bg));
                            break;
                        }
                    }
                    // Selected options get white text on the select background; deselected ones go
                    // back to the normal colour and background.
                    v.setSelected(true);
                    ((TextView) v).setTextColor(Color.WHITE);
                    ((TextView) v).setBackground(getResources().getDrawable(R.drawable.flow_select_bg));
                }
                changeView();
            }
        }
    };

    /**
     * Counts selected options across all rows and compares the count with the number of spec
     * groups; since each row holds at most one choice, equal counts mean every group has one.
     * Example: groups colour and size with only colour picked gives 1 against 2, so selectedInfo
     * is emptied and the launch price, stock and placeholder sku come back.
     */
    public void changeView() {//刷新sku价格视图
        if ((selectedGuige().size()) == (skuInfoList.size())) {//判断是否已经选择了规格
            selectedInfo = getSelectedInfo();
            // selectedInfo is set first because getSkuParam puts it into the SKU lookup request.
            goodsOperationPresenter.getSkuResult();
        } else {
            selectedInfo = "";
            price = tempPrice;
            stock = tempStock;
            sku = tempSku;
            initView();
        }
    }

    /**
     * Joins the selected keys with commas in row order and drops the trailing comma, e.g. keys 12
     * and 7 give 12,7; with nothing selected it returns an empty string.
     */
    public String getSelectedInfo() {
        //获取当前选中的规格
        String selectedItem = "";
        List<String> strings = selectedGuige();
        StringBuilder s = new StringBuilder();
        for (String string : strings) {
            s.append(string).append(",");
        }
        selectedItem = s.toString();
        if (!selectedItem.isEmpty()) {
            selectedItem = selectedItem.substring(0, selectedItem.length() - 1);
        }
        return selectedItem;
    }

    /**
     * Walks every FlowLayout in guigeContainer from top to bottom and collects the tag of each
     * selected option; the TextView cast holds because createFlowLayout adds only TextViews.
     */
    protected List<String> selectedGuige() {
        //获取当前选中的规格
        List<String> selectedItem = new ArrayList<>();
        for (int i = 0; i < guigeContainer.getChildCount(); i++) {
            View childAt = guigeContainer.getChildAt(i);
            if (childAt instanceof FlowLayout) {
                FlowLayout layout = (FlowLayout) childAt;
                for (int i1 = 0; i1 < layout.getChildCount(); i1++) {
                    TextView child = (TextView) layout.getChildAt(i1);
                    if (child.isSelected()) {
                        selectedItem.add((String) child.getTag());
                    }
                }
            }
        }
        return selectedItem;
    }

    @Override
    public HashMap<String, String> AddParam() {
        nums = Integer.valueOf(goodsNum.getText().toString());
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        if (type.equals("limitbuy")) {
            param.put("type", "3");
            param.put("typeid", flashsaleId);
        } else if (type.equals("haitao")) {
            param.put("type", "5");
            param.put("typeid", haitaoId);
        } else if (type.equals("newperson")) {
            param.put("type", "4");
            param.put("typeid", newPersonId);
        } else if (type.equals("secondkill")) {
            param.put("type", "6");
            param.put("typeid", secondKillId);
        } else {
            param.put("type", "0");
            param.put("typeid", "0");
        }
        param.put("id", goodsId);
        param.put("sku", selectedInfo);
        param.put("number", nums + "");

        return param;
    }

    @Override
    public void getAddResult(int result_code, String msg) {
        cancelDialog();
        Tools.ToastTextThread(this, msg);
        if (result_code == 100) {
            finish();
        }
    }

    @Override
    public HashMap<String, String> Param() {
        nums = Integer.valueOf(goodsNum.getText().toString());
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        if (type.equals("groupbuy")) {
            param.put("id", groupBuyId);
        } else if (type.equals("limitbuy")) {
            param.put("id", flashsaleId);
        } else if (type.equals("haitao")) {
            param.put("id", haitaoId);
        } else if (type.equals("newperson")) {
            param.put("id", newPersonId);
        } else if (type.equals("secondkill")) {
            param.put("id", secondKillId);
        } else {
            param.put("id", goodsId);
        }
        param.put("sku", selectedInfo);
        param.put("number", nums + "");
        return param;
    }

    @Override
    public void getBuyResult(int result_code, String msg, String orderId) {
        cancelDialog();
        if (result_code == 100) {
            jumpToOrderConfirm(orderId);
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    public HashMap<String, String> getSkuParam() {
        HashMap<String, String> skuParam = new HashMap<>();
        skuParam.put("id", goodsId);
        skuParam.put("sku", selectedInfo);
        return skuParam;
    }

    @Override
    public void getSkuResult(SkuBean skuBean, int result_code, String msg) {
        if (result_code == 100) {
            if (skuBean != null) {
                sku = skuBean.getData().getCodevalue();
                price = skuBean.getData().getSkuprice();
                stock = skuBean.getData().getSkustock();
                // handler was created in initData on the main thread, so posting setView to it
                // makes initView run on the UI thread even though the post comes from a new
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

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            initView();
        }
    };

    @OnClick({R.id.sure, R.id.img_minus, R.id.img_plus, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_minus:
                if (type.equals("change")) {
                    showShortToast("数量不可小于1~");
                } else if (!type.equals("groupbuy") && !type.equals("limitbuy") && !type.equals("secondkill")) {
                    reduceNum();
                } else {
                    showShortToast("此商品限购一件哦~");
                }
                break;
            case R.id.img_plus:
                if (type.equals("change")) {
                    showShortToast("已超过最大可选数量~");
                } else if (!type.equals("groupbuy") && !type.equals("limitbuy") && !type.equals("secondkill")) {
                    increaseNum();
                } else {
                    showShortToast("此商品限购一件哦~");
                }
                break;
            case R.id.sure:
                // selectedInfo is non-empty only after changeView saw a choice in every group, so
                // this blocks a partial selection.
                if (!TextUtils.isEmpty(selectedInfo) && selectedInfo != null) {
                    // Modes select and change return the displayed sku text to the caller through
                    // the launch intent instead of sending a request.
                    if (type.equals("select") || type.equals("change")) {
                        intent.putExtra("selectedSku", sku);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // A path of add sends the add-to-cart request; any other path, or none,
                        // sends the buy request with the current type.
                        if (!TextUtils.isEmpty(path) && path.equals("add")) {
                            showDialog("请稍后......");
                            //加入购物车
                            goodsOperationPresenter.getAddResult();
                        } else {
                            showDialog("请稍后......");
                            //立即购买
                            goodsOperationPresenter.getBuyResult(type);
                        }
                    }
                } else {
                    showShortToast("请选择规格");
                }
                break;
            case R.id.cancel:
                // Cancel also returns RESULT_OK with sku, which still holds the placeholder text
                // while the selection is incomplete.
                intent.putExtra("selectedSku", sku);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Lowers the quantity by one, down to a floor of 1: 3 becomes 2. At 1 or below it writes the
     * value back unchanged and shows the minimum toast.
     */
    public void reduceNum() {
        nums = Integer.valueOf(goodsNum.getText().toString());
        if (nums > 1) {
            nums = nums - 1;
            goodsNum.setText(nums + "");
        } else if (nums <= 1) {
            goodsNum.setText(nums + "");
            Tools.ToastTextThread(this, "最小可购买数量为1");
        }
    }

    /**
     * Caps the quantity at the smaller of stock and limitNum, so stock 250 gives 100 and stock 3
     * gives 3. Below the cap it adds one and keeps the plus button clickable. At exactly the cap
     * it disables the plus button and shows the maximum toast. Above the cap nothing changes.
     */
    public void increaseNum() {
        nums = Integer.valueOf(goodsNum.getText().toString());
        int stockNum = stock > limitNum ? limitNum : stock;//库存数量和限购数量取最小值
        if (nums < stockNum) {
            plusImg.setClickable(true);
            nums = nums + 1;
            goodsNum.setText(nums + "");
        } else if (nums == stockNum) {
            plusImg.setClickable(false);
            goodsNum.setText(nums + "");
            Tools.ToastTextThread(this, "您所购买数量已达到最大量");
        }
    }

    /**
     * Replaces the intent field with one for OrderConfirmActivity carrying the order id, type and
     * quantity, then finishes so the picker is removed from the back stack.
     */
    public void jumpToOrderConfirm(String orderId) {
        nums = Integer.parseInt(goodsNum.getText().toString().trim());
        intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("path", "detail");
        intent.putExtra("type", type);
        intent.putExtra("num", nums);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
