/*
 * Persists app settings and the signed-in user's profile in one private SharedPreferences file
 * named share_data. A lazily created singleton owns the file. put and get choose the typed
 * SharedPreferences call from the runtime class of the value or default, and fall back to Gson
 * JSON for any other object; the list and map helpers store JSON arrays and objects as strings.
 * The whole profile is one JSON-serialized UserInfoBean under user_info: each profile setter reads
 * it, changes one field and writes it all back. Most profile getters return a field only while
 * isLogin finds a non-empty Authorization.
 */
package com.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.base.BaseApp;
import com.base.bean.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPUtils {
    /**
     * Shared by every method and assigned once, when getInstance first builds the singleton.
     */
    private static SharedPreferences sp;
    private static final String shareName="share_data";
    private static SPUtils util;

    private static final String USER_INFO="user_info";
    private SPUtils(){
        sp=BaseApp.sContext.getSharedPreferences(shareName,Context.MODE_PRIVATE);
    }

    /**
     * Builds the instance on the first call, which needs BaseApp.sContext already set.
     */
    public static SPUtils getInstance(){
        if (util==null){
            util=new SPUtils();
        }
        return util;
    }


    /**
     * 保存基本类型，或者其他持久化的实体类
     * 存放String类型也可以
     */
    public void put(String key, Object defaultObject) {
        SharedPreferences.Editor editor = sp.edit();
        // Dispatch uses the value's simple class name, so autoboxing decides the slot: put(k, 5)
        // stores an int and put(k, 5L) a long. A null value throws NullPointerException here,
        // before anything is written.
        String type = defaultObject.getClass().getSimpleName();
        try {
            switch (type) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean) defaultObject);
                    break;
                case "Long":
                    editor.putLong(key, (Long) defaultObject);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) defaultObject);
                    break;
                case "String":
                    editor.putString(key, (String) defaultObject);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) defaultObject);
                    break;
                default:
                    // Any other type, such as Double or a bean, is stored as its Gson JSON string;
                    // read it back with get and a default of the same class.
                    Gson gson = new Gson();
                    editor.putString(key, gson.toJson(defaultObject));
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // apply writes to disk in the background, but the in-memory values change at once, so
        // later reads through sp see them.
        editor.apply();
    }

    /**
     * 获取基本类型指，或者其他持久化的实体类
     * 从SharedPreference获取保存的String类型也可以使用此方法
     */
    public  Object get(String key, Object defaultObject) {
        // The default's class selects the read method, so it must match how the key was written.
        // Reading a key stored as Integer with a Long default makes SharedPreferences throw
        // ClassCastException, which is caught here, and null is returned.
        String type = defaultObject.getClass().getSimpleName();
        Object obj=null;
        try{
            switch (type) {
                case "Boolean":
                    obj=sp.getBoolean(key, (Boolean) defaultObject);
                    break;
                case "Long":
                    obj=sp.getLong(key, (Long) defaultObject);
                    break;
                case "Float":
                    obj=sp.getFloat(key, (Float) defaultObject);
                    break;
                case "String":
                    obj= sp.getString(key, (String) defaultObject);
                    break;
                case "Integer":
                    obj=sp.getInt(key, (Integer) defaultObject);
                    break;
                default:
                    Gson gson = new Gson();
                    // On the JSON path an absent key gives null, not defaultObject. For example,
                    // getUserInfo passes a new UserInfoBean but still gets null until setUserInfo
                    // has run.
                    String json = sp.getString(key, "");
                    if (!json.equals("") && json.length()>0) {obj=  gson.fromJson(json, defaultObject.getClass());}
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return obj;
    }


    /**
     * 存放对象列表
     */
    public <T> boolean putListData(String listkey, List<T> tList) {
        boolean success = false;
        // The element type comes from the first element; an empty list is stored as an empty
        // array. If a later element has another type, the cast fails, false is returned, and
        // nothing is written.
        String type = tList.isEmpty() ? "" : tList.get(0).getClass().getSimpleName();
        SharedPreferences.Editor editor = sp.edit();
        JsonArray array = new JsonArray();
        try {
            switch (type) {
                case "Boolean":
                    for (int i = 0; i < tList.size(); i++) {
                        array.add((Boolean) tList.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < tList.size(); i++) {
                        array.add((Long) tList.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < tList.size(); i++) {
                        array.add((Float) tList.get(i));
                    }
                    break;
                case "String":
                    for (int i = 0; i < tList.size(); i++) {
                        array.add((String) tList.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < tList.size(); i++) {
                        array.add((Integer) tList.get(i));
                    }
                    break;
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < tList.size(); i++) {
                        // Other element types become JSON trees, so each bean is one object in the
                        // array.
                        array.add(gson.toJsonTree(tList.get(i)));
                    }
                    break;
            }
            // Reached only when every cast succeeded; after a failure the apply below has nothing
            // to write.
            editor.putString(listkey, array.toString());
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return success;
    }

    /**
     * 获取对象列表
     */
    public  <T> List<T> getListData(String listkey, Class<T> cls) {
        // Always returns a list, which is empty when the key was never written.
        List<T> mList = new ArrayList<>();
        String json = sp.getString(listkey, "");
        if (!json.equals("") && json.length()>0) {
            Gson gson = new Gson();
            // Each element is decoded separately with cls; for example, a stored [1,2] read with
            // Integer.class gives a list of 1 and 2. A stored value that is not a JSON array
            // throws here, outside any catch.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement js : array) {
                mList.add(gson.fromJson(js, cls));
            }
        }
        return mList;
    }

    /**
     * 存入Map<K,V>集合
     */
    public <K,V> boolean putHashMapData(String key, Map<K,V> tMap){
        boolean result=false;
        Gson gson=new Gson();
        SharedPreferences.Editor editor=sp.edit();
        try {
            // Gson writes map keys in their string form, so getHashMapData reads them back as
            // String keys whatever K was.
            String strJson= gson.toJson(tMap);
            editor.putString(key,strJson);
            result=true;
        }catch (Exception e){
            e.printStackTrace();
        }
        editor.apply();
        return result;

    }


    /**
     * 获取Map<String,V>集合
     */
    public <V>  HashMap<String,V> getHashMapData(String key, Class<V> cls){
        String json=sp.getString(key,"");
        HashMap<String,V> map=new HashMap<>();
        // 未保存过时返回空集合
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        Gson gson = new Gson();
        //创建JsonParser
        JsonParser jsonParser = new JsonParser();
        //得到每个对象中的属性值
        JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()){// 解析
            // Every value must be a JSON object; a primitive value, as in {"a":1}, fails the cast
            // to JsonObject.
            map.put(entry.getKey(),gson.fromJson((JsonObject) entry.getValue(), cls));
        }
        Log.e("SharedPreferencesUtil",jsonObject.toString());
        return map;
    }


    /**
     * 清除缓存数据
     */
    public void clearAll(){
        // commit writes synchronously, so the file is empty on return; this also drops the
        // profile, so isLogin becomes false.
        sp.edit().clear().commit();
    }


    /** 用户信息缓存部分 **/

    /**
     * 保存用户信息
     */
    public void setUserInfo(UserInfoBean userInfoBean) {
        // Goes through put's Gson branch and replaces the whole stored profile.
        put(USER_INFO,userInfoBean);
    }

    /**
     * 获取用户信息
     */
    public UserInfoBean getUserInfo() {
        // Returns null until a profile has been saved; each call decodes a fresh copy, so changes
        // to it persist only through setUserInfo.
        return (UserInfoBean) get(USER_INFO,new UserInfoBean());
    }


    /**
     * 获取token
     */
    public String getToken() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.Authorization)) {
            return userInfo.Authorization;
        }
        return "";
    }

    /**
     * 保存token
     *
     */
    public void setToken(String Authorization) {
        // Creates a profile when none is stored, so this can be the first profile write; storing
        // an empty value makes isLogin false.
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfoBean();
        }
        userInfo.Authorization = Authorization;
        setUserInfo(userInfo);
    }

    /**
     * 获取临时token
     */
    public String getTemToken() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.tempToken)) {
            return userInfo.tempToken;
        }
        return "";
    }



    /**
     * 获取身份类型
     *
     * @return 身份类型
     */
    public String getIdentity() {
        UserInfoBean userInfo = getUserInfo();
        // isLogin reads and decodes the profile a second time; when signed out, the fixed identity
        // idType1 is returned.
        if (isLogin() && userInfo != null) {
            return userInfo.identity;
        }
        return "idType1";
    }
    /**
     * 获取地址
     *
     * @return 地址
     */
    public String getAddress() {
        UserInfoBean userInfo = getUserInfo();
        if (isLogin() && userInfo != null) {
            return userInfo.address;
        }
        return "";
    }

    /**
     * 获取城市
     *
     * @return 城市
     */
    public String getCity() {
        String address = getAddress();
        if (!(TextUtils.isEmpty(address))){
            // The address is split into dash-separated parts, province then city then district, so
            // "P-C-D" gives city "C"; fewer than three parts give an empty string.
            String[] s = address.split("-");
            if (s.length<3){
                return "";
            }
            return s[1];
        }
        return "";
    }

    /**
     * 获取区县
     *
     * @return 区县
     */
    public String getArea() {
        String address = getAddress();
        if (!(TextUtils.isEmpty(address))){
            // Same split as getCity, with index 2 as the district, so "P-C-D" gives "D"; any parts
            // after the third are ignored.
            String[] s = address.split("-");
            if (s.length<3){
                return "";
            }
            return s[2];
        }
        return "";
    }

    /**
     * 获取区域编码
     *
     * @return 区域编码
     */
    public String getAreaCode() {
        UserInfoBean userInfo = getUserInfo();
        if (isLogin() && userInfo != null) {
            return userInfo.areaCode;
        }
        return "";
    }

    /**
     * 设置区域编码
     */
    public void setAreaCode(String areaCode) {
        UserInfoBean userInfo = getUserInfo();
        // Read-modify-write: the rest of the stored profile is kept and only this field changes,
        // as in every profile setter below.
        userInfo.areaCode = areaCode;
        setUserInfo(userInfo);
    }

    /**
     * 设置地址
     */
    public void setAddress(String address) {
        UserInfoBean userInfo = getUserInfo();
        userInfo.address = address;
        setUserInfo(userInfo);
    }

    /**
     * 获取头像
     */
    public String getUserPhoto() {
        UserInfoBean userInfo = getUserInfo();
        if (isLogin() && userInfo != null) {
            return userInfo.userPhoto;
        }
        return "";
    }

    /**
     * 保存头像
     */
    public void setUserPhoto(String userPhoto) {
        UserInfoBean userInfo = getUserInfo();
        userInfo.userPhoto = userPhoto;
        setUserInfo(userInfo);
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        UserInfoBean userInfo = getUserInfo();
        if (isLogin() && userInfo != null) {
            return userInfo.userId;
        }
        return "";
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        UserInfoBean userInfo = getUserInfo();
        if (isLogin() && userInfo != null) {
            return userInfo.userName;
        }
        return "";
    }

    /**
     * 保存用户名
     */
    public void setUserName(String userName) {
        UserInfoBean userInfo = getUserInfo();
        userInfo.userName = userName;
        setUserInfo(userInfo);
    }

    /**
     * 保存联系人
     */
    public void setContactName(String contactName) {
        UserInfoBean userInfo = getUserInfo();
        userInfo.contactName = contactName;
        setUserInfo(userInfo);
    }

    /**
     * 获取用户手机号码
     */
    public String getUserPhone() {
        UserInfoBean userInfo = getUserInfo();
        if (isLogin() && userInfo != null) {
            return userInfo.userPhone;
        }
        return "";
    }

    /**
     * 保存用户手机号码
     */
    public void setUserPhone(String userPhone) {
        UserInfoBean userInfo = getUserInfo();
        userInfo.userPhone = userPhone;
        setUserInfo(userInfo);
    }

    /**
     * 获取用户昵称
     */
    public String getNickName() {
        UserInfoBean userInfo = getUserInfo();
        if (isLogin() && userInfo != null) {
            return userInfo.nickName;
        }
        return "";
    }

    /**
     * 保存用户昵称
     */
    public void setNickName(String nickName) {
        UserInfoBean userInfo = getUserInfo();
        userInfo.nickName = nickName;
        setUserInfo(userInfo);
    }

    /**
     * 获取营业执照图片
     */
    public String getLicensePics() {
        UserInfoBean userInfo = getUserInfo();
        if (isLogin() && userInfo != null) {
            return userInfo.licensePics;
        }
        return "";
    }

    /**
     * 保存营业执照图片
     */
    public void setLicensePics(String licensePics) {
        UserInfoBean userInfo = getUserInfo();
        userInfo.licensePics = licensePics;
        setUserInfo(userInfo);
    }

    /**
     * 获取证件图片
     */
    public String getCardPics() {
        UserInfoBean userInfo = getUserInfo();
        if (isLogin() && userInfo != null) {
            return userInfo.cardPics;
        }
        return "";
    }

    /**
     * 保存证件图片
     */
    public void setCardPics(String cardPics) {
        UserInfoBean userInfo = getUserInfo();
        userInfo.cardPics = cardPics;
        setUserInfo(userInfo);
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        UserInfoBean userInfo = getUserInfo();
        // Signed in means a stored profile with a non-empty Authorization; the getters gated on
        // this return their defaults otherwise.
        return userInfo != null && !TextUtils.isEmpty(userInfo.Authorization);
    }


    /**
     * 保存设备号
     */
    public  void setDeviceToken(String deviceToken) {
        // This value and the settings below use their own keys outside user_info, so setUserInfo
        // never overwrites them.
        put("deviceToken",deviceToken);
    }

    /**
     * 获取设备号
     */
    public String getDeviceToken() {
        LogUtil.d("设备号：", (String)get("deviceToken",""));
        return (String)get("deviceToken","");
    }

    /**
     * 保存区域
     */
    public  void setCurrentAreaCode(String areaCode) {
        // This areaCode key is separate from the profile's areaCode read by getAreaCode, so the
        // two can hold different values.
        put("areaCode",areaCode);
    }

    /**
     * 获取区域
     */
    public String getCurrentAreaCode() {

        return (String)get("areaCode","");
    }

    /**
     * 保存热门搜索
     */
    public  void setHotSearch(String hotSearch) {
        put("hotSearch",hotSearch);
    }

    /**
     * 获取热门搜索
     */
    public String getHotSearch() {

        return (String)get("hotSearch","");
    }

    /**
     * 保存设置Token
     */
    public  void setSETToken(String setToken) {
        put("setToken",setToken);
    }

    /**
     * 获取设置Token
     */
    public  String getSETToken() {
        return (String)get("setToken","");
    }

    /**
     * 保存设置Url
     */
    public  void setTestUrl(String setUrl) {
        put("setUrl",setUrl);
    }

    /**
     * 获取设置Url
     */
    public String getTestUrl() {
        return (String)get("setUrl","");
    }

    /**
     * 保存设置About
     */
    public  void setSETAbout(String setAbout) {
        put("setAbout",setAbout);
    }

    /**
     * 获取设置About
     */
    public String getSETAbout() {
        return (String)get("setAbout","");
    }

    /**
     * 保存设置是否显示登出
     */
    public void setShowLogout(boolean isShowLogout) {
        put("isShowLogout",isShowLogout);
    }

    /**
     * 获取设置是否显示登出
     */
    public boolean getShowLogout() {
        // The cast unboxes the stored Boolean; the result is false when nothing was set.
        return (boolean)get("isShowLogout",false);
    }

    /**
     * 保存支付过期时间
     */
    public void setPayExpiration(long payExpiration) {
        put("payExpiration",payExpiration);
    }

    /**
     * 获取支付过期时间
     */
    public long getPayExpiration() {
        // The Long default selects getLong, so with nothing stored the result is 24;
        // setPayExpiration always stores a Long, which keeps the types matched.
        return (long) get("payExpiration",24L);
    }
}
