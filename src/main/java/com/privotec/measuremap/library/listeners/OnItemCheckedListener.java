/*
 * Reports a checked-state change together with the position of the item.
 */
package com.privotec.measuremap.library.listeners;

public interface OnItemCheckedListener {
	public void onItemChecked(boolean isChecked, int checkedPos);
}
