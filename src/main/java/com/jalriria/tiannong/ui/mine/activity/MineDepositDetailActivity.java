/*
 * Shows a paged list of transfer records filtered by transfer type, line name and a date range,
 * and reloads it whenever a filter changes. The type and name filters are kept as tags on mTvType
 * and mTvName, while the dates are kept in mStartDate and mEndDate. onLoad reads all of them on
 * every page request and passes the parameter map to the presenter. The week and month buttons set
 * the dates directly. The history button only reveals the start and end fields, whose picked text
 * takes effect when search is tapped. Line names come from the presenter on the first tap and are
 * cached with a leading 全部 entry.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.util.DateUtil;
import com.base.util.DepositTypeBean;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.ui.mine.adapter.MineDepositDetailAdapter;
import com.jalriria.tiannong.ui.mine.contract.MineDepositDetailContract;
import com.jalriria.tiannong.ui.mine.presenter.MineDepositDetailPresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MineDepositDetailActivity extends BaseLoadMoreActivity<MineDepositDetailPresenter>
        implements MineDepositDetailContract.View,
        OnOptionsSelectListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rb_week)
    RadioButton mRbWeek;
    @BindView(R.id.rb_month)
    RadioButton mRbMonth;
    @BindView(R.id.rb_history)
    RadioButton mRbHistory;
    @BindView(R.id.rg_time)
    RadioGroup mRgTime;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;

    private MineDepositDetailAdapter mAdapter;
    private OptionsPickerView mPvOptions;
    /**
     * Built once in initData. The type picker's listener looks entries up by the picked position,
     * so this must stay the same list that was set on the picker.
     */
    private List<DepositTypeBean> mTypeList;
    /**
     * Null until getDictSuccess runs. After that, index 0 is always the inserted 全部 placeholder,
     * so entries are shifted by one from the presenter's list, and onOptionsSelect relies on that.
     */
    private List<DictListBean> mDicList;
    /**
     * Sent as startDate and endDate on every page request. They change only through the week/month
     * buttons or search; picking a date in the fields alone leaves them as they were.
     */
    private String mStartDate, mEndDate;
    /**
     * A separate picker from mPvOptions because it reports to the field listener, while mPvOptions
     * reports to this activity's onOptionsSelect.
     */
    private OptionsPickerView mTypePvOptions;

    @Override
    protected void initData() {
        mTypeList = UIUtil.getDepositTypeList(true);
        mRgTime.setOnCheckedChangeListener(this);
        // The same seven-day range that the week button sets, used for the first load.
        mStartDate = DateUtil.getOldDate(-7);
        mEndDate = DateUtil.getCurDate("yyyy-MM-dd");
        mTvType.setText("全部");
        // "-1" marks no type filter, and onLoad leaves transferType out for it. An empty tag would
        // instead block loading.
        mTvType.setTag("-1");
        // No tag is set on the name, so the first load sends no lineName.
        mTvName.setText("全部");
        // Runs after the tags and dates are set, because onLoad reads them.
        initLoadData();
    }

    @Override
    protected MineDepositDetailPresenter createPresenter() {
        return new MineDepositDetailPresenter();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new MineDepositDetailAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        Map<String, Object> map = HttpParamUtil.getParamDeftListMap(page);

        String tag = (String) mTvType.getTag();
        // A null or empty type tag shows an error and sends no request for this page.
        if (TextUtils.isEmpty(tag)) {
            showErrorInfo("请选择转账类型类型");
            return;
        }
        // For example, tag "-1" sends no transferType, so all types are listed; any other tag is
        // sent exactly as stored by the type picker.
        if (!tag.equals("-1")) {
            map.put("transferType", tag);
        }
        String nameTag = (String) mTvName.getTag();
        // A null tag (initial state) or "" (after choosing 全部) leaves lineName out, so no line
        // filter is applied.
        if (!TextUtils.isEmpty(nameTag)) {
            map.put("lineName", nameTag);
        }
        map.put("startDate", mStartDate);
        map.put("endDate", mEndDate);
        mPresenter.transferPage(map, page);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hidden first so that week and month always close the history row; only the history case
        // shows it again.
        mLlHistory.setVisibility(View.GONE);
        switch (checkedId) {
            case R.id.rb_week:
                mStartDate = DateUtil.getOldDate(-7);
                mEndDate = DateUtil.getCurDate("yyyy-MM-dd");
                initLoadData();
                break;
            case R.id.rb_month:
                mStartDate = DateUtil.getOldDate(-30);
                mEndDate = DateUtil.getCurDate("yyyy-MM-dd");
                initLoadData();
                break;
            // No reload here. The list keeps its previous range until search copies the field text
            // into the dates.
            case R.id.rb_history:
                mLlHistory.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.tv_type)
    void typeClicked(){
        // Built lazily on the first tap and reused. The list is set again before each show.
        if (mTypePvOptions == null) {
            mTypePvOptions = new OptionsPickerBuilder(this, listener).build();
        }
        mTypePvOptions.setPicker(mTypeList);
        mTypePvOptions.show();
    }

    @OnClick(R.id.tv_name)
    void nameClicked() {
        // Cache miss: the presenter fetches the Line_Name dictionary, and the picker opens from
        // getDictSuccess. Later taps open straight from mDicList.
        if (mDicList == null || mDicList.isEmpty()) {
            mPresenter.getDictList("Line_Name", true);
        } else {
            initPickerView();
        }
    }

    @Override
    public void getDictSuccess(String dictType, List<DictListBean> list) {
        // Stored even when null or empty. Because nameClicked's check treats both as a miss, the
        // next tap fetches again.
        mDicList = list;
        if (UIUtil.isListNotEmpty(mDicList)) {
            DictListBean dictBean = new DictListBean();
            dictBean.value = "全部";
            // The placeholder has only a value. Position 0 is handled specially in
            // onOptionsSelect.
            mDicList.add(0, dictBean);
            initPickerView();
        } else {
            showErrorInfo("暂无可选产品类型");
        }
    }

    private void initPickerView() {
        if (mPvOptions == null) {
            mPvOptions = new OptionsPickerBuilder(this, this).build();
        }
        mPvOptions.setPicker(mDicList);
        mPvOptions.show();
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // Position 0 is the 全部 placeholder. Its tag becomes "" so onLoad omits lineName. Any other
        // position uses the entry's value as both label and filter.
        if (options1 == 0) {
            mTvName.setText("全部");
            mTvName.setTag("");
            initLoadData();
        } else {
            mTvName.setText(mDicList.get(options1).value);
            mTvName.setTag(mDicList.get(options1).value);
            initLoadData();
        }
    }

    @OnClick({R.id.tv_end, R.id.tv_search, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_end:
                showTimePickView(mTvEnd);
                break;
            case R.id.tv_start:
                showTimePickView(mTvStart);
                break;
            // Search needs both fields filled. It then copies their yyyy-MM-dd text into the
            // request dates and reloads from page one via initLoadData.
            case R.id.tv_search:
                //搜索
                if (TextUtils.isEmpty(UIUtil.getText(mTvStart))) {
                    showErrorInfo("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(UIUtil.getText(mTvEnd))) {
                    showErrorInfo("请选择结束时间");
                    return;
                }
                mStartDate = UIUtil.getText(mTvStart);
                mEndDate = UIUtil.getText(mTvEnd);
                initLoadData();
                break;

            default:
                break;
        }
    }

    private void showTimePickView(TextView tv) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        String startStr = UIUtil.getText(mTvStart);
        String endStr = UIUtil.getText(mTvEnd);

        // The start field may range from 2019-01-01 to the chosen end date, or today if no end is
        // chosen. The end field may range from the chosen start, or 2019-01-01, up to today. This
        // keeps start no later than end.
        if (tv == mTvStart) {
            startDate.set(2019, 0, 1);
            if (TextUtils.isEmpty(endStr)) {
                endDate.set(DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getDay());
            } else {
                // Calendar months are zero-based, so the "MM" part is reduced by one. For example,
                // "2020-03-15" becomes set(2020, 2, 15).
                endDate.set(
                        Integer.valueOf(DateUtil.formatTime(endStr, "yyyy-MM-dd", "yyyy")),
                        Integer.valueOf(DateUtil.formatTime(endStr, "yyyy-MM-dd", "MM")) - 1,
                        Integer.valueOf(DateUtil.formatTime(endStr, "yyyy-MM-dd", "dd")));
            }
        } else {
            if (TextUtils.isEmpty(startStr)) {
                startDate.set(2019, 0, 1);
            } else {
                startDate.set(
                        Integer.valueOf(DateUtil.formatTime(startStr, "yyyy-MM-dd", "yyyy")),
                        Integer.valueOf(DateUtil.formatTime(startStr, "yyyy-MM-dd", "MM")) - 1,
                        Integer.valueOf(DateUtil.formatTime(startStr, "yyyy-MM-dd", "dd")));
            }
            endDate.set(DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getDay());
        }

        // 创建时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the view given to show(), so one listener serves both fields by id; it
                // updates only the shown text, which search copies into the request dates.
                switch (v.getId()) {
                    case R.id.tv_end:
                        mTvEnd.setText(DateUtil.format(date, "yyyy-MM-dd"));
                        break;
                    case R.id.tv_start:
                        mTvStart.setText(DateUtil.format(date, "yyyy-MM-dd"));
                        break;
                }
            }
        })
                .setRangDate(startDate, endDate)
                // 时间类型
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // Passing tv to show makes it the v handed to onTimeSelect, which is how one listener
        // knows which field to fill.
        pvTime.show(tv);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_deposit_detail;
    }

    /**
     * Listener for the type picker only. It is kept apart from the activity's own onOptionsSelect,
     * which serves the name picker.
     */
    OnOptionsSelectListener listener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            mTvType.setText(mTypeList.get(options1).transferName);
            // The chosen entry's transferType becomes the tag that onLoad sends. Its transferName
            // is only the label.
            mTvType.setTag(mTypeList.get(options1).transferType);
            initLoadData();
        }
    };
}
