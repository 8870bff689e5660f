/*
 * Keeps the dialog in step with the pager. Starting a drag hides the bars, and selecting a page
 * refreshes the page counter and, in pick mode, the state of the select button.
 */
package com.wd.common.view.picBrowser;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PicBrowserDialog dialog;

    PageChangeListener(PicBrowserDialog picBrowserDialog) {
        this.dialog = picBrowserDialog;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The bars are only hidden when they are not hidden already.
        if (ViewPager.SCROLL_STATE_DRAGGING == state && !this.dialog.barsHidden) {
            // The in animations are the hiding ones: the dialog's onAnimationStart sets the bars
            // to GONE and sets barsHidden when they start.
            this.dialog.topBar.startAnimation(this.dialog.topInAnimation);
            this.dialog.bottomBar.startAnimation(this.dialog.bottomInAnimation);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int index) {
        // Mode 1 is show & pick. The button is marked selected only if the new page's path is
        // already in selectedPaths.
        if (this.dialog.mode == 1) {
            String path = this.dialog.paths.get(index);
            if (this.dialog.selectedPaths.contains(path)) {
                this.dialog.selectButton.setSelected(true);
            } else {
                this.dialog.selectButton.setSelected(false);
            }
        }
        // The counter is one-based: index 2 of 5 paths shows "3/5".
        this.dialog.sizeText.setText(new StringBuilder(String.valueOf(index + 1)).append("/").append(this.dialog.paths.size()).toString());
    }
}
