/*
 * Shows one group-buy order fetched by id. initData reads the order id from the launching intent
 * and a stored token, shows a loading dialog and asks a GroupBuyDetailPresenter, given this
 * activity as its view, to load. The presenter takes its request from param and answers through
 * getInfo. On success getInfo posts setView to a main-thread Handler, and setView fills goods,
 * status, remaining time and member avatars. It also stores the order state and goods that
 * OnViewClicked later reads to choose between sharing the order and opening other screens.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.GroupBuyDetailBean;
import com.norvitor.ui.presenter.GroupBuyDetailPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GroupBuyDetailView;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupBuyDetailActivity extends BaseActivity implements GroupBuyDetailView{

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

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.img_status)
    ImageView imgStatus;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.img_header1)
    ImageView imgHeader1;

    @BindView(R.id.img_header2)
    ImageView imgHeader2;

    @BindView(R.id.img_header3)
    ImageView imgHeader3;

    @BindView(R.id.tv_failure)
    TextView tvFailure;

    @BindView(R.id.tv_more_group_buy)
    TextView tvMoreGroupBuy;

    @BindView(R.id.ll_status)
    AutoLinearLayout llStatus;

    @BindView(R.id.hours_tv)
    TextView hoursTv;

    @BindView(R.id.minutes_tv)
    TextView minutesTv;

    @BindView(R.id.seconds_tv)
    TextView secondsTv;

    @BindView(R.id.ll_remain_time)
    AutoLinearLayout llRemainTime;

    /**
     * Holds the launching intent at first and is then reused for each screen this activity starts.
     */
    private Intent intent;
    private GroupBuyDetailPresenter groupBuyDetailPresenter;
    private String token,orderId;
    private GroupBuyDetailBean.DataBean dataBean;
    private GroupBuyDetailBean.DataBean.ListBean listBean;
    /**
     * state stays 0 until setView reads it, which is why the share branch also requires listBean.
     */
    private int groupBuynum,state;
    private String remainTime;
    private List<String> list = new ArrayList<>();
    /**
     * The three avatar views in order, filled by setView from the member list.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    /**
     * Created in initData on the main thread, so runnables posted to it from any thread run on the
     * main thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_detail);
        ButterKnife.bind(this);
        initData();
    }

    public void initData(){
        handler = new Handler();
        intent =getIntent();
        Bundle bundle =intent.getExtras();
        // Without extras orderId stays null, and param then sends a null id.
        if(bundle != null){
            orderId =bundle.getString("orderId");
        }
        // getInfo returns an Object, so toString turns the stored value into the token string,
        // with "" as the default when none is stored.
        token = Tools.getInfo(this,"token","").toString();
        titleTv.setText("拼团详情");
        imageViewList.add(imgHeader1);
        imageViewList.add(imgHeader2);
        imageViewList.add(imgHeader3);
        showDialog("数据加载中......");
        groupBuyDetailPresenter =new GroupBuyDetailPresenter(this);
        // The loading dialog shown above stays up until getInfo runs, which cancels it on success
        // and failure alike.
        groupBuyDetailPresenter.getInfo();
    }

    @OnClick({R.id.ll_back, R.id.tv_more_group_buy,R.id.tv_group_buy,R.id.tv_my_group_buy})
    public void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_more_group_buy:
                // State 0 shares the order with its name, price and image; any other state, or no
                // goods loaded yet (the button still reads "查看更多拼团"), opens MainActivity with
                // type "groupbuy".
                if(state == 0 && listBean != null){
                    intent = new Intent(this, ShareActivity.class);
                    intent.putExtra("id",orderId);
                    intent.putExtra("type","groupbuy");
                    intent.putExtra("name",listBean.getName());
                    intent.putExtra("price",""+listBean.getPrice());
                    intent.putExtra("img",listBean.getImage());
                    startActivity(intent);
                }else{
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("type","groupbuy");
                    startActivity(intent);
                }
                break;
            case R.id.tv_group_buy:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("type","groupbuy");
                startActivity(intent);
                break;
            case R.id.tv_my_group_buy:
                intent = new Intent(this, MyGroupBuyOrderListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",orderId);
        map.put("token",token);
        return map;
    }

    @Override
    public void getInfo(GroupBuyDetailBean groupBuyDetailBean, int code, String error) {
        cancelDialog();
        if(code==100){
            if(groupBuyDetailBean != null){
                dataBean = groupBuyDetailBean.getData();
                if(dataBean !=null){
                    // The worker thread only posts setView to the main-thread handler, so the view
                    // updates run on the main thread whichever thread calls getInfo.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(setView);
                        }
                    }).start();
                }
            }
        }else{
            Tools.ToastTextThread(this,error);
        }

    }

    Runnable setView =new Runnable() {
        @Override
        public void run() {
            // A reply that comes after the screen is destroyed fills in nothing.
            if (!isDestroyed()) {
                setView();
            }
        }
    };

    /**
     * Reads dataBean without a null check, so it must run only after getInfo has stored a non-null
     * one.
     */
    public void setView(){
        listBean =dataBean.getList();

        if(listBean !=null){
            textGoodsName.setText(listBean.getName());
            textSku.setText(listBean.getSkuvalue());
            // A price of 12.5 shows as "12.50", and 3 shows as "3.00".
            DecimalFormat decimalFormat =new DecimalFormat("0.00");
            textPrice.setText(decimalFormat.format(listBean.getPrice()));
            // A number of 2 shows as "x2".
            textNum.setText("x"+listBean.getNumber());
            // Image paths in the bean are relative, so the server base URL is prefixed before
            // loading.
            Glide.with(this).load(Declare.ServerletUrl + listBean.getImage()).into(imgGoods);
            groupBuynum =listBean.getChapeople();
            state =listBean.getState();
            remainTime =listBean.getYutime();
            // State 0 shows the countdown and hides the status area. States 1 and 2 show success
            // or failure artwork and text. Any other state shows the status area with whatever the
            // layout already holds.
            if(state==0){
                llRemainTime.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
                tvMoreGroupBuy.setText("邀请好友参团");
                tvFailure.setVisibility(View.GONE);
                // The remaining time comes as "HH:mm:ss".
                String[] hms = remainTime.split(":");
                // For "05:12:40", hms is {"05","12","40"}; the parts are shown as received, and
                // nothing here counts them down.
                hoursTv.setText(hms[0]);
                minutesTv.setText(hms[1]);
                secondsTv.setText(hms[2]);
            }else{
                llRemainTime.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                tvMoreGroupBuy.setText("查看更多拼团");
                if(state == 1){
                    imgStatus.setBackground(getResources().getDrawable(R.mipmap.group_buy_success));
                    tvStatus.setText("拼团成功");
                }else if(state ==2){
                    imgStatus.setBackground(getResources().getDrawable(R.mipmap.group_buy_failure));
                    tvStatus.setText("拼团失败");
                    // Only the failure state shows the failure note; state 0 hides it and state 1
                    // leaves it as the layout has it.
                    tvFailure.setVisibility(View.VISIBLE);
                }
            }
        }

        list =dataBean.getUserlist();
        if(!list.isEmpty()){
            // only as many avatars as there are header views
            int size =Math.min(list.size(), imageViewList.size());
            // With five members, the three views get the first three avatars; with two, the third
            // view keeps its layout image.
            for(int i=0;i<size;i++){
                Glide.with(this).load(Declare.ServerletUrl + list.get(i)).into(imageViewList.get(i));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
