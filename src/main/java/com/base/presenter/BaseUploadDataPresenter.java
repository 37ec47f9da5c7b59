/*
 * Uploads images as multipart parts through the shared API service and reports the result to the
 * attached view. The overloads that take a single path or omit the type wrap the path in a
 * one-element list and default the type to 0, and all of them end in the list-and-type method.
 * uploadPictureUris builds the parts from Uris instead. Both paths add the default parameter map
 * with fileType set to image and pass the request to addObservable, whose callbacks notify the
 * view through its callback interfaces.
 */
package com.base.presenter;

import android.net.Uri;

import com.base.api.netutils.OnSuccessAndFaultListener;
import com.base.api.netutils.OnSuccessAndFaultSub;
import com.base.contract.BaseUploadDataContract;
import com.base.contract.BaseUploadSuccessCallBackView;
import com.base.contract.BaseUploadSuccessTypeView;
import com.base.contract.ShowLoadView;
import com.base.util.HttpParamUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

public class BaseUploadDataPresenter<V extends ShowLoadView> extends BasePresenter<V> implements BaseUploadDataContract.Presenter {
    public void uploadPicture(String pathName, int type, boolean showLoading) {
        List<String> list = new ArrayList<>();
        list.add(pathName);
        uploadPicture(list, type, showLoading);
    }

    public void uploadPicture(List<String> pathList, boolean showLoading) {
        uploadPicture(pathList, 0, showLoading);
    }

    public void uploadPicture(String pathName, boolean showLoading) {
        List<String> list = new ArrayList<>();
        list.add(pathName);
        uploadPicture(list, 0, showLoading);
    }

    public void uploadPicture(List<String> pathList, int type, boolean showLoading) {
        showLoading(showLoading);
        // The view is read once when the request starts, and the callbacks use this strong
        // reference rather than the weak one, so they reach the same view even after detach.
        final ShowLoadView view = getView();

        MultipartBody.Builder builder = HttpParamUtil.getDefFileBodyBuilder(pathList);
        Map params = HttpParamUtil.getParamDeftMap();
        params.put("fileType", "image");


        Observable observable = this.getApiService().uploadPics(builder.build().parts(), params);

        // OnSuccessAndFaultSub receives both the listener and the view as it was at request time.
        addObservable(observable, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // A view may implement both callback interfaces, and each interface it matches is
                // notified. The typed one gets the type that was passed in, which is 0 from the
                // overloads that omit it.
                if (view instanceof BaseUploadSuccessCallBackView) {
                    ((BaseUploadSuccessCallBackView) view).uploadSuccess(result);
                }
                if (view instanceof BaseUploadSuccessTypeView) {
                    ((BaseUploadSuccessTypeView) view).uploadSuccess(type, result);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The server's errorMsg is ignored, and the user always sees the same fixed
                // upload-failure message.
                view.showErrorInfo("上传图片错误,请重新上传");
            }
        }, getView()), showLoading);
    }

    public void uploadPictureUris(List<Uri> pathList, boolean showLoading) {
        showLoading(showLoading);
        final ShowLoadView view = getView();
        MultipartBody.Builder builder = HttpParamUtil.getDefUriBodyBuilder(pathList);

        Map params = HttpParamUtil.getParamDeftMap();
        params.put("fileType", "image");

        Observable observable = this.getApiService().uploadPics(builder.build().parts(), params);
        addObservable(observable, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Only the untyped callback is notified here, because this path takes no type
                // argument.
                if (view instanceof BaseUploadSuccessCallBackView) {
                    ((BaseUploadSuccessCallBackView) view).uploadSuccess(result);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                view.showErrorInfo("上传图片错误,请重新上传");
            }
        }, getView()), showLoading);
    }
}
