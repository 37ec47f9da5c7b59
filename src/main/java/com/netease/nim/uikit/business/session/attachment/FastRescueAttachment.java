/*
 * Attachment for type FastRepair (9) holding a user name and phone, read from and written to the
 * data keys userName and userPhone.
 */
package com.netease.nim.uikit.business.session.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 快速求助
 */
public class FastRescueAttachment extends CustomAttachment{

    private String userName;
    private String userPhone;

    public FastRescueAttachment(){
        super(CustomAttachmentType.FastRepair);
    }


    @Override
    protected void parseData(JSONObject data) {
        // A key absent from data leaves its field null.
        userName = data.getString("userName");
        userPhone = data.getString("userPhone");
    }

    @Override
    protected JSONObject packData() {
        // Uses the same key names as parseData, so a parsed attachment packs back to an equivalent
        // data object.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userName",userName);
        jsonObject.put("userPhone",userPhone);
        return jsonObject;
    }

    public String getUserName() {
        return userName;
    }
    public String getUserPhone() {
        return userPhone;
    }


}
