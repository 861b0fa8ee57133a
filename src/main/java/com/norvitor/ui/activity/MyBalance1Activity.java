/*
 * Shows the user's balance, real-name state and bound bank cards, and deletes a card on request.
 * initData sends two requests at once: the balance through GetBalancePresenter and the cards
 * through GetBindedBankPresenter. Their replies arrive in getMyBalance and getDataList, which
 * store the values and post Runnables to the handler so the views are updated there. A long press
 * on a card reaches onEventMainThread over EventBus, which stores the card id and asks for
 * confirmation; confirming calls getDelResult, and its success reloads only the card list. The
 * whole load repeats in onRestart, and onDestroy releases the EventBus registration made in
 * onCreate.
 */
package com.norvitor.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.BindedBankListAdapter;
import com.norvitor.ui.eventbus.DelBankCard;
import com.norvitor.ui.inf.model.BindedBankBean;
import com.norvitor.ui.presenter.GetBalancePresenter;
import com.norvitor.ui.presenter.GetBindedBankPresenter;
import com.norvitor.ui.tools.CustomDialog;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetBalanceView;
import com.norvitor.ui.view.GetBindedBankView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的余额
 * <p>
 * Shows the balance with the entries to recharge and to withdraw, the real-name state, and the
 * bound bank cards. A long press on a card posts DelBankCard, which asks before deleting it.
 */
public class MyBalance1Activity extends BaseActivity implements GetBalanceView, GetBindedBankView {

    private TextView titleTv;
    private TextView tvBalance;
    private TextView tvRealAuth;
    private RecyclerView recyclerView;

    private GetBalancePresenter getBalancePresenter;
    private GetBindedBankPresenter getBindedBankPresenter;
    private BindedBankListAdapter bindedBankListAdapter;
    /**
     * Starts empty so the adapter attached in onCreate has a list to read before any reply
     * arrives. getDataList replaces the reference.
     */
    private List<BindedBankBean.DataBean.ListBean> list = new ArrayList<>();
    private Handler handler;
    /**
     * Every click that starts a screen reuses this field, so only the latest Intent is kept.
     */
    private Intent intent;
    private String token;
    /**
     * The last balance from getMyBalance, which setBalanceView reads.
     */
    private double balance;
    /**
     * 1 when the user has passed real-name verification.
     */
    private int issm;
    /**
     * The card chosen for deletion, sent by delParam().
     */
    private String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance1);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvRealAuth = (TextView) findViewById(R.id.tv_real_auth);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);
        findViewById(R.id.tv_invest).setOnClickListener(onClickListener);
        findViewById(R.id.tv_withdraw).setOnClickListener(onClickListener);
        findViewById(R.id.rl_real_auth).setOnClickListener(onClickListener);
        // An adapter over the empty list is attached first, so the RecyclerView has one before the
        // cards arrive. setCardView later swaps in a new one.
        bindedBankListAdapter = new BindedBankListAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bindedBankListAdapter);
        // The adapter posts DelBankCard on a long press; onEventMainThread receives it.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Also runs from onRestart, so the balance and the cards are read again after a recharge, a
     * withdrawal or a newly added card.
     */
    public void initData() {
        titleTv.setText("我的余额");
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        getBalancePresenter = new GetBalancePresenter(this);
        getBindedBankPresenter = new GetBindedBankPresenter(this);
        showDialog("数据加载中......");
        getBalancePresenter.getBalance();
        getBindedBankPresenter.getBankList();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_invest:
                    // Recharge opens InvestActivity with no extras.
                    intent = new Intent(MyBalance1Activity.this, InvestActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_withdraw:
                    intent = new Intent(MyBalance1Activity.this, WithdrawActivity.class);
                    // WithdrawActivity requires "path"; "balance" withdraws from the balance.
                    intent.putExtra("path", "balance");
                    startActivity(intent);
                    break;
                case R.id.rl_real_auth:
                    // Only an unverified user is sent to the verification screen.
                    if (issm != 1) {
                        intent = new Intent(MyBalance1Activity.this, RealAuthActivity.class);
                        intent.putExtra("type", "realauth");
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so the dialog
     * can be built here directly. cardId must be set before the dialog, because delParam reads it
     * only when the delete request is made.
     */
    public void onEventMainThread(DelBankCard event) {
        cardId = event.getId();
        showDeleteDialog();
    }

    public void showDeleteDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(MyBalance1Activity.this);
        builder.setMessage("确定删除该银行卡吗？");
        // Only the positive button starts the delete. The negative one just closes the dialog, and
        // cardId keeps its value.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDialog("请稍后......");
                getBindedBankPresenter.getDelResult();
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

    /**
     * Both presenters need only the token.
     */
    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public HashMap<String, String> delParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", cardId);
        return map;
    }

    @Override
    public void getMyBalance(int code, String msg, double balance, int status) {
        // Each of the two requests from initData calls cancelDialog when its reply comes in.
        cancelDialog();
        if (code == 100) {
            this.balance = balance;
            this.issm = status;
            // balance and issm are stored before the Runnable is posted, so it reads the new
            // values.
            handler.post(setBalanceView);
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    Runnable setBalanceView = new Runnable() {
        @Override
        public void run() {
            // Always two decimals: 12.5 shows "12.50", 0 shows "0.00" and 3.456 shows "3.46".
            DecimalFormat df = new DecimalFormat("0.00");
            tvBalance.setText(df.format(balance));
            // Any status other than 1 reads as not verified, the same test the rl_real_auth click
            // uses.
            tvRealAuth.setText(issm == 1 ? "已认证" : "未认证");
        }
    };

    @Override
    public void getDataList(BindedBankBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // A success with no bean or no data leaves the shown cards unchanged.
            if (bean != null && bean.getData() != null) {
                list = bean.getData().getList();
                handler.post(setCardView);
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    /**
     * A new adapter over the server's list, so a deleted card disappears and an empty list shows
     * no rows.
     */
    Runnable setCardView = new Runnable() {
        @Override
        public void run() {
            bindedBankListAdapter = new BindedBankListAdapter(MyBalance1Activity.this, list);
            recyclerView.setAdapter(bindedBankListAdapter);
        }
    };

    @Override
    public void getDelResult(int code, String msg) {
        cancelDialog();
        // The server's msg is shown on success and on failure.
        Tools.ToastTextThread(this, msg);
        if (code == 100) {
            // Only the cards are reloaded after a delete, not the balance. The new list arrives
            // through getDataList.
            getBindedBankPresenter.getBankList();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each restart creates the presenters and the handler anew.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops holding and calling this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
