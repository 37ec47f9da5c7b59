package com.base;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Requests shared by the base framework.
 */
public interface ApiService {

    /**
     * Uploads pictures as form parts named "files"; the reply's data is the uploaded key.
     */
    @Multipart
    @POST("file/upload")
    Observable<ResponseBody> uploadPics(@Part List<MultipartBody.Part> parts, @QueryMap Map<String, Object> params);
}
