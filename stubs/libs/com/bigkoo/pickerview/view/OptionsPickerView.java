/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView).
 * A small stand-in written for this project: only the members the app calls (one level of
 * options).
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Offers a list on one wheel (tagged "options1"); confirm reports the chosen index as options1.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mOptions1;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mOptions1 = addWheel("options1");
    }

    /**
     * The options, shown by IPickerViewData.getPickerViewText() or else toString(); the first one
     * is selected.
     */
    public void setPicker(List<T> optionsItems) {
        int count = optionsItems == null ? 0 : optionsItems.size();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = getText(optionsItems.get(i));
        }
        mOptions1.setDisplayedValues(null);
        mOptions1.setMinValue(0);
        mOptions1.setMaxValue(texts.length - 1);
        mOptions1.setDisplayedValues(texts);
        mOptions1.setValue(0);
        mOptions1.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    private static String getText(Object item) {
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        return text == null ? "" : text;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mOptions1.getValue(), 0, 0, clickView);
        }
    }
}
