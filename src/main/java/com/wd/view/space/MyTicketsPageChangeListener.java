/*
 * Keeps the MyTicketsActivity tab bar in step with the ViewPager. Page 0 only selects its tab,
 * page 1 also calls loadDidNotPay each time it is selected, and other positions are ignored.
 */
package com.wd.view.space;

import android.support.v4.view.ViewPager;

final class MyTicketsPageChangeListener implements ViewPager.OnPageChangeListener {
  final MyTicketsActivity activity;

  MyTicketsPageChangeListener(MyTicketsActivity activity) {
    this.activity = activity;
  }

  public final void onPageScrollStateChanged(int state) {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  public final void onPageSelected(int position) {
    switch(position) {
      case 0: {
        activity.selectTab(0);
        break;
      }
      case 1: {
        activity.selectTab(1);
        activity.loadDidNotPay();
        break;
      }
    }
  }
}
