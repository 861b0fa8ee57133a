/*
 * Full-screen splash that waits two seconds and then opens the next screen. On the first launch it
 * records that the launch happened and goes to LoginSelectActivity. Later launches go to
 * MainActivity when the stored "login" flag is true, and to LoginSelectActivity otherwise.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.tools.Tools;

import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends BaseActivity{
    private Boolean isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the status bar is hidden while the splash shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        initData();
    }

    public void initData(){
        // Tools.getInfo returns an Object and defaults to true when nothing is stored, so a fresh
        // install counts as the first launch.
        isFirstTime= (Boolean) Tools.getInfo(this, "isFirstTime", true);
        Intent it;
        if (isFirstTime){
            // Written before the delay, so closing the app within the two seconds still counts the
            // first launch as done.
            Tools.putInfo(this, "isFirstTime",false);
            it = new Intent(this,LoginSelectActivity.class);
            Timer timer = new Timer();
            // The task runs on the Timer's own thread after 2000 ms, starts the chosen screen and
            // closes this one.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(it);
                    finish();
                }
            },2000);
        }else{
            boolean isLogin =(Boolean) Tools.getInfo(this, "login",false);
            if(isLogin){
                it = new Intent(this,MainActivity.class);
            }else{
                it = new Intent(this,LoginSelectActivity.class);
            }
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(it);
                    finish();
                }
            },2000);
        }
    }
}
