/*
 * Bank card form whose mode comes from the launching intent's "type" extra. Type 1 shows the bank
 * info section and gives the finish button one text; type 2 hides the section and gives the button
 * another text.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class ImproveBankInfoActivity extends BaseActivity{

    @BindView(R.id.title)
    TextView titleTv;

    @BindView(R.id.tv_card_type)
    TextView tvCardType;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_card_id)
    TextView tvCardId;

    @BindView(R.id.ll_bank_info)
    AutoLinearLayout llBankInfo;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.tv_finish)
    TextView tvFinish;

    private Intent intent;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_bank_info);
        ButterKnife.bind(this);
        initData();
    }

    public void initData(){
        titleTv.setText("填写银行卡信息");
        intent =getIntent();
        Bundle bundle =intent.getExtras();
        if(bundle != null){
            // getInt returns 0 when the key is absent, which also matches the field's default
            // without extras. For 0, or any value other than 1 and 2, the layout's own visibility
            // and button text stay.
            type =bundle.getInt("type");
        }
        if(type == 1){
            llBankInfo.setVisibility(View.VISIBLE);
            tvFinish.setText("同意并支付");
        }else if(type == 2){
            llBankInfo.setVisibility(View.GONE);
            tvFinish.setText("同意并绑卡");
        }
    }
}
