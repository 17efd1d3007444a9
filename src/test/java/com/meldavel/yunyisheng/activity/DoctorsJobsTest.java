/*
 * Robolectric tests that walk the doctor screens: the searcher with its hot words, the paged
 * doctor list, the doctor detail with follow, booking and share, and the older keyword list. Each
 * test opens a fresh Activity_Main, taps a home-tab view, and builds the screen that tap started
 * from the intent it sent. Screens load their data asynchronously, so tests poll with waitFor
 * before asserting. The assertions depend on the backend's fixed data: doctor names, ids such as
 * d1, d2, d5 and d7, hospital h2 and the price 300. State carries across steps through the login
 * token in AppConfig, ShareSDK.lastShared and the latest toast or dialog.
 */
package com.meldavel.yunyisheng.activity;

import static com.meldavel.yunyisheng.TestSupport.open;
import static com.meldavel.yunyisheng.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.TestSupport;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.entity.Form;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoctorsJobsTest {
	/**
	 * Account that tests pass to TestSupport.login when a step needs a logged-in user.
	 */
	private static final String USER1 = "13800000001";
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The backend is started before reset is called, and both run before every test.
		TestSupport.startBackend();
		TestSupport.reset();
	}

	/** The screen that the opener has just started, built from the opener's intent. */
	private static <T extends Activity> T next(Activity from, Class<T> c) {
		// TestSupport.next reads the intent that `from` started for class c, and open builds and
		// starts that activity from it.
		return open(c, TestSupport.next(from, c));
	}

	private static int rows(ListView list) {
		// Footers such as the load-more row are not doctors, so they are subtracted. For example,
		// ten doctors plus one footer give 11 - 1 = 10. A null adapter counts as 0, so waitFor can
		// poll before the list has any data.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static String name(ListView list, int i) {
		// The rows are Form entities whose getVersion holds the name the list shows, as the
		// assertions against doctor names confirm.
		return ((Form) list.getItemAtPosition(i)).getVersion();
	}

	/** The home tab's view with this id, clicked: it opens the doctor screens. */
	private Activity_Main home(int id) {
		// A new main screen is built on every call, so tests can open several doctor screens one
		// after another without reusing old state.
		Activity_Main main = open(Activity_Main.class, new Intent(app, Activity_Main.class));
		main.findViewById(id).performClick();
		return main;
	}

	private Activity_Searcher searcher() {
		Activity_Searcher a = next(home(R.id.rl_searcher), Activity_Searcher.class);
		// Child 0 of the hot-word layout is the label, so a count above 1 means at least one hot
		// word has arrived.
		waitFor(() -> ((LinearLayout) a.findViewById(R.id.ll_hotview)).getChildCount() > 1);
		return a;
	}

	private static void typeSearch(Activity_Searcher a, String text) {
		EditText edit = (EditText) a.findViewById(R.id.et_search);
		shadowOf(a).setCurrentFocus(edit); // the field being typed in has the focus
		edit.setText(text);
		// Sends the keyboard's search action through the field's editor-action handling, the same
		// path a real search key takes.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void searchShowsHotWordsAndAHotWordListsItsDoctors() {
		Activity_Searcher a = searcher();
		LinearLayout hot = (LinearLayout) a.findViewById(R.id.ll_hotview);
		View first = hot.getChildAt(1); // after the "热门搜索" label: the most searched word
		assertEquals("1", ((TextView) first.findViewById(R.id.tv_hot_order)).getText().toString());
		assertEquals("失眠", ((TextView) first.findViewById(R.id.tv_hot)).getText().toString());
		first.performClick();
		ListView list = a.resultList;
		// Tapping the first hot word runs a search for it, which finds two doctors.
		waitFor(() -> rows(list) == 2);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Once results arrive, the hot-word area is hidden and the result list takes its place.
		assertEquals(View.GONE, a.findViewById(R.id.sv_mostsearch).getVisibility());
		assertEquals("孙立平", name(list, 0));
		assertEquals("吴德华", name(list, 1));
	}

	@Test
	public void newSearchByNameReplacesEarlierResultsAndARowOpensTheDoctor() {
		Activity_Searcher a = searcher();
		typeSearch(a, "失眠");
		waitFor(() -> rows(a.resultList) == 2);
		// Opens the search-type chooser. hotWordView is the option that reads 医生, and picking it
		// switches the search to doctor names.
		a.findViewById(R.id.ll_search_chose).performClick();
		assertEquals("医生", a.hotWordView.getText().toString());
		a.hotWordView.performClick();
		assertEquals("医生", ((TextView) a.findViewById(R.id.tv_search_type)).getText().toString());
		typeSearch(a, "刘");
		// Both the count and the name are checked: the earlier search also left rows in the list,
		// and they must be replaced rather than kept.
		waitFor(() -> rows(a.resultList) == 1 && name(a.resultList, 0).equals("刘秀兰"));
		// A result row starts DoctorActivity and passes the doctor's id and name as extras.
		a.resultList.performItemClick(null, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DoctorActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("d2", next.getStringExtra("doctorId"));
		assertEquals("刘秀兰", next.getStringExtra("name"));
		a.findViewById(R.id.tv_search_cancel).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyKeywordIsRefusedAndASearchThatFindsNoneSaysSo() {
		Activity_Searcher a = searcher();
		// A keyword made only of spaces counts as empty. The screen shows a toast and leaves the
		// result list hidden.
		typeSearch(a, "   ");
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.resultList.getVisibility());
		typeSearch(a, "牙痛");
		// The no-results toast comes after a server answer, so the test polls for it instead of
		// reading it at once.
		waitFor(() -> "没有所需的信息".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.sv_mostsearch).getVisibility());
		assertEquals(View.GONE, a.resultList.getVisibility());
	}

	@Test
	public void doctorListShowsAllOrOneCategoryAndLoadsTheNextPage() {
		Activity_Doctors all = next(home(R.id.rl_doctors), Activity_Doctors.class);
		// page holds the number of the next page to request. After the first page of 10 has
		// loaded, it is 2.
		waitFor(() -> rows(all.doctorList) == 10 && all.page == 2);
		all.doctorList.onLoadMore(); // as scrolling to the end: the second page of all 14
		waitFor(() -> rows(all.doctorList) == 14);
		assertEquals("许晓燕", name(all.doctorList, 10));
		assertEquals("谢国庆", name(all.doctorList, 13));
		// The second page moves page on to 3.
		assertEquals(3, all.page);
		Activity_Doctors cat = next(home(R.id.rl_wakefulness), Activity_Doctors.class); // 失眠: d5, d7
		waitFor(() -> rows(cat.doctorList) == 2 && cat.page == 2);
		com.costum.android.widget.LoadMoreListView list = cat.doctorList;
		// The footer is the adapter's last item. It is fetched before the load so that the same
		// view object can be watched while it shows and then hides.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		list.onLoadMore(); // as scrolling to the end: the next page of the category is empty
		assertEquals(View.VISIBLE, footer.getVisibility());
		waitFor(() -> footer.getVisibility() == View.GONE);
		// An empty page adds no rows and does not advance page, so a later load-more asks for the
		// same page again.
		assertEquals(2, rows(list));
		assertEquals(2, cat.page);
		// Position 1 of the 失眠 category is d7, 吴德华.
		cat.doctorList.performItemClick(null, 1, 1);
		Intent next = shadowOf(cat).getNextStartedActivity();
		assertEquals("d7", next.getStringExtra("doctorId"));
		assertEquals("吴德华", next.getStringExtra("name"));
	}

	/** The doctor of this row of the full list, opened as the list opens it, with its detail loaded. */
	private DoctorActivity doctor(int row) {
		Activity_Doctors list = next(home(R.id.rl_doctors), Activity_Doctors.class);
		waitFor(() -> rows(list.doctorList) == 10);
		list.doctorList.performItemClick(null, row, row);
		DoctorActivity d = next(list, DoctorActivity.class);
		// The keyword text is filled only once the doctor's detail has arrived, so it serves as
		// the signal that loading is done.
		waitFor(() -> ((TextView) d.findViewById(R.id.tv_doctor_keyword)).length() > 0);
		return d;
	}

	@Test
	public void doctorDetailFollowBookAndShare() {
		TestSupport.login(app, USER1);
		DoctorActivity d = doctor(0);
		assertEquals("王建国", ((TextView) d.findViewById(R.id.tv_doctor_name)).getText().toString());
		// Doctor d1 has three skill tags and two hospitals. The booking chooser lists those
		// hospitals in the same order.
		assertEquals(3, ((android.view.ViewGroup) d.findViewById(R.id.tag_doctor_skills)).getChildCount());
		assertEquals(2, d.hospitalNames.length);
		// follow
		d.findViewById(R.id.ll_attention).performClick();
		// Following is a server call, so the label changes only when the answer comes back.
		waitFor(() -> "已关注".equals(d.attentionText.getText().toString()));
		// book at the second hospital
		d.findViewById(R.id.bt_expert_service).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the chooser is the second hospital, h2. The positive button confirms the
		// choice and places the order.
		chooser.getListView().performItemClick(null, 1, 1);
		chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		Intent pay = shadowOf(d).getNextStartedActivity();
		assertEquals(ExpertOrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("h2", pay.getStringExtra("hospitalId"));
		// The payment screen gets the order id the server created, plus the price as a string.
		assertFalse(pay.getStringExtra("orderId").isEmpty());
		assertEquals("300", pay.getStringExtra("price"));
		// share
		d.findViewById(R.id.iv_doctor_share).performClick();
		// ShareSDK.lastShared holds the parameters of the most recent share call.
		assertTrue(((String) ShareSDK.lastShared.get("title")).startsWith("王建国医生"));
		// a reopened detail shows the follow
		DoctorActivity again = doctor(0);
		waitFor(() -> "已关注".equals(again.attentionText.getText().toString()));
	}

	@Test
	public void withoutLoginFollowAndBookingAskForLogin() {
		DoctorActivity d = doctor(0);
		d.findViewById(R.id.ll_attention).performClick();
		// Without a login, the tap only shows a prompt dialog. Its positive button leads to
		// LoginActivity.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the tasks queued on the main looper, so the login screen has been started before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		d.findViewById(R.id.bt_expert_service).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Booking opens login for a result and sets isJustFinish, while following opens it with a
		// plain start.
		Intent login = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isJustFinish", false));
	}

	@Test
	public void bookingWithAStaleTokenOpensLoginAndADoctorWithoutTheServiceSaysSo() {
		TestSupport.login(app, USER1);
		doctor(3).findViewById(R.id.bt_expert_service).performClick();
		// Doctor 3, 赵敏, offers no expert service. The toast is shown right away, with no server
		// round trip.
		assertEquals("赵敏医生尚未开通专家服务", ShadowToast.getTextOfLatestToast());
		DoctorActivity d = doctor(0);
		// A token the server rejects makes booking send the user to login, and the stored token is
		// then cleared to "".
		AppConfig.setToken("stale");
		d.findViewById(R.id.bt_expert_service).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", AppConfig.getToken());
	}

	@Test
	public void olderDoctorListFindsByKeywordAndOpensTheDoctor() {
		// The older list searches by the keyword extra; "王" matches only 王建国.
		DoctorListActivity a = open(DoctorListActivity.class, new Intent(app, DoctorListActivity.class).putExtra("keyword", "王"));
		waitFor(() -> rows(a.doctorListView) == 1);
		View row = a.doctorListView.getAdapter().getView(0, null, a.doctorListView);
		a.doctorListView.performItemClick(row, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("d1", next.getStringExtra("doctorId"));
		assertEquals("王建国", next.getStringExtra("name"));
		// The avata extra carries the doctor's picture as an http URL.
		assertTrue(next.getStringExtra("avata").startsWith("http"));
	}
}
