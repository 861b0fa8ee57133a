/*
 * A personal-center page that loads profile data and order counts through PersonalPresenter. It
 * fills in the avatar, name, level, advert image and four count badges, and opens other screens
 * when their rows are tapped. onCreateView binds the views and calls lazyLoad, which runs initView
 * once while the page is visible. initView starts initData, which shows a loading dialog and asks
 * the presenter for data, and the presenter reads param() for the token. getPersonalInfo closes
 * the dialog; on code 100 it stores the DataBean and posts setView to the main thread through
 * handler. Pull to refresh reruns initData.
 */
package com.norvitor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.AddressListActivity;
import com.norvitor.ui.activity.InviteFriendActivity;
import com.norvitor.ui.activity.MoneyCenterActivity;
import com.norvitor.ui.activity.MyAfterSaleOrderListActivity;
import com.norvitor.ui.activity.MyBalance1Activity;
import com.norvitor.ui.activity.MyCollectionListActivity;
import com.norvitor.ui.activity.MyGroupBuyOrderListActivity;
import com.norvitor.ui.activity.MyOrderListActivity;
import com.norvitor.ui.activity.ServiceCenterActivity;
import com.norvitor.ui.activity.SettingActivity;
import com.norvitor.ui.activity.TeamManageActivity;
import com.norvitor.ui.inf.model.PersonalBean;
import com.norvitor.ui.presenter.PersonalPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.PersonalView;

import java.util.HashMap;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseFragment implements PersonalView {

    Unbinder unbinder;
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.level_name)
    TextView levelName;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wait_receive_num)
    TextView tvWaitReceiveNum;
    @BindView(R.id.tv_wait_pay_num)
    TextView tvWaitPayNum;
    @BindView(R.id.tv_wait_delivery_num)
    TextView tvWaitDeliveryNum;
    @BindView(R.id.tv_wait_appraise_num)
    TextView tvWaitAppraiseNum;
    @BindView(R.id.img_ad)
    ImageView imgAd;

    private Handler handler;
    /**
     * Reused by every click; each case builds a new Intent before starting it.
     */
    private Intent intent;
    private PersonalPresenter personalPresenter;
    private String token;
    /**
     * Written by getPersonalInfo and read by setView on the main thread.
     */
    private PersonalBean.DataBean dataBean;
    /**
     * Set true after binding. initView clears it, so lazyLoad sets the page up only once per view
     * creation.
     */
    private boolean isPrepared = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_personal, null);
        unbinder = ButterKnife.bind(this, view);
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        initView();
    }

    public void initView() {
        // Later lazyLoad calls now return early. The refresh listener calls initData directly.
        isPrepared = false;
        initData();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner stops right away, and the loading dialog from initData marks the
                // request until a reply arrives.
                refreshlayout.setRefreshing(false);
            }
        });
    }

    public void initData() {
        // Created on the main thread, so the posted setView runs there.
        handler = new Handler();
        // The token is read from stored info with "" as the default, and param() sends it.
        token = Tools.getInfo(getActivity(), "token", "").toString();
        personalPresenter = new PersonalPresenter(this);
        // The dialog stays open until getPersonalInfo calls cancelDialog, which it does for every
        // reply code.
        showDialog("数据加载中......");
        personalPresenter.getData();
    }

    @OnClick({R.id.img_header, R.id.ll_wait_to_pay, R.id.ll_wait_to_delivery, R.id.ll_wait_to_receive, R.id.ll_wait_to_comment, R.id.ll_all_order, R.id.ll_to_change, R.id.ll_money_center, R.id.ll_my_balance, R.id.ll_my_group_buy, R.id.ll_my_collection, R.id.ll_setting, R.id.ll_invite_friend, R.id.ll_team_manage, R.id.ll_service_center, R.id.ll_address_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wait_to_pay:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("location",1);
                startActivity(intent);
                break;
            case R.id.ll_wait_to_delivery:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("location",2);
                startActivity(intent);
                break;
            case R.id.ll_wait_to_receive:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("location",3);
                startActivity(intent);
                break;
            case R.id.ll_wait_to_comment:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("location",4);
                startActivity(intent);
                break;
            case R.id.ll_all_order:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("location",0);
                startActivity(intent);
                break;
            case R.id.ll_address_manage:
                intent = new Intent(getActivity(), AddressListActivity.class);
                intent.putExtra("path", "personal");
                startActivity(intent);
                break;
            case R.id.ll_to_change:
                intent = new Intent(getActivity(), MyAfterSaleOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_money_center:
                intent = new Intent(getActivity(), MoneyCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_balance:
                intent = new Intent(getActivity(), MyBalance1Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_group_buy:
                intent = new Intent(getActivity(), MyGroupBuyOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_collection:
                intent = new Intent(getActivity(), MyCollectionListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_invite_friend:
                intent = new Intent(getActivity(), InviteFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_team_manage:
                intent = new Intent(getActivity(), TeamManageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_service_center:
                intent = new Intent(getActivity(), ServiceCenterActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        // The token is the only parameter this request sends.
        return param;
    }

    @Override
    public void getPersonalInfo(PersonalBean personalBean, int code, String msg) {
        cancelDialog();
        // Any code other than 100 shows the server message and leaves the views unchanged. A null
        // bean with code 100 shows nothing.
        if (code == 100) {
            if (personalBean != null) {
                dataBean = personalBean.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The post hands setView to the main thread, where the views can be
                        // changed.
                        handler.post(setView);
                    }
                }).start();

            }
        } else {
            Tools.ToastTextThread(getActivity(), msg);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            setView();
        }
    };

    public void setView() {
        try {
            if (dataBean != null) {
                // The user's level is saved under the key "Level" before the views are filled.
                Tools.putInfo(getContext(), "Level", dataBean.getUser().getLevel());
                tvName.setText(dataBean.getUser().getNickname());
                levelName.setText(dataBean.getUser().getLevelname());

                // Both image paths are appended to Declare.ServerletUrl, and the avatar is cropped
                // to a circle.
                Glide.with(getActivity()).load(Declare.ServerletUrl + dataBean.getUser().getHead()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgHeader);
                Glide.with(getActivity()).load(Declare.ServerletUrl + dataBean.getAdvertisement().getImage()).into(imgAd);
                // A count is shown only when above zero. If wfk goes from 3 to 0, the badge is
                // cleared.
                if (dataBean.getTjcount() != null) {
                    if (dataBean.getTjcount().getWfk() > 0) {
                        tvWaitPayNum.setText(dataBean.getTjcount().getWfk() + "");
                    } else {
                        tvWaitPayNum.setText("");
                    }
                    if (dataBean.getTjcount().getDfh() > 0) {
                        tvWaitDeliveryNum.setText(dataBean.getTjcount().getDfh() + "");
                    } else {
                        tvWaitDeliveryNum.setText("");
                    }
                    if (dataBean.getTjcount().getDhh() > 0) {
                        tvWaitReceiveNum.setText(dataBean.getTjcount().getDhh() + "");

                    } else {
                        tvWaitReceiveNum.setText("");
                    }
                    if (dataBean.getTjcount().getDpj() > 0) {
                        tvWaitAppraiseNum.setText(dataBean.getTjcount().getDpj() + "");
                    } else {
                        tvWaitAppraiseNum.setText("");
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through, such as a null user or advert, is printed, and the
            // views after that point keep their earlier values.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Only calls super, so coming back to this page does not reload the data.
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. refreshlayout is not bound by ButterKnife and stays assigned.
        unbinder.unbind();
    }

}
