/*
 * MVP contract for messages: the list loads by index, and noticeUpdate echoes its position back
 * through noticeUpdateSuccess to tell the view which row changed.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;

/**
 * Describe:消息列表
 */
public interface MsgContract {

    interface View extends ListDataView {
        //更新消息列表
        void noticeUpdateSuccess(int position);
    }

    interface Presenter {

        void getMsgList(int index);

        //更新消息列表
        void noticeUpdate(String msgId, int position);

        //删除消息列表
        void noticeDelete(String msgId);
    }
}
