/*
 * Shows a popup anchored at the bottom that lists client types built from dictionary entries and
 * passes item clicks to the caller. The constructor turns each DictListBean into a ClientTypeBean,
 * keeping the label as name and the value as userType, and loads them into the adapter. The list
 * keeps the input order, so a clicked position matches the same index in the dictionary list
 * passed in.
 */
package com.jalriria.tiannong.ui.client.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.ui.client.adapter.ClientTypeAdapter;
import com.jalriria.tiannong.ui.client.bean.ClientTypeBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClientTypePop extends BasePopupWindow {

    private ClientTypeAdapter mAdapter;

    public ClientTypePop(Context context, BaseQuickAdapter.OnItemClickListener listener,List<DictListBean> listBeans) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        RecyclerView recycler = findViewById(R.id.recycler);
        mAdapter = new ClientTypeAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(mAdapter);
        // listBeans must not be null; an empty list gives an empty popup. For example, entries [A,
        // B] give types [A, B], and a click at position 1 means B.
        List<ClientTypeBean> mList = new ArrayList<>();
        for (DictListBean listBean: listBeans ){
            mList.add(new ClientTypeBean(listBean.label,listBean.value));
        }
        mAdapter.setNewData(mList);
        mAdapter.setOnItemClickListener(listener);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_client_type);
    }
}
