/*
 * Drives the get-code button label of ChangeTelephoneActivity from a countdown: reset restores the
 * first send label, while start and each tick show the resend label with the seconds still left.
 */
package com.wd.view.space;

import com.wd.common.view.CounterButtonListener;

final class ChangeTelephoneCountdownListener implements CounterButtonListener {
  final ChangeTelephoneActivity activity;

  ChangeTelephoneCountdownListener(ChangeTelephoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReset() {
    activity.getCodeButton.setText("发送验证码");
  }

  @Override
  public final void onStart(int seconds) {
    activity.getCodeButton.setText("重新发送(" + seconds + ")");
  }

  @Override
  public final void onTick(int seconds) {
    activity.getCodeButton.setText("重新发送(" + seconds + ")");
  }
}
