package com.wd.view.space.listview;

/**
 * Listener registered for row swipes; it declares no callbacks.
 */
public interface MenuSwipeListener {
}
