/*
 * Shows a three-column grid of crop entries passed in through newInstance and lets each be toggled
 * by tap. init reads the list back from the arguments and feeds a CropAdapter, onItemClick flips
 * the tapped item's isChecked and redraws that cell, and getCropList returns the checked items in
 * adapter order. getCropList needs init to have run, since mAdapter is only assigned there.
 */
package com.jalriria.tiannong.ui.login.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.adapter.CropAdapter;
import com.jalriria.tiannong.ui.login.bean.CropChildListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 种植的作物
 */
public class CropFragment extends BaseFragment
        implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private CropAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_crop;
    }

    @Override
    protected void init() {
        // Relies on the "bean" argument, which only newInstance sets.
        List<CropChildListBean> list = (List<CropChildListBean>) getArguments().getSerializable("bean");

        mAdapter = new CropAdapter();

        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(list);
        mAdapter.setOnItemClickListener(this);
    }

    public static CropFragment newInstance(List<CropChildListBean> bean) {
        Bundle args = new Bundle();
        CropFragment fragment = new CropFragment();
        // The cast needs a Serializable list such as ArrayList; another List type throws
        // ClassCastException here.
        args.putSerializable("bean", (Serializable) bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        CropChildListBean bean = (CropChildListBean) adapter.getItem(position);
        // The flag is stored on the shared bean, so getCropList later sees the toggle.
        bean.isChecked = !bean.isChecked;
        adapter.notifyItemChanged(position);
    }

    public List<CropChildListBean> getCropList() {

        List<CropChildListBean> list = new ArrayList<>();

        for (CropChildListBean bean : mAdapter.getData()) {

            if (bean.isChecked) {
                list.add(bean);
            }
        }

        return list;
    }
}
