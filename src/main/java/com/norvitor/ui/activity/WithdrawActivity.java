/*
 * Runs a withdrawal screen. initData picks a withdrawal type from the "path" extra, reads the
 * stored "ispay" flag and token, and asks the presenter for the bound bank cards. When getDataList
 * succeeds, setView shows the first card, and the card picker popup can replace that card through
 * onItemClickListener. Pressing next checks for a card and an amount, then opens either the
 * pay-password popup or a warning dialog. Finishing the password submits through the presenter,
 * which reads operateParam, and getResult reports the outcome; onRestart reruns initData so the
 * list and flag are reloaded after returning from other screens.
 */
package com.norvitor.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.adapter.SelectAdapter;
import com.norvitor.ui.inf.model.BindedBankBean;
import com.norvitor.ui.presenter.BalanceOperatePresenter;
import com.norvitor.ui.tools.CustomDialog;
import com.norvitor.ui.tools.PayPopWindow;
import com.norvitor.ui.tools.SelectBankPopWindow;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.BalanceOperateView;
import com.norvitor.ui.widget.PayPwdEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawActivity extends BaseActivity implements BalanceOperateView { //提现
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.edit_money)
    EditText editMoney;
    private Intent intent;
    private SelectAdapter selectAdapter;
    private PayPopWindow popWindow;
    private String path;//余额提现：balance   佣金提现：commission
    /**
     * Set to "1" for balance and "2" for commission in initData; any other path leaves it
     * unchanged, which on first creation means null.
     */
    private String type;
    private String token;
    /**
     * Only the value 1 opens the password popup; the default 0 or any other value shows the
     * warning dialog instead.
     */
    private int ispay;//是否已设置支付密码
    private BalanceOperatePresenter balanceOperatePresenter;
    private String bankName;//银行名称
    private String bankImg;//银行图标
    /**
     * Set by setView to the first card, or by the picker to the chosen card; operateParam sends it
     * under "cartid".
     */
    private String cardId;//银行卡id
    private String money;//金额
    private String password;//支付密码
    private Handler handler;
    /**
     * Starts empty so the next button refuses until getDataList replaces it; a reload swaps the
     * whole list rather than appending to it.
     */
    private List<BindedBankBean.DataBean.ListBean> list = new ArrayList<>();
    private SelectBankPopWindow selectPopWindow;


    /**
     * 为弹窗控件设置监听
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The picker is dismissed before the switch, so a tap on any handled view closes it; only
        // the add-bank row opens RealAuthActivity, and the new card appears when onRestart reloads
        // the list.
        public void onClick(View v) {
            selectPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.rl_add_new_bank://添加新银行卡
                    intent = new Intent(WithdrawActivity.this, RealAuthActivity.class);
                    intent.putExtra("type", "addbank");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };


    private View.OnClickListener payOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any click routed here just closes the pay popup without submitting, since the switch
            // has only a default branch.
            popWindow.dismiss();
            switch (v.getId()) {
                default:
                    break;
            }
        }
    };


    private PayPwdEditText.OnTextFinishListener onTextFinishListener = new PayPwdEditText.OnTextFinishListener() {

        @Override
        public void onFinish(String psd) {
            popWindow.dismiss();
            // The password must be stored before getResult runs, because operateParam reads it
            // together with money and cardId, both set earlier.
            password = psd;
            showDialog("请稍后......");
            balanceOperatePresenter.getResult();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);//透明 白底黑字状态栏
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();
    }


    public void initData() {
        titleTv.setText("提现余额");
        intent = getIntent();
        path = intent.getStringExtra("path");
        // The intent must carry "path", since equals is called on it directly; "balance" maps to
        // type 1 and "commission" maps to type 2.
        if (path.equals("balance")) {
            type = "1";
        } else if (path.equals("commission")) {
            type = "2";
        }

        handler = new Handler();

        // The stored value is cast to Integer, with 0 as the default when nothing has been saved.
        ispay = (Integer) Tools.getInfo(this, "ispay", 0);

        token = Tools.getInfo(this, "token", "").toString();
        balanceOperatePresenter = new BalanceOperatePresenter(this);
        // Card loading starts on every initData call, so it also runs again after onRestart.
        balanceOperatePresenter.getBankList();


    }


    @OnClick({R.id.ll_back, R.id.ll_type_select, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;

            case R.id.ll_type_select://选择提现银行卡
                // A new adapter and popup are built from the current list each time the picker
                // opens.
                selectAdapter = new SelectAdapter(WithdrawActivity.this, list);
                selectPopWindow = new SelectBankPopWindow(WithdrawActivity.this, onItemClickListener, selectAdapter, itemsOnClick, 2);
                selectPopWindow.showAtLocation((View) findViewById(R.id.ll_type_select), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.tv_next://下一步
                // Checks run in order: cards first, then amount, then password flag. For example,
                // with no cards the add-card toast shows even if an amount was typed.
                if (!list.isEmpty()) {
                    if (editMoney.getText().toString().trim().length() > 0) {
                        if (ispay == 1) {//已设置支付密码
                            // Only trimmed, not parsed, so " 50 " is sent as "50" and no numeric
                            // check happens here.
                            money = editMoney.getText().toString().trim();
                            popWindow = new PayPopWindow(this, payOnClick, "" + money, onTextFinishListener, 2);
                            popWindow.showAtLocation((View) findViewById(R.id.tv_next), Gravity.CENTER, 0, 0);

                        } else {//未设置支付密码
                            showWarnDialog();
                        }
                    } else {
                        showShortToast("请先输入提现金额~");
                    }
                } else {
                    showShortToast("请先添加可提现银行卡~");

                }
                break;

            default:
                break;

        }
    }


    //弹窗提示： 未设置支付密码
    public void showWarnDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您还未设置支付密码");
        builder.setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After setting a password, returning here triggers onRestart, which re-reads
                // "ispay" so next can open the popup.
                intent = new Intent(WithdrawActivity.this, UpdatePwdActivity.class);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("暂不设置",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    /**
     * 选中item
     */
    SelectAdapter.OnItemClickListener onItemClickListener = new SelectAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View item) {
            selectAdapter.setSelectedPosition(position);
            selectAdapter.notifyDataSetChanged();

            // The picked card's name, id and image replace the defaults that setView took from
            // index 0.
            bankName = list.get(position).getName();
            cardId = list.get(position).getId();
            bankImg = list.get(position).getImage();
            selectPopWindow.dismiss();
            tvName.setText(bankName);

            // The image URL is Declare.ServerletUrl followed by the card's image path, drawn with
            // a circular crop.
            Glide.with(WithdrawActivity.this).load(Declare.ServerletUrl + bankImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgBank);
        }
    };


    Runnable setView = new Runnable() {//界面展示
        @Override
        public void run() {
            // Reads index 0, so it is only posted after getDataList has confirmed the list is
            // non-empty.
            tvName.setText(list.get(0).getName());
            Glide.with(WithdrawActivity.this).load(Declare.ServerletUrl + list.get(0).getImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgBank);
            cardId = list.get(0).getId();


        }
    };


    @Override
    public HashMap<String, String> param() {//银行卡列表
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public void getDataList(BindedBankBean bindedBankBean, int code, String msg) {
        // Only code 100 with a non-null bean replaces the list; any other response leaves the
        // previous list and display unchanged.
        if (code == 100 && bindedBankBean != null) {
            list = bindedBankBean.getData().getList();
            if (!list.isEmpty()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The worker thread only posts setView to the handler created in initData,
                        // so the view updates run on that handler's thread.
                        handler.post(setView);
                    }
                }).start();
            }
        }
    }

    @Override
    public HashMap<String, String> operateParam() {//提现
        // Builds the request from state gathered earlier: type from initData, cardId from setView
        // or the picker, money from next, and password from the popup.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        map.put("cartid", cardId);
        map.put("moeny", money);
        map.put("pass", password);
        return map;
    }

    @Override
    public void getResult(int code, String msg) {
        // Closes the progress dialog opened in onFinish and toasts msg on every result; only code
        // 100 closes the screen.
        cancelDialog();
        Tools.ToastTextThread(this, msg);
        if (code == 100) {
            finish();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reruns initData, which creates a new presenter and fetches the card list again.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
