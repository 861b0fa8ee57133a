/*
 * Drives the order-confirmation screen: it reads the order id and source from the launching intent
 * and asks OrderConfirmPresenter for the order details. On a success code it renders the goods,
 * totals, freight and a delivery target. The fields selectAddress, Is_express and addressId record
 * whether the order ships to an address or is picked up at a store, and which id applies. The
 * click handler, the picker results and setSelectAddress all write these fields, and
 * getPreOrderParam builds the submission form from them. Submitting calls the presenter again; a
 * success code opens OrderPayActivity and closes this screen.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.adapter.OrderConfirmGoodsListAdapter;
import com.norvitor.ui.inf.model.AddressListBean;
import com.norvitor.ui.inf.model.OrderConfirmBean;
import com.norvitor.ui.inf.model.StoreAddressBean;
import com.norvitor.ui.presenter.OrderConfirmPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.OrderConfirmView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity implements OrderConfirmView {
       @BindView(R.id.title)
       TextView titleTv;
       @BindView(R.id.name)
       TextView name;
       @BindView(R.id.phone)
       TextView phone;
       @BindView(R.id.address)
       TextView address;
       @BindView(R.id.rl_address_detail)
       AutoRelativeLayout rlAddressDetail;
       @BindView(R.id.tv_add_address)
       TextView tvAddAddress;
       @BindView(R.id.ll_empty_address)
       AutoLinearLayout llEmptyAddress;
       @BindView(R.id.goodslist_recyclerview)
       RecyclerView goodslistRecyclerview;
       @BindView(R.id.text_total)
       TextView textTotal;
       @BindView(R.id.text_caculate)
       TextView textCaculate;
       @BindView(R.id.tv_total_freight)
       TextView tvTotalFreight;
       @BindView(R.id.edit_remaind)
       EditText editRemaind;
       @BindView(R.id.tv_total_num)
       TextView tvTotalNum;
       @BindView(R.id.tv_total_money)
       TextView tvTotalMoney;
       @BindView(R.id.select_express)
       TextView selectExpress;
       @BindView(R.id.select_selfhelp)
       TextView selectSelfhelp;
       @BindView(R.id.ll_bottom)
       AutoLinearLayout llBottom;
       @BindView(R.id.text)
       TextView text;
       private Intent intent;
       private OrderConfirmPresenter orderConfirmPresenter;
       /**
        * Order id taken from the launching extras and sent as "id" in both the load map and the
        * submit map.
        */
       private String orderId;
       private String token;
       private OrderConfirmBean.DataBean dataBean;
       private OrderConfirmGoodsListAdapter orderConfirmGoodsListAdapter;
       /**
        * Starts empty so the adapter built in onCreate has a list to show. setView replaces both
        * this list and the adapter with the server's goods, and getListNum reads whichever list is
        * current.
        */
       private List<OrderConfirmBean.DataBean.ListBean.GoodslistBean> goodslistBeanList=new ArrayList<>();
       /**
        * Holds 1 while express is chosen, 2 for store pickup, and 0 until setView runs. A zero
        * sends address taps and the submit shortcut to the store picker.
        */
       private int selectAddress;
       /**
        * Created in initData on the main thread, so runnables posted to it run on that thread.
        */
       private Handler handler;
       /**
        * Default address from the loaded order data. When express is chosen, setSelectAddress
        * checks it before pickedAddressBean.
        */
       private OrderConfirmBean.DataBean.AddressBean addressBean;
       /**
        * Address returned by AddressListActivity under request code 1.
        */
       private AddressListBean.DataBean.ListBean pickedAddressBean;
       // "0" = express delivery to an address, "1" = self pickup at a store
       private String Is_express;
       /**
        * Holds a shipping address id in express mode or a store id in pickup mode.
        * getPreOrderParam sends it under "addressid" or "store_id" to match Is_express.
        */
       private String addressId;
       private StoreAddressBean.DataBean storeAddressBean;
       /**
        * Price of the goods list as loaded. It is shown in textTotal and passed to
        * OrderPayActivity, and the quantity buttons do not change it.
        */
       private double totalPrice;
       private String path;
       private String type;
       /**
        * Quantity from the "num" extra, or 0 when that extra is absent. The adapter's quantity
        * callbacks keep it between 1 and 10, and it is submitted as "number".
        */
       private int shopNum;
       /**
        * Freight text built in setView. It is kept so that switching back from pickup can restore
        * it after the pickup label has replaced it.
        */
       private String expressFreightLabel;
       private TextView tvNum;

       /**
        * ButterKnife.bind must run before the following lines because they use the bound views. An
        * adapter is installed over the still-empty list so the RecyclerView has a layout manager
        * and adapter before the data arrives.
        */
       @Override
       protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              setContentView(R.layout.activity_order_confirm);
              ButterKnife.bind(this);
              Tools.setStatusBarColor(this, R.color.transparent);
              Tools.setAndroidNativeLightStatusBar(this, true);
              orderConfirmGoodsListAdapter = new OrderConfirmGoodsListAdapter(this, goodslistBeanList);
              LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
              linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
              goodslistRecyclerview.setLayoutManager(linearLayoutManager);
              goodslistRecyclerview.setAdapter(orderConfirmGoodsListAdapter);
              initData();
       }

       /**
        * Reads the launch extras, then issues the load; getInfo dismisses the loading dialog shown
        * here. When path is "detail" the presenter gets type as its key, and any other path value
        * is passed through unchanged.
        */
       public void initData() {
              handler=new Handler();
              intent = getIntent();
              Bundle bundle = intent.getExtras();
              if (bundle != null) {
                     orderId = bundle.getString("orderId");
                     path = bundle.getString("path");
                     type = bundle.getString("type");
                     shopNum = bundle.getInt("num");
              }
              titleTv.setText("确认订单");
              // Stored preference value, converted with toString and sent with every request map.
              token = Tools.getInfo(this, "token", "").toString();
              orderConfirmPresenter = new OrderConfirmPresenter(this);
              showDialog("数据加载中......");
              if (path.equals("detail")) {
                     orderConfirmPresenter.getInfo(type);
              } else {
                     orderConfirmPresenter.getInfo(path);
              }
       }

       /**
        * All six bound clickables route here. The two mode buttons only change state and redraw,
        * while the address area and the submit button branch on selectAddress.
        */
       @OnClick({R.id.select_express, R.id.select_selfhelp, R.id.ll_back,R.id.text_caculate,R.id.tv_add_address,R.id.rl_address_detail})
       public void onViewClicked(View view) {
              switch (view.getId()) {
                     case R.id.ll_back:
                            finish();
                            break;
                     case R.id.select_express:
                            // Express is recorded both as selectAddress 1 and as Is_express "0".
                            // The two must stay in step because the picker branch reads one and
                            // the submit form reads the other.
                            selectAddress = 1;
                            Is_express = "0";
                            setSelectAddress(selectAddress);
                            break;
                     case R.id.select_selfhelp:
                            Is_express = "1";
                            selectAddress = 2;
                            setSelectAddress(selectAddress);
                            break;
                     case R.id.tv_add_address:
                     case R.id.rl_address_detail:
                            // Any value other than 1, including 0 before data loads, opens the
                            // store picker under request code 2.
                            if (selectAddress == 1) {
                                   intent = new Intent(this, AddressListActivity.class);
                                   intent.putExtra("path", "orderconfirm");
                                   startActivityForResult(intent, 1);
                            } else {
                                   intent = new Intent(this, StoreAddresActivity.class);
                                   startActivityForResult(intent, 2);
                            }
                            break;
                     case R.id.text_caculate:
                            // A hidden address block means no address or store is set yet. In that
                            // case the submit button first sends the user to the matching picker
                            // instead of calling the presenter.
                            if (rlAddressDetail.getVisibility()==View.GONE){
                                   if (selectAddress == 1) {
                                          intent = new Intent(this, AddressListActivity.class);
                                          intent.putExtra("path", "orderconfirm");
                                          startActivityForResult(intent, 1);
                                   } else {
                                          intent = new Intent(this, StoreAddresActivity.class);
                                          startActivityForResult(intent, 2);
                                   }
                            }else {
                                   showDialog("请稍后......");
                                   // Uses the same type-or-path key as the initial load.
                                   if (path.equals("detail")) {
                                          orderConfirmPresenter.getResult(type);
                                   } else {
                                          orderConfirmPresenter.getResult(path);
                                   }
                            }
                            break;
              }
       }

       /**
        * Redraws the delivery block for mode 1 (express) or any other value (pickup) and sets
        * addressId from the first source available. Express checks the order's default address,
        * then a picked address, and otherwise shows the empty-address prompt. Pickup uses the
        * picked store or shows the same prompt.
        */
       public void setSelectAddress(int selectAddress) {
              if (selectAddress == 1) {
                     tvTotalFreight.setText(expressFreightLabel);
                     text.setVisibility(View.VISIBLE);
                     name.setVisibility(View.VISIBLE);
                     phone.setVisibility(View.VISIBLE);
                     selectExpress.setBackgroundResource(R.drawable.order_selectbg);
                     selectSelfhelp.setBackgroundResource(R.drawable.order_selectbg2);
                     // When both a default and a picked address exist, the default is shown
                     // because it is checked first.
                     if (addressBean != null) {
                            rlAddressDetail.setVisibility(View.VISIBLE);
                            llEmptyAddress.setVisibility(View.GONE);
                            addressId = addressBean.getId();
                           name.setText(addressBean.getPeople());
                           phone.setText(addressBean.getPhone());
                           address.setText(addressBean.getProvince()+ addressBean.getCity()+ addressBean.getArea()+ addressBean.getDetailed());
                     } else if (pickedAddressBean != null){
                            // Flips visibility only when the empty prompt is showing, and leaves
                            // the block as it is otherwise.
                            if (llEmptyAddress.getVisibility() == View.VISIBLE) {
                                   llEmptyAddress.setVisibility(View.GONE);
                                   rlAddressDetail.setVisibility(View.VISIBLE);
                            }
                            addressId = pickedAddressBean.getId();
                            name.setText(pickedAddressBean.getPeople());
                            phone.setText(pickedAddressBean.getPhone());
                            address.setText(pickedAddressBean.getProvince() + pickedAddressBean.getCity() + pickedAddressBean.getArea() + pickedAddressBean.getDetailed());
                     } else {
                            rlAddressDetail.setVisibility(View.GONE);
                            llEmptyAddress.setVisibility(View.VISIBLE);
                     }
              } else {
                     // Contact fields are hidden in pickup mode, though the store name and phone
                     // are still written into them below.
                     tvTotalFreight.setText("到店自提");
                     text.setVisibility(View.GONE);
                     name.setVisibility(View.GONE);
                     phone.setVisibility(View.GONE);
                     selectSelfhelp.setBackgroundResource(R.drawable.order_selectbg);
                     selectExpress.setBackgroundResource(R.drawable.order_selectbg2);
                     if (storeAddressBean != null) {
                            if (llEmptyAddress.getVisibility() == View.VISIBLE) {
                                   llEmptyAddress.setVisibility(View.GONE);
                                   rlAddressDetail.setVisibility(View.VISIBLE);
                            }
                            name.setText(storeAddressBean.getName());
                            phone.setText(storeAddressBean.getPhone());
                            addressId = String.valueOf(storeAddressBean.getId());
                            address.setText(storeAddressBean.getAddress());
                     } else {
                            rlAddressDetail.setVisibility(View.GONE);
                            llEmptyAddress.setVisibility(View.VISIBLE);
                     }
              }
       }

       /**
        * Form for the initial load, holding only the order id and the login token.
        */
       @Override
       public HashMap<String, String> param() {
              HashMap<String, String> map = new HashMap<>();
              map.put("id", orderId);
              map.put("token", token);
              return map;
       }

       @Override
       public void getInfo(OrderConfirmBean orderConfirmBean, int code, String message) {
              cancelDialog();
              if (code==100){
                     if (orderConfirmBean!=null){
                            dataBean = orderConfirmBean.getData();
                            if (dataBean!=null){
                                   new Thread(new Runnable() {
                                          @Override
                                          public void run() {
                                                 handler.post(setView);
                                          }
                                   }).start();
                            }
                     }
              }else {
                     Tools.ToastTextThread(this,message);
              }
       }
       /**
        * Wraps setView so it can be passed to handler.post.
        */
       Runnable setView=new Runnable() {
              @Override
              public void run() {
                     setView();
              }
       };

       /**
        * Renders the loaded order and always ends by selecting express, so Is_express "0" and
        * selectAddress 1 hold after each load. Goods, totals and freight are skipped when the list
        * section is null, but the default address is still read.
        */
       public void setView(){
              OrderConfirmBean.DataBean.ListBean listBean = dataBean.getList();
              if (listBean!=null){
                     Is_express="0";
                     goodslistBeanList = listBean.getGoodslist();
                     totalPrice = listBean.getPrice();
                     if (!goodslistBeanList.isEmpty()){
                            // A fresh adapter is built over the server list because the one from
                            // onCreate still points to the old empty list.
                            orderConfirmGoodsListAdapter = new OrderConfirmGoodsListAdapter(this, goodslistBeanList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            goodslistRecyclerview.setLayoutManager(linearLayoutManager);
                            goodslistRecyclerview.setAdapter(orderConfirmGoodsListAdapter);
                            orderConfirmGoodsListAdapter.setOnClickListenner1(new OrderConfirmGoodsListAdapter.OnClickListenner1() {
                                   @Override
                                   public void onClick1(TextView textView, int number, double price) {
                                          // Decrement callback: with shopNum 0, the first tap only
                                          // copies the row's number and changes nothing on screen.
                                          // Later taps lower shopNum down to 1. For example,
                                          // shopNum 3 with price 12.5 becomes 2 and a total of
                                          // "25.0", written without the 0.00 format.
                                          if (shopNum == 0) {
                                                 shopNum = number;
                                          } else {
                                                 if (shopNum >1) {
                                                        shopNum--;
                                                        textView.setText("" + shopNum);
                                                        textTotal.setText(price*shopNum + "");
                                                 }
                                          }
                                   }
                            });
                            orderConfirmGoodsListAdapter.setOnClickListenner2(new OrderConfirmGoodsListAdapter.OnClickListenner2() {
                                   @Override
                                   public void onClick2(TextView textView, int number, double price) {
                                          if (shopNum == 0) {
                                                 shopNum = number;
                                          } else {
                                                 // Increment stops at 10, so with shopNum 10 further
                                                 // taps are ignored.
                                                 if (shopNum < 10) {
                                                        shopNum++;
                                                        textView.setText("" + shopNum);
                                                        textTotal.setText(price*shopNum + "");
                                                 }
                                          }
                                   }
                            });
                     }
                     textTotal.setText(new DecimalFormat("0.00").format(totalPrice)+"");
                     // For a "detail" launch with a type other than "normal", freight comes from
                     // the list section; otherwise it comes from the top-level data. Either way
                     // the label is the name followed by the cost in 0.00 form, so a cost of 8
                     // appends "8.00".
                     if (path.equals("detail")){
                            if (type.equals("normal")){
                                   expressFreightLabel = dataBean.getExpressarr().getName() + new DecimalFormat("0.00").format(dataBean.getExpressarr().getCost())+"";
                                   tvTotalFreight.setText(dataBean.getExpressarr().getName()+new DecimalFormat("0.00").format(dataBean.getExpressarr().getCost())+"");
                            }else {
                                   expressFreightLabel = listBean.getExpressarr().getName() + new DecimalFormat("0.00").format(listBean.getExpressarr().getCost())+"";
                                   tvTotalFreight.setText(listBean.getExpressarr().getName()+new DecimalFormat("0.00").format(listBean.getExpressarr().getCost())+"");
                            }
                     }else {
                            expressFreightLabel = dataBean.getExpressarr().getName() + new DecimalFormat("0.00").format(dataBean.getExpressarr().getCost())+"";
                            tvTotalFreight.setText(dataBean.getExpressarr().getName()+new DecimalFormat("0.00").format(dataBean.getExpressarr().getCost())+"");
                     }

                     // Count and subtotal come from the server, not from the local quantity.
                     tvTotalNum.setText("共"+listBean.getCount()+"件商品     小计");
                     tvTotalMoney.setText(new DecimalFormat("0.00").format(listBean.getCountprice()) + "");
              }
              // Read outside the list check, so a default address still appears when the list
              // section is missing.
              addressBean = dataBean.getAddress();
              selectAddress = 1;
              setSelectAddress(selectAddress);
       }

       /**
        * Joins each goods number with commas and strips the final comma. Numbers 2, 1 and 3 give
        * "2,1,3", and an empty list gives an empty string.
        */
       public String getListNum() {
              StringBuilder stringBuilder = new StringBuilder();
              for (OrderConfirmBean.DataBean.ListBean.GoodslistBean goodslistBean:goodslistBeanList) {
                     stringBuilder.append(goodslistBean.getNumber());
                     stringBuilder.append(",");
              }
              String list = stringBuilder.toString();
              if (!list.isEmpty()){
                     return  list.substring(0,list.length()-1);
              }
              return list;
       }

       /**
        * Submission form, where Is_express picks the key for addressId: "addressid" for express
        * and "store_id" for pickup. addressId must therefore hold the id for the current mode. The
        * quantity is shopNum as a string, and the remark is the current text of editRemaind.
        */
       @Override
       public HashMap<String, String> getPreOrderParam() {
              HashMap<String, String> map = new HashMap<>();
              if (Is_express.equals("0")) {
                     map.put("is_express", "0");
                     map.put("addressid", addressId);
              } else {
                     map.put("is_express", "1");
                     map.put("store_id", addressId);
              }
              map.put("id", orderId);
              map.put("token", token);
              map.put("number",String.valueOf(shopNum));
              map.put("remark", editRemaind.getText().toString());
              return map;
       }

       /**
        * Submit result. The orderId argument is the one the server returned, and it is what gets
        * forwarded, not the field read from the launch extras.
        */
       @Override
       public void getResult(String orderId, int code, String message) {
              cancelDialog();
              if (code==100){
                     jumpToOrderPay(orderId);
              }else {
                     Tools.ToastTextThread(this,message);
              }
       }

       /**
        * Opens payment with the loaded totalPrice. The type is "groupbuy" only for a "detail"
        * launch with that type, and every other case sends "normal". finish removes this screen,
        * so going back from payment does not return here.
        */
       public void jumpToOrderPay(String orderId){
              intent = new Intent(this, OrderPayActivity.class);
              intent.putExtra("orderId", orderId);
              intent.putExtra("totalPrice", totalPrice);
              if (path.equals("detail")){
                     if (type.equals("groupbuy")){
                            intent.putExtra("type", type);
                     }else {
                            intent.putExtra("type", "normal");
                     }
              }else {
                     intent.putExtra("type", "normal");
              }
              startActivity(intent);
              finish();
       }

       /**
        * Applies picker results. Request 1 sets express and shows the returned address with its
        * contact fields, while request 2 sets pickup and shows the store address with contact
        * fields hidden. Is_express is set before the null check, so it changes even when no bean
        * comes back. selectAddress is left as it was; only the mode buttons and setView change it.
        */
       @Override
       protected void onActivityResult(int requestCode, int resultCode, Intent data) {
              super.onActivityResult(requestCode, resultCode, data);
              if (requestCode==1&&resultCode==RESULT_OK){
                     Is_express="0";
                     pickedAddressBean = (AddressListBean.DataBean.ListBean) data.getSerializableExtra("addressbean");
                     if (pickedAddressBean!=null){
                            if (llEmptyAddress.getVisibility() == View.VISIBLE) {
                                   llEmptyAddress.setVisibility(View.GONE);
                                   rlAddressDetail.setVisibility(View.VISIBLE);
                            }
                            addressId=pickedAddressBean.getId();
                            text.setVisibility(View.VISIBLE);
                            name.setVisibility(View.VISIBLE);
                            phone.setVisibility(View.VISIBLE);
                            name.setText( pickedAddressBean.getPeople());
                            phone.setText( pickedAddressBean.getPhone());
                            address.setText( pickedAddressBean.getProvince()+ pickedAddressBean.getCity()+ pickedAddressBean.getArea()+ pickedAddressBean.getDetailed());
                     }
              }else if (requestCode==2&&resultCode==RESULT_OK){
                     Is_express="1";
                     storeAddressBean = (StoreAddressBean.DataBean) data.getSerializableExtra("storeaddressbean");
                     if (storeAddressBean!=null){
                            if (llEmptyAddress.getVisibility() == View.VISIBLE) {
                                   llEmptyAddress.setVisibility(View.GONE);
                                   rlAddressDetail.setVisibility(View.VISIBLE);
                            }
                            text.setVisibility(View.GONE);
                            name.setVisibility(View.GONE);
                            phone.setVisibility(View.GONE);
                            addressId=String.valueOf(storeAddressBean.getId());
                            address.setText( storeAddressBean.getAddress());
                     }
              }
       }

       /**
        * Adds no teardown beyond the superclass.
        */
       @Override
       protected void onDestroy() {
              super.onDestroy();

       }
}
