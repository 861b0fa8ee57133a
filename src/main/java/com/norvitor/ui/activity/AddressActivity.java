/*
 * Address form backed by AddressPresenter. initData fills the fields from the "addressbean" extra
 * when it is present and wires the back and save buttons. save() trims and checks the inputs,
 * shows the loading dialog and asks the presenter to add or edit; the request values come from
 * param(). AddressOperate then cancels the dialog and either finishes the screen or toasts the
 * server's message.
 */
package com.norvitor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.inf.model.AddressListBean;
import com.norvitor.ui.presenter.AddressPresenter;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.AddressView;

import java.util.HashMap;

/**
 * Adds a shipping address, or edits the one passed as the Serializable extra "addressbean". The
 * "title" extra names the screen. Finishes once the server accepts the address.
 */
public class AddressActivity extends BaseActivity implements AddressView {

    private TextView titleTv;
    private EditText editName;
    private EditText editPhone;
    private EditText editProvince;
    private EditText editCity;
    private EditText editArea;
    private EditText editDetail;
    private CheckBox cbDefault;

    /**
     * Also decides whether param() includes the id key.
     */
    private AddressListBean.DataBean.ListBean addressBean;//为空时新增，否则编辑
    private AddressPresenter addressPresenter;
    /**
     * Created in initData on the main thread, so the finish() posted from AddressOperate runs
     * there.
     */
    private Handler handler;
    private String token;
    /**
     * people through detailed hold the trimmed inputs that save() checked. param() reads these
     * fields later, so it sends the checked values even if the text boxes change in the meantime.
     */
    private String people;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String detailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        titleTv = (TextView) findViewById(R.id.title);
        editName = (EditText) findViewById(R.id.edit_name);
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editProvince = (EditText) findViewById(R.id.edit_province);
        editCity = (EditText) findViewById(R.id.edit_city);
        editArea = (EditText) findViewById(R.id.edit_area);
        editDetail = (EditText) findViewById(R.id.edit_detail);
        cbDefault = (CheckBox) findViewById(R.id.cb_default);
        initData();
    }

    public void initData() {
        handler = new Handler();
        token = Tools.getInfo(this, "token", "").toString();
        addressPresenter = new AddressPresenter(this);
        titleTv.setText(getIntent().getStringExtra("title"));
        // getSerializableExtra returns Object, so the cast throws if the caller passed another
        // type under this key.
        addressBean = (AddressListBean.DataBean.ListBean) getIntent().getSerializableExtra("addressbean");
        if (addressBean != null) {
            editName.setText(addressBean.getPeople());
            editPhone.setText(addressBean.getPhone());
            editProvince.setText(addressBean.getProvince());
            editCity.setText(addressBean.getCity());
            editArea.setText(addressBean.getArea());
            editDetail.setText(addressBean.getDetailed());
            // Only an isdefault of 1 ticks the box; any other value leaves it unticked.
            cbDefault.setChecked(addressBean.getIsdefault() == 1);
        }

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void save() {
        // Each input is trimmed, so a field holding only spaces counts as empty in the check
        // below.
        people = editName.getText().toString().trim();
        phone = editPhone.getText().toString().trim();
        province = editProvince.getText().toString().trim();
        city = editCity.getText().toString().trim();
        area = editArea.getText().toString().trim();
        detailed = editDetail.getText().toString().trim();
        // TextUtils.isEmpty is true for null or zero length. One blank field stops the save with a
        // toast, before any dialog is shown or request is sent.
        if (TextUtils.isEmpty(people) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(province)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(area) || TextUtils.isEmpty(detailed)) {
            showShortToast("请填写完整的地址信息~");
            return;
        }
        // Runs after the empty check, so an empty phone field gets the incomplete-form toast
        // rather than the format toast.
        if (!Tools.isMobile(phone)) {
            showShortToast("手机号格式不正确~");
            return;
        }
        // AddressOperate cancels this dialog in both its branches.
        showDialog("数据提交中,请稍后......");
        // 1 adds, 2 edits; both send param().
        addressPresenter.AddressOperate(addressBean == null ? 1 : 2);
    }

    @Override
    public HashMap<String, String> param() {
        // An add sends 8 keys: token, the six address fields and isdefault. An edit adds id, for 9
        // keys. isdefault is "1" or "0", read from the checkbox when the map is built.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        if (addressBean != null) {
            map.put("id", addressBean.getId());
        }
        map.put("people", people);
        map.put("phone", phone);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("detailed", detailed);
        map.put("isdefault", cbDefault.isChecked() ? "1" : "0");
        return map;
    }

    @Override
    public HashMap<String, String> delParam() {
        // Deleting happens in AddressListActivity.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    @Override
    public void getAddressList(AddressListBean bean, int code, String msg) {
    }

    @Override
    public void AddressDel(int code, String msg) {
    }

    @Override
    public void AddressOperate(int code, String msg) {
        // Cancelled first, so the dialog closes whether or not the save succeeded.
        cancelDialog();
        // 100 is the success code, as in the other screens here.
        if (code == 100) {
            Tools.ToastTextThread(this, "保存成功");
            // AddressListActivity reloads in onRestart.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main-thread handler, so finish() runs there whatever thread
                    // delivered this callback.
                    finish();
                }
            });
        } else {
            // On failure the screen stays open with the inputs kept, so the user can correct them
            // and save again.
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
