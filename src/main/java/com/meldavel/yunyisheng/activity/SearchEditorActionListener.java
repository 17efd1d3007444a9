/*
 * Runs a new doctor search when the keyboard's search action fires. It hides the keyboard and
 * resets the result list and page. It then builds activity.searchUrl for a skill search or a name
 * search depending on searchType, swaps the hot-word panel for the result list and calls
 * loadDoctors.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.util.TextUtils;

import com.meldavel.yunyisheng.d.ApiUrls;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final Activity_Searcher activity;

	SearchEditorActionListener(Activity_Searcher activity_Searcher) {
		this.activity = activity_Searcher;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent keyEvent) {
		// Only the search action is consumed; returning false for other actions lets the editor
		// handle them normally.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			activity.keyword = activity.searchEdit.getText().toString().trim();
			// A blank or whitespace-only entry trims to empty and only shows a toast, leaving the
			// list untouched.
			if (!TextUtils.isEmpty(activity.keyword)) {
				// 清除列表，每次都会重新加载
				activity.doctors.clear();
				activity.doctorAdapter.notifyDataSetChanged();
				activity.page = 1;
				try {
					// Encoding makes the keyword fit in a query: "a b" becomes "a+b", and each
					// Chinese character becomes three %XX bytes.
					String encodekeyword = URLEncoder.encode(activity.keyword, "utf-8");

					// searchType 0 searches by skill and sends the device id; any other value
					// searches by doctor name. With pageSize 10, both URLs start
					// "?pageid=1&pagesize=10".
					if (activity.searchType == 0) {
						activity.searchUrl = ApiUrls.getDocBySkillUrl;
						activity.searchUrl += "?pageid=" + activity.page + "&"
								+ "pagesize=" + activity.pageSize;
						activity.searchUrl += "&mobileID=" + activity.getDeviceUuid() + "&skill="
								+ encodekeyword;
					} else {
						activity.searchUrl = ApiUrls.getDoctorsUrl;
						activity.searchUrl += "?pageid=" + activity.page + "&"
								+ "pagesize=" + activity.pageSize;
						activity.searchUrl += "&name=" + encodekeyword;
					}

					activity.hotScrollView.setVisibility(View.GONE);
					activity.resultList.setVisibility(View.VISIBLE);
					activity.loadDoctors();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(activity, "请输入搜索关键字", Toast.LENGTH_LONG).show();
			}
			return true;
		}

		return false;
	}
}
