package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Grid that measures to the full height of all its rows instead of scrolling itself.
 */
public class NoScrollGridView extends GridView
{
	public NoScrollGridView(Context context) {
		super(context);
	}


	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The two leftmost bits in the height measure spec have
		// a special meaning, hence we can't use them to describe height.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

		// AT_MOST with Integer.MAX_VALUE >> 2 (536870911) lets the grid be as tall as its content,
		// and the value fits in the 30 size bits.
		super.onMeasure(widthMeasureSpec, heightSpec);

	}
}
