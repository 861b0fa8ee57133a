/*
 * Shows the full list of evaluations for a goods item in a vertical RecyclerView, with a back
 * control that closes the screen. onCreate binds the views, styles the status bar and installs an
 * adapter over an empty list. initData then reads the list from the Intent's "list" extra and
 * installs a fresh adapter and layout manager over it.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.GoodsDetailAppraiseAdapter;
import com.norvitor.ui.inf.model.GoodsDetailBean;
import com.norvitor.ui.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAppraiseActivity extends BaseActivity {

  @BindView(R.id.title)
  TextView titleTv;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Starts empty so the first adapter in onCreate has data to show. initData replaces this
   * reference when the Intent carries extras.
   */
  private List<GoodsDetailBean.DataBean.EvaluateBean> list = new ArrayList<>();
  private GoodsDetailAppraiseAdapter goodsDetailAppraiseAdapter;
  private Intent intent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_detail_appraise);
    // Must follow setContentView so the bound views exist. The returned binding is not kept, so it
    // is never unbound here.
    ButterKnife.bind(this);
    Tools.setStatusBarColor(this, R.color.transparent);
    Tools.setAndroidNativeLightStatusBar(this, true);
    goodsDetailAppraiseAdapter = new GoodsDetailAppraiseAdapter(this, list);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(goodsDetailAppraiseAdapter);
    initData();
  }

  @OnClick({R.id.ll_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
    }
  }

  public void initData() {
    titleTv.setText("全部评价");
    intent = getIntent();
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      // Unchecked cast: the sender must put a Serializable list of EvaluateBean under the key
      // "list". When there are no extras, the empty list from the field stays in place.
      list = (List<GoodsDetailBean.DataBean.EvaluateBean>) bundle.getSerializable("list");
    }
    // A new adapter is built because list may now point to a different object from the one the
    // onCreate adapter was given.
    goodsDetailAppraiseAdapter = new GoodsDetailAppraiseAdapter(this, list);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(goodsDetailAppraiseAdapter);
  }



  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
