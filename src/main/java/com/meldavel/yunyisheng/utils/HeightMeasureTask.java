/*
 * Records how much taller the ExpandableTextView is than its inner text view, the offset
 * ExpandAnimation subtracts. It must run after layout, since heights are 0 before it.
 */
package com.meldavel.yunyisheng.utils;

class HeightMeasureTask implements Runnable {
  final ExpandableTextView textView;

  HeightMeasureTask(ExpandableTextView textView) {
    this.textView = textView;
  }

  @Override
  public void run() {
    textView.offset = textView.getHeight() - textView.textView.getHeight();
  }
}
