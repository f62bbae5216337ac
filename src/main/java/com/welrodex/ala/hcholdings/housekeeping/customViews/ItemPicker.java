package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel over a list of int values, each shown as the text its formatter gives it.
 */
public class ItemPicker extends NumberPicker {

    /**
     * Turns one value of the picker into the text shown for it.
     */
    public interface ItemFormatter {
        String format(int value);
    }

    private ItemFormatter formatter;
    private int[] values = new int[0];

    public ItemPicker(Context context) {
        super(context);
    }

    public ItemPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(ItemFormatter formatter, int[] values) {
        this.formatter = formatter;
        this.values = values;
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = formatter.format(values[i]);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
    }

    public int getSelectedItem() {
        return values[getValue()];
    }

    public String getFormattedItem() {
        return formatter.format(getSelectedItem());
    }
}
