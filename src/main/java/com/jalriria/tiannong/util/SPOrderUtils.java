/*
 * Keeps an in-progress order in the private preferences file named by shareName, with the same
 * typed-or-JSON put/get helpers and lazy single instance as SPLifeUtils. The whole order is one
 * OrderPlaceUploadBean saved as JSON under ORDER_PLACE_INFO. Each section setter reads it back
 * with getOrderPlaceBean, changes one part, and writes the whole bean again with
 * setOrderPlaceBean. Because each read builds a fresh object from JSON, changes to a returned bean
 * or list are kept only once passed to a setter. Unlike SPLifeUtils, get falls back to defValue
 * when a JSON-typed key is missing.
 */
package com.jalriria.tiannong.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.base.BaseApp;
import com.base.util.MathUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceAddressBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceClientBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceGoodsBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceUploadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPOrderUtils {

    private static SPOrderUtils util = null;
    private static SharedPreferences sp = null;
    /**
     * Not final, but read only in the constructor, so changing it after the first getInstance call
     * does not change which file sp uses.
     */
    private static String shareName = "share_good";  //存放的share_prefs名字

    private SPOrderUtils() {
        // sp is static and set here, so BaseApp.sContext must exist before the first getInstance
        // call.
        sp = BaseApp.sContext.getSharedPreferences(shareName, Context.MODE_PRIVATE);
    }

    public static SPOrderUtils getInstance() {
        if (util == null) {
            util = new SPOrderUtils();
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
        // object must be non-null because getClass runs outside the try; an OrderPlaceUploadBean
        // has no native branch and is saved as a Gson JSON string.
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
        // Starting at defValue means a JSON-typed key that was never saved returns defValue;
        // getOrderPlaceBean, for example, gets back the blank bean it passed in.
        Object object = defValue;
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

                //其他对象从Json获取，未保存时返回默认值
                default:
                    Gson gson = new Gson();
                    String json = sp.getString(key, "");
                    if (!json.equals("") && json.length() > 0) {
                        object = gson.fromJson(json, defValue.getClass());
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a stored value of another preference type or JSON that does not
            // parse, yields null instead of defValue, so callers can still receive null.
            object = null;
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
        // Only the first element decides the type; an empty list is saved as an empty array.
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
            // Reached only when every element was added; on false the editor holds no new value
            // and the key keeps its old string.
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
        String json = sp.getString(key, "");
        // An empty string means nothing was stored and gives an empty list; non-array content
        // throws from getAsJsonArray, which is not caught here.
        if (!json.equals("") && json.length() > 0) {
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement obj : jsonArray) {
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
            // Map keys are written as JSON strings, so a key 1 is saved as "1" and read back by
            // getHashMapData as that string.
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
        // Each map value is converted to t from whatever JSON element it was stored as.
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), gson.fromJson(entry.getValue(), t));
        }
        // Logs the whole stored map at error level on each read that finds data.
        Log.e("SharedPreferencesUtil", jsonObject.toString());
        return map;
    }


    /**
     * 清除所有数据
     */
    public void clearAll() {
        // Synchronous commit that removes every key in this file, the saved order included.
        sp.edit().clear().commit();
    }


    /**
     * Public and not final; all the order setters and getters below share this one key for the
     * whole order.
     */
    public static String ORDER_PLACE_INFO = "order_place_info";

    /**
     * 封装了卖家信息\商品信息\地址信息\价格政策信息
     */
    public void setOrderPlaceBean(OrderPlaceUploadBean orderPlaceBean) {
        // The whole bean, lists included, replaces the previous JSON under the key in one write.
        put(ORDER_PLACE_INFO, orderPlaceBean);
    }

    /**
     * 获取下单信息
     */
    public OrderPlaceUploadBean getOrderPlaceBean() {
        // A new blank bean is the default, so with nothing saved the result is non-null; it is
        // null only when reading or parsing failed.
        return (OrderPlaceUploadBean) get(ORDER_PLACE_INFO, new OrderPlaceUploadBean());
    }

    /**
     * 设置卖家信息
     */
    public void setOrderPlaceClientBean(OrderPlaceClientBean bean) {
        if (bean == null) {
            return;
        }
        // Read-modify-write: only userId, userName and identityName are copied into the stored
        // clientInfo, so its other fields keep their saved values.
        OrderPlaceUploadBean orderPlaceBean = getOrderPlaceBean();
        if (orderPlaceBean == null) {
            orderPlaceBean = new OrderPlaceUploadBean();
        }
        if (orderPlaceBean.clientInfo == null) {
            orderPlaceBean.clientInfo = new OrderPlaceClientBean();
        }

        orderPlaceBean.clientInfo.userId = bean.userId;
        orderPlaceBean.clientInfo.userName = bean.userName;
        orderPlaceBean.clientInfo.identityName = bean.identityName;
        setOrderPlaceBean(orderPlaceBean);
    }

    public OrderPlaceClientBean getOrderPlaceClientBean() {
        // Returns a copy built from JSON; edits to it are not saved by themselves.
        return getOrderPlaceBean().clientInfo;
    }

    /**
     * 设置地址信息
     */
    public void setOrderPlaceAddressBean(OrderPlaceAddressBean bean) {
        if (bean == null) {
            return;
        }
        OrderPlaceUploadBean orderPlaceBean = getOrderPlaceBean();
        if (orderPlaceBean == null) {
            orderPlaceBean = new OrderPlaceUploadBean();
        }
        // The address is replaced as a whole object, unlike the client, whose fields are copied
        // one by one.
        orderPlaceBean.address = bean;
        setOrderPlaceBean(orderPlaceBean);
    }

    public OrderPlaceAddressBean getOrderPlaceAddressBean() {
        return getOrderPlaceBean().address;
    }

    /**
     * 设置商品信息
     */
    public void setOrderPlaceGoodsBean(List<OrderPlaceGoodsBean> lstGoods) {
        // Replaces the saved goods with lstGoods, which must be non-null for addAll. The bean read
        // here is a fresh copy, so clearing its list never empties a list the caller got from an
        // earlier read.
        OrderPlaceUploadBean orderPlaceBean = getOrderPlaceBean();
        if (orderPlaceBean.lstGoods == null) {
            orderPlaceBean.lstGoods = new ArrayList<>();
        }
        if (!orderPlaceBean.lstGoods.isEmpty()) {
            orderPlaceBean.lstGoods.clear();
        }

        orderPlaceBean.lstGoods.addAll(lstGoods);
        setOrderPlaceBean(orderPlaceBean);
    }

    public void setOrderPlaceGoodsBean(OrderPlaceGoodsBean goodBean) {
        if (goodBean == null) {
            return;
        }

        // A fresh copy of the saved goods, edited here and then handed back whole to the list
        // setter.
        List<OrderPlaceGoodsBean> lstGoods = getOrderPlaceGoodsBean();
        if (lstGoods == null) {
            lstGoods = new ArrayList<>();
        }

        boolean isAdd = true;
        // Merges by skuId: the first saved entry with the same skuId gets its quantity combined
        // through MathUtil.add, and no new entry is made; each saved entry needs a non-null skuId
        // for equals. Saved [A qty 2] plus A qty 3 stays one entry for A, while adding B appends
        // it after A.
        for (OrderPlaceGoodsBean bean : lstGoods) {
            if (bean.skuId.equals(goodBean.skuId)) {
                bean.quantity = MathUtil.add(bean.quantity, goodBean.quantity);
                isAdd = false;
                break;
            }
        }

        if (isAdd) {
            lstGoods.add(goodBean);
        }

        // Saves through the list overload, which reads the bean again and swaps in this merged
        // list.
        setOrderPlaceGoodsBean(lstGoods);

    }

    public List<OrderPlaceGoodsBean> getOrderPlaceGoodsBean() {
        // A deserialized copy; changes to it persist only through one of the goods setters.
        return getOrderPlaceBean().lstGoods;
    }

    /**
     * 设置优惠价格政策信息
     */
    public void setOrderPlaceDiscountBean(List<OrderPlaceDiscountBean> lstPolicys) {
        // Same replace-all pattern as the goods list: lstPolicys must be non-null, and any saved
        // policies are dropped before the new ones are added.
        OrderPlaceUploadBean orderPlaceBean = getOrderPlaceBean();
        if (orderPlaceBean.lstPolicys == null) {
            orderPlaceBean.lstPolicys = new ArrayList<>();
        }
        if (!orderPlaceBean.lstPolicys.isEmpty()) {
            orderPlaceBean.lstPolicys.clear();
        }

        orderPlaceBean.lstPolicys.addAll(lstPolicys);
        setOrderPlaceBean(orderPlaceBean);
    }

    public List<OrderPlaceDiscountBean> getOrderPlaceDiscountBean() {
        return getOrderPlaceBean().lstPolicys;
    }
}
