/*
 * Retries requests whose login token has expired. After a 200 response, the body is peeked as a
 * BaseResponse envelope, and code "507" triggers a blocking refresh-login POST. A successful
 * refresh stores new user info in SPUtils, and that token becomes the Authorization header of one
 * replayed request. A failed refresh shows a toast, clears storage and opens the login screen
 * before the replay.
 */
package com.base.api.netutils;

import android.content.Intent;
import android.util.Log;

import com.base.BaseApp;
import com.base.api.http.HttpUrl;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.util.AppManager;
import com.base.util.FastJsonUtils;
import com.base.util.HandlerUtil;
import com.base.util.HttpParamUtil;
import com.base.util.LogUtil;
import com.base.util.SPUtils;
import com.base.util.ToastUtil;
import com.base.util.UIUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoginRefreshInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        // Only HTTP 200 responses are inspected; other statuses pass through unchanged.
        Response mResponse = chain.proceed(chain.request());
        LogUtil.d("response.code=" + mResponse.code());

        if (mResponse.code() == 200) {
            ResponseBody responseBody = mResponse.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset UTF8 = Charset.forName("UTF-8");
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            // Reading a clone leaves the buffered bytes in place, so mResponse's body can still be
            // consumed when returned below.
            BaseResponse response = FastJsonUtils.json2Bean(buffer.clone().readString(charset), BaseResponse.class);
            // The replayed request's response is returned as is, so a second "507" does not
            // trigger another refresh.
            if (response.code.equals("507")) {
                String newToken =  getNewToken();
                //使用新的Token，创建新的请求
                Request newRequest = chain.request()
                        .newBuilder()
                        .header("Authorization", newToken)
                        .header("tenant-id", "1")
                        .addHeader("version", UIUtil.getServiceVersionCode() + "")
                        .addHeader("refresh_token", SPUtils.getInstance().getTemToken())
                        .build();
                //重新请求
                mResponse.close();
                // The first response is closed above so its connection is released before the
                // replay goes through the rest of the chain.
                return chain.proceed(newRequest);
            }
        }
        return mResponse;
    }

    /**
     * Builds the refresh form from the default parameters plus the stored user's phone and
     * curTime, posts it, and returns the token held in SPUtils afterwards whether the refresh
     * succeeded, failed or threw.
     */
    private String getNewToken() {
        UserInfoBean userInfoBean = SPUtils.getInstance().getUserInfo();
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        // Which user field is sent as userPhone depends on UIUtil.isSell().
        if (UIUtil.isSell()) {
            params.put("userPhone", userInfoBean.userPhone);
        } else {
            params.put("userPhone", userInfoBean.account);
        }
        params.put("curTime", userInfoBean.curTime);
        Log.e("OkHttpManager", "重新请求---" + HttpUrl.BASE_URL + "user/refreshlogin");
        // A new client has none of this interceptor's chain, so the refresh call cannot recurse
        // into intercept.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final okhttp3.Request request;
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        FormBody formBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.addHeader("tenant-id", "1");
        builder.addHeader("version", UIUtil.getServiceVersionCode() + "");
        builder.addHeader("refresh_token", SPUtils.getInstance().getTemToken());
        request = builder.url(HttpUrl.BASE_URL + "user/refreshlogin")
                .post(formBody)
                .build();
        final Call call = mOkHttpClient.newCall(request);

        try {
            Response response1 = call.execute();
            ResponseBody responseBody = response1.body();
            BaseResponse baseResponse = FastJsonUtils.json2Bean(responseBody.string(), BaseResponse.class);
            Log.e("OkHttpManager", "重新请求code---" + baseResponse.code);
            // Only code "0" with non-null data replaces the stored user info and so the token.
            if (baseResponse.code.equals("0")) {
                if (baseResponse.data != null) {
                    UserInfoBean userInfo = FastJsonUtils.json2Bean(baseResponse.data.toString(), UserInfoBean.class);
                    //更新token
                    SPUtils.getInstance().setUserInfo(userInfo);
                }
            }else {
                //提示token过期
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("登录已过期，请重新登录...");
                    }
                });
                // Clearing happens before getToken is read below, so the caller gets the value of
                // an emptied store.
                SPUtils.getInstance().clearAll();
                MyIntent();
            }
        } catch (IOException e) {
            // A network failure is only logged, and the method still returns the previously stored
            // token.
            e.printStackTrace();
        }
        return SPUtils.getInstance().getToken();
    }

    /**
     * Opens the login activity by class name unless AppManager already has one; NEW_TASK is
     * required when the context is not an Activity.
     */
    public void MyIntent() {
        try {
            Class<?> login = Class.forName("com.jalriria.tiannong.ui.login.activity.LoginActivity");
            boolean activityExist = AppManager.getAppManager().isActivityExist(login);
            if (activityExist) {
                return;
            }
            Intent intent = new Intent(BaseApp.sContext, login);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.sContext.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
