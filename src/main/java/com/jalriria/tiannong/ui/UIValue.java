/*
 * Collects app-wide constants: credentials and certificate names for WeChat and phone-vendor push
 * services, data-dictionary type keys, message channel and notice category codes, identity codes,
 * integer status and flag values, and intent extra keys. Fields in an interface are implicitly
 * public static final, and each one here is a literal. Each is therefore a compile-time constant
 * that is copied into the code using it.
 */
package com.jalriria.tiannong.ui;

public interface UIValue {
    //WX
    String WX_APP_ID = "YOUR_WX_APP_ID";//微信登陆AppID
    String WX_APP_SECRET = "YOUR_WX_APP_SECRET";//微信APPSECRET

    //推送
    String OPPOAPP_ID = "YOUR_OPPO_APP_ID"; //OPPOappId
    String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY"; //OPPO_appKey
    String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET"; //OPPO_appSecret
    String OPPO_CERTIFICATE_NAME = "TiannongCertOPPO"; //OPPO证书名

    String VIVO_APP_ID = "YOUR_VIVO_APP_ID"; //VIVO_APPID
    String VIVO_APP_KEY = "YOUR_VIVO_APP_KEY"; //VIVO_APPKey
    String VIVO_APP_SECRET = "YOUR_VIVO_APP_SECRET";  //VIVO_APPSecret
    String VIVO_CERTIFICATE_NAME = "TiannongCertVIVO"; //VIVO 证书名

    String MZ_APPId = "YOUR_MZ_APP_ID"; //MzAppId
    String MZ_APPKey = "YOUR_MZ_APP_KEY"; //MzAppKey
    String MZ_CERTNAME = "TiannongCertMZ"; //MEIZU 证书名

    String MI_APPId = "YOUR_MI_APP_ID";  //小米appId
    String MI_APPKey = "YOUR_MI_APP_KEY";  //小米appKey
    String MI_CERTNAME = "TiannongCertXM"; //小米 证书名
    String HW_CERTNAME = "TiannongCertHW"; // 华为推送证书

    //数据字典
    String DICT_USER_TYPE = "id_type";  //用户类型
    String DICT_CANCEL_REASON = "Cancel_Reason"; //取消原因
    String DICT_LINE_NAME = "Line_Name";    //客户条线
    String DICT_RECEIVE_AREA = "ReceiveArea"; //收货区域
    String DICT_WEIGHT_RANGE = "Weight_Range"; //征信额度范围
    String DICT_USER_AGE = "UserAge"; //用户年龄
    String DICT_PLANT_TYPE = "plant_type";  //口岸
    String DICT_PAY_TYPE = "PayType";  //支付方式


    //消息中心平台
    String CHANNEL_XSJN = "XSJN";  //系统公告
    String CHANNEL_LJS = "LJSJNXZT"; //粮经社公告
    String CHANNEL_QYGG = "QYGG";   //企业公告


    //系统消息枚举 -> 数据字典 Notice_Category
    String NOTICE_TYPE_ENQUIRY = "Notice_Category1";
    String NOTICE_TYPE_OFFER = "Notice_Category2";
    String NOTICE_TYPE_DEPOSIT = "Notice_Category6";
    String NOTICE_TYPE_ORDER_OVERTIME = "Notice_Category7";
    String NOTICE_TYPE_ORDER_DELIVERY = "Notice_Category8";
    String NOTICE_TYPE_ORDER_ALREADY = "Notice_Category9";
    String NOTICE_TYPE_CREDIT = "Notice_Category5";
    String NOTICE_TYPE_Client = "Notice_Category12";
    String NOTICE_TYPE_ORDER_CANCEL = "Notice_Category13";


    //身份字典
    String IDENTITY_NE = "idType2";
    String IDENTITY_DEALER = "idType1";
    String IDENTITY_DH = "idType3";
    String IDENTITY_SELL4 = "idType4";
    String IDENTITY_SELL5 = "idType5";
    String IDENTITY_SELL6 = "idType6";
    String IDENTITY_SELL7 = "idType7";


    //订单状态
    int ORDER_STATUS_CANCEL = 0;
    int ORDER_STATUS_WAIT_PRICE = 1;
    int ORDER_STATUS_WAIT_PAY = 2;
    int ORDER_STATUS_ALREADY_PAY = 3;
    int ORDER_STATUS_WAIT_SHIP = 4;
    int ORDER_STATUS_ALREADY_SHIP = 5;
    int ORDER_STATUS_SUCCESS = 6;

    /**
     * Every NO/YES pair from here through IS_FORCE uses 0 for no and 1 for yes.
     */
    int IS_REPLACED_NO = 0;
    int IS_REPLACED_YES = 1;


    int ARTICLE_COLLECT_NO = 0;
    int ARTICLE_COLLECT_YES = 1;

    int GOODS_COLLECT_NO = 0;
    int GOODS_COLLECT_YES = 1;

    int IS_CONSULT_NO = 0;
    int IS_CONSULT_YES = 1;

    //合同
    int CONTRACT_NO = 0;
    int CONTRACT_YES = 1;

    int IS_SUIT_NO = 0;
    int IS_SUIT_YES = 1;


    int IS_FORCE_NO = 0;
    int IS_FORCE_YES = 1;



    /**
     * Payment types are integer codes 0 to 3, while the PayType dictionary key above is a string
     * used for lookups.
     */
    int PAY_TYPE_BALANCE = 0;
    int PAY_TYPE_BANK_FARM = 1;
    int PAY_TYPE_ALI = 2;
    int PAY_TYPE_WX = 3;


    //收藏type
    int COLLECT_GOODS = 0;
    int COLLECT_ARTICLE = 1;


    /**
     * These are intent extra keys. ClientActivity reads PARAM_TYPE as a boolean, but writes it as
     * an int when opening child screens and as a String when returning a pick. The value type
     * therefore depends on which screen uses the key.
     */
    String PARAM_MOBILE = "mobile";
    String PARAM_TYPE = "type";
    String PARAM_ADDRESS = "address";
    String PARAM_PROVINCE = "province";
    String PARAM_CITY = "city";
    String PARAM_DISTRICT = "district";
    String PARAM_LAT = "lat";
    String PARAM_LON = "lon";
    String PARAM_URL = "url";
    String PARAM_NAME = "name";
    String PARAM_BEAN = "bean";
    String PARAM_ID = "id";
    String PARAM_CODE = "code";
    String PARAM_BOOLEAN = "boolean";
    String PARAM_STATUS = "status";
}
