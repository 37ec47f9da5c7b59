/*
 * Declares the Retrofit HTTP endpoints for user accounts, addresses, customers, balances, credit,
 * payment, deposits, notices, cart and orders, goods, statistics, soil reports, points and
 * dictionaries. Retrofit turns each annotated method into a request. @GET methods put their map
 * into the query string, @FormUrlEncoded @POST methods send their map as a form body, and relative
 * paths resolve against the base URL given when the service is built. Every method returns an
 * RxJava Observable of BaseResponse, wrapping a single bean, a List, a paged BaseListResponse or a
 * plain String. The interface holds no state, so calls need no particular order.
 */
package com.jalriria.tiannong.api;

import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.ui.client.bean.ClientDetailBean;
import com.jalriria.tiannong.ui.client.bean.ClientListBean;
import com.jalriria.tiannong.ui.client.bean.ClientNewListBean;
import com.jalriria.tiannong.ui.client.bean.ClientOrderListBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailSpecBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsEvaluateListBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsListBean;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;
import com.jalriria.tiannong.ui.goods.bean.category.GoodsClassBean;
import com.jalriria.tiannong.ui.goods.bean.spec.GoodsSpecBean;
import com.jalriria.tiannong.ui.goods.bean.spusepc.SpuSpecTreeListBean;
import com.jalriria.tiannong.ui.login.base.bean.DeliverListBean;
import com.jalriria.tiannong.ui.main.bean.CreditDetailBean;
import com.jalriria.tiannong.ui.main.bean.CreditListBean;
import com.jalriria.tiannong.ui.main.bean.DepositListBean;
import com.jalriria.tiannong.ui.main.bean.DepositListDetailBean;
import com.jalriria.tiannong.ui.main.bean.DepositMoneyBean;
import com.jalriria.tiannong.ui.main.bean.NoticeListBean;
import com.jalriria.tiannong.ui.main.bean.OrderPayBean;
import com.jalriria.tiannong.ui.main.bean.OrderPlaceGoodListBean;
import com.jalriria.tiannong.ui.main.bean.OrderPlaceSpecListBean;
import com.jalriria.tiannong.ui.main.bean.ServiceNetWorkBean;
import com.jalriria.tiannong.ui.main.bean.ShopCartBean;
import com.jalriria.tiannong.ui.main.bean.TestReportListBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountBean;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;
import com.jalriria.tiannong.ui.mine.bean.BalanceDetailListBean;
import com.jalriria.tiannong.ui.mine.bean.BalanceListBean;
import com.jalriria.tiannong.ui.mine.bean.DepartmentBean;
import com.jalriria.tiannong.ui.mine.bean.DepartmentDetailBean;
import com.jalriria.tiannong.ui.mine.bean.IntegerListBean;
import com.jalriria.tiannong.ui.mine.bean.MineDepositDetailBean;
import com.jalriria.tiannong.ui.mine.bean.MineSellCustomBean;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.mine.bean.OrderListBean;
import com.jalriria.tiannong.ui.mine.bean.SellListBean;
import com.jalriria.tiannong.ui.order.bean.LogisticsBean;
import com.jalriria.tiannong.ui.order.bean.PaymentDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AppApiService {

    String USER_INFO = "user/get/";


    /**
     * 修改用户信息
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/edit")
    Observable<BaseResponse<String>> userEdit(@FieldMap Map<String, Object> param);

    /**
     * 上传图片，修改头像（user/file/update）
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/file/update")
    Observable<BaseResponse<String>> userEditUpdate(@FieldMap Map<String, String> param);


    /**
     * 修改手机号1.验证原手机号
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/phone/valid")
    Observable<BaseResponse<String>> phoneValid(@FieldMap Map<String, String> param);

    /**
     * 修改手机号2.验证新手机号
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/phone/update")
    Observable<BaseResponse<String>> phoneUpdate(@FieldMap Map<String, String> param);


    //region 地址模块

    /**
     * 地址列表
     *
     * @param param
     * @return
     */
    @GET("address/list")
    Observable<BaseResponse<BaseListResponse<AddressListBean>>> addressList(@QueryMap Map<String, String> param);

    /**
     * 保存或直接修改收货地址
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("address/addorupdate")
    Observable<BaseResponse<String>> addressSave(@FieldMap Map<String, String> param);


    /**
     * 删除收货地址
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("address/delete")
    Observable<BaseResponse<String>> addressDelete(@FieldMap Map<String, String> param);

    //endregion


    //region 客户模块

    /**
     * 检测客户账号是否被已注册
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("customer/check")
    Observable<BaseResponse<String>> checkClientDetail(@FieldMap Map<String, String> param);

    /**
     * 新增或修改客户信息
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("customer/custadd")
    Observable<BaseResponse<String>> clientAdd(@FieldMap Map<String, String> param);

    /**
     * 删除客户
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("customer/custdel")
    Observable<BaseResponse<String>> clientDelete(@FieldMap Map<String, String> param);

    /**
     * 获取客户详情
     *
     * @param param
     * @return
     */
    @GET("customer/custdetail")
    Observable<BaseResponse<ClientDetailBean>> clientDetail(@QueryMap Map<String, String> param);

    /**
     * 获取潜在客户列表
     *
     * @param param
     * @return
     */
    @GET("customer/list")
    Observable<BaseResponse<List<ClientListBean>>> clientList(@QueryMap Map<String, Object> param);

    /**
     * 获取新增客户列表
     *
     * @param param
     * @return
     */
    @GET("customer/list/new")
    Observable<BaseResponse<List<ClientNewListBean>>> clientNewList(@QueryMap Map<String, String> param);

    /**
     * 获取新增客户列表数量
     *
     * @param param
     * @return
     */
    @GET("customer/list/new")
    Observable<BaseResponse<String>> clientNewListNumber(@QueryMap Map<String, String> param);

    /**
     * 获取客户订单列表
     *
     * @param param
     * @return
     */
    @GET("order/user/page")
    Observable<BaseResponse<BaseListResponse<ClientOrderListBean>>> clientOrderList(@QueryMap Map<String, String> param);

    /**
     * 获取服务客户列表
     *
     * @param param
     * @return
     */
    @GET("customer/list/server")
    Observable<BaseResponse<List<ClientNewListBean>>> clientServerList(@QueryMap Map<String, String> param);

    /**
     * 获取服务客户列表数量
     *
     * @param param
     * @return
     */
    @GET("customer/list/server")
    Observable<BaseResponse<String>> clientServerListNumber(@QueryMap Map<String, String> param);

    /**
     * 未通过客户列表
     *
     * @param param
     * @return
     */
    @GET("customer/list/unpass")
    Observable<BaseResponse<List<ClientNewListBean>>> clientUnPassList(@QueryMap Map<String, String> param);

    /**
     * 未通过客户列表数量
     *
     * @param param
     * @return
     */
    @GET("customer/list/unpass")
    Observable<BaseResponse<String>> clientUnPassListNumber(@QueryMap Map<String, String> param);

    /**
     * 获取待审核客户列表
     *
     * @param param
     * @return
     */
    @GET("customer/list/uncheck")
    Observable<BaseResponse<List<ClientNewListBean>>> clientUncheckList(@QueryMap Map<String, String> param);

    /**
     * 获取待审核客户列表数量
     *
     * @param param
     * @return
     */
    @GET("customer/list/uncheck")
    Observable<BaseResponse<String>> clientUncheckListNumber(@QueryMap Map<String, String> param);


    //endregion

    //region 余额
    @GET("user/balance")
    Observable<BaseResponse<List<BalanceListBean>>> getBalanceList(@QueryMap Map<String, Object> queryMap);

    /**
     * 余额明细列表
     *
     * @param queryMap
     * @return
     */
    @GET("user/balance/list")
    Observable<BaseResponse<List<BalanceDetailListBean>>> getBalanceDetailList(@QueryMap Map<String, Object> queryMap);

    //endregion

    /**
     * 获取用户信息（完整地址由调用方给出）
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Url String url);

    //region 验证码
    @GET("user/vcode")
    Observable<BaseResponse<String>> getCode(@QueryMap Map<String, Object> params);
    //endregion


    //region 注册
    @FormUrlEncoded
    @POST("user/preregister")
    Observable<BaseResponse<UserInfoBean>> preRegister(@FieldMap Map<String, String> param);

    /**
     * Posts its fields as a form body and parses the data as UserInfoBean, the same type that
     * preRegister, phoneLogin, bind and forgetPsd yield.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<UserInfoBean>> register(@FieldMap Map<String, String> param);

    /**
     * Unlike register, the data here is parsed as a plain String, not a UserInfoBean.
     */
    @FormUrlEncoded
    @POST("user/againregister")
    Observable<BaseResponse<String>> againRegister(@FieldMap Map<String, String> param);
    //endregion

    //region 登录
    @FormUrlEncoded
    @POST("user/phonelogin")
    Observable<BaseResponse<UserInfoBean>> phoneLogin(@FieldMap Map<String, String> param);

    /**
     * Returns a UserInfoBean, like phoneLogin, so callers can handle the reply the same way as a
     * login.
     */
    @FormUrlEncoded
    @POST("user/bind")
    Observable<BaseResponse<UserInfoBean>> bind(@FieldMap Map<String, String> param);

    /**
     * Also yields UserInfoBean, unlike most other form posts in this interface, which yield
     * String.
     */
    @FormUrlEncoded
    @POST("user/forget")
    Observable<BaseResponse<UserInfoBean>> forgetPsd(@FieldMap Map<String, String> param);

    //endregion

    //region 信用额度
    @GET("credit/creditpage")
    Observable<BaseResponse<BaseListResponse<CreditListBean>>> creditList(@QueryMap Map<String, String> param);

    /**
     * Paged like creditList: the query map carries the paging parameters and the data is a
     * BaseListResponse of CreditDetailBean.
     */
    @GET("credit/creditflowpage")
    Observable<BaseResponse<BaseListResponse<CreditDetailBean>>> creditDetail(@QueryMap Map<String, String> param);
    //endregion

    //region 配送方式
    @GET("delivery/list")
    Observable<BaseResponse<List<DeliverListBean>>> deliverList();
    //endregion

    //region 支付
    @FormUrlEncoded
    @POST("order/pay/query")
    Observable<BaseResponse<String>> getPayStatus(@FieldMap Map<String, String> param);

    /**
     * Parses the data as OrderPayBean; transferSubmit yields the same type.
     */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<BaseResponse<OrderPayBean>> orderPay(@FieldMap Map<String, String> param);

    /**
     * Same verb and path as orderPay; only the declared result type differs, so the method the
     * caller picks decides whether the data field is read as an OrderPayBean or as a String.
     */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<BaseResponse<String>> aLiPay(@FieldMap Map<String, String> param);

    //endregion

    //region 预存相关
    @FormUrlEncoded
    @POST("prestore/prestoreadd")
    Observable<BaseResponse<String>> depositAdd(@FieldMap Map<String, String> param);

    /**
     * Takes no parameters, so the request is a bare GET to this path.
     */
    @GET("prestore/unprestore")
    Observable<BaseResponse<DepositMoneyBean>> depositDetail();

    /**
     * Paged list: the data arrives inside a BaseListResponse rather than as a plain List.
     */
    @GET("prestore/balancedetailpage")
    Observable<BaseResponse<BaseListResponse<DepositListBean>>> depositList(@QueryMap Map<String, String> param);

    /**
     * Returns one DepositListDetailBean, not a list, for the query given.
     */
    @GET("prestore/orderprestore")
    Observable<BaseResponse<DepositListDetailBean>> depositListDetail(@QueryMap Map<String, String> param);
    //endregion

    //region 商品分类列表
    @GET("goods/category/list")
    Observable<BaseResponse<List<OrderPlaceSpecListBean>>> categoryList();
    //endregion

    //region 通知
    @GET("sysnotice/page")
    Observable<BaseResponse<BaseListResponse<NoticeListBean>>> noticeList(@QueryMap Map<String, Object> param);

    /**
     * Object-valued form map; each value is sent as its string form.
     */
    @FormUrlEncoded
    @POST("sysnotice/update")
    Observable<BaseResponse<String>> noticeUpdate(@FieldMap Map<String, Object> param);

    /**
     * Same Object-valued form map as noticeUpdate, posted to the delete path.
     */
    @FormUrlEncoded
    @POST("sysnotice/delete")
    Observable<BaseResponse<String>> noticeDelete(@FieldMap Map<String, Object> param);
    //endregion

    //region 购物车
    @FormUrlEncoded
    @POST("order/urge")
    Observable<BaseResponse<String>> orderUrge(@FieldMap Map<String, Object> param);

    /**
     * Path extends order/confirm with /force; both take the same Object-valued form map and yield
     * a String.
     */
    @FormUrlEncoded
    @POST("order/confirm/force")
    Observable<BaseResponse<String>> orderForce(@FieldMap Map<String, Object> param);

    /**
     * Posts to order/confirm, the sibling of orderForce's order/confirm/force.
     */
    @FormUrlEncoded
    @POST("order/confirm")
    Observable<BaseResponse<String>> orderConfirm(@FieldMap Map<String, Object> param);

    /**
     * Form post with an Object-valued map; the result data is a String.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseResponse<String>> orderCancel(@FieldMap Map<String, Object> param);

    /**
     * Unlike its order neighbours, this takes a String-valued map.
     */
    @FormUrlEncoded
    @POST("order/quote")
    Observable<BaseResponse<String>> orderQuote(@FieldMap Map<String, String> param);


    /**
     * Path is order/deletion, not order/delete.
     */
    @FormUrlEncoded
    @POST("order/deletion")
    Observable<BaseResponse<String>> orderDelete(@FieldMap Map<String, Object> param);

    /**
     * Object-valued form map, so numbers such as counts can be put in without converting them
     * first.
     */
    @FormUrlEncoded
    @POST("order/cart/update")
    Observable<BaseResponse<String>> cartUpdate(@FieldMap Map<String, Object> param);

    /**
     * Takes a String-valued map, unlike the other cart posts, which take Object-valued maps.
     */
    @FormUrlEncoded
    @POST("order/cart/submit")
    Observable<BaseResponse<String>> cartSubmit(@FieldMap Map<String, String> param);

    /**
     * Object-valued form map posted to the cart delete path.
     */
    @FormUrlEncoded
    @POST("order/cart/delete")
    Observable<BaseResponse<String>> cartDelete(@FieldMap Map<String, Object> param);

    /**
     * Object-valued form map posted to the cart add path; the data is a String.
     */
    @FormUrlEncoded
    @POST("order/cart/add")
    Observable<BaseResponse<String>> cartAdd(@FieldMap Map<String, Object> param);

    /**
     * No parameters; the whole cart comes back as one ShopCartBean, not a List.
     */
    @GET("order/cart/list")
    Observable<BaseResponse<ShopCartBean>> cartList();

    /**
     * Paged OrderListBean results; getSellOrderList yields the same bean type from
     * order/seller/page.
     */
    @GET("order/page")
    Observable<BaseResponse<BaseListResponse<OrderListBean>>> orderList(@QueryMap Map<String, String> param);

    /**
     * Returns a single OrderDetailBean for the query given.
     */
    @GET("order/detail")
    Observable<BaseResponse<OrderDetailBean>> orderDetail(@QueryMap Map<String, String> param);

    /**
     * Query map is named params here but is sent the same way as the other query maps.
     */
    @GET("logistics/detail")
    Observable<BaseResponse<LogisticsBean>> getLogistics(@QueryMap Map<String, String> params);

    /**
     * Form post to evaluate/submit; evaluateList reads evaluate/page.
     */
    @FormUrlEncoded
    @POST("evaluate/submit")
    Observable<BaseResponse<String>> submitEvaluate(@FieldMap Map<String, String> param);
    //endregion

    //region 商品信息
    @GET("goods/info")
    Observable<BaseResponse<GoodsDetailBean>> goodsInfo(@QueryMap Map<String, Object> param);

    /**
     * Paged GoodsListBean results with String-valued query parameters.
     */
    @GET("goods/page")
    Observable<BaseResponse<BaseListResponse<GoodsListBean>>> goodsList(@QueryMap Map<String, String> param);

    /**
     * No parameters; the full spec tree comes back as a List of GoodsSpecBean.
     */
    @GET("spec/tree")
    Observable<BaseResponse<List<GoodsSpecBean>>> specList();

    /**
     * Path is goods/sku/list while the element type is SpuSpecTreeListBean; spuSpecList below uses
     * spu/spec/tree.
     */
    @GET("goods/sku/list")
    Observable<BaseResponse<List<SpuSpecTreeListBean>>> spuSpecTreeList(@QueryMap Map<String, Object> param);

    /**
     * Object-valued query map; yields a List of GoodsDetailSpecBean.
     */
    @GET("spu/spec/tree")
    Observable<BaseResponse<List<GoodsDetailSpecBean>>> spuSpecList(@QueryMap Map<String, Object> param);

    /**
     * Reads goods/category/tree as GoodsClassBean, while categoryList reads goods/category/list as
     * OrderPlaceSpecListBean.
     */
    @GET("goods/category/tree")
    Observable<BaseResponse<List<GoodsClassBean>>> classList();

    /**
     * Paged OrderPlaceGoodListBean results; the map is Object-valued.
     */
    @GET("goods/replace/page")
    Observable<BaseResponse<BaseListResponse<OrderPlaceGoodListBean>>> replaceList(@QueryMap Map<String, Object> params);

    /**
     * Returns a plain List, not a paged wrapper.
     */
    @GET("goods/stock")
    Observable<BaseResponse<List<StockListBean>>> stockList(@QueryMap Map<String, Object> param);

    /**
     * Paged GoodsEvaluateListBean results; the map is Object-valued.
     */
    @GET("evaluate/page")
    Observable<BaseResponse<BaseListResponse<GoodsEvaluateListBean>>> evaluateList(@QueryMap Map<String, Object> param);

    /**
     * Returns a plain List of GoodsDetailConsultBean.
     */
    @GET("user/sale/list")
    Observable<BaseResponse<List<GoodsDetailConsultBean>>> saleList(@QueryMap Map<String, Object> params);
    //endregion

    //region 我的
    @GET("user/sale/children")
    Observable<BaseResponse<List<SellListBean>>> getSellList();

    /**
     * Paged MineSellCustomBean results read from statistics/customer.
     */
    @GET("statistics/customer")
    Observable<BaseResponse<BaseListResponse<MineSellCustomBean>>> getCustomer(@QueryMap Map<String, Object> params);

    /**
     * Same OrderListBean page type as orderList, from a different path.
     */
    @GET("order/seller/page")
    Observable<BaseResponse<BaseListResponse<OrderListBean>>> getSellOrderList(@QueryMap Map<String, Object> params);

    /**
     * No parameters; returns one DepartmentBean.
     */
    @GET("statistics/department")
    Observable<BaseResponse<DepartmentBean>> getDepartment();

    /**
     * String-valued query map; returns one DepartmentDetailBean.
     */
    @GET("statistics/department/detail")
    Observable<BaseResponse<DepartmentDetailBean>> getDepartmentDetail(@QueryMap Map<String, String> params);

    /**
     * Form post; the data is a String.
     */
    @FormUrlEncoded
    @POST("user/advice/add")
    Observable<BaseResponse<String>> adviceAdd(@FieldMap Map<String, String> param);
    //endregion

    //region 测土配肥
    @FormUrlEncoded
    @POST("user/soiladd")
    Observable<BaseResponse<String>> soilAdd(@FieldMap Map<String, String> param);

    /**
     * Form post with a String-valued map, paired with soilAdd and soilList.
     */
    @FormUrlEncoded
    @POST("user/soildel")
    Observable<BaseResponse<String>> soilDelete(@FieldMap Map<String, String> param);

    /**
     * Paged TestReportListBean results.
     */
    @GET("user/soilpage")
    Observable<BaseResponse<BaseListResponse<TestReportListBean>>> soilList(@QueryMap Map<String, String> param);

    //endregion

    //region 订单

    @GET("order/payment/get")
    Observable<BaseResponse<PaymentDetailBean>> paymentDetail(@QueryMap Map<String, String> param);

    //endregion


    //region 系统积分
    @GET("integral/count")
    Observable<BaseResponse<String>> integralCount();

    /**
     * Paged IntegerListBean results; integralCount above takes no parameters and yields a String.
     */
    @GET("integral/list")
    Observable<BaseResponse<BaseListResponse<IntegerListBean>>> integralList(@QueryMap Map<String, Object> param);

    //endregion

    //region 运营服务

    @GET("user/internet/list")
    Observable<BaseResponse<List<ServiceNetWorkBean>>> internetList();

    //endregion

    //region 字典
    @GET("dict/list")
    Observable<BaseResponse<List<DictListBean>>> dictList(@QueryMap Map<String, Object> param);

    /**
     * 获取促销活动（policy/list）
     *
     * @return
     */
    @GET("policy/list")
    Observable<BaseResponse<List<OrderPlaceDiscountBean>>> policyList();

    /**
     * Paged MineDepositDetailBean results with a String-valued map.
     */
    @GET("transfer/page")
    Observable<BaseResponse<BaseListResponse<MineDepositDetailBean>>> transferPage(@QueryMap Map<String, String> param);

    /**
     * 修改地区
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/area/update")
    Observable<BaseResponse<String>> areaUpdate(@FieldMap Map<String, Object> params);


    //预存转出

    @FormUrlEncoded
    @POST("transfer/submit")
    Observable<BaseResponse<OrderPayBean>> transferSubmit(@FieldMap Map<String, String> param);

    /**
     * Form post returning a String, matching the order/pay and order/pay/query pair in shape:
     * transferSubmit yields OrderPayBean, this query yields String.
     */
    @FormUrlEncoded
    @POST("transfer/query")
    Observable<BaseResponse<String>> transferQuery(@FieldMap Map<String, String> param);

    //endregion

}
