/*
 * Appends a superscript 2 to a TextView's text: "10 m" has length 4, so both spans cover index 4
 * to 5, only the added 2, which is raised and drawn at 60% size.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

public class SuperscriptHelper {

    public static void appendSuperscriptTwo(TextView tv) {
        // Create a new spannable with the two strings
        String text = tv.getText().toString();
        // toString drops any spans the text already had, so earlier styling is lost.
        Spannable spannable = new SpannableString(text + "2");

        int pos = text.length();
        spannable.setSpan(new SuperscriptSpan(), pos, pos + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new RelativeSizeSpan(.6f), pos, pos + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);

    }
}
