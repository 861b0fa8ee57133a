/*
 * Collects an invite code and submits it through WriteCodePresenter, which reads param and answers
 * via getResult. Bind sends the trimmed code behind a progress dialog. A result of 100, or the
 * skip button, opens MainActivity and closes this screen, while back only closes it.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.presenter.WriteCodePresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.WriteCodeView;

import java.util.HashMap;

public class WriteInviteCodeActivity extends BaseActivity implements WriteCodeView { //填写邀请码
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.edit_invite_code)
    EditText editInviteCode;
    private String token;
    private WriteCodePresenter writeCodePresenter;
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_invite_code);
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);//透明 白底黑字状态栏
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();
    }


    public void initData() {
        titleTv.setText("填写邀请码");
        // The token is read once here and reused by every later param call.
        token = Tools.getInfo(this, "token", "").toString();
        writeCodePresenter = new WriteCodePresenter(this);

    }


    @OnClick( {R.id.ll_back, R.id.tv_not_bind, R.id.tv_bind, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_not_bind://暂不绑定
                // Skipping goes on to MainActivity, unlike back, which only finishes this screen.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_bind://绑定
                // Empty or whitespace-only input does nothing at all: no toast and no request.
                if (editInviteCode.getText().toString().trim().length() > 0) {
                    showDialog("请稍后......");
                    writeCodePresenter.geResult();
                }
                break;
            case R.id.tv_privacy://隐私条例
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // The code is read from the field again at request time, trimmed the same way as in the
        // check before submitting.
        map.put("code", editInviteCode.getText().toString().trim());
        return map;
    }

    @Override
    public void getResult(int code, String msg) {
        // Dismisses the dialog shown on bind and toasts msg on every result; on any code other
        // than 100 the user stays here to retry.
        cancelDialog();
        Tools.ToastTextThread(this, msg);
        if (code == 100) {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
