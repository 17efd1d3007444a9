package com.meldavel.yunyisheng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meldavel.yunyisheng.flowlayout.TagAdapter;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout2;
import com.meldavel.yunyisheng.flowlayout.TagSelectionListener;
import com.meldavel.yunyisheng.zlistview.widget.ZListView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the shared widgets that the feedback/questionnaire and saved-doctors jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** The screens' listeners clear the set they kept before keeping the new one (FeedbackSelectionListener*). */
	static class KeepingListener implements TagSelectionListener {
		Set kept = new HashSet();

		@Override
		public void onSelected(Set set) {
			kept.clear();
			kept = set;
		}
	}

	@Test
	public void tagTapsToggleAndReportAllSelectedPositionsToAListenerThatClearsItsOldSet() {
		TagFlowLayout layout = new TagFlowLayout(app);
		layout.setAdapter(new TagAdapter(new String[] { "正常", "多梦", "易醒" }) {
			@Override
			public View getView(TagFlowLayout2 parent, int position, Object o) {
				TextView tv = new TextView(parent.getContext());
				tv.setText((String) o);
				return tv;
			}
		});
		KeepingListener listener = new KeepingListener();
		layout.setOnSelectListener(listener);
		assertEquals(3, layout.getChildCount());

		layout.getChildAt(0).performClick();
		layout.getChildAt(2).performClick();
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 2)), listener.kept);
		assertTrue(layout.getChildAt(2).isSelected());

		layout.getChildAt(0).performClick();
		assertEquals(new HashSet<Integer>(Arrays.asList(2)), listener.kept);
		assertTrue(!layout.getChildAt(0).isSelected());
	}

	@Test
	public void loadMoreAsksOncePerPageUntilStopLoadMoreAndNotWhenDisabled() {
		ZListView list = new ZListView(app);
		final int[] loads = { 0 };
		list.setXListViewListener(new ZListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				loads[0]++;
			}
		});
		list.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1, new String[] { "a" }));
		list.setPullLoadEnable(true);
		View footer = list.getAdapter().getView(1, null, list);

		footer.performClick();
		footer.performClick();
		assertEquals(1, loads[0]);
		list.stopLoadMore();
		footer.performClick();
		assertEquals(2, loads[0]);

		list.stopLoadMore();
		list.setPullLoadEnable(false);
		footer.performClick();
		assertEquals(2, loads[0]);
	}
}
