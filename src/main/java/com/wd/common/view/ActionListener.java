/*
 * Callback with no arguments for a single action that an implementation performs.
 */
package com.wd.common.view;

public interface ActionListener {
	public void onAction();
}
