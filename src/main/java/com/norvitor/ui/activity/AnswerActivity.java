/*
 * Shows one question and loads its answer. onCreate binds the views and calls initData, which
 * reads the question's id and text from the extras, shows the text, reads the stored token and
 * starts the presenter's request behind a loading dialog. The reply arrives in getInfo, which
 * keeps the answer and hands it to the setView runnable through a Handler made on the main thread.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.presenter.AnswerPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.AnswerView;

import java.util.HashMap;

public class AnswerActivity extends BaseActivity implements AnswerView {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    private String question;
    private String answer;
    private Intent intent;
    private Handler handler;
    private String token;
    private String id;

    private AnswerPresenter answerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        titleTv.setText("查看解决方案");
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras, id and question stay null, so the question view is given null text and
        // the request carries a null id.
        if (bundle != null) {
            id = bundle.getString("id");
            question = bundle.getString("question");
        }
        tvQuestion.setText(question);
        handler = new Handler();
        token = Tools.getInfo(AnswerActivity.this, "token", "").toString();
        answerPresenter = new AnswerPresenter(this);
        showDialog("数据加载中......");
        answerPresenter.getInfo();
    }


    @Override
    public HashMap<String, String> param() {
        // Request parameters: the token and the question id read in initData.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        return map;
    }

    @Override
    public void getInfo(int code, String msg, String explain) {
        cancelDialog();
        // Only code 100 shows the answer; any other code shows msg as a toast and leaves the
        // answer view as it was.
        if (code == 100) {
            answer = explain;
            // The worker thread only posts setView. The handler was created in initData on the
            // main thread, so the text is set there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(setView);
                }
            }).start();
        } else {
            Tools.ToastTextThread(AnswerActivity.this, msg);
        }
    }

    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // The answer is read as HTML, so its tags become styled text rather than literal
            // markup.
            tvAnswer.setText(Html.fromHtml(answer));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
