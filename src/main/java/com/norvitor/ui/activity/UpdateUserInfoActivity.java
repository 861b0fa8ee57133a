/*
 * Edits one profile value and submits it. initData maps the type extra to a title, an input setup
 * and the aim string, which the save button passes to UpdateUserInfoPresenter.getResult. Saving is
 * sent only when the trimmed text is non-empty, and param() supplies the token and that trimmed
 * text as "val". getResult closes the dialog, shows the server message and closes the screen on
 * code 100.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.presenter.UpdateUserInfoPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.UpdateUserInfoView;

import java.util.HashMap;

/**
 * Edits one profile field, chosen by the int extra "type": 1 nickname (extra "nickname"), 4 age
 * (int extra "age"), 5 job, 6 introduction, 7 income. On success it closes, and the screen that
 * opened it (UserInfoActivity or SettingActivity) reloads in onRestart.
 */
public class UpdateUserInfoActivity extends BaseActivity implements UpdateUserInfoView {

    private TextView titleTv;
    private EditText editContent;

    private UpdateUserInfoPresenter updateUserInfoPresenter;
    private Intent intent;
    private String token;
    /**
     * Defaults to 1 when the extra is absent.
     */
    private int type;
    /**
     * The presenter's aim for this type, e.g. "updatename".
     */
    private String aim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        editContent = (EditText) findViewById(R.id.edit_content);
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);
        findViewById(R.id.tv_save).setOnClickListener(onClickListener);
        initData();
    }

    public void initData() {
        token = Tools.getInfo(this, "token", "").toString();
        updateUserInfoPresenter = new UpdateUserInfoPresenter(this);
        intent = getIntent();
        type = intent.getIntExtra("type", 1);
        // Any value other than 4 to 7, including a missing extra, falls through to the nickname
        // branch; for example type 2 edits the nickname.
        switch (type) {
            case 4:
                titleTv.setText("修改年龄");
                aim = "updateage";
                // Only age gets the numeric keyboard; the other types keep the layout's input
                // type.
                editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Concatenating with "" makes this setText(CharSequence); an int alone would be
                // read as a resource id. A missing age extra shows "0".
                editContent.setText(intent.getIntExtra("age", 0) + "");
                break;
            case 5:
                titleTv.setText("修改职业");
                aim = "updatejob";
                // Job, introduction and income start with an empty field, since no current value
                // is passed for them.
                break;
            case 6:
                titleTv.setText("修改简介");
                aim = "updateintro";
                break;
            case 7:
                titleTv.setText("修改收入");
                aim = "updateincome";
                break;
            default:
                titleTv.setText("修改昵称");
                aim = "updatename";
                editContent.setText(intent.getStringExtra("nickname"));
                break;
        }
        // Puts the cursor after any prefilled text; the length is always a valid index.
        editContent.setSelection(editContent.getText().length());
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_save:
                    // Whitespace-only input is treated as empty and not sent.
                    if (editContent.getText().toString().trim().length() > 0) {
                        showDialog("请稍后......");
                        updateUserInfoPresenter.getResult(aim);
                    } else {
                        showShortToast("内容不能为空~");
                    }
                    break;
            }
        }
    };

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // Trimmed again here, so the value sent matches the one that passed the emptiness check.
        map.put("val", editContent.getText().toString().trim());
        return map;
    }

    @Override
    public void getResult(int code, String msg) {
        cancelDialog();
        // The message is shown on both outcomes; on failure the screen stays open so the user can
        // retry.
        Tools.ToastTextThread(this, msg);
        if (code == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
