/*
 * Lists goods in a two-column grid and re-sorts them by sales, price or comment when tapped.
 * initData reads id, name and path from the Intent, maps path to a cate code and calls
 * selectItem(0). selectItem sets the sort type and asks a new GetGoodsListPresenter to load; the
 * presenter reads param() and answers through getGoodsList. On code 100 the received list replaces
 * the field, and setView, posted to the main-thread handler, installs a new adapter or shows a
 * toast when the list is empty. Tapping the search bar or the title leaves for SearchActivity.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.GoodsListAdapter;
import com.norvitor.ui.inf.model.GoodsListBean;
import com.norvitor.ui.inf.model.SearchGoodsListBean;
import com.norvitor.ui.presenter.GetGoodsListPresenter;
import com.norvitor.ui.tools.RecyclerviewItem;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetGoodsListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements GetGoodsListView {

  /**
   * Created in initData on the main thread, so runnables posted to it run there. It must exist
   * before the first response arrives.
   */
  private Handler handler;
  @BindView(R.id.title)
  TextView titleTv;
  @BindView(R.id.goodslist_recyclerview)
  RecyclerView goodslistRecyclerview;
  @BindView(R.id.img_up_to_top)
  ImageView imgUpToTop;
  @BindView(R.id.img_price)
  ImageView imgPrice;
  @BindView(R.id.img_comment)
  ImageView imgComment;
  @BindView(R.id.ll_select)
  AutoLinearLayout llSelect;
  @BindView(R.id.tv_sale)
  TextView tvSale;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_comment)
  TextView tvComment;
  private GoodsListAdapter goodsListAdapter;
  private List<GoodsListBean.DataBean> list = new ArrayList<>();
  private Intent intent;
  private GetGoodsListPresenter getGoodsListPresenter;
  private int id;
  private String name;
  /**
   * Flips on every price tap. True means the next tap sorts with "jgx" and shows the down arrow.
   */
  private boolean priceUp = true;
  private boolean commentUp = true;
  private String type = "";
  private String cate = "";
  private String path="";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_list);
    ButterKnife.bind(this);
    Tools.setStatusBarColor(this, R.color.transparent);
    Tools.setAndroidNativeLightStatusBar(this, true);
    goodsListAdapter = new GoodsListAdapter(this, list);
    // The decoration's first argument matches the grid's span count of 2 set just below.
    goodslistRecyclerview.addItemDecoration(new RecyclerviewItem(2, 30,false));
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    goodslistRecyclerview.setLayoutManager(layoutManager);
    goodslistRecyclerview.setAdapter(goodsListAdapter);
    initData();
  }

  @OnClick({R.id.img_back, R.id.img_up_to_top, R.id.ll_search,R.id.title,R.id.tv_sale, R.id.ll_price, R.id.ll_comment})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.img_up_to_top:
        break;
      // Both the search bar and the title open SearchActivity, and this screen is then closed, so
      // going back from search does not return here.
      case R.id.ll_search:
      case R.id.title:
        intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
        finish();
        break;
      case R.id.tv_sale:
        selectItem(0);
        break;
      case R.id.ll_price:
        selectItem(1);
        break;
      case R.id.ll_comment:
        selectItem(2);
        break;
    }
  }

  /**
   * position is 0 for sales, 1 for price and 2 for comment. Any other value still resets all three
   * colors and reloads with the previous type.
   */
  public void selectItem(int position) {
    tvSale.setTextColor(getResources().getColor(R.color.color_33));
    tvPrice.setTextColor(getResources().getColor(R.color.color_33));
    tvComment.setTextColor(getResources().getColor(R.color.color_33));
    switch (position) {
      case 0:
        tvSale.setTextColor(getResources().getColor(R.color.pink));
        type = "xl";
        break;
      case 1:
        tvPrice.setTextColor(getResources().getColor(R.color.pink));
        // Example: the first price tap sees priceUp true, so it stores false, shows the down icon
        // and sends "jgx"; a second tap flips back and sends "jgs". Tapping sales in between
        // leaves priceUp unchanged.
        if (priceUp) {
          priceUp = false;
          imgPrice.setBackgroundResource(R.mipmap.turn_down);
          type = "jgx";
        } else {
          priceUp = true;
          imgPrice.setBackgroundResource(R.mipmap.turn_up);
          type = "jgs";
        }
        break;
      case 2:
        tvComment.setTextColor(getResources().getColor(R.color.pink));
        if (commentUp) {
          commentUp = false;
          imgComment.setBackgroundResource(R.mipmap.turn_down);
          type = "rqx";
        } else {
          commentUp = true;
          imgComment.setBackgroundResource(R.mipmap.turn_up);
          type = "rqs";
        }
        break;
    }
    // The old items are dropped before the request. The grid is rebuilt only when a successful
    // response reaches setView.
    list.clear();
    // A fresh presenter for each request. It pulls its parameters from param(), so type must be
    // set before this call.
    getGoodsListPresenter = new GetGoodsListPresenter(this);
    // getGoodsList closes this dialog whatever code comes back.
    showDialog("数据加载中......");
    getGoodsListPresenter.getGoodsList();
  }


  public void initData() {
    handler = new Handler();
    intent = getIntent();
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      id = bundle.getInt("id");
      name = bundle.getString("name");
      path=bundle.getString("path");
    }
    // A path of "index" gives cate "1" and "mall" gives "3". Any other value, or no extras at all,
    // leaves cate as its initial empty string.
    if("index".equals(path)){
      cate="1";
    }else if ("mall".equals(path)){
      cate="3";
    }
    llSelect.setVisibility(View.VISIBLE);
    titleTv.setText("搜索");
    // Starts with sales ordering, which also issues the first request.
    selectItem(0);
  }

  @Override
  public HashMap<String, String> param() {
    HashMap<String, String> params = new HashMap<>();
    // id is 0 when no extras came, giving "0". After the first load, for example, the map holds
    // type "xl".
    params.put("id", id + "");
    params.put("type", type);
    params.put("cate", cate);
    return params;
  }

  @Override
  public void getGoodsList(GoodsListBean bean, int code, String message) {
    cancelDialog();
    // Only code 100 counts as success. Any other code shows the server message as a toast and
    // leaves list as selectItem cleared it.
    if (code == 100) {
      list = bean.getData();
      // The worker thread only posts setView to the handler, so the view work itself runs on the
      // handler's thread.
      new Thread(new Runnable() {
        @Override
        public void run() {
          handler.post(setView);
        }
      }).start();
    } else {
      Tools.ToastTextThread(this, message);
    }
  }

  @Override
  public void getSearchGoodsList(SearchGoodsListBean bean, int code, String message) {

  }

  @Override
  public HashMap<String, String> searchParam() {
    return null;
  }

  Runnable setView = new Runnable() {
    @Override
    public void run() {
      // An empty result keeps the previous adapter in place and only shows a toast.
      if (!list.isEmpty()) {
        goodsListAdapter = new GoodsListAdapter(GoodsListActivity.this, list);
        GridLayoutManager layoutManager = new GridLayoutManager(GoodsListActivity.this, 2);
        goodslistRecyclerview.setLayoutManager(layoutManager);
        goodslistRecyclerview.setAdapter(goodsListAdapter);
      } else {
        Tools.ToastTextThread(GoodsListActivity.this, "暂无数据~");
      }
    }
  };


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
