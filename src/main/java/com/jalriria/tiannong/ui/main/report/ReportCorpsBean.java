/*
 * Maps a JSON response whose data array lists crops, each with an id, a name and two image paths.
 * fastjson fills the public fields by the names given in JSONField.
 */
package com.jalriria.tiannong.ui.main.report;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ReportCorpsBean {

    @JSONField(name = "code")
    public int code;
    @JSONField(name = "msg")
    public String msg;
    @JSONField(name = "data")
    public List<DataBean> data;

    public static class DataBean {

        @JSONField(name = "crop_id")
        public String cropId;
        @JSONField(name = "crop_name")
        public String cropName;
        @JSONField(name = "crop_path")
        public String cropPath;
        @JSONField(name = "crop_path_mobile")
        public String cropPathMobile;
        /**
         * This flag is bound to a JSON key like the server fields, so it is read from incoming
         * JSON and written out again when the bean is serialized.
         */
        @JSONField(name = "isSelect")
        public boolean isSelect;
    }
}
