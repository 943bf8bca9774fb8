/*
 * Binds a list of space entries into rows that each show a label, a name and three thumbnails:
 * plan, hydropower and effect. Tapping a thumbnail opens WannooDecorationDetailActivity with the
 * entry, the from id and type stored by setFromData, and an image-type code of 1, 2 or 3. Tapping
 * a row's check area clears the check flag on every entry, sets it on that row and redraws the
 * list, so only that row is shown as checked. Each bind copies the whole list into checkList, so
 * getCheckList returns the same bean objects with their current check flags.
 */
package com.velnemex.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.activity.mydecoration.WannooDecorationDetailActivity;
import com.velnemex.mine.info.InfoMineDecoraProject.SpaceImgsArrayBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterMineDecoraProject extends RecyclerView.Adapter<AdapterMineDecoraProject.ViewHolder> {

    /**
     * Adapter-owned list that setData clears and refills; it holds the caller's bean references,
     * so check flags set here are visible to the caller too.
     */
    private List<SpaceImgsArrayBean> mArrayBeanList = new ArrayList<>();
    /**
     * Snapshot rebuilt on every bind from mArrayBeanList; it is refilled in place, so a reference
     * taken from getCheckList stays in sync.
     */
    private List<SpaceImgsArrayBean> checkList = new ArrayList<>();
    /**
     * Passed unchanged to the detail activity as the "fromID" extra; it is null until setFromData
     * is called.
     */
    private String mFromID;
    /**
     * Passed to the detail activity as the "fromType" extra; it is null until setFromData is
     * called.
     */
    private String mFromType;
    private Context mContext;

    public AdapterMineDecoraProject(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the contents rather than the reference, so later changes to the caller's list
     * object are not seen until setData is called again.
     */
    public void setData(List<SpaceImgsArrayBean> mArrayBeanList) {
        this.mArrayBeanList.clear();
        this.mArrayBeanList.addAll(mArrayBeanList);
        notifyDataSetChanged();
    }

    public List<SpaceImgsArrayBean> getCheckList() {
        return checkList;
    }

    /**
     * Copies into the existing list instead of swapping it, keeping any reference returned earlier
     * by getCheckList valid.
     */
    public void setCheckList(List<SpaceImgsArrayBean> checkList) {
        this.checkList.clear();
        this.checkList.addAll(checkList);
    }

    public void setFromData(String mFromID, String mFromType) {
        this.mFromID = mFromID;
        this.mFromType = mFromType;
        notifyDataSetChanged();
    }

    @Override
    public AdapterMineDecoraProject.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.decora_project_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMineDecoraProject.ViewHolder holder, int position) {

        // Held as final so the three thumbnail listeners below can capture the entry of this row.
        final SpaceImgsArrayBean bean = mArrayBeanList.get(position);
        holder.mTvLabel.setText(bean.getSpace_label());
        holder.mTvName.setText(bean.getSpace_name());
        ToolsImage.loader(mContext, bean.getSpace_plan_first_img(), holder.mImgPlane);
        ToolsImage.loader(mContext, bean.getSpace_hydropower_first_img(), holder.mImgHydropower);
        ToolsImage.loader(mContext, bean.getSpace_space_first_img(), holder.mImgEffect);
        // Codes passed to intoDetail: 1 for the plan image, 2 for hydropower, 3 for the effect
        // image.
        holder.mImgPlane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoDetail(bean, 1);
            }
        });
        holder.mImgHydropower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoDetail(bean, 2);
            }
        });
        holder.mImgEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoDetail(bean, 3);
            }
        });

        //选中
        holder.mLnCheckParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //重置上一次
                for (SpaceImgsArrayBean bean : mArrayBeanList) {
                    bean.setCheck(false);
                }
                mArrayBeanList.get(position).setCheck(true);
                // A full refresh is needed because both the previously checked row and the newly
                // checked row must be redrawn.
                notifyDataSetChanged();

            }
        });

        //默认选中
        if (mArrayBeanList.get(position).isCheck()) {
            holder.mCheckBox.setBackgroundResource(R.drawable.check_item);
            holder.mLnCheckParent.setBackgroundColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.mLnCheckParent.setBackgroundColor(mContext.getResources().getColor(R.color.grey_cc));
            holder.mCheckBox.setBackgroundResource(R.drawable.check_white);
        }

        //临时存储当前列表（含选中状态）
        setCheckList(mArrayBeanList);

    }

    /**
     * Starts the detail screen from mContext, putting the bean under "wannooData" along with the
     * from id, from type and image-type code.
     */
    private void intoDetail(SpaceImgsArrayBean bean, int imgType) {
        mContext.startActivity(new Intent(mContext, WannooDecorationDetailActivity.class)
                .putExtra("wannooData", bean).putExtra("fromID", mFromID)
                .putExtra("fromType", mFromType).putExtra("imgType", imgType));
    }

    @Override
    public int getItemCount() {
        return mArrayBeanList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvLabel;
        TextView mTvName;
        ImageView mImgPlane;
        ImageView mImgHydropower;
        ImageView mImgEffect;
        LinearLayout mLnCheckParent;
        ImageView mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvLabel = itemView.findViewById(R.id.tv_label);
            mTvName = itemView.findViewById(R.id.tv_name);
            mImgPlane = itemView.findViewById(R.id.img_space_plane);
            mImgHydropower = itemView.findViewById(R.id.img_space_hydropower);
            mImgEffect = itemView.findViewById(R.id.img_space_effect);
            mLnCheckParent = itemView.findViewById(R.id.ln_check_parent);
            mCheckBox = itemView.findViewById(R.id.checkbox);
        }
    }

    //接口回调，进入详情
    public interface ITDecoraProject {
        void intoDetailActivity();
    }
}
