package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The order screens' notes field: an EditText that the layouts name by this class.
 */
public class ExtendEditText extends EditText {
    public ExtendEditText(Context context) {
        super(context);
    }

    public ExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
