/*
 * Lists the specifications of a goods item, one row per spec with a tappable view per value. The
 * chosen value text for each row is kept in selected, keyed by row position. Each tap records the
 * choice, redraws all rows so the highlight moves, and hands the whole map plus the tapped row to
 * the SpecIDCallBack. Rows are inflated fresh on every getView.
 */
package com.velnemex.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.info.InfoGoodsDetail;
import com.velnemex.mall.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 规格列表：每行一个规格和它的可选值，选中的值按行号记在 map 里（值就是 key_val 里的那段文字）
 */
public class Buy9580SpecListAdapter extends BaseAdapter {

    public interface SpecIDCallBack {
        /**
         * Receives the live selection map, not a copy, and the row that just changed.
         */
        void CallSpecID(HashMap<Integer, String> map, int position);
    }

    private Context context;
    private ArrayList<InfoGoodsDetail.GoodsBean.SpecTextBean> list;
    /**
     * Row position to chosen value text; a row with no entry has nothing selected.
     */
    private HashMap<Integer, String> selected = new HashMap<>();
    private SpecIDCallBack callBack;

    public Buy9580SpecListAdapter(Context context, ArrayList<InfoGoodsDetail.GoodsBean.SpecTextBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSpecIDCallBack(SpecIDCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call builds a new row and all its value views.
        View view = LayoutInflater.from(context).inflate(R.layout.buy9580_item_spec, parent, false);
        InfoGoodsDetail.GoodsBean.SpecTextBean spec = list.get(position);
        ((TextView) view.findViewById(R.id.buy9580_spec_name)).setText(spec.getSpec_name());
        LinearLayout values = (LinearLayout) view.findViewById(R.id.buy9580_spec_values);
        for (InfoGoodsDetail.GoodsBean.SpecTextBean.ValuesBean bean : spec.getValues()) {
            final String text = bean.getSpec_val_text();
            TextView value = (TextView) LayoutInflater.from(context).inflate(R.layout.buy9580_item_spec_value, values, false);
            value.setText(text);
            // Selection is matched by text, so two values with equal text in one row would both
            // show as selected.
            value.setSelected(text.equals(selected.get(position)));
            value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Overwrites the row's earlier choice, so each row holds at most one value.
                    selected.put(position, text);
                    notifyDataSetChanged();
                    // setSpecIDCallBack must have been called before any value is tapped, since
                    // the callback is invoked directly.
                    callBack.CallSpecID(selected, position);
                }
            });
            values.addView(value);
        }
        return view;
    }
}
