/*
 * Sets or changes the payment password on its own screen. The stored ispay flag picks change mode
 * (old and new password) or set mode (one password), and the second password row is hidden in set
 * mode. Watchers record each password once it reaches 6 trimmed characters. The sure button checks
 * those flags and asks PayPwdPresenter for "update" or "set", and payparam supplies the passwords,
 * token and SMS code. Codes are requested for the stored phone. A 100 result on the password call
 * stores ispay 1 and closes the screen.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.presenter.PayPwdPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.PayPwdView;
import com.norvitor.ui.widget.TimeCount;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity implements PayPwdView {


    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tv_pwd1)
    TextView tvPwd1;
    @BindView(R.id.edit_pwd1)
    EditText editPwd1;
    @BindView(R.id.edit_pwd2)
    EditText editPwd2;
    @BindView(R.id.edit_vercode)
    EditText editVercode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_pwd2)
    AutoLinearLayout llPwd2;

    private PayPwdPresenter payPwdPresenter;
    private TimeCount timeCount;
    private String token;
    /**
     * These hold the last trimmed text that passed the 6-character check. They are not cleared
     * when the text shrinks, so the ispwd flags decide whether they may be sent.
     */
    private String pwd1, pwd2;
    private String vercode;
    private boolean ispwd1 = false;
    private boolean ispwd2 = false;
    private boolean isvercode = false;
    private int ispay;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();
    }

    public void initData() {
        timeCount = new TimeCount(this, 60000, tvGetCode,1);
        token = Tools.getInfo(this, "token", "").toString();
        ispay = (int) Tools.getInfo(this, "ispay", 0);
       // This is the stored account phone, the only number the code request uses.
       phone= Tools.getInfo(this, "phone", "").toString();
        payPwdPresenter = new PayPwdPresenter(this);
        // The label and the visibility of the second row follow the mode. In set mode edit_pwd2
        // stays hidden, so ispwd2 stays false there.
        if (ispay == 1) {
            titleTv.setText("修改支付密码");
            llPwd2.setVisibility(View.VISIBLE);
            tvPwd1.setText("原密码:");
        } else {
            titleTv.setText("设置支付密码");
            llPwd2.setVisibility(View.GONE);
            tvPwd1.setText("密    码:");
        }
        initListener();
    }

    public void initListener() {
        editPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimming happens before the length check. For example, " abc12 " is 5 characters
                // and clears the flag, while "abc123" sets it and becomes pwd1.
                if (editPwd1.getText().toString().trim().length() >= 6) {
                    pwd1 = editPwd1.getText().toString().trim();
                    ispwd1 = true;
                } else {
                    ispwd1 = false;
                }


            }
        });
        editPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (editPwd2.getText().toString().trim().length() >= 6) {
                    pwd2 = editPwd2.getText().toString().trim();
                    ispwd2 = true;
                } else {
                    ispwd2 = false;
                }
            }
        });

        editVercode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code counts as complete at 4 or more trimmed characters. payparam sends the
                // field's text as typed.
                if (editVercode.getText().toString().trim().length() >= 4) {
                    vercode = editVercode.getText().toString().trim();
                    isvercode = true;
                } else {
                    isvercode = false;
                }
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.tv_get_code, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //返回上一个活动
                finish();
                break;
            case R.id.tv_get_code:
                // The request is built from getCodeParam. Its result arrives in getCodeResult,
                // which starts the countdown on success.
                payPwdPresenter.getCode();
                break;
            case R.id.tv_sure:
                // Change mode needs both password flags, set mode only the first. The code field
                // is not checked here: the server checks the code that payparam sends.
                if (ispay == 1) {
                    if (ispwd1 && ispwd2 ) {
                        showDialog("请稍后......");
                        payPwdPresenter.getResult("update");
                    } else {
                        showShortToast("请先输入完整密码~");
                    }
                } else {
                    if (ispwd1) {
                        showDialog("请稍后......");
                        payPwdPresenter.getResult("set");
                    } else {
                        showShortToast("请先输入完整密码~");
                    }
                }

                break;
        }
    }


    @Override
    public HashMap<String, String> payparam() {
        HashMap<String, String> map = new HashMap<>();
        // "pass" is the old password in change mode and the only password in set mode. "code" is
        // the SMS code sent to the stored phone.
        map.put("pass", pwd1);
        map.put("token", token);
        map.put("code", editVercode.getText().toString().trim());
        if (ispay == 1) {
            map.put("newpass", pwd2);
        }
        return map;
    }

    @Override
    public void getpayResult(int code, String result) {
        // This closes the dialog shown in onViewClicked before the password request was sent.
        cancelDialog();
        Tools.ToastTextThread(this,result);
        if (code == 100) {
            // After a successful set or change a payment password exists, so the next visit opens
            // in change mode.
            Tools.putInfo(this, "ispay", 1);
            finish();
        }
    }

    @Override
    public HashMap<String, String> getCodeParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        return map;
    }

    @Override
    public void getCodeResult(int code, String result) {
        // The countdown runs only after a 100 result. On any other code the server's message is
        // shown and the get-code view is left as it was.
        if (code == 100) {
            Tools.ToastTextThread(this, "验证码发送成功,请注意查收~");
            timeCount.start();
        } else {
            Tools.ToastTextThread(this,result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCount is created in initData during onCreate, so it is non-null here once onCreate
        // has completed.
        timeCount.cancel();
    }
}
