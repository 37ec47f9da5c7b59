/*
 * A centered popup where the user picks a cancellation reason from a list. The constructor adds a
 * "手动输入" entry to that list. Picking that entry shows a text box for a typed reason. The adapter
 * gets its data only in showPopupWindow, which also selects the first item. Item clicks keep
 * exactly one item selected. The apply button reads the selected label through getReason and uses
 * the typed text instead when the manual entry is selected. It passes the reason to the callback
 * only when that reason is non-empty.
 */
package com.jalriria.tiannong.ui.order.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.ui.order.adapter.ApplyCancellationAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 申请作废弹窗
 */
public class ApplyCancellationPop extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds the rows and their isSelected flags, which getReason reads.
     */
    private ApplyCancellationAdapter mAdapter;

    private RecyclerView mRecycler;
    private EditText mEtContent;
    /**
     * The same list object the caller passed in, with the manual entry appended; showPopupWindow
     * reloads the adapter from it each time.
     */
    private List<DictListBean> mListBeans;

    public ApplyCancellationPop(Context context, List<DictListBean> listBeans, ApplyCancellationClick click) {
        super(context);

        setPopupGravity(Gravity.CENTER);

        mRecycler = findViewById(R.id.recycler);
        mEtContent = findViewById(R.id.et_content);

        mAdapter = new ApplyCancellationAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty, so getReason returns "" until showPopupWindow has loaded the
        // list.
        mRecycler.setAdapter(mAdapter);

        //手动输入选项
        DictListBean dictListBean = new DictListBean();
        dictListBean.label = "手动输入";
        // The entry is added to the caller's own list, so it ends up last and the caller's list
        // grows by one; a null list throws here.
        listBeans.add(dictListBean);

        mListBeans = listBeans;

        mAdapter.setOnItemClickListener(this);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_apply_cancellation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the button does nothing at all, not even the validation
                // toasts.
                if (click != null) {

                    String reason = getReason();

                    if (TextUtils.isEmpty(reason)) {
                        ToastUtil.showToast("请选择作废原因");
                        return;
                    }

                    // Any selected item whose label equals the manual entry's label switches to
                    // the typed text.
                    if (TextUtils.equals(reason, "手动输入")) {
                        reason = UIUtil.getText(mEtContent);
                    }

                    if (TextUtils.isEmpty(reason)) {
                        ToastUtil.showToast("请输入作废原因");
                        return;
                    }

                    // This listener does not dismiss the popup; it stays open after the callback.
                    click.ApplyCancellationClick(reason);
                }
            }
        });
    }

    /**
     * Returns the label of the first selected row, or "" when the adapter has no data or no row is
     * selected.
     */
    public String getReason() {

        String label = "";

        List<DictListBean> data = mAdapter.getData();
        if (!UIUtil.isListNotEmpty(data)) {
            return label;
        }

        for (DictListBean dictListBean : data) {
            if (dictListBean.isSelected) {
                label = dictListBean.label;
                break;
            }
        }

        return label;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_apply_cancellation);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Clears every flag before setting the clicked one, so only one row is ever selected.
        for (Object item : adapter.getData()) {
            ((DictListBean) item).isSelected = false;
        }

        DictListBean dictListBean = (DictListBean) adapter.getItem(position);
        dictListBean.isSelected = true;

        //手动输入
        if (TextUtils.equals(dictListBean.label, "手动输入")) {
            mEtContent.setVisibility(View.VISIBLE);
        } else {
            mEtContent.setVisibility(View.GONE);
        }

        // A full refresh is needed because the row that was selected before could be anywhere in
        // the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPopupWindow() {

        // Each show resets the choice to the first item and hides the text box unless that item is
        // the manual entry, so an earlier selection or manual entry does not carry over.
        if (UIUtil.isListNotEmpty(mListBeans) && mAdapter != null) {

            for (int i = 0; i < mListBeans.size(); i++) {

                // With [A, B, 手动输入], A becomes selected and the text box stays hidden.
                if (i == 0) {
                    mListBeans.get(i).isSelected = true;
                } else {
                    mListBeans.get(i).isSelected = false;
                }
            }

            mAdapter.setNewData(mListBeans);
        }

        if (mEtContent != null) {
            // The box shows only when the first item is the manual entry, which happens when the
            // caller's list was empty.
            mEtContent.setVisibility(TextUtils.equals(getReason(), "手动输入") ? View.VISIBLE : View.GONE);
        }

        super.showPopupWindow();
    }

    /**
     * Receives the final non-empty reason, either a dictionary label or the typed text.
     */
    public interface ApplyCancellationClick {

        void ApplyCancellationClick(String reason);
    }
}
