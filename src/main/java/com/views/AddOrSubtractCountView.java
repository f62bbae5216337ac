/*
 * Shows a count with plus and minus image buttons, inflated from a layout into this frame. Both
 * buttons go through setCount, which clamps the value at zero, hides the number and the minus
 * button at zero, and reports every call to the listener. The child views exist only after init
 * has inflated them outside edit mode, so setCount and the getters depend on that having run.
 */
package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class AddOrSubtractCountView extends FrameLayout {
    private TextView textViewCount; //显示件数
    private ImageView imageViewDown; //件数减
    private ImageView imageViewUp; //件数加

    /**
     * Current value, kept at zero or above by setCount; the click handlers read it to compute the
     * next value.
     */
    private int count = 0; //件数
    private OnAddOrSubtractCountViewListener onAddOrSubtractCountViewListener; //件数改变的监听

    public AddOrSubtractCountView(Context context) {
        super(context);
        init();
    }

    public AddOrSubtractCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddOrSubtractCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // In the layout editor nothing is inflated, so the child view fields stay null there.
        if (!isInEditMode()) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_addorsubtractcount, this, true);
            textViewCount = (TextView) view.findViewById(R.id.textViewCount);
            imageViewDown = (ImageView) view.findViewById(R.id.imageViewDown);
            imageViewUp = (ImageView) view.findViewById(R.id.imageViewUp);

            // Sets the initial hidden state; no listener can be attached yet, so this call
            // notifies nobody.
            setCount(0);

            imageViewDown.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At zero this asks for -1, which setCount clamps back to 0, so the listener
                    // still hears onCountChanged(0).
                    setCount(count - 1);
                }
            });

            imageViewUp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCount(count + 1);
                }
            });
        }
    }

    /**
     * Clamps anything below zero, shows the number and fires the listener on every call even when
     * the value is unchanged, e.g. a count of 3 followed by setCount(3) reports 3 again.
     */
    public void setCount(int count) {
        if (count < 0) {
            count = 0;
        }
        this.count = count;
        textViewCount.setText(String.valueOf(count));
        // Zero hides both the number and the minus button, leaving only the plus button visible.
        if (this.count == 0) {
            textViewCount.setVisibility(GONE);
            imageViewDown.setVisibility(GONE);
        } else {
            textViewCount.setVisibility(VISIBLE);
            imageViewDown.setVisibility(VISIBLE);
        }
        if (onAddOrSubtractCountViewListener != null) {
            onAddOrSubtractCountViewListener.onCountChanged(count);
        }
    }

    public TextView getTextViewCount() {
        return textViewCount;
    }

    public void setTextViewCount(TextView textViewCount) {
        this.textViewCount = textViewCount;
    }

    public ImageView getImageViewDown() {
        return imageViewDown;
    }

    /**
     * Swaps the view that setCount shows or hides; the click handler attached in init stays on the
     * inflated button.
     */
    public void setImageViewDown(ImageView imageViewDown) {
        this.imageViewDown = imageViewDown;
    }

    public ImageView getImageViewUp() {
        return imageViewUp;
    }

    public void setImageViewUp(ImageView imageViewUp) {
        this.imageViewUp = imageViewUp;
    }

    public OnAddOrSubtractCountViewListener getOnAddOrSubtractCountViewListener() {
        return onAddOrSubtractCountViewListener;
    }

    public void setOnAddOrSubtractCountViewListener(OnAddOrSubtractCountViewListener onAddOrSubtractCountViewListener) {
        this.onAddOrSubtractCountViewListener = onAddOrSubtractCountViewListener;
    }

    public static interface OnAddOrSubtractCountViewListener {

        /**
         * 件数改变
         *
         * @param count 件数
         */
        public void onCountChanged(int count);

    }

}
