/*
 * Holds one address record read from JSON, with fastjson's @JSONField mapping each key onto the
 * field of the same name, and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the thirteen strings and then the int. The Parcel constructor reads them
 * back in that same order, so the two must always change together. CREATOR is what Android calls
 * to rebuild an instance or an array from a Parcel.
 */
package com.jalriria.tiannong.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 地址列表
 */
public class AddressListBean implements Parcelable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "postalCode")
    public String postalCode;
    @JSONField(name = "provinceName")
    public String provinceName;
    @JSONField(name = "cityName")
    public String cityName;
    @JSONField(name = "countyName")
    public String countyName;
    @JSONField(name = "detailInfo")
    public String detailInfo;
    @JSONField(name = "telNum")
    public String telNum;
    /**
     * This is the only int field. It is written last with writeInt and read last with readInt, so
     * its slot in the parcel comes after all the strings. It is 0 when the JSON key is absent.
     */
    @JSONField(name = "isDefault")
    public int isDefault;

    @Override
    public int describeContents() {
        // Returns 0 because every field is a String or an int.
        return 0;
    }

    /**
     * The public no-argument constructor is the one a JSON parser can call, since the other
     * constructor needs a Parcel.
     */
    public AddressListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. Adding, removing or reordering a field here needs the
        // same change in AddressListBean(Parcel), or every later value lands in the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.tenantId);
        dest.writeString(this.delFlag);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.postalCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.countyName);
        dest.writeString(this.detailInfo);
        dest.writeString(this.telNum);
        dest.writeInt(this.isDefault);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, because parcel values carry no names and
     * position is their only link.
     */
    protected AddressListBean(Parcel in) {
        this.id = in.readString();
        this.tenantId = in.readString();
        this.delFlag = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.postalCode = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.countyName = in.readString();
        this.detailInfo = in.readString();
        this.telNum = in.readString();
        this.isDefault = in.readInt();
    }

    public static final Parcelable.Creator<AddressListBean> CREATOR = new Parcelable.Creator<AddressListBean>() {
        @Override
        public AddressListBean createFromParcel(Parcel source) {
            return new AddressListBean(source);
        }

        @Override
        public AddressListBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new AddressListBean[size];
        }
    };
}
