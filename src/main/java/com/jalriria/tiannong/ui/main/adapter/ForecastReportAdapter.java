/*
 * Shows forecast report crops as rows with an image and a name, and keeps a single selection among
 * them. Each row's name view toggles the isSelect flags across the whole data list, and a full
 * redraw then updates every row's left-hand indicator.
 */
package com.jalriria.tiannong.ui.main.adapter;

import android.view.View;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.report.ReportCorpsBean;

public class ForecastReportAdapter extends BaseLoadAdapter<ReportCorpsBean.DataBean> {

    public ForecastReportAdapter() {
        super(R.layout.item_forecast_report);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportCorpsBean.DataBean item) {
        // The stored cropPathMobile is relative, so it is prefixed with BASE_FORECAST_URL to form
        // the full image address.
        GlideUtils.loadImage(com.base.api.http.HttpUrl.BASE_FORECAST_URL + item.cropPathMobile, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.cropName);

        ViewUtil.setDrawLeft(helper.getView(R.id.tv_name), item.isSelect ? R.mipmap.ic_report_selected : R.mipmap.ic_report_select);
        // The listener is replaced on every bind, so it always refers to the item currently shown
        // in this row. A tap clears every flag, then sets this one, so at most one item stays
        // selected.
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ReportCorpsBean.DataBean bean : getData()) {
                    bean.isSelect = false;
                }
                item.isSelect = true;
                // A full refresh is needed because the previously selected row must also redraw
                // its indicator.
                notifyDataSetChanged();
            }
        });
    }

}
