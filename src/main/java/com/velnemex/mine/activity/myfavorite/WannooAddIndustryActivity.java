/*
 * Shows a form for one industry entry in one of two modes, chosen by the launching intent. When
 * the "flag" extra equals "detail", it fills the fields from the parcelable "wannooData" and makes
 * them read-only; otherwise the fields stay editable for a new entry. In add mode, the radio group
 * listener keeps isControl in step with the holding choice. The save button runs saveDate, which
 * checks the three text fields and posts them with type 3 to the add-asset endpoint. On success it
 * returns result code 111 to the caller and closes.
 */
package com.velnemex.mine.activity.myfavorite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineIndustry;

/**
 * Description :  添加/查看产业
 */

public class WannooAddIndustryActivity extends BaseActivity {

    private EditText mEdCompanyName;
    private EditText mEdPositionName;
    private EditText mEdCompanyDes;
    private RadioButton mRdYes;
    private RadioButton mRdNo;
    private Button mBtnSave;

    //是否控股  1是  0否
    private int isControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_add_industry);
        initView();
    }

    private void initView() {
        mEdCompanyName = (EditText) findViewById(R.id.et_company_name);
        mEdPositionName = (EditText) findViewById(R.id.et_position_name);
        mEdCompanyDes = (EditText) findViewById(R.id.et_company_des);
        mBtnSave = (Button) findViewById(R.id.btn_save);
        //是否控股按钮
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rd_parent);
        mRdYes = (RadioButton) findViewById(R.id.rd_yes);
        mRdNo = (RadioButton) findViewById(R.id.rd_no);
        // Only the listener's checkedId decides isControl: rd_yes sets 1, rd_no sets 0, and any
        // other id leaves it as it was.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int onCheckId = group.getCheckedRadioButtonId();
                if (checkedId == R.id.rd_yes) {
                    ToolsToast.showToast("是控股");
                    isControl = 1;
                } else if (checkedId == R.id.rd_no) {
                    isControl = 0;
                    ToolsToast.showToast("非控股");
                }
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存数据
                saveDate();
            }
        });

        //判断是不是详情跳转过来
        String flagStr = getIntent().getStringExtra("flag");
        if (TextUtils.equals(flagStr, "detail")) {

            //获取数据对象
            InfoMineIndustry data = getIntent().getParcelableExtra("wannooData");
            // The listener is removed before the buttons are checked below, so filling a detail
            // page neither shows a toast nor changes isControl.
            radioGroup.setOnCheckedChangeListener(null);

            mEdCompanyName.setText(data.getName());
            mEdPositionName.setText(data.getPosition());
            mEdCompanyDes.setText(data.getDesc());
            //是否控股
            if (TextUtils.equals(data.getIscontrol(), "0")) {
                // Only the exact string "0" shows the not-holding button; any other value, null
                // included, shows the holding button checked.
                mRdNo.setChecked(true);
                mRdYes.setChecked(false);
            } else {
                mRdNo.setChecked(false);
                mRdYes.setChecked(true);
            }

            //详情只读显示
            mBtnSave.setVisibility(View.GONE);
            setTitleText("产业详情");
            // The save button is hidden and every input is disabled, so saveDate cannot be reached
            // in detail mode.
            mEdCompanyName.setEnabled(false);
            mEdPositionName.setEnabled(false);
            mEdCompanyDes.setEnabled(false);
            mRdNo.setEnabled(false);
            mRdYes.setEnabled(false);

        } else {
            mBtnSave.setVisibility(View.VISIBLE);
            setTitleText("添加产业");
            mEdCompanyName.setEnabled(true);
            mEdPositionName.setEnabled(true);
            mEdCompanyDes.setEnabled(true);
            mRdNo.setEnabled(true);
            mRdYes.setEnabled(true);
        }

    }

    /**
     * 保存数据
     */
    private void saveDate() {
        // The checks run in the order description, name, position, so with all three blank only
        // the description toast shows. Each value is trimmed, so input of only spaces counts as
        // empty.
        String desc = mEdCompanyDes.getText().toString().trim();
        String name = mEdCompanyName.getText().toString().trim();
        String position = mEdPositionName.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToolsToast.showToast("请输入公司简介");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToolsToast.showToast("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(position)) {
            ToolsToast.showToast("请输入岗位名称");
            return;
        }

        ToolsHttpMap params = new ToolsHttpMap();
        params.put("type", 3);
        params.put("name", name);
        params.put("position", position);
        // isControl is 0 unless the user picked a button, so an untouched radio group posts as not
        // holding.
        params.put("iscontrol", isControl);
        params.put("desc", desc);
        ToolsHttp.post(context, "https://api.server.example/api/assets/addAssetInfo", params, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsToast.showToast("添加成功");

                // Code 111 tells the launching screen that an entry was added; the error path
                // keeps the form open and shows the server message as a toast.
                setResult(111);
                finish();

            }

            @Override
            public void onError(int statusCode, String error, Throwable throwable) {
                super.onError(statusCode, error, throwable);
                ToolsToast.showToast(error);
            }
        });

    }

}
