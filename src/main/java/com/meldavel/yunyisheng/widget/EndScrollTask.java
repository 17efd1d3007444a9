/*
 * Posted when a settle scroll has run out; it sets the scroll state to idle and then rebuilds the
 * pages around the current item.
 */
package com.meldavel.yunyisheng.widget;

class EndScrollTask implements Runnable {
	final VerticalViewPager pager;

	EndScrollTask(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.completeScroll();
		pager.populate();
	}
}
