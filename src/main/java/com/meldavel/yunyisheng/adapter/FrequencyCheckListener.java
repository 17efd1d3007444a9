/*
 * Writes a frequency answer back into the TcmItemAdapter's item list when a row's radio selection
 * changes. Each of the five buttons, from never to always, sets the item's status to its own fixed
 * id string and its remark to "1" through "5".
 */
package com.meldavel.yunyisheng.adapter;

import android.widget.RadioGroup;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.Report;

class FrequencyCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TcmItemAdapter adapter;
	private final int position;

	FrequencyCheckListener(TcmItemAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The list index adds the adapter's current page offset to the row position; for example,
		// page 2, row 1 gives 1 + (2 - 1) * 4 = 5. Any other checked id, including -1 when the
		// group is cleared, changes nothing.
		switch (checkedId) {
		case R.id.rbt_never:
			adapter.items.get(position + (adapter.page - 1) * 4).setStatus("ec56795d243f11e4a31cf0ebc82a76d5");
			adapter.items.get(position + (adapter.page - 1) * 4).setRemark("1");
			break;
		case R.id.rbt_little:
			adapter.items.get(position + (adapter.page - 1) * 4).setStatus("3650d2ea244011e4a31cf0ebc82a76d5");
			adapter.items.get(position + (adapter.page - 1) * 4).setRemark("2");

			break;
		case R.id.rbt_sometime:
			adapter.items.get(position + (adapter.page - 1) * 4).setStatus("f7f53719243f11e4a31cf0ebc82a76d5");
			adapter.items.get(position + (adapter.page - 1) * 4).setRemark("3");
			break;
		case R.id.rbt_often:
			adapter.items.get(position + (adapter.page - 1) * 4).setStatus("fb5ad109243f11e4a31cf0ebc82a76d5");
			adapter.items.get(position + (adapter.page - 1) * 4).setRemark("4");
			break;
		case R.id.rbt_always:
			adapter.items.get(position + (adapter.page - 1) * 4).setStatus("ff685659243f11e4a31cf0ebc82a76d5");
			adapter.items.get(position + (adapter.page - 1) * 4).setRemark("5");

			break;
		}
	}
}
