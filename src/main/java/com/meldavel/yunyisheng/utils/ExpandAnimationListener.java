/*
 * At animation start it sets the text to its starting alpha; at the end it clears the animation
 * and resets the animating flag.
 */
package com.meldavel.yunyisheng.utils;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
  final ExpandableTextView textView;

  ExpandAnimationListener(ExpandableTextView textView) {
    this.textView = textView;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    textView.clearAnimation();
    textView.animating = false;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
    // do nothing
  }

  @Override
  public void onAnimationStart(Animation animation) {
    ExpandableTextView.setTextAlpha(textView.textView, textView.animAlpha);
  }
}
