/*
 * Maps a JSON response listing regions, with each entry carrying ids, a name, coordinate strings
 * and integer timestamps. Each entry implements IPickerViewData, so a list of them can be given
 * straight to a picker wheel, which shows the region name.
 */
package com.jalriria.tiannong.ui.main.report;

import com.alibaba.fastjson.annotation.JSONField;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ReportProvinceBean {

    @JSONField(name = "code")
    public int code;
    @JSONField(name = "msg")
    public String msg;
    @JSONField(name = "data")
    public List<DataBean> data;

    public static class DataBean implements IPickerViewData {

        @JSONField(name = "id")
        public int id;
        @JSONField(name = "region_id")
        public String regionId;
        @JSONField(name = "region_name")
        public String regionName;
        @JSONField(name = "coordinate_x")
        public String coordinateX;
        @JSONField(name = "coordinate_y")
        public String coordinateY;
        @JSONField(name = "coordinate_head")
        public String coordinateHead;
        @JSONField(name = "region_explain")
        public String regionExplain;
        @JSONField(name = "region_father_id")
        public int regionFatherId;
        @JSONField(name = "del_flag")
        public int delFlag;
        @JSONField(name = "create_date")
        public int createDate;
        @JSONField(name = "update_date")
        public int updateDate;

        @Override
        public String getPickerViewText() {
            // The picker calls this for the row label, so an entry whose region_name is missing
            // shows a null label.
            return regionName;
        }
    }
}
