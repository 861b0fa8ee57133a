/*
 * Static result screen: it sets its title, loads no data and closes from either the back area or
 * the finish button.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.tools.Tools;

/**
 * Result page shown by WXPayEntryActivity after a successful WeChat balance recharge.
 */
public class BalanceResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_result);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        ((TextView) findViewById(R.id.title)).setText("充值结果");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both ids fall through to the same finish() call.
        switch (v.getId()) {
            case R.id.ll_back:
            case R.id.tv_finish:
                finish();
                break;
        }
    }
}
