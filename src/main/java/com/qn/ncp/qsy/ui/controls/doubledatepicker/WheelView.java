package com.qn.ncp.qsy.ui.controls.doubledatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A scrolling wheel showing the items of a WheelAdapter, one of them current. Built on the
 * platform number picker, with item indexes as values.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Keeps the current index where it still fits. */
    public void setAdapter(WheelAdapter adapter) {
        int n = adapter.getItemsCount();
        String[] items = new String[n];
        for (int i = 0; i < n; i++) items[i] = adapter.getItem(i);
        int cur = Math.min(getValue(), n - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(n - 1);
        setDisplayedValues(items);
        setWrapSelectorWheel(false);
        setValue(cur);
    }

    public int getItemsCount() {
        return getMaxValue() + 1;
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Does not report a change to the listener. */
    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void setOnWheelChangedListener(final OnWheelChangedListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onChanged(WheelView.this, oldVal, newVal);
            }
        });
    }
}
