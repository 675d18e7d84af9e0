/*
 * Callback that receives a ToggleButton and its new checked state.
 */
package com.syroto.game.cross.actor;

public interface OnCheckedChangeListener {
	void onCheckedChange(ToggleButton buttonView, boolean isChecked);
}
