/*
 * Lists AMap PoiItem search results, each row showing the POI title and an address line. Province,
 * city and district are stored through setters. While the province is empty, each row builds its
 * address from the POI's own province, city, district and snippet; otherwise the stored values
 * prefix the snippet. The ad code is only stored and returned and plays no part in binding.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;

public class SelectMapAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    /**
     * The fields start as empty strings, so getAddress before any setter returns "--".
     */
    private  String mProvince ="";
    private  String mCity="";
    private  String mAd="";
    private  String mAdCode="";

    public SelectMapAddressAdapter() {
        super(R.layout.item_select_map_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // Only the province is checked, so with a province set but an empty city the row shows the
        // province, the district and the snippet.
        if (TextUtils.isEmpty(mProvince)){
            helper.setText(R.id.tv_content, item.getProvinceName()+item.getCityName()+item.getAdName()+item.getSnippet());
        }else {
            helper.setText(R.id.tv_content,  mProvince+mCity+mAd+item.getSnippet());
        }
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setAd(String ad) {
        this.mAd = ad;
    }

    public void setAdCode(String adCode) {
        this.mAdCode = adCode;
    }

    public String getAdCode() {
        return mAdCode;
    }

    /**
     * Joins with hyphens, for example "A", "B", "C" gives "A-B-C".
     */
    public String getAddress() {
        return mProvince+"-"+mCity+"-"+mAd;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getAd() {
        return mAd;
    }
}
