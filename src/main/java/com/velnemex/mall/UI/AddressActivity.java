/*
 * Shows the user's shipping addresses and drives add, edit, delete and set-default requests to the
 * server. Every change is an HTTP post that, on success, re-fetches the whole list through
 * initData rather than patching the adapter. The pick flag is read once in onCreate; it makes a
 * row tap set that address as default and finish with RESULT_PICK instead of staying. Add and edit
 * share one dialog whose input ids and request keys are kept in parallel arrays.
 */
package com.velnemex.mall.UI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.mall.R;
import com.velnemex.mall.info.InfoAddress;
import com.velnemex.mall.port.MallPort;

import java.util.ArrayList;

/**
 * 收货地址：列表、添加、编辑、删除、设为默认。
 * 带 Type="OrderConfirm" 打开时是选择地址：点一行把它设为默认，返回结果码 8933（调用方再向服务端取默认地址）
 */
public class AddressActivity extends BaseActivity {

    /**
     * The result code returned after a pick; OrderConfirmActivity compares against it to know it
     * must fetch the preview again.
     */
    public static final int RESULT_PICK = 8933;

    /**
     * True when the screen is opened to choose an address, and only then does tapping a row do
     * anything.
     */
    private boolean pick;
    private BaseQuickAdapter<InfoAddress, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_list);
        // Calling equals on the literal keeps a missing extra (null) from throwing, and simply
        // means list mode.
        pick = "OrderConfirm".equals(getIntent().getStringExtra("Type"));
        setTitleText(pick ? "选择收货地址" : "收货地址");
        setTitleRight("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEdit(null);
            }
        });
        RecyclerView recycler = (RecyclerView) findViewById(R.id.mall_list);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no rows; they appear only after initData returns.
        mAdapter = new BaseQuickAdapter<InfoAddress, BaseViewHolder>(R.layout.mall_item_address, null) {
            @Override
            protected void convert(BaseViewHolder helper, final InfoAddress item) {
                helper.setText(R.id.mall_address_name, item.getUsad_surename() + "  " + item.getUsad_phone());
                helper.setText(R.id.mall_address_text, item.getAddressShow());
                // The same view shows the status and also acts as a button, so tapping it on the
                // current default still posts a set-default request.
                helper.setText(R.id.mall_address_default, item.isDefault() ? "默认地址" : "设为默认");
                helper.getView(R.id.mall_address_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDefault(item, false);
                    }
                });
                helper.getView(R.id.mall_address_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEdit(item);
                    }
                });
                helper.getView(R.id.mall_address_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(item);
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside pick mode a row tap does nothing, and editing and deleting go through
                // the row's own buttons.
                if (pick) {
                    setDefault(mAdapter.getData().get(position), true);
                }
            }
        });
        recycler.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        ToolsHttp.post(context, MallPort.ADDRESS_INDEX, new HttpCallback<ArrayList<InfoAddress>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<InfoAddress> data) {
                // Replaces the list in place rather than appending, so reloading after each change
                // does not duplicate rows.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * back selects the outcome: true finishes with RESULT_PICK for the caller, and false stays and
     * reloads so the default label moves.
     */
    private void setDefault(InfoAddress item, final boolean back) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("usad_id", item.getUsad_id());
        ToolsHttp.post(context, MallPort.ADDRESS_SET_DEFAULT, map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (back) {
                    setResult(RESULT_PICK);
                    finish();
                } else {
                    initData();
                }
            }
        });
    }

    /**
     * Only the dialog's confirm button sends the request; cancelling leaves the address untouched.
     */
    private void delete(final InfoAddress item) {
        ToolsDialog.showSureDialog(context, "确定删除该地址吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToolsHttpMap map = new ToolsHttpMap();
                map.put("usad_id", item.getUsad_id());
                post(MallPort.ADDRESS_DELETE, map);
            }
        });
    }

    /** 添加（item 为 null）或编辑地址 */
    private void showEdit(final InfoAddress item) {
        final View view = LayoutInflater.from(context).inflate(R.layout.mall_dialog_address, null);
        // ids and keys are parallel: index i maps input field ids[i] to request key keys[i], so
        // reorder both together.
        final int[] ids = {R.id.mall_address_input_name, R.id.mall_address_input_phone, R.id.mall_address_input_area, R.id.mall_address_input_detail};
        final String[] keys = {"usad_surename", "usad_phone", "usad_area", "usad_address"};
        // Edit mode pre-fills each input from the item in the same order as ids, and add mode
        // leaves the inputs empty.
        if (item != null) {
            String[] values = {item.getUsad_surename(), item.getUsad_phone(), item.getUsad_area(), item.getUsad_address()};
            for (int i = 0; i < ids.length; i++) {
                ((TextView) view.findViewById(ids[i])).setText(values[i]);
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(item == null ? "添加收货地址" : "编辑收货地址")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToolsHttpMap map = new ToolsHttpMap();
                        for (int i = 0; i < ids.length; i++) {
                            // Values are trimmed but not checked here, so empty fields are sent as
                            // empty strings and left to the server.
                            map.put(keys[i], ((EditText) view.findViewById(ids[i])).getText().toString().trim());
                        }
                        // usad_id is added only when editing; sent with ADDRESS_EDIT, it
                        // identifies which address changes.
                        if (item != null) {
                            map.put("usad_id", item.getUsad_id());
                        }
                        post(item == null ? MallPort.ADDRESS_ADD : MallPort.ADDRESS_EDIT, map);
                    }
                })
                .show();
    }

    /**
     * The shared success path for add, edit and delete shows the server message and then reloads
     * the list.
     */
    private void post(String url, ToolsHttpMap map) {
        ToolsHttp.post(context, url, map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                ToolsToast.showToast(msg);
                initData();
            }
        });
    }
}
