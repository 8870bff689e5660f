/*
 * Keeps the two ContactUsActivity tabs in step with the ViewPager. Page 0 highlights the feedback
 * tab and page 1 the service-number tab, by swapping text colors and select/unselect icon
 * visibility. Scroll callbacks are ignored.
 */
package com.wd.view.space;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.umov.android.R;

final class ContactUsPageChangeListener implements ViewPager.OnPageChangeListener {
  final ContactUsActivity activity;

  ContactUsPageChangeListener(ContactUsActivity activity) {
    this.activity = activity;
  }

  public final void onPageScrollStateChanged(int state) {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  /**
   * Positions other than 0 and 1 change nothing, so the tabs keep their last state.
   */
  public final void onPageSelected(int position) {
    // INVISIBLE keeps the layout space, so the tab widths do not shift.
    if(position == 0) {
      // R.color.background marks the selected tab's text, and my_text_color marks the other tab.
      activity.feedbackTab.setTextColor(activity.getResources().getColor(R.color.background));
      activity.serviceNumberTab.setTextColor(activity.getResources().getColor(R.color.my_text_color));
      activity.numberSelectIcon.setVisibility(View.INVISIBLE);
      activity.feedbackSelectIcon.setVisibility(View.VISIBLE);
      activity.numberUnselectIcon.setVisibility(View.VISIBLE);
      activity.feedbackUnselectIcon.setVisibility(View.INVISIBLE);
    }

    // Mirrors the page-0 branch: the colors swap, and each of the four icons takes the opposite
    // visibility.
    if(position == 1) {
      activity.feedbackTab.setTextColor(activity.getResources().getColor(R.color.my_text_color));
      activity.serviceNumberTab.setTextColor(activity.getResources().getColor(R.color.background));
      activity.numberSelectIcon.setVisibility(View.VISIBLE);
      activity.feedbackSelectIcon.setVisibility(View.INVISIBLE);
      activity.numberUnselectIcon.setVisibility(View.INVISIBLE);
      activity.feedbackUnselectIcon.setVisibility(View.VISIBLE);
    }
  }
}
