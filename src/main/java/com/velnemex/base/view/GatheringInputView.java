/*
 * Custom numeric keypad for typing a money amount: ten digit buttons, a decimal point and a delete
 * icon all edit one private string, money. After each accepted change, the new string and the
 * tapped view go to the OnInputListener. The rules allow at most six characters before a point, at
 * most two digits after it, and replace a lone leading "0" with the next digit. clearMoney resets
 * the string from outside and notifies with a null view.
 */
package com.velnemex.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.R;

public class GatheringInputView extends LinearLayout {

    /**
     * Checked against the whole string length while no point exists, so the integer part stops at
     * 6 characters, e.g. "123456".
     */
    private final int MAX_INTEGER = 6;//最大位数

    /**
     * Every id gets the same listener, which appends the tapped button's text rather than reading
     * the id, so each button's label must be its digit.
     */
    private final int[] inputIds = new int[] {
            R.id.wannoo_view_gathering_input0,
            R.id.wannoo_view_gathering_input1,
            R.id.wannoo_view_gathering_input2,
            R.id.wannoo_view_gathering_input3,
            R.id.wannoo_view_gathering_input4,
            R.id.wannoo_view_gathering_input5,
            R.id.wannoo_view_gathering_input6,
            R.id.wannoo_view_gathering_input7,
            R.id.wannoo_view_gathering_input8,
            R.id.wannoo_view_gathering_input9,
    };

    private View mView;
    private TextView mTextPoint;
    private ImageView mImageDelete;

    /**
     * Starts empty, not "0"; the handlers below treat empty and "0" differently.
     */
    private String money = "";
    private OnInputListener mListener;

    public GatheringInputView(Context context) {
        this(context, null);
    }

    public GatheringInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GatheringInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot true, so the keypad becomes a child of this LinearLayout.
        mView = LayoutInflater.from(context).inflate(R.layout.wannoo_view_gathering_input, this, true);
        for (int id : inputIds) {
            mView.findViewById(id).setOnClickListener(inputClick);
        }
        mTextPoint = (TextView) mView.findViewById(R.id.wannoo_view_gathering_input_point);
        mTextPoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPoint(v);
            }
        });
        mImageDelete = (ImageView) mView.findViewById(R.id.wannoo_view_gathering_input_del);
        mImageDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDel(v);
            }
        });
    }

    /**
     * Resizes the digit buttons and the point but not the delete icon.
     */
    public void setTextSize(float size) {
        for (int id : inputIds) {
            ((TextView) mView.findViewById(id)).setTextSize(size);
        }
        mTextPoint.setTextSize(size);
    }

    private OnClickListener inputClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int length = money.length();//总长度

            TextView text = (TextView) v;
            // The label text of the tapped digit button.
            CharSequence num = text.getText();

            if (length == 0) {
                money += num;
                changeMoney(v, money);
            } else {

                // d is never 0, since inputPoint turns an empty string into "0." rather than ".".
                int d = money.indexOf(".");
                if (d > 0) {//已点
                    //开始输入小数点后的数字
                    if (length - d < 3) {
                        money += num;
                        changeMoney(v, money);
                    }
                } else {//没点
                    //没小数点
                    if (length == 1 && '0' == money.charAt(0)) {//输入0时，替换
                        money = "" + num;
                        changeMoney(v, money);
                    } else if (length < MAX_INTEGER) {
                        money += num;
                        changeMoney(v, money);
                    }
                }

            }
        }
    };

    /**
     * 小数点/点
     * @param v
     */
    private void inputPoint(View v) {
        // A point on an empty amount yields "0.", so the string never starts with a point.
        if (money.length() == 0) {
            money = "0.";
            changeMoney(v, money);
        } else {
            int p = money.indexOf(".");
            // A second point is ignored, with no callback.
            if (p < 0) {
                money += ".";
                changeMoney(v, money);
            }
        }
    }

    /**
     * 删除
     * @param v
     */
    private void inputDel(View v) {
        int length = money.length();
        // Deleting the last character leaves "0" rather than empty; deleting from an already empty
        // string does nothing and sends no callback.
        if (length == 1) {
            money = "0";
            changeMoney(v, money);
        } else if (length > 1) {
            money = money.substring(0, length -1);
            changeMoney(v, money);
        }
    }

    private void changeMoney(View v, String money) {
        if (mListener != null) {
            // v is null when called from clearMoney, so listeners must allow a null view.
            mListener.onInputChange(v, money);
        }
    }

    /**
     * 监听
     * @param listener 监听
     */
    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    /**
     * 清空
     */
    public void clearMoney() {
        // Returns to the initial empty state.
        money = "";
        changeMoney(null, money);
    }

    public interface OnInputListener{
        void onInputChange(View v, String money);
    }
}
