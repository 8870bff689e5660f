package com.wd.view.space;

import android.support.v4.view.ViewPager;

import com.umov.android.R;

/**
 * Switches the two contact tabs when the pager page changes.
 */
final class ContactUsPageChangeListener implements ViewPager.OnPageChangeListener {
  final ContactUsActivity activity;

  ContactUsPageChangeListener(ContactUsActivity activity) {
    this.activity = activity;
  }

  public final void onPageScrollStateChanged(int state) {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  public final void onPageSelected(int position) {
    // Values 0 and 4 are View.VISIBLE and View.INVISIBLE. INVISIBLE keeps the layout space, so the
    // tab widths do not shift.
    if(position == 0) {
      activity.firstTabText.setTextColor(activity.getResources().getColor(R.color.background));
      activity.secondTabText.setTextColor(activity.getResources().getColor(R.color.my_text_color));
      activity.secondTabIndicator.setVisibility(4);
      activity.firstTabIndicator.setVisibility(0);
      activity.firstTabContent.setVisibility(0);
      activity.secondTabContent.setVisibility(4);
    }

    // Mirrors the position-0 branch. Any other position changes nothing, so a third page would
    // leave the previous tab styling in place.
    if(position == 1) {
      activity.firstTabText.setTextColor(activity.getResources().getColor(R.color.my_text_color));
      activity.secondTabText.setTextColor(activity.getResources().getColor(R.color.background));
      activity.secondTabIndicator.setVisibility(0);
      activity.firstTabIndicator.setVisibility(4);
      activity.firstTabContent.setVisibility(4);
      activity.secondTabContent.setVisibility(0);
    }
  }
}
