/*
 * Lists payment cards in a popup and appends one extra row for adding a card. The constructor
 * copies the given list and adds a placeholder entry with an empty logo, id and number. Binding
 * shows each row's name and number and reports taps to the listener: the row position for a card,
 * or -1 for the placeholder.
 */
package com.velnemex.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.R;
import com.velnemex.base.info.InfoCredit;
import com.velnemex.base.tools.ToolsImage;

import java.util.ArrayList;
import java.util.List;

public class CreditRecyclerAdapter extends RecyclerView.Adapter<CreditRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<InfoCredit> mCreditList = new ArrayList<>();

    private ITCreditListener mListener;

    public CreditRecyclerAdapter(Context context, List<InfoCredit> list, ITCreditListener listener) {
        mContext = context;
        mListener = listener;

        mCreditList.clear();
        // Copies the caller's list, so later changes to that list are not seen here.
        mCreditList.addAll(list);

        // Always the last entry; its empty number makes its row text the name followed by three
        // spaces.
        InfoCredit credit = new InfoCredit();
        credit.setBank_logo("");
        credit.setCb_id("");
        credit.setCb_number("");
        credit.setBank_name("添加银行卡付款");
        mCreditList.add(credit);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_credit_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ToolsImage.loader(mCreditList.get(position).getBank_logo(), holder.imgLogo);

        holder.tvName.setText(mCreditList.get(position).getBank_name() + "   " + mCreditList.get(position).getCb_number());

        // With two cards the item count is 3: rows 0 and 1 report 0 and 1, and row 2 reports -1.
        if (position == mCreditList.size() - 1) {
            holder.imgLogo.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.addCredit(-1);
                }
            });
        } else {
            holder.imgLogo.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The captured position stays valid because the list never changes after
                    // construction. It also matches the caller's list, because the placeholder
                    // comes after all the cards.
                    mListener.addCredit(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCreditList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);

            imgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface ITCreditListener {

        /**
         * Receives a card index into the caller's list, or -1 for the add row.
         */
        void addCredit(int postition);
    }
}
