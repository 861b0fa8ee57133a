/*
 * Runs one screen in two modes, picked by the "type" intent extra. With "phone" it changes the
 * account's phone number through UpdateUserInfoPresenter. With any other value it sets or changes
 * the payment password through PayPwdPresenter, and the stored ispay flag chooses between setting
 * and changing. Text watchers keep the ispwd1/ispwd2 flags and the pwd1/pwd2 values current as the
 * user types, and onClick reads them before asking a presenter to send. Both presenters are built
 * with this activity as their view: it supplies request maps through param, payparam and
 * getCodeParam, and takes status codes and messages through getResult, getpayResult and
 * getCodeResult.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.presenter.PayPwdPresenter;
import com.norvitor.ui.presenter.UpdateUserInfoPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.PayPwdView;
import com.norvitor.ui.view.UpdateUserInfoView;
import com.norvitor.ui.widget.TimeCount;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;

public class UpdatePhoneActivity extends BaseActivity implements UpdateUserInfoView, PayPwdView {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.updatephone_phone)
    EditText updatephonePhone;
    @BindView(R.id.updatephone_code)
    TextView updatephoneCode;
    @BindView(R.id.updatephone_setcode)
    EditText updatephoneSetcode;
    @BindView(R.id.updatephone_newphone)
    EditText updatephoneNewphone;
    @BindView(R.id.updatephone_confirm)
    Button updatephoneConfirm;


    private UpdateUserInfoPresenter updateUserInfoPresenter;
    private PayPwdPresenter payPwdPresenter;
    /**
     * Passed as the argument of UpdateUserInfoPresenter.getResult when the phone change is
     * confirmed.
     */
    private String path;
    private Intent intent;
    private String token;
    private String type;
    private String phone;
    private String vercode;
    /**
     * These hold the last trimmed text that passed its watcher's length check. They are not
     * cleared when the text later gets too short, so only the matching ispwd flag says whether the
     * value is current.
     */
    private String pwd1, pwd2;
    private boolean ispwd1 = false;
    private boolean ispwd2 = false;
    private boolean isvercode = false;
    /**
     * 1 selects change mode (old and new password). Any other value selects set mode (one
     * password). getpayResult stores 1 after a success.
     */
    private int ispay;
    /**
     * The stored phone, not the text of the phone field, is where getCodeParam asks the code to be
     * sent, in both modes.
     */
    private String payPhone;

    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephone);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();
    }

    /**
     * Stored values and both presenters are ready before the mode-specific labels are applied. The
     * watchers are attached last.
     */
    public void initData() {
        path = "updatephone";
        token = Tools.getInfo(this, "token", "").toString();
        timeCount = new TimeCount(this, 60000, updatephoneCode, 3);
        token = Tools.getInfo(this, "token", "").toString();
        ispay = (int) Tools.getInfo(this, "ispay", 0);
        payPhone = Tools.getInfo(this, "phone", "").toString();
        payPwdPresenter = new PayPwdPresenter(this);
        updateUserInfoPresenter = new UpdateUserInfoPresenter(this);

        intent = getIntent();
        // A missing "type" extra leaves type null, and the equals calls below would throw, so
        // callers must always pass it.
        type = intent.getStringExtra("type");
        // Phone mode prefills the old-number field from the "phone" extra. That text is set before
        // initListener runs, so it does not pass through the watcher and ispwd1 stays false until
        // the user edits it.
        if (type.equals("phone")) {
            phone = intent.getStringExtra("phone");
            title.setText("修改手机号码");
            updatephonePhone.setText(phone);
        } else {
            // In set mode the new-password field is hidden, so ispwd2 can only become true in
            // change mode.
            if (ispay == 1) {
                title.setText("修改支付密码");
                updatephonePhone.setHint("请输入旧密码");
                updatephoneNewphone.setHint("请输入新密码");
            } else {
                title.setText("设置支付密码");
                updatephonePhone.setHint("请输入密码");
                updatephoneNewphone.setVisibility(View.GONE);
            }

        }
        initListener();
    }

    @OnClick({R.id.ll_back, R.id.updatephone_confirm, R.id.updatephone_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //返回上一个活动
                finish();
                break;
            case R.id.updatephone_code:
                // The code request carries payPhone from getCodeParam in both modes. No dialog is
                // shown for it, and getCodeResult does not close one.
                payPwdPresenter.getCode();
                break;
            case R.id.updatephone_confirm:
                // Phone mode only checks that the three fields are non-empty. The 11-character
                // flags kept by the watchers are not consulted here, and param reads the new
                // number straight from its field.
                if (type.equals("phone")) {
                    if (updatephonePhone.getText().toString().trim().isEmpty()) {
                        Toast.makeText(this, "旧号码不能为空~", Toast.LENGTH_SHORT).show();
                    } else {
                        if (updatephoneSetcode.getText().toString().trim().isEmpty()) {
                            Toast.makeText(this, "验证码不能为空~", Toast.LENGTH_SHORT).show();
                        } else {
                            if (updatephoneNewphone.getText().toString().trim().isEmpty()) {
                                Toast.makeText(this, "新号码不能为空~", Toast.LENGTH_SHORT).show();
                            } else {
                                showDialog("请稍后......");
                                updateUserInfoPresenter.getResult(path);
                            }
                        }
                    }
                } else {
                    if (updatephonePhone.getText().toString().trim().isEmpty()) {
                        Toast.makeText(this, "旧密码不能为空~", Toast.LENGTH_SHORT).show();
                    } else {
                        if (updatephoneSetcode.getText().toString().trim().isEmpty()) {
                            Toast.makeText(this, "验证码不能为空~", Toast.LENGTH_SHORT).show();
                        } else {
                            // && binds tighter than ||, so the next test is !ispwd1 || (!ispwd2 &&
                            // ispay == 1). For example, set mode (ispay 0) with a 6-character
                            // password passes even though ispwd2 is false, and change mode needs
                            // both flags.
                            if (updatephoneNewphone.getText().toString().trim().isEmpty() && ispay == 1) {
                                Toast.makeText(this, "新密码不能为空~", Toast.LENGTH_SHORT).show();
                            } else if (!ispwd1 || !ispwd2 && ispay == 1) {
                                // A password counts only at 6 or more characters.
                                Toast.makeText(this, "请先输入完整密码~", Toast.LENGTH_SHORT).show();
                            } else {
                                // "update" and "set" tell PayPwdPresenter which request to make.
                                // payparam adds "newpass" only when ispay is 1, matching the
                                // "update" branch.
                                if (ispay == 1) {
                                    showDialog("请稍后......");
                                    payPwdPresenter.getResult("update");
                                } else {
                                    showDialog("请稍后......");
                                    payPwdPresenter.getResult("set");
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only afterTextChanged does work in each watcher. In phone mode a field counts when its
     * trimmed text is exactly 11 characters, so 10 or 12 clears the flag. In password mode it
     * counts at 6 or more.
     */
    public void initListener() {
        updatephonePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // type is read on every edit, so initData must have set it before the user can
                // type.
                if (type.equals("phone")) {
                    if (updatephonePhone.getText().toString().trim().length() == 11) {
                        pwd1 = updatephonePhone.getText().toString().trim();
                        ispwd1 = true;
                    } else {
                        ispwd1 = false;
                    }
                } else {
                    if (updatephonePhone.getText().toString().trim().length() >= 6) {
                        pwd1 = updatephonePhone.getText().toString().trim();
                        ispwd1 = true;
                    } else {
                        ispwd1 = false;
                    }
                }

            }
        });
        updatephoneNewphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type.equals("phone")) {
                    if (updatephoneNewphone.getText().toString().trim().length() == 11) {
                        pwd2 = updatephoneNewphone.getText().toString().trim();
                        ispwd2 = true;
                    } else {
                        ispwd2 = false;
                    }
                } else {
                    if (updatephoneNewphone.getText().toString().trim().length() >= 6) {
                        pwd2 = updatephoneNewphone.getText().toString().trim();
                        ispwd2 = true;
                    } else {
                        ispwd2 = false;
                    }
                }
            }
        });

        updatephoneSetcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher applies the same 4-character rule in both modes.
                if (updatephoneSetcode.getText().toString().trim().length() >= 4) {
                    vercode = updatephoneSetcode.getText().toString().trim();
                    isvercode = true;
                } else {
                    isvercode = false;
                }
            }
        });
    }

    /**
     * "val" is the new phone number, trimmed when the request is built rather than taken from
     * pwd2.
     */
    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("val", updatephoneNewphone.getText().toString().trim());
        map.put("code", updatephoneSetcode.getText().toString().trim());
        return map;
    }

    @Override
    public void getResult(int code, String result) {
        // This closes the dialog opened in onClick before the request was sent.
        cancelDialog();
        Tools.ToastTextThread(this, result);
        // 100 is the success code: the new number is stored for the next code sent. On any other
        // code the screen stays open and shows the returned message.
        if (code == 100) {
            Tools.putInfo(this, "phone", updatephoneNewphone.getText().toString().trim());
            finish();
        }

    }

    /**
     * The passwords come from the watcher-captured pwd1/pwd2, already trimmed. The code is read
     * from its field at send time.
     */
    @Override
    public HashMap<String, String> payparam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pass", pwd1);
        map.put("token", token);
        map.put("code", updatephoneSetcode.getText().toString().trim());
        if (ispay == 1) {
            map.put("newpass", pwd2);
        }
        return map;
    }

    @Override
    public void getpayResult(int code, String result) {
        cancelDialog();
        Tools.ToastTextThread(this, result);
        // Storing ispay 1 makes the next visit to either password screen open in change mode.
        if (code == 100) {
            Tools.putInfo(this, "ispay", 1);
            finish();
        }
    }

    @Override
    public HashMap<String, String> getCodeParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", payPhone);
        return map;
    }

    @Override
    public void getCodeResult(int code, String result) {
        // The countdown starts only on a 100 result. On any other code the server's message is
        // shown and the code view is left as it was.
        if (code == 100) {
            Tools.ToastTextThread(this, "验证码发送成功,请注意查收~");
            timeCount.start();
        } else {
            Tools.ToastTextThread(this, result);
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
