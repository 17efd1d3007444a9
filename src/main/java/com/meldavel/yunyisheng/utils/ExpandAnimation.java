/*
 * Animates a view's height between two values for an ExpandableTextView. Along the way it caps the
 * inner text's maximum height and fades the text from animAlpha up to fully opaque.
 * ExpandAnimationListener and HeightMeasureTask set the alpha, animating flag and offset it works
 * with.
 */
package com.meldavel.yunyisheng.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {
  private final int startHeight;
  private final int endHeight;
  private final View target;
  final ExpandableTextView textView;

  public ExpandAnimation(ExpandableTextView textView, View target, int startHeight, int endHeight) {
    this.textView = textView;
    this.target = target;
    this.startHeight = startHeight;
    this.endHeight = endHeight;
    setDuration(textView.animationDuration);
  }

  @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
    // Linear interpolation: from 100 to 300 at time 0.5 gives 200, and the text's maximum height
    // becomes 200 minus offset.
    final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
    textView.textView.setMaxHeight(newHeight - textView.offset);
    // When animAlpha is already 1 there is nothing to fade.
    if (Float.compare(textView.animAlpha, 1f) != 0) {
      ExpandableTextView.setTextAlpha(textView.textView, textView.animAlpha + ((1f - textView.animAlpha) * interpolatedTime));
    }
    target.getLayoutParams().height = newHeight;
    target.requestLayout();
  }

  @Override public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
  }

  /**
   * True because the target's layout height changes on every frame.
   */
  @Override public boolean willChangeBounds() {
    return true;
  }
}
