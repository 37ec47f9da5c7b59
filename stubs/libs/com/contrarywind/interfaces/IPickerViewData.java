/*
 * Stand-in for Android-PickerView 4.x (com.contrarywind.interfaces.IPickerViewData).
 * A small stand-in written for this project.
 */
package com.contrarywind.interfaces;

/**
 * An option that gives its own text to the picker wheel.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
