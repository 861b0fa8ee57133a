/*
 * Shows the signed-in user's own profile for editing or, when the "userInfo" extra equals "count",
 * the referrer's profile read-only. initData picks the mode, sets whether the rows respond to
 * clicks, shows a loading dialog and asks GetUserInfoPresenter for data. Replies come back through
 * the GetUserInfoView and UploadImgView callbacks, which post runnables to handler so setView
 * fills the rows on the main thread. Sex, city and head-image edits first set type and then call
 * getUserInfoPresenter.getResult, and updateInfoParam picks the value to send from type. A head
 * image is uploaded through UploadImgPresenter first, and the data it returns becomes that value;
 * any update answered with code 100 reloads the screen through initData.
 */
package com.norvitor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.CityBean;
import com.norvitor.ui.inf.model.InviteMessageBean;
import com.norvitor.ui.inf.model.UserInfoBean;
import com.norvitor.ui.presenter.GetUserInfoPresenter;
import com.norvitor.ui.presenter.UploadImgPresenter;
import com.norvitor.ui.tools.JsonFileReader;
import com.norvitor.ui.tools.SelectPhotoPopWindow;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.view.GetUserInfoView;
import com.norvitor.ui.view.UploadImgView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

//个人信息界面
public class UserInfoActivity extends BaseActivity implements GetUserInfoView, UploadImgView {
    
    @BindView(R.id.title)
    TextView titleTv;
    /**
     * Holds the launching Intent only until userInfo is read in onCreate; after that it is reused
     * for the Intents that open other screens.
     */
    private Intent intent;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_header)
    AutoRelativeLayout rlHeader;
    @BindView(R.id.rl_nickname)
    AutoRelativeLayout rlNickname;
    @BindView(R.id.rl_city)
    AutoRelativeLayout rlCity;
    @BindView(R.id.rl_age)
    AutoRelativeLayout rlAge;
    @BindView(R.id.rl_sex)
    AutoRelativeLayout rlSex;
    @BindView(R.id.rl_nomore)
    AutoRelativeLayout rlNomore;
    /**
     * "count" selects referrer mode; any other value shows the user's own profile.
     */
    private String userInfo;
    /**
     * Read once in onCreate; every parameter map this screen builds sends it.
     */
    private String token;
    private GetUserInfoPresenter getUserInfoPresenter;
    private UploadImgPresenter uploadImgPresenter;
    /**
     * Created in onCreate, so the runnables posted to it run on the main thread and may touch
     * views.
     */
    private Handler handler;
    /**
     * Images returned by the picker; they are passed back to the picker as preselected items and
     * turned into upload files by getFile.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    private SelectPhotoPopWindow popWindow;
    /**
     * Data string from a successful image upload; it is sent as "val" when type is "headimg".
     */
    private String srcs;
    /**
     * Which field the next update sends ("headimg", "sex" or "city"); it must be set before
     * getUserInfoPresenter.getResult is called.
     */
    private String type;
    private UserInfoBean.DataBean dataBean;
    /**
     * Null until setView has run in own-profile mode; it is replaced on each reload.
     */
    private UserInfoBean.DataBean.ListBean listBean;
    private InviteMessageBean.DataBean.ListBean userInfoBean;
    /**
     * The sex or city dialog opened most recently; the confirm handler dismisses it through this
     * field.
     */
    private Dialog dialog = null;
    /**
     * Starts from the stored profile value and becomes "男" or "女" once a choice is made in the sex
     * dialog.
     */
    private String sex;
    private String city;
    /**
     * Rebuilt from city.json on each city-row click; it backs both the wheel adapter and the index
     * lookup in onItemSelected.
     */
    private ArrayList<String> cityList = new ArrayList<>();
    private boolean noReferrer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        rlNomore.setVisibility(View.GONE);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);
        token = Tools.getInfo(this, "token", "").toString();
        handler = new Handler();
        intent = getIntent();
        // Must be read before initData, which branches on it.
        userInfo = intent.getStringExtra("userInfo");
        initData();
    }

    /**
     * Runs from onCreate, onRestart and ReloadView; each call creates fresh presenters and sends a
     * new request under a loading dialog.
     */
    public void initData() {
        themeId = R.style.picture_default_style;
        if (userInfo.equals("count")) {
            titleTv.setText("推荐人资料");
            // Binding made these rows clickable; turning that off here keeps taps in referrer mode
            // from reaching onViewClicked.
            rlHeader.setClickable(false);
            rlNickname.setClickable(false);
            rlCity.setClickable(false);
            rlAge.setClickable(false);
            rlSex.setClickable(false);
            getUserInfoPresenter = new GetUserInfoPresenter(this);
            showDialog("数据加载中......");
            getUserInfoPresenter.getInviteInfo();
        } else {
            titleTv.setText("个人资料");
            rlHeader.setClickable(true);
            rlNickname.setClickable(true);
            rlCity.setClickable(true);
            rlAge.setClickable(true);
            rlSex.setClickable(true);
            uploadImgPresenter = new UploadImgPresenter(this);
            getUserInfoPresenter = new GetUserInfoPresenter(this);
            showDialog("数据加载中......");
            getUserInfoPresenter.getInfo();
        }
    }

    /**
     * The nickname and age rows read listBean, which is filled only after getInfo has delivered
     * data and setView has run; until then they do nothing. UpdateUserInfoActivity tells the
     * edited field apart by the "type" extra.
     */
    @OnClick({R.id.ll_back, R.id.rl_header, R.id.rl_nickname, R.id.rl_city, R.id.rl_age, R.id.rl_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.rl_header:
                // A new popup is built on each tap, and its two items go to itemsOnClick.
                popWindow = new SelectPhotoPopWindow(this, itemsOnClick);
                popWindow.showAtLocation((View) findViewById(R.id.rl_header), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_nickname:
                if (listBean != null) {
                    intent = new Intent(this, UpdateUserInfoActivity.class);
                    intent.putExtra("nickname", listBean.getNickname());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_city:
                // The list is re-read before the picker is built, because the wheel adapter and
                // the selection lookup both use cityList.
                cityList = readCityNames();
                showPickerView();
                break;
            case R.id.rl_age:
                if (listBean != null) {
                    intent = new Intent(this, UpdateUserInfoActivity.class);
                    intent.putExtra("age", listBean.getAge());
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
                break;
            case R.id.rl_sex:
                SelectSex();
                break;
        }
    }

    @Override
    public HashMap<String, String> param() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    @Override
    public List<File> getFile() {
        List<File> files = new ArrayList<>();
        for (int i = 0, len = selectList.size(); i < len; i++) {
            files.add(new File(selectList.get(i).getPath()));
        }
        return files;
    }

    @Override
    public void getResult(int code, String msg, String data) {
        if (code == 100) {
            srcs = data;
            // The helper thread only posts to handler, so updateImg still runs on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(updateImg);
                }
            }).start();
        } else {
            Tools.ToastTextThread(this, msg);
        }
    }

    @Override
    public void getInfo(UserInfoBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                dataBean = bean.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            Tools.ToastTextThread(this,msg);
        }
    }

    //设置view
    public void setView() {

        // In referrer mode, noReferrer is set only when the invite lookup returned a code other
        // than 100. The screen then hides its rows, opens WriteInviteCodeActivity and closes
        // itself.
        if (userInfo.equals("count")) {
            if (noReferrer) {//如果noReferrer为true，则打开输入邀请码的界面
                rlHeader.setVisibility(View.INVISIBLE);
                rlNickname.setVisibility(View.INVISIBLE);
                rlCity.setVisibility(View.INVISIBLE);
                rlAge.setVisibility(View.INVISIBLE);
                rlSex.setVisibility(View.INVISIBLE);
                intent = new Intent(UserInfoActivity.this,WriteInviteCodeActivity.class);
                startActivity(intent); //打开输入邀请码的界面
                finish();
            } else {
                if (userInfoBean != null) {
                    tvName.setText(userInfoBean.getNickname());
                    if (userInfoBean.getCity() != null) {
                        tvCity.setText(userInfoBean.getCity() + "");
                    } else {
                        tvCity.setText("");
                    }
                    tvAge.setText(userInfoBean.getAge() + "");
                    // The referrer's sex is numeric: 1 shows "男" and any other value shows "女".
                    if (userInfoBean.getSex() == 1) {
                        tvSex.setText("男");
                    } else {
                        tvSex.setText("女");
                    }
                    // The head path is appended to Declare.ServerletUrl, and Glide crops the image
                    // to a circle.
                    Glide.with(this).load(Declare.ServerletUrl + userInfoBean.getHead()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgHeader);
                }
            }
        } else {
            listBean = dataBean.getList();
            if (listBean != null) {
                // Seeding sex and city from the profile lets the dialogs send the stored values
                // until a new choice replaces them.
                sex = listBean.getSex();
                city = listBean.getCity();
                tvName.setText(listBean.getNickname());
                tvCity.setText(listBean.getCity());
                tvAge.setText(listBean.getAge() + "");
                tvSex.setText(listBean.getSex());
                Glide.with(this).load(Declare.ServerletUrl + listBean.getHead()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgHeader);
            }
        }
    }

    @Override
    public HashMap<String, String> Inviteparam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    @Override
    public void getInviteInfo(InviteMessageBean bean, int code, String msg) {
        cancelDialog();
        if (code == 100) {
            if (bean != null) {
                userInfoBean = bean.getData().getList();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(setView);
                    }
                }).start();
            }
        } else {
            // The failure path posts to handler directly, with no helper thread; either way
            // setView runs on the main thread.
            noReferrer = true;
            handler.post(setView);
        }
    }

    Runnable updateImg = new Runnable() {
        @Override
        public void run() {
            // type is set before the request so that updateInfoParam sends srcs as "val".
            type = "headimg";
            showDialog("请稍后......");
            getUserInfoPresenter.getResult("updateheadimg");
        }
    };
    Runnable setView = new Runnable() {
        @Override
        public void run() {
            // A reply that comes after the screen is destroyed fills in nothing.
            if (!isDestroyed()) {
                setView();
            }
        }
    };

    //拍照
    public void takePhoto() {
        // Opens the camera under request code 2, the same code selectPhoto uses, so
        // onActivityResult handles both the same way.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .minimumCompressSize(60)// 小于60kb的图片不压缩
                .cropCompressQuality(20)// 压缩率
                .synOrAsy(true)//同步true或异步false 压缩
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(2);
    }

    //从相册中选择图片
    public void selectPhoto() {
        // Passing selectList marks images picked earlier as already selected in the gallery.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .minimumCompressSize(60)// 小于60kb的图片不压缩
                .cropCompressQuality(20)// 压缩率
                .synOrAsy(true)//同步true或异步false 压缩
                .isCamera(true)// 是否显示拍照按钮
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(2);
    }

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave selectList as it was and start no upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:// 图片选择结果返回
                    // selectList must be replaced before the upload starts, because the upload's
                    // getFile reads it.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    uploadImgPresenter.getResult();
                    break;
            }
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup closes before the camera or gallery opens.
            popWindow.dismiss();
            switch (v.getId()) {
                case R.id.take_photo:
                    takePhoto();
                    break;
                case R.id.select_photo:
                    selectPhoto();
                    break;
            }
        }
    };

    //选择性别
    public void SelectSex() {
        // A new dialog is built on each call and kept in the dialog field so the confirm handler
        // can close it.
        dialog = new Dialog(this, R.style.Dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_select_sex, null);
        dialog.setCancelable(true);
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
        TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
        AutoRelativeLayout rlLayout1 = (AutoRelativeLayout) v.findViewById(R.id.rl_layout1);
        AutoRelativeLayout rlLayout2 = (AutoRelativeLayout) v.findViewById(R.id.rl_layout2);
        ImageView img1 = (ImageView) v.findViewById(R.id.img_select1);
        ImageView img2 = (ImageView) v.findViewById(R.id.img_select2);
        rlLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing an option only swaps the check marks and sets sex; nothing is sent
                // until the confirm button is pressed.
                img1.setBackground((getResources().getDrawable(R.mipmap.img_selected)));
                img2.setBackground((getResources().getDrawable(R.mipmap.img_not_select)));
                sex = "男";
            }
        });
        rlLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img1.setBackground((getResources().getDrawable(R.mipmap.img_not_select)));
                img2.setBackground((getResources().getDrawable(R.mipmap.img_selected)));
                sex = "女";
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With none stored and none chosen there is no sex to save.
                if (sex == null) {
                    return;
                }
                // The row shows the new value at once, before the server answers.
                tvSex.setText(sex);
                type = "sex";
                showDialog("请稍后......");
                getUserInfoPresenter.getResult("updatesex");
            }
        });
    }

    /**
     * Reads city.json through JsonFileReader, converts each array element to a CityBean with Gson,
     * and returns the names in file order.
     */
    public ArrayList<String> readCityNames() {
        //将json数据变成字符串
        JsonFileReader reader = new JsonFileReader();
        String cityData = reader.getJson(this, "city.json");
        ArrayList<CityBean> list = new ArrayList<CityBean>();
        //将json字符串数据转换成JavaBean
        try {
            JSONArray arr = new JSONArray(cityData);
            Gson gson = new Gson();
            for (int i = 0; i < arr.length(); i++) {
                String s = arr.optJSONObject(i).toString();
                CityBean cityBean = gson.fromJson(s, CityBean.class);
                list.add(cityBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<String> strList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            strList.add(list.get(j).getName());
        }
        return strList;
    }

    //城市选择器
    private void showPickerView() {
        // The wheel lists cityList and starts on the first entry; the confirm button sends
        // whatever city currently holds.
        dialog = new Dialog(this, R.style.Dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_select_city, null);
        dialog.setCancelable(true);
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
        TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
        WheelView wheelView = (WheelView) v.findViewById(R.id.wheelview);
        //选项选择器
        wheelView.setAdapter(new ArrayWheelAdapter<>(cityList));
        //设置默认条目
        wheelView.setCurrentItem(0);
        //分割线颜色
        wheelView.setDividerColor(Color.BLACK);
        //文字选中颜色
        wheelView.setTextColorCenter(Color.BLACK);
        //字体大小
        wheelView.setTextSize(14);
        //每个item高度
        wheelView.setItemHeight(60);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is looked up in cityList, the same list the adapter shows.
                city = cityList.get(index);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tvCity.setText(city);
                type = "city";
                showDialog("请稍后......");
                getUserInfoPresenter.getResult("updatecity");
            }
        });
    }

    @Override
    public HashMap<String, String> updateInfoParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        if (type.equals("city")) {
            params.put("val", city);
        } else if (type.equals("sex")) {
            // Any string other than "男" is sent as "2".
            params.put("val", sex.equals("男") ? "1" : "2");
        } else if (type.equals("city")) {
            params.put("val", city);
        } else if (type.equals("headimg")) {
            params.put("val", srcs);
        }
        return params;
    }

    @Override
    public void getUpdateResult(int code, String msg) {
        cancelDialog();
        Tools.ToastTextThread(this, msg);
        if (code == 100) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(ReloadView);
                }
            }).start();
        }
    }

    Runnable ReloadView = new Runnable() {
        @Override
        public void run() {
            // A reply that comes after the screen is destroyed reloads nothing.
            if (!isDestroyed()) {
                initData();
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
