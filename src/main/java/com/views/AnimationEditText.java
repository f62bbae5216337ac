/*
 * Builds a floating-label text field in code: a title TextView sits behind a row holding a
 * borderless EditText and an optional inflated right-hand view. Styling comes from XML attributes
 * read by the constructors that take an AttributeSet, but nothing is built until init is called,
 * and a listener must be set before init to receive the creation callbacks. The title slides up
 * and shrinks when the field gains focus or receives text, and drops back when the field is empty
 * and unfocused. titleRaised and the EditText's Boolean tag together decide which animation runs,
 * so neither animation repeats while the title is already in its target state.
 */
package com.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class AnimationEditText extends FrameLayout {
    private Context context;
    private TextView textViewTitle; //标题view
    private LinearLayout linearLayoutContent; //外层布局
    private EditText editText; //输入框
    private View rightView; //右边的view
    private OnAnimationEditTextListener onAnimationEditTextListener;

    //标题和输入框配置
    private int editTextSize;
    private int editTextColor;

    private int titleTextSize;
    private int titleTextColor;

    private String text;
    private String hint;
    /**
     * Row height in pixels; 0 means init derives it from the title size.
     */
    private int height;

    private int rightViewLayoutId;
    private boolean titleRaised = false; //标题是否已上移

    public AnimationEditText(Context context) {
        super(context);
        this.context = context;
    }

    public AnimationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public AnimationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * 引用到attrs.xml中的属性
     *
     * @param attributeSet
     */
    private void readAttributes(AttributeSet attributeSet) {
        // The single-argument constructor never calls this, leaving every size, colour and text at
        // its Java default.
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.animationEditText);
        try {
            rightViewLayoutId = typedArray.getResourceId(R.styleable.animationEditText_aetRightLayout, 0);
            // Zero here is the signal for init to compute a height.
            height = (int) typedArray.getDimension(R.styleable.animationEditText_aetHeight, 0);

            hint = typedArray.getString(R.styleable.animationEditText_aetHint);
            // The fallback 30 is used as raw pixels, since getDimension returns pixels and applies
            // no conversion to the default value.
            titleTextSize = (int) typedArray.getDimension(R.styleable.animationEditText_aetTitleSize, 30);
            titleTextColor = typedArray.getColor(R.styleable.animationEditText_aetTitleColor, 0xFFFFFFFF);

            text = typedArray.getString(R.styleable.animationEditText_aetText);
            editTextSize = (int) typedArray.getDimension(R.styleable.animationEditText_aetEditTextSize, 30);
            editTextColor = typedArray.getColor(R.styleable.animationEditText_aetEditTextColor, 0xFFFFFFFF);
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle();
        }
    }

    /**
     * Must run once before setEditText or any getter for the child views, because every child is
     * created here; the listener callbacks fire only if setOnAnimationEditTextListener was called
     * first.
     */
    public void init() {
        if (height == 0) {
            // E.g. titleTextSize 30 gives 30 * 7 / 2 = 105 px with integer division; the title and
            // the content row both use this height, so they overlap exactly in the frame.
            height = titleTextSize * 7 / 2;
        }

        //标题View
        textViewTitle = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        textViewTitle.setLayoutParams(layoutParams);
        textViewTitle.setText(hint);
        textViewTitle.setSingleLine();
        textViewTitle.setGravity(Gravity.CENTER_VERTICAL);
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        textViewTitle.setTextColor(titleTextColor);
        // Fires before the title is attached, so a listener can restyle it first.
        if (onAnimationEditTextListener != null) {
            onAnimationEditTextListener.onTitleViewCreated(textViewTitle);
        }
        // Added first so the content row, added later, draws on top of the title.
        addView(textViewTitle);

        linearLayoutContent = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutContentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        linearLayoutContent.setOrientation(LinearLayout.HORIZONTAL);

        editText = new EditText(context);
        // Gives the title the same left inset as the EditText's text, so the label lines up with
        // what is typed.
        textViewTitle.setPadding(editText.getPaddingLeft(), 0, 0, 0);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Weight 1 lets the EditText take whatever width the right view leaves over.
        layoutParams1.weight = 1;
        editText.setLayoutParams(layoutParams1);
        // Runs before the focus listener exists and already raises the title if XML supplied text.
        setEditText(text);
        editText.setSingleLine();

        editText.setGravity(Gravity.BOTTOM);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        editText.setTextColor(editTextColor);
        // Removing the background drops the default underline, so only the title and the text
        // show.
        editText.setBackgroundResource(0);
        if (onAnimationEditTextListener != null) {
            onAnimationEditTextListener.onEditTextCreated(editText);
        }
        linearLayoutContent.setLayoutParams(linearLayoutContentLayoutParams);
        linearLayoutContent.addView(editText);

        if (rightViewLayoutId != 0) {
            // Inflated with this frame as parent for its layout params but not attached to it; it
            // joins the horizontal row instead.
            rightView = LayoutInflater.from(getContext()).inflate(rightViewLayoutId, this, false);
            linearLayoutContent.addView(rightView);
            if (onAnimationEditTextListener != null) {
                onAnimationEditTextListener.onRightViewCreated(rightView);
            }
        }
        addView(linearLayoutContent);

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Once text has been entered and the tag is true, shouldFloatTitle returns false,
                // so focus changes leave the raised title in place; with empty text, focus raises
                // it and losing focus lowers it.
                if (shouldFloatTitle(editText)) {
                    if (hasFocus) {
                        // Records that the title was raised, which shouldFloatTitle reads on later
                        // focus changes.
                        editText.setTag(Boolean.valueOf(true));
                        animateTitleUp(textViewTitle);
                    } else {
                        animateTitleDown(textViewTitle);
                    }
                }
            }
        });
    }

    /**
     * Needs init to have run, because it uses editText and textViewTitle.
     */
    public void setEditText(String text) {
        editText.setText(text);
        //如果设置了text,则显示为标题刚显示时的状态
        if (text == null || text.equals("")) {
            // Empty text lowers the title only when the field is not focused, so the label stays
            // raised while the user is typing in it.
            if (!editText.isFocused()) {
                animateTitleDown(textViewTitle);
            }
        } else {
            // With text present the title is raised unless already up; animateTitleUp also ignores
            // calls while titleRaised is true.
            if (shouldFloatTitle(editText) || !titleRaised) {
                editText.setTag(Boolean.valueOf(true));
                animateTitleUp(textViewTitle);
            }
        }
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    public void setTextViewTitle(TextView textViewTitle) {
        this.textViewTitle = textViewTitle;
    }

    public LinearLayout getLinearLayoutContent() {
        return linearLayoutContent;
    }

    public void setLinearLayoutContent(LinearLayout linearLayoutContent) {
        this.linearLayoutContent = linearLayoutContent;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Replaces only the stored reference; the original EditText stays in the layout and keeps its
     * focus listener.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public View getRightView() {
        return rightView;
    }

    public void setRightView(View rightView) {
        this.rightView = rightView;
    }

    public OnAnimationEditTextListener getOnAnimationEditTextListener() {
        return onAnimationEditTextListener;
    }

    public void setOnAnimationEditTextListener(OnAnimationEditTextListener onAnimationEditTextListener) {
        this.onAnimationEditTextListener = onAnimationEditTextListener;
    }

    /**
     * 是否显示标题
     *
     * @param editText
     * @return
     */
    public boolean shouldFloatTitle(EditText editText) {
        // The tag holds a Boolean set when the title was raised; a non-null tag of any other type
        // would throw ClassCastException here.
        Object itemValues = editText.getTag();
        boolean result = false;
        if (itemValues != null) {
            result = ((Boolean) itemValues).booleanValue();
        }
        // True when the field is empty or the tag is not true; e.g. text "ab" with tag true gives
        // false, which suppresses further title animation.
        return editText.getText().toString().length() == 0 || result == false;
    }

    /**
     * 标题渐渐升上去
     *
     * @param view
     */
    public void animateTitleUp(View view) {
        // Guarded by titleRaised so that repeated calls do not restart the animation.
        if (titleRaised == false) {
            view.clearAnimation();
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new LinearInterpolator());

            // Moves left by an eighth of the title's own width and up by half its own height over
            // 500 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -0.125f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
            translateAnimation.setDuration(500);

            // Shrinks to 80% about the title's centre while it moves.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);

            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(scaleAnimation);
            // Fill-after holds the raised position once the animation ends, since a view animation
            // does not move the real layout.
            animationSet.setFillAfter(true);

            view.startAnimation(animationSet);
            titleRaised = true;
        }
    }

    /**
     * 标题渐渐下降
     *
     * @param view
     */
    public void animateTitleDown(View view) {
        if (titleRaised == true) {
            view.clearAnimation();
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new LinearInterpolator());

            // Mirrors animateTitleUp, starting from the raised offset and scale and returning to
            // the original position and size.
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -0.125f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -0.5f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(500);

            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);

            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setFillAfter(true);

            view.startAnimation(animationSet);

            titleRaised = false;
        }
    }

    /**
     * Callbacks fire only during init, once per created view; onRightViewCreated fires only when a
     * right layout attribute was given.
     */
    public static interface OnAnimationEditTextListener {

        /**
         * 标题创建
         *
         * @param textViewTitle
         */
        public void onTitleViewCreated(TextView textViewTitle);

        /**
         * 右边的布局创建
         *
         * @param rightView
         */
        public void onRightViewCreated(View rightView);

        /**
         * editText创建
         *
         * @param editText
         */
        public void onEditTextCreated(EditText editText);
    }

}
