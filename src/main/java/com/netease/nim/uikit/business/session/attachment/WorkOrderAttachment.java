/*
 * Work-order attachment for type WorkOrder (7), carrying vehicle, fault, service-demand, location,
 * distance and order-id details. parseData and packData share the key constants, so both
 * directions of the data object use identical names and a parsed attachment packs back under the
 * same keys. An instance comes from one of two constructors. The parser uses the no-argument one
 * and then fills the fields through fromJson; the eight-argument one builds an instance directly
 * before toJson.
 */
package com.netease.nim.uikit.business.session.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 工单类型
 */
public class WorkOrderAttachment extends CustomAttachment {

    /**
     * Key names inside the data object; renaming one changes the wire format in both parseData and
     * packData at once.
     */
    private static final String USER_CAR_NO = "userCarNo";  // 车牌号
    private static final String CAR_BRAND = "carBrand"; // 车品牌
    private static final String CAR_MODEL = "carModel"; // 车型号
    private static final String ORDER_FAULT = "orderFault"; // 故障
    private static final String SERVICE_DEMAND = "serviceDemand"; // 服务诉求
    private static final String LOCATION_DESC = "locationDesc"; // 定位信息
    private static final String DISTANCE = "distance"; // 距服务员距离
    private static final String WORKID = "workId";  //工单id

    /***********字段名称***********************/

    /**
     * 车牌号
     */
    private String userCarNo;
    /**
     * 品牌
     */
    private String carBrand;
    /**
     * 型号
     */
    private String carModel;
    /**
     * 故障
     */
    private String orderFault;
    /**
     * 服务诉求
     */
    private String serviceDemand;

    /**
     * 定位信息
     */
    private String locationDesc;
    /**
     * 距离服务员距离
     */
    private String distance;
    /**
     * 工单id
     */
    private Long workId;


    public WorkOrderAttachment() {
            super(CustomAttachmentType.WorkOrder);
        }

    /**
     * Calls this() first so the type is set to WorkOrder before the fields; the carMode argument
     * fills carModel.
     */
    public WorkOrderAttachment(String userCarNo, String carBrand, String carMode, String orderFault,  String serviceDemand,   String locationDesc, String distance, Long workId) {
            this();
            this.userCarNo =userCarNo;
            this.carBrand = carBrand;
            this.carModel = carMode;
            this.orderFault = orderFault;
            this.serviceDemand = serviceDemand;
            this.locationDesc = locationDesc;
            this.distance = distance;
            this.workId = workId;
        }

        @Override
        protected void parseData(JSONObject data) {
            // The seven text fields use getString, so absent keys leave them null.
            userCarNo = data.getString(USER_CAR_NO);
            carBrand= data.getString(CAR_BRAND);
            carModel= data.getString(CAR_MODEL);
            orderFault = data.getString(ORDER_FAULT);
            serviceDemand = data.getString(SERVICE_DEMAND);
            locationDesc =data.getString( LOCATION_DESC);
            distance = data.getString( DISTANCE);
            // getLongValue returns a primitive, so a missing or null workId becomes 0 rather than
            // null; for example, data without workId parses to workId 0.
            workId = data.getLongValue(WORKID);
        }

        @Override
        protected JSONObject packData() {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(USER_CAR_NO,userCarNo);
            jsonObject.put(CAR_BRAND,carBrand);
            jsonObject.put(CAR_MODEL,carModel);
            jsonObject.put(ORDER_FAULT,orderFault);
            jsonObject.put(SERVICE_DEMAND,serviceDemand);
            jsonObject.put(LOCATION_DESC,locationDesc);
            jsonObject.put(DISTANCE,distance);
            // workId is a boxed Long here and may be null when set that way through the
            // constructor or setter.
            jsonObject.put(WORKID,workId);
            return jsonObject;
        }


    public String getUserCarNo() {
        return userCarNo;
    }

    public void setUserCarNo(String userCarNo) {
        this.userCarNo = userCarNo;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getOrderFault() {
        return orderFault;
    }

    public void setOrderFault(String orderFault) {
        this.orderFault = orderFault;
    }

    public String getServiceDemand() {
        return serviceDemand;
    }

    public void setServiceDemand(String serviceDemand) {
        this.serviceDemand = serviceDemand;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    /**
     * A null here can come from the constructor, the setter, or an instance whose data was never
     * parsed, since parseData maps a missing id to 0.
     */
    public Long getWorkId() {
        return workId;
    }

    public void setWorkId(Long workId) {
        this.workId = workId;
    }
}
