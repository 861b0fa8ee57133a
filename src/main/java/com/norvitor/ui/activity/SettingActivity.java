/*
 * Shows the account and about-us data and routes each settings row to its screen. initData starts
 * two loads back to back, AccountManagePresenter and AboutUsPresenter, and both read param(). Each
 * getInfo callback keeps its bean and posts a runnable that fills its own group of text views.
 * Feedback goes through UpdateUserInfoPresenter, and the type field makes param() add the text for
 * that one request. onRestart reloads the account data when a child screen returns, and log out
 * clears the stored token and login flag and restarts at LoginSelectActivity.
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
import com.norvitor.ui.inf.model.AboutUsBean;
import com.norvitor.ui.inf.model.AccountBean;
import com.norvitor.ui.presenter.AboutUsPresenter;
import com.norvitor.ui.presenter.AccountManagePresenter;
import com.norvitor.ui.presenter.UpdateUserInfoPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.AboutUsView;
import com.norvitor.ui.view.AccountManageView;
import com.norvitor.ui.view.UpdateUserInfoView;

import java.util.HashMap;

/**
 * 设置
 * <p>
 * Gathers the personal entries that no other screen reaches: own profile, phone, pay password,
 * followed goods, referrer, job, introduction and income, account information, about us, feedback
 * and log out.
 */
public class SettingActivity extends BaseActivity implements AccountManageView, AboutUsView, UpdateUserInfoView {

    private TextView titleTv;
    private TextView tvAccountPhone;
    private TextView tvAccountNickname;
    private TextView tvAccountJob;
    private TextView tvAccountIntro;
    private TextView tvAccountIncome;
    private TextView tvAboutName;
    private TextView tvAboutVersion;
    private TextView tvAboutContent;
    private TextView tvAboutPhone;
    private EditText editFeedback;

    private AccountManagePresenter accountManagePresenter;
    private AboutUsPresenter aboutUsPresenter;
    private UpdateUserInfoPresenter updateUserInfoPresenter;
    /**
     * The last account data from the server, read by setAccountView on the handler's thread.
     */
    private AccountBean.DataBean accountBean;
    /**
     * The about-us data, read by setAboutView on the handler's thread.
     */
    private AboutUsBean.DataBean aboutUsBean;
    private Handler handler;
    /**
     * Shared by every navigation branch and by startUpdate; each one builds a new Intent before
     * starting it.
     */
    private Intent intent;
    /**
     * Read once in initData and sent with every request from this screen.
     */
    private String token;
    /**
     * "feedback" while the feedback is being sent, so param() adds the text only then.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        tvAccountPhone = (TextView) findViewById(R.id.tv_account_phone);
        tvAccountNickname = (TextView) findViewById(R.id.tv_account_nickname);
        tvAccountJob = (TextView) findViewById(R.id.tv_account_job);
        tvAccountIntro = (TextView) findViewById(R.id.tv_account_intro);
        tvAccountIncome = (TextView) findViewById(R.id.tv_account_income);
        tvAboutName = (TextView) findViewById(R.id.tv_about_name);
        tvAboutVersion = (TextView) findViewById(R.id.tv_about_version);
        tvAboutContent = (TextView) findViewById(R.id.tv_about_content);
        tvAboutPhone = (TextView) findViewById(R.id.tv_about_phone);
        editFeedback = (EditText) findViewById(R.id.edit_feedback);
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);
        findViewById(R.id.rl_user_info).setOnClickListener(onClickListener);
        findViewById(R.id.rl_update_phone).setOnClickListener(onClickListener);
        findViewById(R.id.rl_pay_pwd).setOnClickListener(onClickListener);
        findViewById(R.id.rl_my_focus).setOnClickListener(onClickListener);
        findViewById(R.id.rl_referrer).setOnClickListener(onClickListener);
        findViewById(R.id.rl_job).setOnClickListener(onClickListener);
        findViewById(R.id.rl_intro).setOnClickListener(onClickListener);
        findViewById(R.id.rl_income).setOnClickListener(onClickListener);
        findViewById(R.id.tv_feedback_submit).setOnClickListener(onClickListener);
        findViewById(R.id.rl_logout).setOnClickListener(onClickListener);
        // initData runs last because it writes the title, and its load callbacks fill the views
        // bound above.
        initData();
    }

    public void initData() {
        titleTv.setText("设置");
        // Created on the main thread, so the runnables posted from the presenters' callbacks run
        // there.
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        accountManagePresenter = new AccountManagePresenter(this);
        aboutUsPresenter = new AboutUsPresenter(this);
        updateUserInfoPresenter = new UpdateUserInfoPresenter(this);
        // Whichever callback comes first closes the dialog.
        showDialog("数据加载中......");
        // Either request may answer first; each callback fills only its own views.
        accountManagePresenter.getInfo();
        aboutUsPresenter.getInfo();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.rl_user_info:
                    intent = new Intent(SettingActivity.this, UserInfoActivity.class);
                    // Any value other than "count" opens the user's own editable profile.
                    intent.putExtra("userInfo", "personal");
                    startActivity(intent);
                    break;
                case R.id.rl_update_phone:
                    intent = new Intent(SettingActivity.this, UpdatePhoneActivity.class);
                    intent.putExtra("type", "phone");
                    // The current phone comes from stored info, not from the loaded account data.
                    intent.putExtra("phone", Tools.getInfo(SettingActivity.this, "phone", "").toString());
                    startActivity(intent);
                    break;
                case R.id.rl_pay_pwd:
                    // UpdatePwdActivity itself chooses set or change from the stored "ispay".
                    intent = new Intent(SettingActivity.this, UpdatePwdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_my_focus:
                    intent = new Intent(SettingActivity.this, MyFocusListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_referrer:
                    // "count" opens the referrer's read-only profile, or the invite code entry
                    // when there is no referrer.
                    intent = new Intent(SettingActivity.this, UserInfoActivity.class);
                    intent.putExtra("userInfo", "count");
                    startActivity(intent);
                    break;
                case R.id.rl_job:
                    startUpdate(5);
                    break;
                case R.id.rl_intro:
                    startUpdate(6);
                    break;
                case R.id.rl_income:
                    startUpdate(7);
                    break;
                case R.id.tv_feedback_submit:
                    // Text holding only spaces counts as empty, matching the trimmed value param()
                    // sends.
                    if (editFeedback.getText().toString().trim().length() > 0) {
                        // Set before the request so param() includes val; getResult resets it, so
                        // later account loads send only the token.
                        type = "feedback";
                        showDialog("请稍后......");
                        updateUserInfoPresenter.getResult("feedback");
                    } else {
                        showShortToast("请先填写内容~");
                    }
                    break;
                case R.id.rl_logout:
                    // The token and login flag are cleared before the login screen opens.
                    Tools.putInfo(SettingActivity.this, "token", "");
                    Tools.putInfo(SettingActivity.this, "login", false);
                    // The new task replaces every open screen, so Back cannot return into the
                    // account.
                    intent = new Intent(SettingActivity.this, LoginSelectActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * Opens UpdateUserInfoActivity for one field by its "type": 5 job, 6 introduction, 7 income.
     */
    private void startUpdate(int type) {
        // The field code goes as an int extra.
        intent = new Intent(SettingActivity.this, UpdateUserInfoActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // Example: after a feedback tap with the text "slow", the map holds the token and val
        // "slow"; an account or about-us load sends only the token.
        if (type.equals("feedback")) {
            map.put("val", editFeedback.getText().toString().trim());
        }
        return map;
    }

    @Override
    public void getInfo(AccountBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                accountBean = bean.getData();
                // Posted so the views are filled on the handler's thread.
                handler.post(setAccountView);
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    Runnable setAccountView = new Runnable() {
        @Override
        public void run() {
            // Skips filling when the response carried no data.
            if (accountBean != null) {
                tvAccountPhone.setText(accountBean.getPhone());
                tvAccountNickname.setText(accountBean.getNickname());
                tvAccountJob.setText(accountBean.getJob());
                tvAccountIntro.setText(accountBean.getIntroduce());
                tvAccountIncome.setText(accountBean.getIncome());
            }
        }
    };

    @Override
    public void getInfo(AboutUsBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                aboutUsBean = bean.getData();
                // Posted so the views are filled on the handler's thread.
                handler.post(setAboutView);
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    Runnable setAboutView = new Runnable() {
        @Override
        public void run() {
            // Skips filling when the response carried no data.
            if (aboutUsBean != null) {
                tvAboutName.setText(aboutUsBean.getName());
                tvAboutVersion.setText(aboutUsBean.getVersion());
                tvAboutContent.setText(aboutUsBean.getContent());
                tvAboutPhone.setText(aboutUsBean.getPhone());
            }
        }
    };

    /**
     * Result of the feedback. The server message is shown either way; on success the text is
     * cleared.
     */
    @Override
    public void getResult(int code, String msg) {
        cancelDialog();
        // Reset first, so any later account load goes without the feedback text.
        type = "";
        Tools.ToastTextThread(this, msg);
        // On failure the text stays in the box for another try.
        if (code == 100) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    editFeedback.setText("");
                }
            });
        }
    }

    /**
     * The phone number, nickname, job, introduction or income may have changed in a child screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the account data reloads, and no dialog is shown; the about-us data is kept from
        // the first load.
        accountManagePresenter.getInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
