/*
 * Lets a selector request one level's items and receive them through a callback.
 */
package com.jalriria.tiannong.view.city;

import java.util.List;

public interface DataProvider {
    void provideData(int currIndex, int tabIndex, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> datas);
    }
}
