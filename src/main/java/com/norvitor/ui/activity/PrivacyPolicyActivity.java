/*
 * Displays a static privacy-policy page. It sets the layout and a transparent status bar with
 * light-mode icons, titles the page, fills the content view from the shared Declare.Privacy text,
 * and closes when the back row is tapped.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.tools.Tools;

/**
 * Shows the privacy policy text that LoginPresenter stored in Declare.Privacy.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        ((TextView) findViewById(R.id.title)).setText("隐私政策");
        // Empty until LoginActivity has loaded the config in this process.
        ((TextView) findViewById(R.id.tv_content)).setText(Declare.Privacy);
        // Back only finishes this screen, and nothing is returned to the caller.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
