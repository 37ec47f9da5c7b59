/*
 * Holds one entry of the client list and makes entries sortable by the letter field.
 */
package com.jalriria.tiannong.ui.client.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalriria.tiannong.util.PinYinUtils;

public class ClientListBean implements Comparable<ClientListBean> {

    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "identityName")
    public String identityName;
    @JSONField(name = "identity")
    public String identity;
    @JSONField(name = "letter")
    public String letter;

    /**
     * Compares letter values with String.compareTo, so the order is by UTF-16 code unit and not by
     * locale; both beans must have a non-null letter.
     */
    @Override
    public int compareTo(ClientListBean o) {
        return this.letter.compareTo(o.letter);
    }

    public ClientListBean(String userId, String userName, String identityName, String identity) {
        this.userId = userId;
        this.userName = userName;
        this.identityName = identityName;
        this.identity = identity;
        // Derives letter from userName with PinYinUtils.getFirstChar, so beans built here sort by
        // the name's first character.
        this.letter = PinYinUtils.getFirstChar(userName);
    }
}
