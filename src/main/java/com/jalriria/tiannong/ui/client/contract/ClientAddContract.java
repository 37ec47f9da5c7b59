/*
 * Declares the view callbacks and presenter calls for adding, editing and deleting a client. The
 * view also takes dictionary and upload results through the interfaces it extends.
 */
package com.jalriria.tiannong.ui.client.contract;

import android.widget.TextView;

import com.base.contract.BaseUploadSuccessTypeView;
import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;

import java.util.Map;

public interface ClientAddContract {
    interface View extends ShowLoadView, BaseDictView, BaseUploadSuccessTypeView {
        void deleteSuccess();

        void initSuccess();
    }

    interface Presenter {
        /**
         * Field values are passed as a map of request parameters together with a TextView.
         */
        void addOrEditClient(Map<String, Object> map, TextView view);
        void deleteClient(String id);
    }
}
