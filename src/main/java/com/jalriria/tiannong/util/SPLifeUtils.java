/*
 * Stores and reads app values in the private shared-preferences file named by shareName, through
 * one lazily created instance. Strings, Integers, Booleans, Floats and Longs are stored as native
 * preference types. Any other object, list or map is turned into a JSON string with Gson and
 * parsed back on reading. Writes go through an editor and end in apply(), while clearAll uses
 * commit(). The user-agreement flag is a typed pair of wrappers over put and get.
 */
package com.jalriria.tiannong.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.base.BaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPLifeUtils {

    private static SPLifeUtils util = null;
    /**
     * sp is static and only assigned in the constructor, so it stays null until getInstance has
     * run once; every instance method reads it.
     */
    private static SharedPreferences sp = null;
    private static final String shareName = "first_login";  //存放的share_prefs名字

    /**
     * BaseApp.sContext must already be set when the first getInstance call happens, because the
     * preferences file is opened from it.
     */
    private SPLifeUtils() {
        sp = BaseApp.sContext.getSharedPreferences(shareName, Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the instance and every later call returns that same one.
     */
    public static SPLifeUtils getInstance() {
        if (util == null) {
            util = new SPLifeUtils();
        }
        return util;
    }

    /**
     * 添加到文件
     *
     * @param key    存入sharePreference键
     * @param object 存入sharePreference值
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        // The switch keys on the runtime simple class name, so object must be non-null, since
        // getClass runs outside the try. For example, put("n", 3) lands in Integer and putInt,
        // while put("d", 1.5) is a Double, falls to default and is stored as the string 1.5.
        String type = object.getClass().getSimpleName();
        try {
            switch (type) {
                case "String":
                    editor.putString(key, (String) object);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) object);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (Boolean) object);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) object);
                    break;
                case "Long":
                    editor.putLong(key, (Long) object);
                    break;
                //其他对象以Json保存
                default:
                    Gson gson = new Gson();
                    editor.putString(key, gson.toJson(object));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply() writes in the background; if the try threw before a put, the editor holds no
        // change and the key keeps its old value.
        editor.apply();
    }

    /**
     * 从文件获取
     *
     * @param key      存入sharePreference键
     * @param defValue 默认值
     * @return 取出来的值
     */
    public Object get(String key, Object defValue) {
        // Starting at null means a JSON-typed key that was never saved returns null rather than
        // defValue, and a caught exception also leaves null.
        Object object = null;
        // defValue picks both the preference getter and, in the default branch, the class Gson
        // builds, so it must be non-null and of the stored type; get("n", 0) reads with getInt and
        // returns 0 when n is absent.
        String type = defValue.getClass().getSimpleName();
        try {
            switch (type) {
                case "String":
                    object = sp.getString(key, (String) defValue);
                    break;
                case "Integer":
                    object = sp.getInt(key, (Integer) defValue);
                    break;
                case "Boolean":
                    object = sp.getBoolean(key, (Boolean) defValue);
                    break;
                case "Float":
                    object = sp.getFloat(key, (Float) defValue);
                    break;
                case "Long":
                    object = sp.getLong(key, (Long) defValue);
                    break;

                //其他对象从Json获取
                default:
                    Gson gson = new Gson();
                    String json = sp.getString(key, "");
                    // An empty string means nothing was stored under the key.
                    if (!json.equals("") && json.length() > 0) {
                        object = gson.fromJson(json, defValue.getClass());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * List<T>数据转为String类型存储，字符串数组
     *
     * @param list List<T>
     * @param <T>  不限制
     * @param key  键
     * @return 保存结果，true为成功，false为失败
     */
    public <T> boolean putListData(String key, List<T> list) {
        boolean finishSave = false;
        // Only the first element decides the type. An empty list is stored as [], and a
        // later element of another type fails its cast and returns false. Example: ["a","b"] is
        // stored as the string ["a","b"].
        String type = list.isEmpty() ? "" : list.get(0).getClass().getSimpleName();
        SharedPreferences.Editor editor = sp.edit();
        JsonArray jsonArray = new JsonArray();
        try {
            switch (type) {
                case "String":
                    for (int i = 0; i < list.size(); i++)
                        jsonArray.add((String) list.get(i));
                    break;
                case "Integer":
                    for (int i = 0; i < list.size(); i++)
                        jsonArray.add((Integer) list.get(i));
                    break;
                case "Boolean":
                    for (int i = 0; i < list.size(); i++)
                        jsonArray.add((Boolean) list.get(i));
                    break;
                case "Float":
                    for (int i = 0; i < list.size(); i++)
                        jsonArray.add((Float) list.get(i));
                    break;
                case "Long":
                    for (int i = 0; i < list.size(); i++)
                        jsonArray.add((Long) list.get(i));
                    break;
                //Gson对自定义类T对象的兼容
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < list.size(); i++)
                        jsonArray.add(gson.toJsonTree(list.get(i)));
                    break;
            }
            // Reached only when every element was added, so finishSave is true only when the new
            // array is in the editor.
            editor.putString(key, jsonArray.toString());
            finishSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return finishSave;
    }

    /**
     * 获取List<T>数据
     *
     * @param key 键
     * @param t   返回对象的具体类型
     * @param <T> 不限制
     * @return List<T>
     */
    public <T> List<T> getListData(String key, Class<T> t) {
        List<T> list = new ArrayList<>();
        // The key must hold a JSON array string such as putListData writes; an empty string gives
        // an empty list, while other content makes getAsJsonArray throw, and nothing here catches
        // it.
        String json = sp.getString(key, "");
        if (!json.equals("") && json.length() > 0) {
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement obj : jsonArray) {
                // Each element is built as t on its own, so [1,2] read with Integer.class gives a
                // list holding 1 and 2.
                T item = gson.fromJson(obj, t);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 保存T类型的Map数据
     *
     * @param key  键
     * @param maps Map<K,T>
     * @param <K>  不限制
     * @param <T>  不限制
     * @return 保存结果
     */
    public <K, T> boolean putHashMapData(String key, Map<K, T> maps) {
        boolean finishSave = false;
        SharedPreferences.Editor editor = sp.edit();
        try {
            Gson gson = new Gson();
            // Gson writes map keys as JSON strings, so a map from 1 to "a" is saved as {"1":"a"}.
            editor.putString(key, gson.toJson(maps));
            finishSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return finishSave;
    }

    /**
     * 获取T类型的Map数据
     *
     * @param key 键
     * @param t   返回指定的类型
     * @param <T> 不限制
     * @return Map<String, T>
     */
    public <T> HashMap<String, T> getHashMapData(String key, Class<T> t) {
        String json = sp.getString(key, "");
        HashMap<String, T> map = new HashMap<>();
        if (json.equals("")) {
            return map;
        }
        Gson gson = new Gson();
        // Each value is converted to t by Gson, whether it is a JSON object or a primitive.
        // Keys always come back as strings.
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), gson.fromJson(entry.getValue(), t));
        }
        // Logs the whole stored object at error level on every read that finds data.
        Log.e("SharedPreferencesUtil", jsonObject.toString());
        return map;
    }


    /**
     * 清除所有数据
     */
    public void clearAll() {
        // commit() writes synchronously, unlike the apply() used elsewhere, and removes every key
        // in this file, the agreement flag included.
        sp.edit().clear().commit();
    }

    /**
     * Preference key for the agreement flag, written and read through the two methods below.
     */
    final private static String User_Agreement = "User_Agreement";

    //设置是否同意了用户协议
    public void setUserAgreement(boolean isAgree) {
        put(User_Agreement, isAgree);
    }

    public boolean getUserAgreement() {
        // A false defValue selects the Boolean branch, so the result is false until
        // setUserAgreement has stored a value.
        return (boolean) get(User_Agreement, false);
    }

}
