/*
 * Serves as both the add-house form and a read-only house detail view, chosen by the "flag" extra.
 * Adding a house needs two certificate photos: each frame sets type to mark which certificate is
 * being captured and starts WannooUploadHelper, and onActivityResult stores the returned
 * InfoUpload in the matching field and shows its image. saveData requires both uploads plus name,
 * address and date, then posts type 1 with the two image ids to the add-asset endpoint and returns
 * result code 111.
 */
package com.velnemex.mine.activity.myfavorite;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.info.InfoUpload;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.user.upload.WannooUploadHelper;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineHouse;

import java.util.Date;

public class WannooAddHouseActivity extends BaseActivity {


    private Button mBtnSave;
    private EditText mEdName;
    private EditText mEdAddress;
    private ImageView mImgHouse;
    private ImageView mImgEstate;
    private TextView mTvHouseTag;
    private TextView mTvEstateTag;
    private TextView mTvDate;
    private FrameLayout mEstateCertificate;
    private FrameLayout mHouseCertificate;

    //changeMode 表示拍摄的是房产证还是不动产证
    private ChangeMode type;
    /**
     * Set only from an upload result; saveData sends getImage_id as license, while the preview
     * loads getImage_url.
     */
    private InfoUpload mUploadDataHouse;
    /**
     * Same role for the estate certificate, sent as fixedly_license.
     */
    private InfoUpload mUploadDataEstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_add_house);
        // 页面重建后取回正在拍摄的证件，照片结果才能放进对应的位置
        if (null != savedInstanceState) type = (ChangeMode) savedInstanceState.getSerializable("type");
        initView();
        setListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must be written here for the restore in onCreate to find it; ChangeMode is an enum and
        // therefore Serializable.
        outState.putSerializable("type", type);
    }


    private void initView() {

        mImgHouse = ((ImageView) findViewById(R.id.img_house));
        mImgEstate = ((ImageView) findViewById(R.id.img_estate));
        mTvHouseTag = ((TextView) findViewById(R.id.tv_house_tag));
        mTvEstateTag = ((TextView) findViewById(R.id.tv_estate_tag));

        mTvDate = ((TextView) findViewById(R.id.tv_buy_date));
        mEdName = ((EditText) findViewById(R.id.et_house_name));
        mEdAddress = ((EditText) findViewById(R.id.et_house_address));
        mBtnSave = ((Button) findViewById(R.id.btn_save));
        mHouseCertificate = ((FrameLayout) findViewById(R.id.fl_take_house_certificate));
        mEstateCertificate = ((FrameLayout) findViewById(R.id.fl_take_estate_certificate));

        // A missing flag compares unequal to "detail", so add mode is the default.
        if (TextUtils.equals(getIntent().getStringExtra("flag"), "detail")) {
            //跳详情 /查看
            InfoMineHouse houseInfoData = getIntent().getParcelableExtra("wannooData");
            // The estate image comes from getFixedly_license and the house image from getLicense,
            // matching the keys saveData posts them under.
            ToolsImage.loader(context, houseInfoData.getFixedly_license(), mImgEstate);
            ToolsImage.loader(context, houseInfoData.getLicense(), mImgHouse);
            mTvHouseTag.setVisibility(View.GONE);
            mTvEstateTag.setVisibility(View.GONE);
            mTvDate.setText(houseInfoData.getBuy_date());
            mEdName.setText(houseInfoData.getVillage_name());
            mEdAddress.setText(houseInfoData.getVillage_address());
            // Detail mode never sets the upload fields; hiding the save button is what keeps
            // saveData from running here.
            mBtnSave.setVisibility(View.GONE);
            setTitleText("房产详情");
            // Disabled frames and date text do not deliver clicks, so the listeners from
            // setListener stay inert in detail mode.
            mHouseCertificate.setEnabled(false);
            mEstateCertificate.setEnabled(false);
            mEdName.setEnabled(false);
            mEdAddress.setEnabled(false);
            mTvDate.setEnabled(false);
        } else {
            setTitleText("添加房产");
            mBtnSave.setVisibility(View.VISIBLE);
            // Tags are shown until onActivityResult hides the matching one after a photo arrives.
            mTvHouseTag.setVisibility(View.VISIBLE);
            mTvEstateTag.setVisibility(View.VISIBLE);
            mHouseCertificate.setEnabled(true);
            mEstateCertificate.setEnabled(true);
            mEdName.setEnabled(true);
            mEdAddress.setEnabled(true);
            mTvDate.setEnabled(true);
        }
    }

    private void setListener() {
        findViewById(R.id.fl_take_house_certificate)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        takeHouseCertificate();
                    }
                });

        findViewById(R.id.fl_take_estate_certificate)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        takeEstateCertificate();
                    }
                });

        findViewById(R.id.btn_save)
                .setOnClickListener(new View.OnClickListener() {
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


    //选择时间
    private void showTimePicker() {
        //时间选择器
        TimePickerView pvTime;
        // A new picker is built on each tap with only the year, month and day columns; the pick,
        // formatted by getTime, becomes mTvDate's text, which saveData sends as buy_date.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                L.e("pvTime" + getTime(date));
                mTvDate.setText("" + getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //是否显示为对话框样式
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width, bottom gravity and zero side margins dock the picker along the bottom of
            // the screen; the window animation and gravity below match that placement.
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


    //拍摄 不动产证
    private void takeEstateCertificate() {
        // type must be set before the upload flow starts, since onActivityResult uses it, not the
        // request code, to choose which slot gets the image.
        type = ChangeMode.ESTATE;
        WannooUploadHelper.toUpload(this, true);
    }

    //拍摄 房产证
    private void takeHouseCertificate() {
        // A later tap on the other frame overwrites type, so only the most recent tap decides
        // where the next result goes.
        type = ChangeMode.HOUSE;
        WannooUploadHelper.toUpload(this, true);
    }

    //保存数据
    private void saveData() {
        // Photos are checked before the text fields, so with nothing filled in, the house
        // certificate prompt appears first.
        if (null == mUploadDataHouse) {
            ToolsToast.showToast("房产证不能为空");
            return;
        } else if (null == mUploadDataEstate) {
            ToolsToast.showToast("不动产证不能为空");
            return;
        }

        String houseName = mEdName.getText().toString().trim();
        String houseAddress = mEdAddress.getText().toString().trim();
        // Trimmed, so whitespace-only input fails the empty checks below.
        String houseDate = mTvDate.getText().toString().trim();

        if (TextUtils.isEmpty(houseName)) {
            ToolsToast.showToast("请输入小区名称");
            return;
        } else if (TextUtils.isEmpty(houseAddress)) {
            ToolsToast.showToast("请输入小区地址");
            return;
        } else if (TextUtils.isEmpty(houseDate)) {
            ToolsToast.showToast("请选择购买时间");
            return;
        } else {
            //请求接口
            ToolsHttpMap param = new ToolsHttpMap();
            param.put("type", 1);
            // license carries the house certificate's image id and fixedly_license the estate one.
            param.put("license", mUploadDataHouse.getImage_id());
            param.put("fixedly_license", mUploadDataEstate.getImage_id());
            param.put("village_name", houseName);
            param.put("village_address", houseAddress);
            param.put("buy_date", houseDate);

            ToolsHttp.post(context, "https://app.assets-demo.example/api/assets/addAssetInfo", param, new HttpCallbackNull() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            ToolsToast.showToast("添加成功");
                            // Result code 111, as in the car form, is set before finishing.
                            WannooAddHouseActivity.this.setResult(111);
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

    //保存照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result SkipResult does not count as success returns here, leaving both earlier
        // uploads untouched.
        if (!SkipResult.isSuccess(resultCode)) return;

        switch (type) {
            case HOUSE:
                // Overwritten even when getUploadData yields null; the tag is then shown again,
                // and saveData refuses to submit until a new photo arrives.
                mUploadDataHouse = WannooUploadHelper.getUploadData(requestCode, resultCode, data);
                if (null != mUploadDataHouse) {
                    ToolsImage.loader(context, mUploadDataHouse.getImage_url(), mImgHouse);
                    mTvHouseTag.setVisibility(View.GONE);
                } else {
                    mTvHouseTag.setVisibility(View.VISIBLE);
                }
                break;
            case ESTATE:
                // Same handling for the estate slot, which feeds fixedly_license.
                mUploadDataEstate = WannooUploadHelper.getUploadData(requestCode, resultCode, data);
                if (null != mUploadDataEstate) {
                    ToolsImage.loader(context, mUploadDataEstate.getImage_url(), mImgEstate);
                    mTvEstateTag.setVisibility(View.GONE);
                } else {
                    mTvEstateTag.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Which certificate the pending upload belongs to; held in type and kept across activity
     * recreation.
     */
    private enum ChangeMode {HOUSE, ESTATE}
}
