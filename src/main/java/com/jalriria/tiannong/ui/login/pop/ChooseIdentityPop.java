/*
 * Shows a centred popup listing user names, lets one row be picked, and reports the pick when OK
 * is pressed. setNewData wraps each plain string in a list bean for the adapter and stores an
 * accompanying map. Tapping a row marks it chosen through the adapter. OK finds the first chosen
 * bean and hands the stored map and that name to the listener, then dismisses. Every other click
 * registered here dismisses, and setTitle only relabels the OK button.
 */
package com.jalriria.tiannong.ui.login.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.adapter.ChooseIdentityAdapter;
import com.jalriria.tiannong.ui.login.bean.ChooseIdentityListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ChooseIdentityPop extends BasePopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecycler;
    private ChooseIdentityAdapter mAdapter;
    private Map mMap;
    private OnIdentityClickListener mClickListener;
    private TextView mTvOk;

    public ChooseIdentityPop(Context context, OnIdentityClickListener listener) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // Touching outside the popup does not dismiss it, so it closes through the registered
        // clicks.
        setOutSideDismiss(false);

        this.mClickListener = listener;
        mRecycler = findViewById(R.id.recycler);
        mTvOk = findViewById(R.id.tv_ok);
        findViewById(R.id.iv_close).setOnClickListener(this);

        mAdapter = new ChooseIdentityAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    public void setNewData(List<String> list, Map map) {
        // When UIUtil.isListNotEmpty rejects the list, this returns before touching mMap or the
        // adapter, so the previous rows and map stay in place.
        if (!UIUtil.isListNotEmpty(list)) return;
        this.mMap = map;
        List<ChooseIdentityListBean> listBeans = new ArrayList<>();
        for (String str : list) {
            ChooseIdentityListBean listBean = new ChooseIdentityListBean();
            listBean.userName = str;
            listBeans.add(listBean);
        }
        mAdapter.setNewData(listBeans);
    }

    /**
     * 1 sets the label to "登录", 2 to "注册" and 3 to "确定"; any other value leaves the current label
     * unchanged.
     */
    public void setTitle(int actionType) {
        switch (actionType) {
            case 1://登录
                mTvOk.setText("登录");
                break;
            case 2://注册
                mTvOk.setText("注册");
                break;
            case 3:
                mTvOk.setText("确定");
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_choose_identity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            String userName = "";
            // The first bean with isChoose set wins; if none is set, userName stays empty.
            for (ChooseIdentityListBean bean : mAdapter.getData()) {
                if (bean.isChoose) {
                    userName = bean.userName;
                    break;
                }
            }
            // With no listener, OK does nothing at all, not even dismiss.
            if (mClickListener != null) {
                // When nothing is chosen, a toast is shown and the popup stays open.
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showToast("请选择用户名称");
                    return;
                }
                mClickListener.nIdentityClick(mMap, userName);
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection state is held in the adapter's beans; onClick reads it back through isChoose.
        mAdapter.setChoose(position);
    }

    /**
     * Receives the map passed to setNewData together with the chosen user name.
     */
    public interface OnIdentityClickListener {
        void nIdentityClick(Map map, String userName);
    }
}
