/*
 * Shows the user's shopping cart: it requests the cart through GetShopCartPresenter, shows either
 * the goods list or an empty state, keeps a running total of the selected goods, and lets the user
 * select all, delete the selection or turn it into an order. The presenter pulls its request
 * parameters from param, delParam and updateParam, and hands results back through getShopCart,
 * getDelResult, getOrderId and getUpdateResult. The selection lives in selectList, which refers
 * either to the shared Declare.GoodsList or to the list carried by a GetGoodsList event.
 * CaculateMoney rebuilds the total and the select-all icon from that selection. EventBus delivers
 * selection and quantity changes from the time initsetView runs until onDestroyView.
 */
package com.norvitor.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.OrderConfirmActivity;
import com.norvitor.ui.adapter.ShopCartGoodsAdapter;
import com.norvitor.ui.eventbus.GetGoodsList;
import com.norvitor.ui.eventbus.UpdateGoodsNum;
import com.norvitor.ui.inf.model.ShopCartBean;
import com.norvitor.ui.presenter.GetShopCartPresenter;
import com.norvitor.ui.tools.CustomDialog;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetShopCartView;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车页面
 *
 */

public class ShopCartFragment extends BaseFragment implements GetShopCartView {

    @BindView(R.id.text_sum)
    TextView textSum;
    @BindView(R.id.goods_recyclerview)
    RecyclerView goodsRecyclerview;
    @BindView(R.id.text_caculate)
    TextView textCaculate;
    @BindView(R.id.text_delete)
    TextView textDelete;
    @BindView(R.id.ll_empty)
    AutoLinearLayout llEmpty;
    @BindView(R.id.ll_bottom)
    AutoLinearLayout llBottom;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.text_operate)
    TextView textOperate;
    @BindView(R.id.ll_total)
    AutoLinearLayout llTotal;

    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView; the binder throws if
     * it is unbound twice.
     */
    Unbinder unbinder;
    /**
     * Found with findViewById in onCreateView, because the binder only attaches a click listener
     * to img_select and sets no field for it; CaculateMoney and the select-all branch change its
     * background.
     */
    private ImageView imgSelect;
    private TextView textTotal;
    private ShopCartGoodsAdapter shopCartGoodsAdapter;

    private DecimalFormat df;
    /**
     * singlePrice holds the last line's number times price and tempPrice the running sum;
     * CaculateMoney resets both before each sum.
     */
    private double singlePrice;
    private double tempPrice;
    /**
     * Goods from the last cart request; getShopCart replaces the whole object rather than its
     * contents.
     */
    private List<ShopCartBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Currently selected goods, held as a reference: after initView it is the same object as
     * Declare.GoodsList, so clearing one empties the other.
     */
    private List<ShopCartBean.DataBean.ListBean> selectList = new ArrayList<>();
    private GetShopCartPresenter getShopCartPresenter;
    private Handler handler;
    private String token;
    /**
     * id and type hold the last UpdateGoodsNum event and are read later by updateParam and
     * getUpdateResult.
     */
    private String id;
    private String type;
    private String ids = "";
    private Intent intent;
    /**
     * Set once the views exist, so that lazyLoad does nothing before onCreateView has run.
     */
    private boolean isPrepared = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = View.inflate(getActivity(), R.layout.fragment_socialcontact, null);
        imgSelect = (ImageView) view.findViewById(R.id.img_select);
        textTotal = (TextView) view.findViewById(R.id.text_total);

        unbinder = ButterKnife.bind(this, view);

        df = new DecimalFormat("0.00");

        // Each new view starts with an empty shared selection, so no goods chosen in an earlier
        // view count toward the total.
        Declare.GoodsList.clear();
        // The adapter starts on the still empty list; setView replaces it once the cart arrives.
        shopCartGoodsAdapter = new ShopCartGoodsAdapter(getActivity(), list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecyclerview.setLayoutManager(linearLayoutManager);
        goodsRecyclerview.setAdapter(shopCartGoodsAdapter);
        isPrepared = true;
        // Loads right away only if the fragment is already visible; otherwise lazyLoad returns and
        // loading waits for a later call.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both checks are needed: without isPrepared the bound views would still be null, and
        // isVisible is inherited from BaseFragment.
        if (!isPrepared || !isVisible) {
            return;
        }
        initsetView();
    }

    public void initsetView() {
        initData();
        // The isRegistered check keeps repeated lazyLoad calls from registering this fragment a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public void initData() {
        // The Handler is bound to the looper of the thread running initData. getShopCart and
        // getUpdateResult post their UI work through it, so it must exist before the first request
        // is sent.
        handler = new Handler();
        // The token read here is sent by param, delParam and updateParam; an empty string is
        // passed as the default.
        token = Tools.getInfo(getActivity(), "token", "").toString();
        getShopCartPresenter = new GetShopCartPresenter(this);
        getShopCartPresenter.getShopCart();

        initView();
    }

    public void initView() {
        // Points the selection at the shared list and recomputes, so the total matches
        // Declare.GoodsList.
        selectList = Declare.GoodsList;
        CaculateMoney();
    }

    //点击查看商品->选中之后传到这里
    public void onEventMainThread(GetGoodsList event) {
        // EventBus calls onEventMainThread on the main thread, so the views can be changed
        // directly; from here on the selection refers to the event's list.
        selectList = event.getGoodsList();
        CaculateMoney();
    }


    public void onEventMainThread(UpdateGoodsNum updateGoodsNum) {

        // The row id and change type are stored before the request, because updateParam reads them
        // when the presenter builds that request.
        id = updateGoodsNum.getId();
        type = updateGoodsNum.getType();
        getShopCartPresenter.getUpdateResult();
    }


    public void CaculateMoney() {
        // Example: selected lines of 2 at 9.5 and 1 at 3 give 19 + 3 = 22, which the 0.00 format
        // shows as 22.00.
        if (selectList.size() > 0) {
            int size = selectList.size();
            singlePrice = 0;
            tempPrice = 0;

            for (int i = 0; i < size; i++) {
                double number = selectList.get(i).getNumber();
                double price = selectList.get(i).getPrice();
                singlePrice = number * price;
                tempPrice += singlePrice;
            }
            textTotal.setText("" + df.format(tempPrice));

            // The select-all icon is lit only when the selection has as many lines as the cart;
            // only the counts are compared.
            if (selectList.size() == list.size()) {
                imgSelect.setBackgroundResource(R.mipmap.img_selected);
            } else {
                imgSelect.setBackgroundResource(R.mipmap.img_not_select);
            }

        } else {
            // An empty selection shows 0.00 and an unlit icon.
            textTotal.setText("" + df.format(0));
            imgSelect.setBackgroundResource(R.mipmap.img_not_select);
        }
    }


    @OnClick({R.id.img_select, R.id.text_caculate, R.id.text_delete, R.id.ll_back, R.id.text_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;

            case R.id.img_select:
                // Toggle: if every line is already selected, clear the selection and unmark all
                // rows; otherwise select every line.
                if (Declare.GoodsList.size() == list.size()) {
                    imgSelect.setBackgroundResource(R.mipmap.img_not_select);
                    Declare.GoodsList.clear();
                    tempPrice = 0;
                    singlePrice = 0;
                    for (ShopCartBean.DataBean.ListBean shopGoodset : list) {
                        shopGoodset.setSelect(false);
                    }
                    shopCartGoodsAdapter.notifyDataSetChanged();
                } else {
                    imgSelect.setBackgroundResource(R.mipmap.img_selected);
                    Declare.GoodsList.clear();
                    // Copies the current lines into the shared list instead of aliasing list, so a
                    // later list.clear leaves Declare.GoodsList as it is.
                    Declare.GoodsList.addAll(list);

                    for (ShopCartBean.DataBean.ListBean shopGoodset : list) {
                        shopGoodset.setSelect(true);
                    }
                    shopCartGoodsAdapter.notifyDataSetChanged();
                }
                // initView points selectList back at Declare.GoodsList and recomputes the total
                // and the icon.
                initView();
                break;

            case R.id.text_caculate:
                // An order is requested only when at least one line is selected; getOrderId
                // receives the answer.
                if (selectList.size() > 0) {
                    getShopCartPresenter.getOrderId();
                } else {
                    Toast.makeText(getActivity(), "请先选择您要购买的商品~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text_delete:
                // Deleting asks for confirmation first; the request itself is sent from the
                // dialog's positive button.
                if (selectList.size() > 0) {
                    showDeleteDialog();
                } else {
                    Toast.makeText(getActivity(), "请先选择你要删除的商品~", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.text_operate:
                if (!list.isEmpty()) {
                    // The label text itself records the mode. In manage mode the total and the
                    // checkout button are hidden and the delete button is shown; the other label
                    // restores them. Nothing changes while the cart is empty.
                    if (textOperate.getText().toString().equals("管理")) {
                        textOperate.setText("完成");
                        llTotal.setVisibility(View.INVISIBLE);
                        textCaculate.setVisibility(View.GONE);
                        textDelete.setVisibility(View.VISIBLE);
                    } else {
                        textOperate.setText("管理");
                        llTotal.setVisibility(View.VISIBLE);
                        textCaculate.setVisibility(View.VISIBLE);
                        textDelete.setVisibility(View.GONE);
                    }
                }
                break;

        }
    }

    public void showDeleteDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("确定删除该商品吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Shows a progress dialog that getDelResult dismisses, then sends the delete for
                // the ids that delParam supplies.
                dialog.dismiss();
                showDialog("请稍后......");
                getShopCartPresenter.getDelResult();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    @Override
    public void getShopCart(ShopCartBean bean, int code, String msg) {
        // Code 100 marks success. With a null bean nothing changes; any other code shows the
        // server message.
        if (code == 100) {
            if (bean != null) {
                list = bean.getData().getList();
                if (!list.isEmpty()) {
                    // The new thread only posts to handler, so setView or setEmptyView runs on the
                    // handler's thread, which is the thread that ran initData.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(setView);
                        }
                    }).start();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(setEmptyView);
                        }
                    }).start();
                }
            }
        } else {
            Tools.ToastTextThread(getActivity(), msg);
        }
    }


    /**
     * 有数据时
     */
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            try {
                goodsRecyclerview.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                viewBottom.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);

                // The header shows the number of lines, not the sum of their quantities.
                textSum.setText("购物车(" + list.size() + ")");
                // getShopCart replaced list, so a new adapter is built on the new object; the
                // adapter created in onCreateView was given the earlier list.
                shopCartGoodsAdapter = new ShopCartGoodsAdapter(getActivity(), list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                goodsRecyclerview.setLayoutManager(linearLayoutManager);
                goodsRecyclerview.setAdapter(shopCartGoodsAdapter);
                // After a delete the selection is empty again, so the total is recomputed.
                CaculateMoney();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 没有数据时
     */
    Runnable setEmptyView = new Runnable() {
        @Override
        public void run() {
            try {
                goodsRecyclerview.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                textSum.setText("购物车(0)");

                // With no lines, the totals and the shared selection are reset to match the empty
                // branch of CaculateMoney.
                singlePrice = 0;
                tempPrice = 0;
                Declare.GoodsList.clear();
                textTotal.setText("" + df.format(0));
                imgSelect.setBackgroundResource(R.mipmap.img_not_select);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Joins the selected ids with commas and drops the trailing comma. For example, ids 3 and 7
     * build "3,7," and return "3,7"; an empty selection returns an empty string.
     */
    public String getSelectedId() {
        StringBuilder buffer = new StringBuilder();
        for (ShopCartBean.DataBean.ListBean selectedShopModel : selectList) {
            buffer.append(selectedShopModel.getId()).append(",");
        }

        String total = buffer.toString();
        if (!total.isEmpty()) {
            return total.substring(0, total.length() - 1);
        }
        return total;
    }


    @Override
    public HashMap<String, String> delParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // All selected ids go in one comma-separated value, so a single request deletes the whole
        // selection.
        params.put("id", getSelectedId());
        return params;
    }

    @Override
    public void getDelResult(int code, String msg) {
        // Closes the progress dialog opened by showDeleteDialog, whatever the result.
        cancelDialog();
        Tools.ToastTextThread(getActivity(), msg);
        if (code == 100) {
            // On success the lines are cleared and reloaded and the shared selection is emptied;
            // selectList empties too while it still refers to Declare.GoodsList.
            list.clear();
            getShopCartPresenter.getShopCart();
            Declare.GoodsList.clear();
        }
    }

    //提交订单
    @Override
    public void getOrderId(String orderId, int code, String msg) {
        // Only a success code opens the order confirmation screen.
        if (code == 100) {
            jumpToOrderConfirm(orderId);
        } else {
            Tools.ToastTextThread(getActivity(), msg);
        }
    }

    public void jumpToOrderConfirm(String orderId) {
        intent = new Intent(getActivity(), OrderConfirmActivity.class);
        // The extras give the confirmation screen the order id and a path value of shopcart.
        intent.putExtra("orderId", orderId);
        intent.putExtra("path", "shopcart");
        startActivity(intent);
    }


    @Override
    public HashMap<String, String> updateParam() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        // id and type come from the last UpdateGoodsNum event.
        hashMap.put("id", id);
        hashMap.put("type", type);
        return hashMap;
    }

    @Override
    public void getUpdateResult(final int code, String msg) {
        Tools.ToastTextThread(getActivity(), msg);
        // The row already shows the new number. On success the total follows it; on failure the
        // number goes back to the one the server kept.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code != 100) {
                    for (ShopCartBean.DataBean.ListBean bean : list) {
                        if (bean.getId().equals(id)) {
                            // Type "2" lowers the shown number by one and any other type raises it
                            // by one; for example, a row showing 4 with type "2" goes back to 3.
                            bean.setNumber(bean.getNumber() + (type.equals("2") ? -1 : 1));
                        }
                    }
                    shopCartGoodsAdapter.notifyDataSetChanged();
                }
                // The total is recomputed from selectList in both cases.
                CaculateMoney();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if registration happened, which requires lazyLoad to have passed its
        // checks.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the bound view fields.
        unbinder.unbind();
    }
}
