/*
 * Builds one shared OkHttp and Retrofit setup and hands out service interfaces. getInstance
 * creates it lazily with double-checked locking. The constructor chains a header interceptor and
 * then LoginRefreshInterceptor into the client, and pairs a fastjson converter with an RxJava2
 * call adapter. Callers take an ApiService or another interface and pass its Observables to
 * toSubscribe.
 */
package com.base.api.netutils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.base.ApiService;
import com.base.api.http.HttpUrl;
import com.base.util.SPUtils;
import com.base.util.UIUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Single Retrofit client on HttpUrl.BASE_URL. Every request carries the login token, tenant,
 * version and refresh token headers, and a "507" reply is retried by LoginRefreshInterceptor.
 */
public class HttpMethods {
    /**
     * Seconds, applied separately to connect, read and write, so one request can run past 30
     * seconds in total.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * Volatile so that a thread seeing a non-null value also sees a fully built instance.
     */
    private static volatile HttpMethods sInstance;

    private final Retrofit mRetrofit;
    private final ApiService mApiService;

    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    // Token values are read on each request, so a token saved after login applies
                    // without rebuilding the client.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The same headers LoginRefreshInterceptor sends again with a new token.
                        Request request = chain.request().newBuilder()
                                .header("Authorization", SPUtils.getInstance().getToken())
                                .header("tenant-id", "1")
                                .header("version", UIUtil.getServiceVersionCode() + "")
                                .header("refresh_token", SPUtils.getInstance().getTemToken())
                                .build();
                        // This interceptor is added first, so LoginRefreshInterceptor receives the
                        // request with these headers already set.
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new LoginRefreshInterceptor())
                .build();
        // Observable<ResponseBody> passes through Retrofit's built-in converter; every
        // BaseResponse<X> is parsed by fastjson, which honours @JSONField.
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(HttpUrl.BASE_URL)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Created once and returned on every getApiService call.
        mApiService = mRetrofit.create(ApiService.class);
    }

    public static HttpMethods getInstance() {
        if (sInstance == null) {
            synchronized (HttpMethods.class) {
                // Checked again inside the lock because another thread may have built the instance
                // while this one waited.
                if (sInstance == null) {
                    sInstance = new HttpMethods();
                }
            }
        }
        return sInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }

    public <T> T getService(Class<T> service) {
        // Makes a new proxy on each call, so callers may want to keep the result.
        return mRetrofit.create(service);
    }

    /**
     * Runs the request on the io scheduler and delivers its result on the main thread.
     */
    public void toSubscribe(Observable observable, Observer observer) {
        // Disposing also runs on io, keeping teardown of the call off the main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
