/*
 * Serves as both the add-car form and a read-only car detail view, chosen by the "flag" intent
 * extra. In detail mode initView fills the fields from the InfoMineCar passed as "wannooData",
 * disables them and hides the save button; otherwise the fields stay editable. The purchase date
 * is set only through a bottom-docked date picker, and saveData validates the three fields before
 * posting them to the add-asset endpoint with type 2. A successful post sets result code 111 and
 * closes the screen.
 */
package com.velnemex.mine.activity.myfavorite;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineCar;

import java.util.Date;

//添加车辆
public class WannooAddCarActivity extends BaseActivity {


    private Button mBtnSave;
    private TextView mTvBuyDate;
    private EditText mEdCarBrand;
    private EditText mEdCarModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_add_car);
        // initView must run before setListener, which uses the mBtnSave it looks up.
        initView();
        setListener();
    }

    private void setListener() {
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
        findViewById(R.id.tv_buy_date)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTimePicker();
                    }
                });
    }

    private void initView() {
        mBtnSave = ((Button) findViewById(R.id.btn_save));
        mTvBuyDate = ((TextView) findViewById(R.id.tv_buy_date));
        mEdCarBrand = ((EditText) findViewById(R.id.et_car_brand));
        mEdCarModel = ((EditText) findViewById(R.id.et_car_model));
        // A missing flag extra is null and compares unequal to "detail", so the screen opens in
        // add mode.
        if (TextUtils.equals(getIntent().getStringExtra("flag"), "detail")) {
            //跳详情 /查看
            setTitleText("爱车详情");
            // Detail mode expects the caller to supply an InfoMineCar under this key.
            InfoMineCar carInfoData = getIntent().getParcelableExtra("wannooData");
            mTvBuyDate.setText(carInfoData.getBuy_date());
            // The brand field is filled from plate_number, and saveData sends it back under that
            // same key, so both directions use one mapping.
            mEdCarBrand.setText(carInfoData.getPlate_number());
            mEdCarModel.setText(carInfoData.getModel_number());
            mEdCarBrand.setEnabled(false);
            mEdCarModel.setEnabled(false);
            // Disabled views do not fire their click listeners, so the date picker set up in
            // setListener cannot open in detail mode.
            mTvBuyDate.setEnabled(false);
            mBtnSave.setVisibility(View.GONE);


        } else {
            setTitleText("添加爱车");
            mBtnSave.setVisibility(View.VISIBLE);
            mEdCarBrand.setEnabled(true);
            mEdCarModel.setEnabled(true);
            mTvBuyDate.setEnabled(true);
        }
    }

    //选择时间
    private void showTimePicker() {
        //时间选择器
        TimePickerView pvTime;
        // A new picker is built on each tap with only the year, month and day columns enabled; the
        // chosen date, formatted by getTime, becomes mTvBuyDate's text, which saveData sends as
        // buy_date.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                L.e("pvTime" + getTime(date));
                mTvBuyDate.setText("" + getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //是否显示为对话框样式
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width, bottom gravity and zero side margins make the picker span the bottom
            // edge of the screen instead of floating as a centred dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        mDialog.show();
    }


    private void saveData() {
        // All three values are trimmed, so whitespace-only input counts as empty.
        String carBrand = mEdCarBrand.getText().toString().trim();
        String carModel = mEdCarModel.getText().toString().trim();
        String buyDate = mTvBuyDate.getText().toString().trim();
        // Checks run in field order and stop at the first empty one; e.g. with brand and date both
        // empty, only the brand prompt is shown.
        if (TextUtils.isEmpty(carBrand)) {
            ToolsToast.showToast("请输入车辆品牌");
            return;
        } else if (TextUtils.isEmpty(carModel)) {
            ToolsToast.showToast("请输入车辆型号");
            return;
        } else if (TextUtils.isEmpty(buyDate)) {
            ToolsToast.showToast("请选择购买日期");
            return;
        } else {
            //请求接口
            ToolsHttpMap param = new ToolsHttpMap();
            param.put("type", 2);
            param.put("plate_number", carBrand);
            param.put("model_number", carModel);
            param.put("buy_date", buyDate);

            ToolsHttp.post(context, "https://app.assets-demo.example/api/assets/addAssetInfo", param, new HttpCallbackNull() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            ToolsToast.showToast("添加成功");
                            // Result code 111 is set before finish so the caller receives it.
                            WannooAddCarActivity.this.setResult(111);
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg, Throwable throwable) {
                            // The base handler runs first, then the server message is shown.
                            super.onError(code, msg, throwable);
                            ToolsToast.showToast(msg);
                        }
                    }

            );
        }
    }
}
