/*
 * An empty-state view that inflates wannoo_emptyview into itself. setEmptyType shows a message and
 * an add-button label for a house, car or business asset kind, and sends add-button taps to the
 * caller's listener.
 */
package com.velnemex.mine.activity.myfavorite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.mine.R;

public class EmptyView extends LinearLayout {
    private final ImageView mImgEmpty;
    private final TextView mTvDesc;
    private final TextView mTvAdd;
    private ItAddListener mItAddListener;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout as children of this view. That is
        // why the three lookups below find their views.
        View view = LayoutInflater.from(context).inflate(R.layout.wannoo_emptyview, this);
        mImgEmpty = ((ImageView) view.findViewById(R.id.img_empty_view));
        mTvDesc = ((TextView) view.findViewById(R.id.tv_desc));
        mTvAdd = ((TextView) view.findViewById(R.id.tv_add));
    }

    public void setEmptyType(final int type, final ItAddListener itAddListener) {
        mItAddListener = itAddListener;
        // Type 1 is house, 2 is car and 3 is business, and all three use the non_house drawable.
        // Any other value leaves the image and texts unchanged, but the click listener below is
        // still installed.
        switch (type) {
            case 1://house
                mImgEmpty.setImageResource(R.drawable.non_house);
                mTvDesc.setText("暂无房产,请先添加");
                mTvAdd.setText("添加房产");
                break;
            case 2://car
                mImgEmpty.setImageResource(R.drawable.non_house);
                mTvDesc.setText("暂无爱车,请先添加");
                mTvAdd.setText("添加爱车");
                break;
            case 3://busi
                mImgEmpty.setImageResource(R.drawable.non_house);
                mTvDesc.setText("暂无产业,请先添加");
                mTvAdd.setText("添加产业");
                break;
        }
        // Each call replaces the previous click listener. A tap calls the itAddListener passed to
        // this call, so a null listener fails when tapped.
        mTvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itAddListener.addListener();
            }
        });
    }

    public interface ItAddListener {
        void addListener();
    }
}
