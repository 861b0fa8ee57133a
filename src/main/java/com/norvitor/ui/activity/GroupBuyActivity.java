package com.norvitor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;

public class GroupBuyActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy);
        // Binding has to follow setContentView, because the lookups search the view tree that the
        // layout fills.
        ButterKnife.bind(this);
        initData();
    }

    public void initData(){
        titleTv.setText("我的拼团");
        // The layout's fragment gets no visibility hint from a pager, so it is marked visible here
        // for its lazy load to run.
        getSupportFragmentManager().findFragmentById(R.id.fragment_group_buy).setUserVisibleHint(true);
    }
}
