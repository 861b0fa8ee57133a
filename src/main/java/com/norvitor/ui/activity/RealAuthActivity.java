/*
 * Collects identity details and, when adding a card, bank details, then submits them through
 * RealAuthPresenter. onCreate binds the views and routes every click to one listener. initData
 * reads the stored token and the "type" extra, which decides the title and whether the bank row
 * shows, and later decides which fields submit checks and param() sends. The presenter pulls its
 * request maps back through getCodeParam and param, and reports through getCodeResult and
 * getResult; getResult shows the server message and finishes on code 100.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.presenter.RealAuthPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.RealAuthView;
import com.norvitor.ui.widget.TimeCount;

import java.util.HashMap;

/**
 * Real-name verification and adding a bank card, chosen by the "type" extra: "addbank" adds a
 * card (bank picked in SelectBankActivity), "realauth" verifies name and ID number. Both confirm
 * with an SMS code and close on success, so the caller reloads in onRestart.
 */
public class RealAuthActivity extends BaseActivity implements RealAuthView {

    private TextView titleTv;
    private EditText editName;
    private EditText editIdcard;
    private View llBank;
    private TextView tvBank;
    private EditText editCardNumber;
    private EditText editPhone;
    private EditText editCode;
    private TextView tvGetCode;

    private RealAuthPresenter realAuthPresenter;
    /**
     * Countdown on the get-code button. It starts after a successful send and is cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Created in initData on the main thread; getCodeResult posts the countdown start through it.
     */
    private Handler handler;
    private Intent intent;
    private String token;
    /**
     * Set once in initData from the launch extra; any value other than "addbank" gets the
     * real-name title with the bank row hidden.
     */
    private String type;
    /**
     * Bank type returned by SelectBankActivity as "typeId"; null until one is picked.
     */
    private String typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_auth);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        editName = (EditText) findViewById(R.id.edit_name);
        editIdcard = (EditText) findViewById(R.id.edit_idcard);
        llBank = findViewById(R.id.ll_bank);
        tvBank = (TextView) findViewById(R.id.tv_bank);
        editCardNumber = (EditText) findViewById(R.id.edit_card_number);
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editCode = (EditText) findViewById(R.id.edit_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);
        findViewById(R.id.rl_select_bank).setOnClickListener(onClickListener);
        tvGetCode.setOnClickListener(onClickListener);
        findViewById(R.id.tv_submit).setOnClickListener(onClickListener);
        // initData runs after the views are bound because it writes the title and toggles llBank.
        initData();
    }

    public void initData() {
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        intent = getIntent();
        // Callers pass "addbank" or "realauth".
        type = intent.getStringExtra("type");
        if ("addbank".equals(type)) {
            titleTv.setText("添加银行卡");
            tvBank.setText("请选择银行");
            llBank.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText("实名认证");
            llBank.setVisibility(View.GONE);
        }
        // A 60000 ms countdown drawn on tvGetCode, created in onCreate so onDestroy has it to
        // cancel.
        timeCount = new TimeCount(this, 60000, tvGetCode, 3);
        realAuthPresenter = new RealAuthPresenter(this);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.rl_select_bank:
                    // SelectBankActivity returns RESULT_OK with "typeId" and "name".
                    startActivityForResult(new Intent(RealAuthActivity.this, SelectBankActivity.class), 1);
                    break;
                case R.id.tv_get_code:
                    // The code is only requested when the phone passes Tools.isMobile;
                    // getCodeParam then sends the same trimmed number.
                    if (Tools.isMobile(textOf(editPhone))) {
                        realAuthPresenter.getCode();
                    } else {
                        showShortToast("手机号格式不正确~");
                    }
                    break;
                case R.id.tv_submit:
                    // The checks run in order and stop at the first failure, so only one toast
                    // shows: name and ID first, required for both ways, then bank and card number
                    // only when adding a card, then phone and code.
                    if (textOf(editName).isEmpty() || textOf(editIdcard).isEmpty()) {
                        showShortToast("请填写姓名和身份证号~");
                    } else if (type.equals("addbank") && (typeId == null || textOf(editCardNumber).isEmpty())) {
                        showShortToast("请选择银行并填写卡号~");
                    } else if (textOf(editPhone).isEmpty() || textOf(editCode).isEmpty()) {
                        showShortToast("手机号和验证码不能为空~");
                    } else {
                        // The dialog stays up until getResult calls cancelDialog, which happens
                        // for success and failure alike.
                        showDialog("请稍后......");
                        realAuthPresenter.getResult(type);
                    }
                    break;
            }
        }
    };

    /**
     * Trimmed, so a field holding only spaces counts as empty in the submit checks.
     */
    private String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the bank picker; a cancelled pick leaves any earlier typeId and
        // bank name in place.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            typeId = data.getStringExtra("typeId");
            tvBank.setText(data.getStringExtra("name"));
        }
    }

    @Override
    public HashMap<String, String> getCodeParam() {
        // Only the phone is sent for the code request, without the token.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", textOf(editPhone));
        return map;
    }

    /**
     * Shared by both ways; the bank fields are added only when adding a card.
     */
    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("name", textOf(editName));
        map.put("idcard", textOf(editIdcard));
        map.put("phone", textOf(editPhone));
        map.put("code", textOf(editCode));
        // For "addbank", typeid comes from the picker; submit has already refused the request
        // while it is null.
        if (type.equals("addbank")) {
            map.put("typeid", typeId);
            map.put("cardnumber", textOf(editCardNumber));
        }
        return map;
    }

    @Override
    public void getCodeResult(int code, String msg) {
        // Code 100 counts as sent; any other code shows the server message and does not start the
        // countdown.
        if (code == 100) {
            Tools.ToastTextThread(this, "验证码发送成功,请注意查收~");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    timeCount.start();
                }
            });
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    public void getResult(int code, String msg) {
        // Closes the submit dialog before the server message is shown.
        cancelDialog();
        Tools.ToastTextThread(this, msg);
        // The screen closes only on success; on failure the filled fields stay so they can be
        // corrected and sent again.
        if (code == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown together with the screen.
        timeCount.cancel();
    }
}
