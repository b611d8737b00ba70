package com.privotec.measuremap.library.adapter;

import android.widget.TextView;

/**
 * Holds the text view of a history list item; stored as the view's tag
 * so bindView can reach it without looking it up again.
 */
class HistoryCursorAdapter$ViewHolder {

	/**
	 * Set once in newView and reused on every rebind.
	 */
	TextView textView;

}
