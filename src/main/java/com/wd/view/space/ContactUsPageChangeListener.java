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
      activity.feedbackTab.setTextColor(activity.getResources().getColor(R.color.background));
      activity.serviceNumberTab.setTextColor(activity.getResources().getColor(R.color.my_text_color));
      activity.numberSelectIcon.setVisibility(4);
      activity.feedbackSelectIcon.setVisibility(0);
      activity.numberUnselectIcon.setVisibility(0);
      activity.feedbackUnselectIcon.setVisibility(4);
    }

    // Mirrors the position-0 branch. Any other position changes nothing, so a third page would
    // leave the previous tab styling in place.
    if(position == 1) {
      activity.feedbackTab.setTextColor(activity.getResources().getColor(R.color.my_text_color));
      activity.serviceNumberTab.setTextColor(activity.getResources().getColor(R.color.background));
      activity.numberSelectIcon.setVisibility(0);
      activity.feedbackSelectIcon.setVisibility(4);
      activity.numberUnselectIcon.setVisibility(4);
      activity.feedbackUnselectIcon.setVisibility(0);
    }
  }
}
