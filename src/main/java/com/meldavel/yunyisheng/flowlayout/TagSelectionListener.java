package com.meldavel.yunyisheng.flowlayout;

import java.util.Set;

/**
 * Told the positions (Integer) of the selected tags after each change.
 */
public interface TagSelectionListener {
	void onSelected(Set set);
}
