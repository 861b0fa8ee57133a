/*
 * Lets the user recharge an amount through a bound bank card or WeChat Pay. initData asks
 * InvestPresenter for the user's bound cards; getDataList stores them and, if there are any, posts
 * setView so the first card becomes the default method. The type picker popup switches payType
 * between "bank", "alipay" and "wxpay". tv_next then checks payType, the amount and, for cards,
 * the stored pay-password flag. For WeChat, getPayResult receives the server's order fields and
 * posts setWXPayParam, which hands the payment request to the WeChat app.
 */
package com.norvitor.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.norvitor.ui.inf.model.WXPayResultBean;
import com.norvitor.ui.presenter.InvestPresenter;
import com.norvitor.ui.tools.CustomDialog;
import com.norvitor.ui.tools.PayPopWindow;
import com.norvitor.ui.tools.SelectBankPopWindow;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.InvestView;
import com.norvitor.ui.widget.PayPwdEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvestActivity extends BaseActivity implements InvestView {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_name)
    TextView tvName;
    private Intent intent;
    private SelectAdapter selectAdapter;
    private SelectBankPopWindow selectPopWindow;
    private PayPopWindow popWindow;
    private Handler handler;
    private String type, money, cardId;
    private String token;
    /**
     * Stored flag read in initData. Only 1 lets the card path open the password popup; any other
     * value shows the set-password prompt.
     */
    private int ispay;
    /**
     * Bound cards. getDataList replaces the whole list, the picker adapter is built over it, and
     * the item listener and setView read it by index.
     */
    private List<BindedBankBean.DataBean.ListBean> list = new ArrayList<>();
    private InvestPresenter investPresenter;
    private String bankName, bankImg;
    /**
     * Current recharge method. It is "" until a method is picked or a card is loaded, and tv_next
     * does nothing while it is "".
     */
    private String payType = "";
    private String password;
    private String path;
    /**
     * WeChat order data. getPayResult writes it before posting setWXPayParam, which reads it.
     */
    private WXPayResultBean.DataBean resultBean;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest);
        // Binding must follow setContentView because the binding searches the window's decor view.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        titleTv.setText("充值");
        tvType.setText("充值方式");
        // Created on the UI thread, so runnables posted from the worker threads below run on the
        // main thread.
        handler = new Handler();
        ispay = (int) Tools.getInfo(this, "ispay", 0);
        token = Tools.getInfo(this, "token", "").toString();
        investPresenter = new InvestPresenter(this);
        // The bank list result is handled in getDataList.
        investPresenter.getBankList();
    }

    @OnClick({R.id.ll_back, R.id.ll_type_select, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_type_select:
                // A fresh adapter over the current list is built each time the picker opens, so it
                // shows the latest loaded cards.
                selectAdapter = new SelectAdapter(this, list);
                selectPopWindow = new SelectBankPopWindow(this, onItemClickListener, selectAdapter, itemsOnClick, 1);
                selectPopWindow.showAtLocation((View) findViewById(R.id.ll_type_select), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_next:
                // Card path: an empty list gives an "add a card" toast, and a blank amount gives
                // an "enter amount" toast. Otherwise ispay chooses between the password popup and
                // the set-password dialog. For example, an input of " 50 " is trimmed to "50"
                // before it reaches the popup.
                if (payType.equals("bank")) {
                    if (list.isEmpty()) {
                        showShortToast("请先添加充值银行卡~");
                    } else {
                        if (editMoney.getText().toString().trim().length() > 0) {
                            if (ispay == 1) {
                                money = editMoney.getText().toString().trim();
                                popWindow = new PayPopWindow(this, payOnClick, money + "", onTextFinishListener, 1);
                                popWindow.showAtLocation((View) findViewById(R.id.tv_next), Gravity.CENTER, 0, 0);
                            } else {
                                showWarnDialog();
                            }
                        } else {
                            showShortToast("请先输入充值金额~");
                        }
                    }
                } else if (payType.equals("wxpay")) {
                    // The WeChat path needs only a non-blank amount. money is saved here so
                    // PayParam can put it in the request map.
                    if (editMoney.getText().toString().trim().length() > 0) {
                        money = editMoney.getText().toString().trim();
                        showDialog("请稍后......");
                        // getPayResult dismisses this loading dialog.
                        investPresenter.getPayResult();
                    } else {
                        showShortToast("请先输入充值金额~");
                    }
                } else if (payType.equals("alipay")) {

                }
                break;
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup closes for every item. Choosing Alipay or WeChat hides the bank icon but
            // leaves cardId as it was.
            selectPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.rl_add_new_bank:
                    // Opens RealAuthActivity in "addbank" mode; onRestart reloads the list when
                    // the user returns.
                    intent = new Intent(InvestActivity.this, RealAuthActivity.class);
                    intent.putExtra("type", "addbank");
                    startActivity(intent);
                    break;
                case R.id.rl_alipay:
                    payType = "alipay";
                    tvName.setText("支付宝充值");
                    imgBank.setVisibility(View.INVISIBLE);
                    break;
                case R.id.rl_weixin_pay:
                    payType = "wxpay";
                    tvName.setText("微信充值");
                    imgBank.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };
    private View.OnClickListener payOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popWindow.dismiss();
            switch (view.getId()) {
            }
        }
    };
    private PayPwdEditText.OnTextFinishListener onTextFinishListener = new PayPwdEditText.OnTextFinishListener() {
        @Override
        public void onFinish(String str) {
            popWindow.dismiss();
            password = str;
        }
    };
    SelectAdapter.OnItemClickListener onItemClickListener = new SelectAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int postion, View view) {
            // postion indexes list. The chosen row is marked in the adapter, and its name, id and
            // image become the active card method.
            selectAdapter.setSelectedPosition(postion);
            selectAdapter.notifyDataSetChanged();
            imgBank.setVisibility(View.VISIBLE);
            bankName = list.get(postion).getName();
            cardId = list.get(postion).getId();
            bankImg = list.get(postion).getImage();
            payType = "bank";
            selectPopWindow.dismiss();
            tvName.setText(bankName);
            // The image path is relative, so it is prefixed with Declare.ServerletUrl and shown
            // cropped to a circle.
            Glide.with(InvestActivity.this)
                    .load(Declare.ServerletUrl + bankImg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imgBank);
        }
    };


    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        return param;
    }

    @Override
    public void getDataList(BindedBankBean bean, int statusCode, String message) {
        // Only status 100 is handled. Other codes, or a null bean, leave the list and payType as
        // they were.
        if (statusCode == 100) {
            if (bean != null) {
                list = bean.getData().getList();
                if (list.isEmpty()) {
                    // No cards clears payType, so tv_next ignores taps until a method is picked.
                    payType = "";
                } else {
                    // The thread only posts setView, so the view update itself runs on the main
                    // thread.
                    new Thread(new Runnable() {
                        public void run() {
                            handler.post(setView);
                        }
                    }).start();
                }
            }
        }
    }

    Runnable setView = new Runnable() {

        @Override
        public void run() {
            // Makes the first card the default method, without changing the adapter's selected
            // position.
            payType = "bank";
            tvName.setText(list.get(0).getName());
            Glide.with(InvestActivity.this)
                    .load(Declare.ServerletUrl + list.get(0).getImage())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imgBank);
            cardId = list.get(0).getId();
        }
    };

    public void showWarnDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您还未设置支付密码");
        // The positive button opens UpdatePwdActivity to set the pay password; the negative one
        // only closes the dialog.
        builder.setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                intent = new Intent(InvestActivity.this, UpdatePwdActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public HashMap<String, String> PayParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        // money holds the trimmed amount saved by the WeChat branch of tv_next.
        param.put("moeny", money);
        return param;
    }

    @Override
    public void getPayResult(WXPayResultBean bean, int statusCode, String message) {
        cancelDialog();
        // A non-100 status shows the server message as a toast. Status 100 with a null bean only
        // dismisses the dialog.
        if (statusCode == 100) {
            if (bean != null) {
                resultBean = bean.getData();
                new Thread() {
                    public void run() {
                        handler.post(setWXPayParam);
                    }
                }.start();
            }
        } else {
            Tools.ToastTextThread(this, message);
        }
    }

    Runnable setWXPayParam = new Runnable() {

        @Override
        public void run() {
            // The app id from the server is written into the shared Constant.APP_ID, then used to
            // create the API and register the app.
            Constant.APP_ID = resultBean.getWxpay().getAppid();
            api = WXAPIFactory.createWXAPI(InvestActivity.this, Constant.APP_ID, false);
            api.registerApp(Constant.APP_ID);
            // If the WeChat app is not installed, only a toast is shown and no request is sent.
            if (api.isWXAppInstalled()) {
                // Every PayReq field, sign included, is copied from the server's wxpay object;
                // nothing is computed on the device. After sending, Declare.PayType is set to
                // "balanceinvest".
                PayReq req = new PayReq();
                req.appId = Constant.APP_ID;
                req.partnerId = resultBean.getWxpay().getPartnerid();
                req.prepayId = resultBean.getWxpay().getPrepayid();
                req.nonceStr = resultBean.getWxpay().getNoncestr();
                req.timeStamp = resultBean.getWxpay().getTimestamp();
                req.packageValue = resultBean.getWxpay().getPackageX();
                req.sign = resultBean.getWxpay().getSign();
                //将要发送给微信的参数
                api.sendReq(req);
                //-----------微信支付--------------
                Declare.PayType = "balanceinvest";
                Log.e("测试结果", "checkArgs=" + req.checkArgs());
            } else {
                Tools.ToastTextThread(InvestActivity.this, "请先安装微信~");
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the stored flags and reloads the bank list whenever the activity comes back,
        // for example after adding a card or setting a password, so ispay and list are current.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
