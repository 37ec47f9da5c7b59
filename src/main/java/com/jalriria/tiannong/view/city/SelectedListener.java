/*
 * Callback that receives the list of selected address items.
 */
package com.jalriria.tiannong.view.city;

import java.util.ArrayList;

public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> selectedItem);
}
