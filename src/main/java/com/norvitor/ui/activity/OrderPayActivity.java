/*
 * Lets the user pay for one order from the account balance, through WeChat Pay or through Alipay,
 * with the bank-card row hidden. initData runs on create and again on restart. It reads the total,
 * order id and order type from the extras, loads the token and balance, and sends a first balance
 * request with isTyple 1; its answer, stored in ispay, decides whether submit opens the password
 * popup or the set-password dialog. On submit, the chosen payType picks the path. Finishing the
 * password entry sends a second balance request with isTyple 2, while WeChat and Alipay fetch
 * server-built parameters and pass them to their SDKs.
 */
package com.norvitor.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.AlipayBean;
import com.norvitor.ui.inf.model.WXPayResultBean;
import com.norvitor.ui.presenter.OrderPayPresenter;
import com.norvitor.ui.tools.CustomDialog;
import com.norvitor.ui.tools.PayPopWindow;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.OrderPayView;
import com.norvitor.ui.widget.PayPwdEditText;
import com.norvitor.wxapi.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class OrderPayActivity extends BaseActivity implements OrderPayView {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.img_balance_pay)
    ImageView imgBalancePay;
    @BindView(R.id.img_wx_pay)
    ImageView imgWxPay;
    @BindView(R.id.img_ali_pay)
    ImageView imgAliPay;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.img_card_pay)
    ImageView imgCardPay;
    @BindView(R.id.rl_card_pay)
    AutoRelativeLayout rlCardPay;

    private OrderPayPresenter orderPayPresenter;
    private Intent intent;
    private String token;
    /**
     * Read from the extras, shown formatted in the header and handed to the password popup as
     * plain text.
     */
    private double totalPrice;
    private double balance;
    private String orderId;
    private Handler handler;
    /**
     * Stays empty until a row is tapped; selectPayType sets it to one of "wxpay", "alipay",
     * "balancepay" or "cardpay", and submit branches on it.
     */
    private String payType = "";
    /**
     * Marks which balance request is in flight: 1 is the check sent from initData, 2 is the real
     * payment sent after the password. Both balancePayParam and getResult read it.
     */
    private int isTyple;
    private String type;
    private String pwd;
    /**
     * It is 1 after the check returns code 100 and 2 after any other code. Before an answer
     * arrives it is 0, so submit then shows the set-password dialog rather than the popup.
     */
    private int ispay;
    private PayPopWindow popWindow;

    /**
     * A fresh popup is built on each run, so it always shows the current totalPrice; it is shown
     * centred in the window of the submit button.
     */
    Runnable showWindow = new Runnable() {
        @Override
        public void run() {
            popWindow = new PayPopWindow(OrderPayActivity.this, itemsOnClick, totalPrice + "", onTextFinishListener, 3);
            popWindow.showAtLocation((View) OrderPayActivity.this.findViewById(R.id.btn_submit), Gravity.CENTER, 0, 0);
        }
    };
    private static final int SDK_PAY_FLAG = 1;
    private WXPayResultBean.DataBean resultBean;
    private IWXAPI api;

    /**
     * Every click first dismisses the popup. The forgot-password item also opens
     * UpdatePwdActivity, and cancel does nothing more.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_forget_pwd:
                    intent = new Intent(OrderPayActivity.this, UpdatePwdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_cancel:

                    break;
            }
        }
    };

    private PayPwdEditText.OnTextFinishListener onTextFinishListener = new PayPwdEditText.OnTextFinishListener() {
        @Override
        public void onFinish(String str) {
            // pwd must be stored and isTyple set to 2 before the presenter call, because
            // balancePayParam adds "pass" only when isTyple is 2.
            popWindow.dismiss();
            pwd = str;
            showDialog("请稍后......");
            isTyple = 2;
            orderPayPresenter.BalancePayResult(isTyple);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // The status is compared as a string with TextUtils.equals, so a null status
                    // falls through to the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果确认中，
                        Toast.makeText(OrderPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(OrderPayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就可以判断为支付失败
                        Toast.makeText(OrderPayActivity.this, "支付失败" + payResult, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();
    }

    /**
     * Also runs from onRestart, so coming back from UpdatePwdActivity repeats the check and
     * refreshes ispay; payType is not reset.
     */
    public void initData() {
        handler = new Handler();
        intent = getIntent();
        rlCardPay.setVisibility(View.GONE);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            totalPrice = bundle.getDouble("totalPrice");
            orderId = bundle.getString("orderId");
            type = bundle.getString("type");
        }
        titleTv.setText("订单支付");
        // The amount is shown with two decimals, so 12.5 becomes "￥12.50".
        orderTotal.setText("￥" + new DecimalFormat("0.00").format(totalPrice));
        token = Tools.getInfo(this, "token", "").toString();
        // The stored balance text is parsed into a double for the comparison made on submit.
        balance = Double.valueOf(Tools.getInfo(this, "balance", "").toString());
        orderPayPresenter = new OrderPayPresenter(this);
        //查看支付情况
        isTyple = 1;
        orderPayPresenter.BalancePayResult(isTyple);
    }

    @OnClick({R.id.rl_balance_pay, R.id.rl_ali_pay, R.id.rl_wx_pay, R.id.rl_card_pay, R.id.btn_submit, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //余额支付
            case R.id.rl_balance_pay:
                selectPayType(3);
                break;
            //微信支付
            case R.id.rl_wx_pay:
                selectPayType(1);
                break;
            //支付宝
            case R.id.rl_ali_pay:
                selectPayType(2);
                break;
            //银行卡
            case R.id.rl_card_pay:
                selectPayType(4);
                break;
            case R.id.btn_submit:
                //判断支付类型
                //1.先判断是否选择类型
                if (TextUtils.isEmpty(payType)) {
                    showShortToast("请先选择支付方式");
                } else {
                    //2.判断是哪种支付类型
                    //2.1余额支付
                    if (payType.equals("balancepay")) {
                        // For example, a total of 30.0 with a balance of 25.5 gives the
                        // insufficient-balance toast and sends no request.
                        if (totalPrice > balance) {
                            showShortToast("余额不足，请更换支付方式");
                        } else {
                            if (ispay == 1) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The worker thread only posts showWindow, so the popup is
                                        // still created on the main thread.
                                        handler.post(showWindow);
                                    }
                                }).start();

                            } else {
                                showWarnDialog();
                            }
                        }

                    } else if (payType.equals("wxpay")) {
                        //2.2微信支付
                        showDialog("请稍后......");
                        // The presenter answers through getWXpayResult, using otherPayParam for
                        // its parameters.
                        orderPayPresenter.WXPayResult();
                    } else if (payType.equals("alipay")) {
                        //2.3支付宝支付
                        //获取服务端传的payInfo
                        showDialog("请稍后......");
                        // The presenter answers through getAlipayResult, using otherPayParam for
                        // its parameters.
                        orderPayPresenter.AlipayPayResult();
                    }

                }
                break;
            case R.id.ll_back:
                // Going back opens the group-buy list or the normal order list, both with location
                // 1; a successful balance payment opens the same lists with location 2.
                if (type.equals("groupbuy")) {
                    intent = new Intent(this, MyGroupBuyOrderListActivity.class);
                } else {
                    intent = new Intent(this, MyOrderListActivity.class);
                }
                intent.putExtra("location", 1);
                startActivity(intent);
                this.finish();
                break;
        }
    }

    public void showWarnDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您还未设置支付密码");
        builder.setPositiveButton("立即设置", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                intent = new Intent(OrderPayActivity.this, UpdatePwdActivity.class);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("暂不设置",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * All four icons and payType are cleared first, so exactly one row looks selected afterwards.
     * A number other than 1 to 4 leaves nothing selected, and submit then asks for a method.
     */
    public void selectPayType(int type) {
        payType = "";
        imgWxPay.setBackgroundResource(R.mipmap.img_not_select);
        imgAliPay.setBackgroundResource(R.mipmap.img_not_select);
        imgBalancePay.setBackgroundResource(R.mipmap.img_not_select);
        imgCardPay.setBackgroundResource(R.mipmap.img_not_select);
        switch (type) {
            case 1:
                imgWxPay.setBackgroundResource(R.mipmap.img_selected);
                payType = "wxpay";
                break;
            case 2:
                imgAliPay.setBackgroundResource(R.mipmap.img_selected);
                payType = "alipay";
                break;
            case 3:
                imgBalancePay.setBackgroundResource(R.mipmap.img_selected);
                payType = "balancepay";
                break;
            case 4:
                imgCardPay.setBackgroundResource(R.mipmap.img_selected);
                payType = "cardpay";
                break;
        }
    }

    @Override
    public HashMap<String, String> balancePayParam() {
        HashMap<String, String> param = new HashMap<>();
        if (isTyple == 2) {
            param.put("pass", pwd);
        }
        param.put("token", token);
        param.put("id", orderId);
        return param;
    }

    @Override
    public void getResult(int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (isTyple == 1) {
                ispay = 1;
                Tools.putInfo(OrderPayActivity.this, "ispay", 1);
            } else {
                Tools.ToastTextThread(OrderPayActivity.this, "支付成功");
                if (type.equals("groupbuy")) {
                    intent = new Intent(this, MyGroupBuyOrderListActivity.class);
                } else {
                    intent = new Intent(this, MyOrderListActivity.class);
                }
                intent.putExtra("location", 2);
                startActivity(intent);
                this.finish();
            }

        } else {
            if (isTyple == 1) {
                ispay = 2;
                Tools.putInfo(OrderPayActivity.this, "ispay", 2);
            } else {
                Tools.ToastTextThread(OrderPayActivity.this, msg);
            }
        }
    }

    @Override
    public HashMap<String, String> otherPayParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        if (payType.equals("wxpay")) {
            param.put("orderid", orderId);
        } else if (payType.equals("alipay")) {
            param.put("id", orderId);
        }

        return param;
    }

    @Override
    public void getWXpayResult(WXPayResultBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                // The response data is kept in resultBean, which setWXPayParam reads once the
                // handler runs it on the main thread.
                resultBean = bean.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setWXPayParam);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(OrderPayActivity.this, msg);
        }


    }

    @Override
    public void getAlipayResult(AlipayBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            // The server-provided payinfo string goes to alipay unchanged.
            alipay(bean.getData().getPayinfo());
        } else {
            Tools.ToastTextThread(OrderPayActivity.this, msg);
        }
    }

    // 支付宝支付
    public void alipay(final String authInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, and its result map is wrapped in a
                // Message tagged SDK_PAY_FLAG so mHandler can show the outcome.
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付
    Runnable setWXPayParam = new Runnable() {
        @Override
        public void run() {
            //将该app注册到微信
            Constant.APP_ID = resultBean.getWxpay().getAppid();
            api = WXAPIFactory.createWXAPI(OrderPayActivity.this, Constant.APP_ID, false);
            api.registerApp(Constant.APP_ID);
            // When WeChat is not installed only a toast appears, and no request is sent.
            if (api.isWXAppInstalled()) {
                PayReq req = new PayReq();
                req.appId = Constant.APP_ID;
                req.partnerId = resultBean.getWxpay().getPartnerid();
                req.prepayId = resultBean.getWxpay().getPrepayid();
                req.nonceStr = resultBean.getWxpay().getNoncestr();
                req.timeStamp = resultBean.getWxpay().getTimestamp();
                req.packageValue = resultBean.getWxpay().getPackageX();
                req.sign = resultBean.getWxpay().getSign();
                api.sendReq(req);
                // The order type is put into the static Declare.PayType after the pay request has
                // been sent.
                Declare.PayType = type;
            } else {
                Tools.ToastTextThread(OrderPayActivity.this, "请先安装微信~");
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
