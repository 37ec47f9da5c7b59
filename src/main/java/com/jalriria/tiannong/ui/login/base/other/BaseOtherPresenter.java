/*
 * Sends GET requests against a second base address and returns the raw response text through a
 * BaseOtherCallback. getHttp joins base and path, adds each map entry as a query parameter and
 * enqueues the call on OkHttp.
 */
package com.jalriria.tiannong.ui.login.base.other;

import android.util.Log;

import com.base.contract.ShowLoadView;
import com.base.util.HandlerUtil;
import com.jalriria.tiannong.ui.login.base.BaseDictContract;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseOtherPresenter<V extends ShowLoadView> extends BaseDictPresenter<V>
        implements BaseDictContract.Presenter {

    private String baseUrl = com.base.api.http.HttpUrl.BASE_OTHER_URL;

    /**
     * get请求
     *
     * @param params   请求参数
     * @param url      接口路径
     * @param callback 回调
     */
    public void getHttp(Map<String, Object> params, String url, BaseOtherCallback callback) {

        // Plain concatenation, so url must supply any separator the base address lacks.
        String path = baseUrl + url;
        Log.e("BaseOtherPresenter", "请求的url---" + path);

        OkHttpClient client = new OkHttpClient();

        // HttpUrl.parse returns null for text it can't parse, so a malformed path throws here
        // before any request goes out.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(path)
                .newBuilder();

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A null value becomes the text "null" rather than being skipped; e.g. {page: 1}
            // yields ?page=1.
            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        // The callbacks are posted back to the main thread, as they update the views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HandlerUtil.post(callback::onFailed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx replies also land here, so onSuccess can receive error bodies; the body
                // is read before posting.
                String result = response.body().string();
                Log.e("BaseOtherPresenter", "请求的结果---" + result);
                HandlerUtil.post(() -> callback.onSuccess(result));
            }
        });
    }
}
