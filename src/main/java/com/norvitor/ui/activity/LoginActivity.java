/*
 * Lets a user sign in, or bind a WeChat account, with a phone number and an SMS code. The
 * launching intent's "type" extra picks the mode. In "login" mode it registers and then logs in
 * through LoginPresenter. In "weixin" mode it first trades a stored WeChat code for a server token
 * through WXLoginPresenter, then binds the phone to that token. Two text watchers keep phone, code
 * and two ready flags current; the click handler reads them, and the presenters call back into the
 * param and result methods of LoginView and WXLoginView. A main-thread Handler chains WeChat OAuth
 * HTTP replies from token check to user info to avatar download.
 */
package com.norvitor.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.WXLoginBean;
import com.norvitor.ui.presenter.LoginPresenter;
import com.norvitor.ui.presenter.WXLoginPresenter;
import com.norvitor.ui.tools.CallPopWindow;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.utils.NetworkUtil;
import com.norvitor.ui.view.LoginView;
import com.norvitor.ui.view.WXLoginView;
import com.norvitor.ui.widget.TimeCount;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoginView, WXLoginView {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_vercode)
    EditText editVercode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Created in initData with a 60000 ms (60 s) span on the get-code button, started only after a
     * successful code request, and cancelled in onDestroy.
     */
    private TimeCount timeCount;//定义一个获取验证码倒计时对象
    /**
     * The text watchers recompute both flags on every edit. Only when both hold does the login
     * button turn pink and a login tap reach a presenter.
     */
    private boolean isAccountOK = false;
    private boolean isCodeOK = false;
    /**
     * Mode from the launching intent, "login" or "weixin". It decides the title text, which
     * presenter call a login tap makes, and whether loginParam adds the WeChat token.
     */
    private String type;
    private static String TAG = "LoginActivity";
    private LoginPresenter loginPresenter;
    private WXLoginPresenter wxLoginPresenter;
    /**
     * phone and code keep the last value that passed the length check; a later shorter edit clears
     * the matching flag but not the string.
     */
    private String code;
    private String phone;
    private Intent intent;
    /**
     * wxcode is read from local storage in weixin mode and sent by wxloginparam. wxtoken stays
     * null until getwxloginResult gets code 100, so a bind request sent before then carries a null
     * token.
     */
    private String wxcode;
    private String wxtoken;
    private CallPopWindow callPopWindow;
    /**
     * WeChat OAuth state shared by the Handler cases: case 3 overwrites it from a refresh reply,
     * and cases 2 and 3 read it to build the user-info URL.
     */
    private String scope;
    private String openId;
    private String unionid;
    private String accessToken;
    private String refreshToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        //设置状态栏透明
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        initData();
    }

    /*
     *    总结：Message.what的作用就是为了辅助Hanlder.obtainMessage()，
     *    快速区分这个方法传过来的是什么类型而已，如果你改变变量的类型，并不影响结果，所以这个归类应该是判断使用的；
     *    Message.obj可以传一个Object对象，当然也可以传一个Bundle对象进去，
     *    因为Bundle可以存储各种类型的数据；Message.arg1/Message.arg2可以传int类型的数据。
     *
     *               使用过程中，message.what，message.arg1， message.arg2这个三个可以传递简单的数据，
     *         这样除了使用bundle，还有一种最简单的传递数据的方式，因为Message本身就是一个对象，所以可以存储数据
     */
    private Handler mHandler = new Handler() {

        // Created with no Looper argument during field setup, so the Handler is tied to the main
        // thread and every case may touch views and dialogs. Each WeChat request passes as its
        // last argument the case number that handles its reply. The reply arrives as a "result"
        // string, or "imgdata" bytes, in the message's Bundle.
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            Bundle reData = msg.getData();
            switch (flag) {
                case 2:
                    //校验accessToken是否有效
                    try {
                        // A reply with errcode 0, e.g. {"errcode":0,"errmsg":"ok"}, counts as a
                        // valid token and goes straight to user info (case 4); any other errcode
                        // asks for a refresh (case 3). A reply without errcode throws
                        // JSONException and the chain stops after logging.
                        JSONObject jsonObject = new JSONObject(reData.getString("result"));
                        if (jsonObject.getInt("errcode") == 0) {//不报错,去获取用户信息
                            showDialog("用户信息获取中......");
                            NetworkUtil.sendWxAPI(mHandler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId), 4);
                        } else {//报错从新获取Token
                            NetworkUtil.sendWxAPI(mHandler, String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", "YOUR_WX_APP_ID", refreshToken), 3);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
                case 3:
                    //刷新或续期access_token使用
                    try {
                        // All four fields must be present. If one is missing, getString throws,
                        // the assignments already made stay, and no user-info request is sent.
                        JSONObject jsonObject = new JSONObject(reData.getString("result"));
                        openId = jsonObject.getString("openid");
                        accessToken = jsonObject.getString("access_token");
                        refreshToken = jsonObject.getString("refresh_token");
                        scope = jsonObject.getString("scope");

                        //获取用户信息
                        NetworkUtil.sendWxAPI(mHandler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId), 4);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
                case 4:
                    //读取用户信息
                    cancelDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(reData.getString("result"));
                        // The avatar request goes out before the other fields are read, so case 5
                        // still runs if a later getString throws.
                        String headimgurl = jsonObject.getString("headimgurl");
                        //请求头像
                        NetworkUtil.getImage(mHandler, headimgurl, 5);
                        //获取编码
                        String code = getcode(jsonObject.getString("nickname"));
                        //解码字符串
                        String nickname = "nickname: " + new String(jsonObject.getString("nickname").getBytes(code), "utf-8");
                        String sex = "sex: " + jsonObject.getString("sex");
                        String province = "province: " + jsonObject.getString("province");
                        String city = "city: " + jsonObject.getString("city");
                        String country = "country: " + jsonObject.getString("country");
                        String unionid = "unionid: " + jsonObject.getString("unionid");

                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
                case 5:
                    // decodeByteArray returns null for bytes it cannot decode; only a missing byte
                    // array shows the failure toast.
                    byte[] bis = reData.getByteArray("imgdata");
                    if (bis != null) {
                        Bitmap headbitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);

                    } else {
                        showShortToast("头像图片获取失败~");
                    }
                    break;

            }
        }
    };

    /**
     * Callers must pass "type" as "login" or "weixin". Any other value keeps the layout's texts,
     * skips the WeChat exchange, and makes a login tap do nothing even when both flags pass.
     */
    public void initData() {
        Intent intent = getIntent();
        loginPresenter = new LoginPresenter(this);
        loginPresenter.getInfo();
        type = intent.getStringExtra("type");
        if (type.equals("login")) {
            titleTv.setText("手机号登录");
            tvLogin.setText("立即登录");
        } else if (type.equals("weixin")) {
            titleTv.setText("绑定手机号");
            tvLogin.setText("立即绑定");
            // In weixin mode the dialog stays up until getwxloginResult, which cancels it whatever
            // the result.
            wxcode = Tools.get(this, "wxcode");
            Log.e("123", "code received: " + !TextUtils.isEmpty(wxcode));
            showDialog("请稍后...");
            wxLoginPresenter = new WXLoginPresenter(this);
            wxLoginPresenter.getCode();
        }
        // 60000L is the countdown length in milliseconds. timeCount must exist before onDestroy,
        // which cancels it unconditionally.
        timeCount = new TimeCount(this, 60000L, tvGetCode, 1);
        initListener();

    }

    public void initListener() {

        //设置账号的编辑框监听
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A trimmed length of 11 or more counts as complete: "13800138000" sets phone and
                // the flag, while a 10-digit entry clears only the flag. The number's format is
                // checked later by Tools.isMobile.
                if (editPhone.getText().toString().trim().length() >= 11) {
                    phone = editPhone.getText().toString().trim();
                    isAccountOK = true;
                } else {
                    isAccountOK = false;
                }
                // Both watchers repaint the button from both flags, so the order in which the two
                // fields are edited does not matter.
                if (isAccountOK && isCodeOK) {
                    tvLogin.setBackgroundResource(R.drawable.round_pink_bg1);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.btn_normal_bg);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        //设置验证码的编辑框监听
        editVercode.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A trimmed code of 4 or more characters, e.g. "1234", is accepted; shorter input
                // clears isCodeOK but leaves code at its last accepted value.
                if (editVercode.getText().toString().trim().length() >= 4) {
                    code = editVercode.getText().toString().trim();
                    isCodeOK = true;
                } else {
                    isCodeOK = false;
                }
                if (isAccountOK && isCodeOK) {
                    tvLogin.setBackgroundResource(R.drawable.round_pink_bg1);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.btn_normal_bg);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.tv_login, R.id.tv_connect_service, R.id.tv_get_code, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_connect_service:
                callPopWindow = new CallPopWindow(LoginActivity.this, itemsOnClick, Declare.ServicePhone);
                callPopWindow.showAtLocation((View) LoginActivity.this.findViewById(R.id.tv_connect_service), Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_get_code:

                // phone stays empty only until the phone field first reaches 11 characters. After
                // that, a shorter field keeps the old phone but isAccountOK is false, so the user
                // gets the format toast instead.
                if (!TextUtils.isEmpty(phone) && phone != null) {
                    if (isAccountOK) {
                        if (Tools.isMobile(phone)) {
                            loginPresenter.getCode();
                        } else
                            showShortToast("手机号格式不正确~");
                    } else {
                        showShortToast("手机号格式不正确~");
                    }
                } else {
                    showShortToast("手机号不能为空~");
                }

                break;
            case R.id.tv_login:
                // In login mode the tap first sends a registration request, answered in
                // getResResult; in weixin mode it sends a bind request, answered in getBindResult.
                if (isAccountOK && isCodeOK) {
                    if (type.equals("login")) {
                        loginPresenter.getResResult();
                    } else if (type.equals("weixin")) {
                        loginPresenter.getBindResult();
                    }

                } else {
                    showShortToast("手机号和验证码不能为空~");
                }
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }

    @Override
    public HashMap<String, String> getCodeParam() {
        // Read by loginPresenter.getCode, which the get-code tap calls only after checking phone.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        return params;
    }

    @Override
    public void getCodeResult(int code, String msg) {
        // Only result code 100 starts the countdown; any other code shows the server message and
        // leaves the button usable.
        if (code == 100) {
            Tools.ToastTextThread(this, "验证码发送成功,请注意查收~");
            timeCount.start();
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    public HashMap<String, String> loginParam() {
        // Shared by the register and login requests; in weixin mode it also carries wxtoken.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        if (type.equals("weixin")) {
            params.put("token", wxtoken);
        }
        return params;

    }

    @Override
    public void getLoginResult(int code, String result, String token, int iscode) {
        // On code 100 the token, phone, iscode and a login flag are stored. iscode 1 opens
        // MainActivity and closes this screen; any other value opens WriteInviteCodeActivity and
        // keeps this screen on the back stack.
        if (code == 100) {
            //token保存在本地
            Tools.putInfo(this, "token", token);
            Tools.putInfo(this, "phone", phone);
            Tools.putInfo(this, "iscode", iscode);
            Tools.putInfo(this, "login", true);
            Tools.ToastTextThread(this, "登录成功~");
            if (iscode == 1) {
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(this, WriteInviteCodeActivity.class);
                startActivity(intent);
            }
        } else {
            Tools.ToastTextThread(this, result);
        }

    }

    @Override
    public HashMap<String, String> getPhoneParam() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public void getPhoneInfo(int code, String msg) {

    }

    @Override
    public void getResResult(int code, String msg) {
        // Code 100, or the message saying the number is already registered, both go on to the
        // login request, so an existing number logs in instead of failing.
        if (code == 100) {
            loginPresenter.getLoginResult();
        } else if (msg.equals("号码已被注册")) {
            loginPresenter.getLoginResult();
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    //获取编码
    private static String getcode(String codestring) {
        // Tries each charset in array order and returns the first whose encode-then-decode gives
        // back the same string. An ASCII nickname such as "abc" round-trips in GB2312, the first
        // entry, so GB2312 is returned. A charset the runtime rejects throws, is ignored, and the
        // next one is tried.
        String[] array = new String[]{"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};

        for (int i = 0; i < array.length; ++i) {
            try {
                if (codestring.equals(new String(codestring.getBytes(array[i]), array[i]))) {
                    return array[i];
                }
            } catch (Exception e) {
            }
        }

        return "";
    }

    //获取绑定参数
    @Override
    public HashMap<String, String> getBindParam() {
        // The bind request pairs the server token from getwxloginResult with the phone and SMS
        // code typed here.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", wxtoken);
        params.put("code", code);
        params.put("phone", phone);
        return params;
    }

    //获取绑定结果
    @Override
    public void getBindResult(int code, String msg, int iscode) {
        // Same storage and navigation as getLoginResult, except the saved token is wxtoken, since
        // this callback carries no token of its own.
        if (code == 100) {
            //token保存在本地
            Tools.putInfo(this, "token", wxtoken);
            Tools.putInfo(this, "phone", phone);
            Tools.putInfo(this, "iscode", iscode);
            Tools.putInfo(this, "login", true);
            Tools.ToastTextThread(this, "绑定成功~");
            if (iscode == 1) {
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(this, WriteInviteCodeActivity.class);
                startActivity(intent);
            }
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvGetCode after the screen is gone.
        timeCount.cancel();
    }

    @Override
    public HashMap<String, String> wxloginparam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", wxcode);
        return params;
    }

    @Override
    public void getwxloginResult(WXLoginBean wxLoginBean, int code, String msg) {
        // Closes the dialog from initData on every outcome; wxtoken is set only on code 100.
        cancelDialog();
        if (code == 100) {
            wxtoken = wxLoginBean.getData().getToken();
        } else {
            Tools.ToastTextThread(this, msg);
        }
        Log.e("123", "code" + msg);
    }

    //拨打电话点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is dismissed before any item's click is handled.
            callPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_phone:
                    //拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + Declare.ServicePhone);
                    intent.setData(data);
                    //检查自己是否获得了相关的权限
                    if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                    break;
                default:
                    break;

            }
        }
    };
}
