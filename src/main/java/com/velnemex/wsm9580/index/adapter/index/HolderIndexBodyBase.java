/*
 * Keeps the row's click listener and turns a tapped view into a callback with the row and a cell
 * index. It also binds one content item, picked by index, into an image, a name and price views.
 * Subclasses call setOnClickListener in their constructors and setInfoContent from setInfo with
 * matching indices. Every lookup into the content list is wrapped, so a missing item or a thrown
 * exception hides the affected view instead of failing the bind.
 */
package com.velnemex.wsm9580.index.adapter.index;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.wsm9580.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

class HolderIndexBodyBase extends RecyclerView.ViewHolder {

    /**
     * Passed as the cell index for more buttons; it differs from the cell indices 0 to 4 used by
     * the subclasses.
     */
    static final int clickMore = 995;

    final OnIndexHolderClickListener mListener;

    public HolderIndexBodyBase(View view, OnIndexHolderClickListener listener) {
        super(view);

        mListener = listener;
    }

    @SuppressWarnings("SameParameterValue")
    void setOnClickListener(View view, @IdRes int resid, final int position) {
        View vw = view.findViewById(resid);
        setOnClickListener(vw, position);
    }

    void setOnClickListener(final View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time, not when the listener is attached, so a
                // rebound holder reports its current row. position is the fixed cell index given
                // at construction.
                mListener.onBodyClick(view.getContext(), getLayoutPosition(), position);
            }
        });
    }

    void setInfoContent(
            Context context, ArrayList<InfoIndexBodyContent> list, int position, ImageView image) {
        setInfoContent(context, list, position, image, null, null);
    }

    void setInfoContent(Context context,
                        ArrayList<InfoIndexBodyContent> list, int position, ImageView image, TextView name, TextView money) {
        // On failure the image is made INVISIBLE, which keeps its space in the layout, whereas the
        // price views use GONE.
        if (image != null) {
            try {
                ToolsImage.loader(context, list.get(position).getTbimage(), image);
            } catch (Exception e) {
                image.setVisibility(View.INVISIBLE);
            }
        }

        if (name != null) {
            try {
                name.setText(list.get(position).getGoods_name());
            } catch (Exception e) {
                name.setVisibility(View.INVISIBLE);
            }
        }

        if (money != null) {
            try {
                String strMoney = list.get(position).getGoods_price();
                // A null or empty price collapses the view; otherwise the view is made VISIBLE
                // again before its text is set.
                if (TextUtils.isEmpty(strMoney)) {
                    money.setVisibility(View.GONE);
                } else {
                    money.setVisibility(View.VISIBLE);
                    // Example: a price of 12 gives HK$12 for Tibei and ¥12 otherwise. For Luqijiu
                    // the amount first passes through getAmountShow.
                    strMoney = (AppName.isTibei() ? "HK$" : "¥") +                      // currency symbol
                            (AppName.isLuqijiu() ? ToolsText.getAmountShow(strMoney) : strMoney);   // money
                    money.setText(strMoney);
                }
            } catch (Exception e) {
                money.setVisibility(View.GONE);
            }
        }
    }

    void setInfoContent(Context context,
                        ArrayList<InfoIndexBodyContent> list, int position, ImageView image, TextView name, TextView money, TextView old) {
        // Passing null for money stops the six-argument method from writing the prefixed price,
        // because this variant writes a suffixed, styled price below.
        setInfoContent(context, list, position, image, name, null);

        if (money != null) {
            try {
                String strMoney = list.get(position).getGoods_price();
                if (TextUtils.isEmpty(strMoney)) {
                    money.setVisibility(View.GONE);
                } else {
                    money.setVisibility(View.VISIBLE);
                    money.setText(getSpannableString(strMoney));
                }
            } catch (Exception e) {
                money.setVisibility(View.GONE);
            }
        }

        if (old != null) {
            try {
                String strOld = list.get(position).getGoods_old_price();
                if (TextUtils.isEmpty(strOld)) {
                    old.setVisibility(View.GONE);
                } else {
                    old.setVisibility(View.VISIBLE);
                    // The Tibei text skips getAmountShow. For example, an old price of 120 gives
                    // Market value 120HK$ for Tibei and 市场价120元 otherwise.
                    strOld = (AppName.isTibei() ? "Market value " + strOld + "HK$" : "市场价" +
                            (AppName.isLuqijiu() ? ToolsText.getAmountShow(strOld) : strOld) + "元"
                    );
                    old.setText(strOld);
                }
            } catch (Exception e) {
                old.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the styled current-price text: the amount, formatted by getAmountShow for Luqijiu,
     * followed by HK$ for Tibei or 元 otherwise.
     */
    private SpannableStringBuilder getSpannableString(String money) {
        String string;
        if (AppName.isLuqijiu()) {
            money = ToolsText.getAmountShow(money);     // 金钱
        }
        string = money + (AppName.isTibei() ? "HK$" : "元");     // 金钱 + 元

        // Both spans start at the end of the amount, so only the unit suffix is styled; for 99
        // followed by 元 the range is 2 to 3. AbsoluteSizeSpan(14) without a dip flag sizes the
        // suffix in pixels.
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        int start;      // 起始位置
        int end;
        // color
        start = money.length();
        end = string.length();
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置的文字颜色
        // size
        start = money.length();
        end = string.length();
        builder.setSpan(new AbsoluteSizeSpan(14), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
        // 返回
        return builder;
    }

}
