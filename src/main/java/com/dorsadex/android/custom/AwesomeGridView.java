/*
 * Subclass of StaggeredGridView that adds no behaviour; its constructors only pass the context,
 * attributes and default style through to the superclass.
 */
package com.dorsadex.android.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.bulletnoid.android.widget.StaggeredGridView.StaggeredGridView;

public class AwesomeGridView extends StaggeredGridView {
	private final static String TAG = "AwesomeGridView";

	public AwesomeGridView(Context context) {
		super(context);
	}
	public AwesomeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AwesomeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
