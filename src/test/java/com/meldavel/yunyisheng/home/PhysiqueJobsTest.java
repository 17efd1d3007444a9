package com.meldavel.yunyisheng.home;

import static com.meldavel.yunyisheng.TestSupport.open;
import static com.meldavel.yunyisheng.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.TestSupport;
import com.meldavel.yunyisheng.activity.Activity_Doctors;
import com.meldavel.yunyisheng.activity.Activity_Main;
import com.meldavel.yunyisheng.activity.Activity_MyPhysique;
import com.meldavel.yunyisheng.activity.Activity_Physique_Result;
import com.meldavel.yunyisheng.activity.LoginActivity;
import com.meldavel.yunyisheng.activity.MainActivity;
import com.meldavel.yunyisheng.activity.TCMActivity;
import com.meldavel.yunyisheng.activity.TCMHisActivity;
import com.meldavel.yunyisheng.activity.TCMResultActivity;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.entity.Report;

import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhysiqueJobsTest {
	private static final String USER2 = "13800000002";
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.startBackend();
		TestSupport.reset();
	}

	/** The main screen on its constitution tab, with the questions loaded. */
	private Activity_Main mainOnPhysiqueTab() {
		Activity_Main main = open(Activity_Main.class, new Intent(app, Activity_Main.class));
		// The questions load asynchronously after the tab click, so the wait on all 60 is what
		// makes questionItems safe to read.
		main.findViewById(R.id.ll_physique).performClick();
		waitFor(() -> fragment(main).questionItems.size() == 60);
		return main;
	}

	private static PhysiqueFragment fragment(Activity_Main main) {
		// Finds the fragment by type rather than by tag; if the tab never created it, the
		// AssertionError below fails the test.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof PhysiqueFragment) return (PhysiqueFragment) f;
		}
		throw new AssertionError("no PhysiqueFragment");
	}

	/** Checks, in each shown row, the button the function picks for its question. */
	private static void answer(ListView list, Function<Report, Integer> pick, int rows) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < rows; i++) {
			// Each row is built fresh with no recycled view; whether checking its button counts as
			// an answer shows only in the later Next clicks.
			View row = adapter.getView(i, null, list);
			((RadioButton) row.findViewById(pick.apply((Report) adapter.getItem(i)))).setChecked(true);
		}
	}

	private static Function<Report, Integer> always(String group) {
		// For example, always("g3") marks "always" on every question whose Report name is g3 and
		// "never" on all others; in the result test below this leads to 阳虚质.
		return r -> group.equals(r.getName()) ? R.id.rbt_always : R.id.rbt_never;
	}

	/** Answers all 60 questions, page by page, and submits; returns the screen opened next. */
	private static Intent takeTest(Activity_Main main, Function<Report, Integer> pick) {
		PhysiqueFragment f = fragment(main);
		// 15 pages of 4 cover the 60 questions; each page is fully answered before Next, which
		// refuses an incomplete page.
		for (int page = 0; page < 15; page++) {
			answer(f.questionList, pick, f.questionAdapter.getCount());
			f.nextText.performClick();
		}
		// After the fifteenth Next the list is hidden and only the submit button remains.
		assertEquals(View.VISIBLE, f.uploadButton.getVisibility());
		assertEquals(View.GONE, f.questionList.getVisibility());
		f.uploadButton.performClick();
		// Submitting is asynchronous; peek waits without consuming the recorded start, and get
		// then takes it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void questionnaireShowsFourAPageAndRefusesNextUntilThePageIsAnswered() {
		PhysiqueFragment f = fragment(mainOnPhysiqueTab());
		assertEquals(4, f.questionAdapter.getCount());
		assertEquals("4/60", f.pageIndicator.getText().toString());
		// Only 3 of the 4 rows are answered, so Next must show the tip and stay on page 0.
		answer(f.questionList, always("g1"), 3);
		f.nextText.performClick();
		assertEquals(app.getString(R.string.tcm_answer_tip), ShadowToast.getTextOfLatestToast());
		assertEquals(0, f.pageIndex);
		answer(f.questionList, always("g1"), 4);
		f.nextText.performClick();
		assertEquals(1, f.pageIndex);
		// The indicator counts questions up to the current page: page index 1 shows (1 + 1) × 4 =
		// 8.
		assertEquals("8/60", f.pageIndicator.getText().toString());
		// The second page begins at question index 4, and its status is null, so no answer carried
		// over from page 0.
		assertEquals(f.questionItems.get(4), f.questionAdapter.getItem(0));
		assertNull(((Report) f.questionAdapter.getItem(0)).getStatus());
		// reset clears the answers and starts again on the first page
		f.resetButton.performClick();
		// Reset returns to page 0 at once but reloads the questions, so the wait comes before
		// checking that the first one is unanswered.
		assertEquals(0, f.pageIndex);
		waitFor(() -> f.questionItems.size() == 60);
		assertNull(((Report) f.questionAdapter.getItem(0)).getStatus());
	}

	@Test
	public void submitWithoutLoginOpensLogin() {
		Intent next = takeTest(mainOnPhysiqueTab(), always("g3"));
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// isJustFinish is read with default false, so this passes only if the submit set it
		// explicitly.
		assertTrue(next.getBooleanExtra("isJustFinish", false));
	}

	@Test
	public void submitShowsTheResultWithChartAdviceAndShare() {
		// Logged in before the main screen opens, so the submit goes to the result screen instead
		// of to login.
		TestSupport.login(app, USER2);
		Activity_Main main = mainOnPhysiqueTab();
		Intent next = takeTest(main, always("g3"));
		assertEquals(Activity_Physique_Result.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isTestResult", false));
		assertEquals(0, fragment(main).pageIndex); // the questionnaire starts over
		Activity_Physique_Result result = open(Activity_Physique_Result.class, next);
		assertEquals("阳虚质", text(result, R.id.tv_physique_sub_result));
		assertEquals("阳虚质的建议", text(result, R.id.tv_physique_result_propose_title));
		assertFalse(text(result, R.id.tv_physique_result_propose).isEmpty());
		// The chart has one column per constitution type, 9 in all.
		assertEquals(9, ((lecho.lib.hellocharts.view.ColumnChartView) result.findViewById(R.id.chart)).getColumnChartData().getColumns().size());
		// For a fresh test result the history button is hidden.
		assertEquals(View.GONE, result.findViewById(R.id.bt_physique_his).getVisibility());
		result.findViewById(R.id.iv_phyresult_share).performClick();
		// ShareSDK.lastShared holds the parameters of the latest share; the text must name the
		// type found.
		assertTrue(((String) ShareSDK.lastShared.get("text")).contains("阳虚体质"));
		result.findViewById(R.id.bt_physique_doctors).performClick();
		assertEquals(Activity_Doctors.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		// back after a fresh test goes to the history
		Activity_Physique_Result again = open(Activity_Physique_Result.class, next);
		again.onBackPressed();
		assertEquals(TCMHisActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myConstitutionLinksToHistoryAndAPastResultOpens() {
		TestSupport.login(app, USER2);
		Activity_Main main = mainOnPhysiqueTab();
		// The returned Intent is not used; what matters is that this g5 answer is saved as the
		// latest result, 痰湿质.
		takeTest(main, always("g5"));
		main.findViewById(R.id.ll_center_physique).performClick();
		Intent mine = shadowOf(main).getNextStartedActivity();
		// The default here is true, so this passes only if the link set isTestResult to false
		// explicitly.
		assertFalse(mine.getBooleanExtra("isTestResult", true));
		Activity_Physique_Result result = open(Activity_Physique_Result.class, mine);
		// Without the fresh-test flag the screen loads the latest result from the backend, hence
		// the wait for the text.
		waitFor(() -> text(result, R.id.tv_physique_sub_result).equals("痰湿质"));
		assertEquals(View.VISIBLE, result.findViewById(R.id.bt_physique_his).getVisibility());
		result.findViewById(R.id.bt_physique_his).performClick();
		Intent his = shadowOf(result).getNextStartedActivity();
		TCMHisActivity history = open(TCMHisActivity.class, his);
		ListView list = (ListView) history.findViewById(R.id.lv_tcm_his);
		// More than one entry is expected; row 0 must be the test just taken.
		waitFor(() -> list.getAdapter().getCount() > 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("痰湿质", ((TextView) row.findViewById(R.id.tv_primary_tcm)).getText().toString());
		list.performItemClick(row, 0, 0);
		// A click on the row fetches that result before starting the screen, so the start is
		// awaited.
		waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
		Intent past = shadowOf(history).getNextStartedActivity();
		assertTrue(past.getBooleanExtra("isFromList", false));
		Activity_Physique_Result shown = open(Activity_Physique_Result.class, past);
		assertEquals("痰湿质", text(shown, R.id.tv_physique_sub_result));
		shown.findViewById(R.id.bt_physique_his).performClick(); // back to the list it came from
		// When opened from the list, the history button only finishes the screen and starts
		// nothing.
		assertNull(shadowOf(shown).getNextStartedActivity());
		assertTrue(shown.isFinishing());
	}

	@Test
	public void myConstitutionAndHistoryWithAStaleTokenOpenLogin() {
		// Only the in-memory token is set here; the history screen must send the user to login and
		// clear it to "".
		AppConfig.setToken("stale");
		TCMHisActivity history = open(TCMHisActivity.class, new Intent(app, TCMHisActivity.class));
		waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", AppConfig.getToken());
		// Also stored under "globaldata"/"authToken", so the test can check that the result screen
		// clears the saved copy too.
		app.getSharedPreferences("globaldata", Context.MODE_PRIVATE).edit().putString("authToken", "stale").commit();
		AppConfig.setToken("stale");
		Activity_Physique_Result mine = open(Activity_Physique_Result.class, new Intent(app, Activity_Physique_Result.class));
		// With no extras this screen fetches the latest result; the stale token makes it finish
		// itself and open login.
		waitFor(mine::isFinishing);
		assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", app.getSharedPreferences("globaldata", Context.MODE_PRIVATE).getString("authToken", ""));
	}

	@Test
	public void olderTestPagesThroughAllQuestionsAndShowsItsReport() {
		TestSupport.login(app, USER2);
		MainActivity old = open(MainActivity.class, new Intent(app, MainActivity.class));
		old.tcmClick(null); // the old home screen's 中医体质
		old.finish(); // its periodic popup ends with it
		TCMActivity test = open(TCMActivity.class, shadowOf(old).getNextStartedActivity());
		ListView list = (ListView) test.findViewById(R.id.lv_tcm);
		View next = test.findViewById(R.id.bt_tcm_next);
		// Next is disabled while a page loads, so the test waits for the first four rows and an
		// enabled button.
		waitFor(() -> list.getAdapter().getCount() == 4 && next.isEnabled());
		next.performClick();
		// Next on the unanswered first page gives the same tip as the newer questionnaire.
		assertEquals(app.getString(R.string.tcm_answer_tip), ShadowToast.getTextOfLatestToast());
		for (int page = 1; page <= 15; page++) {
			// The label is checked before each page is answered: 第1页 through 第15页.
			assertEquals("第" + page + "页", text(test, R.id.tv_tcm_page));
			answer(list, r -> R.id.rbt_always, 4); // all "always": the first of the equal top types, 气虚, leads
			next.performClick();
			// After the last page no further page loads and Next may stay disabled; the started
			// report screen ends the wait instead.
			waitFor(() -> next.isEnabled() || shadowOf(test).peekNextStartedActivity() != null);
		}
		waitFor(() -> shadowOf(test).peekNextStartedActivity() != null);
		Intent report = shadowOf(test).getNextStartedActivity();
		assertEquals(TCMResultActivity.class.getName(), report.getComponent().getClassName());
		TCMResultActivity shown = open(TCMResultActivity.class, report);
		assertEquals("气虚质的解决", text(shown, R.id.tv_propose));
		assertTrue(text(shown, R.id.tv_multi_tcm).startsWith("气虚质"));
		// A result of "{}" has no scored group, so sharing falls back to the plain share with
		// empty text.
		TCMResultActivity none = open(TCMResultActivity.class, new Intent(app, TCMResultActivity.class).putExtra("result", "{}"));
		none.shareClick(none.findViewById(R.id.tv_propose)); // no scored group: the plain share
		assertEquals("", ShareSDK.lastShared.get("text"));
		shown.findDoctor(null);
		// findDoctor is called with a null view and still opens the doctor list.
		assertEquals(Activity_Doctors.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
		Activity_MyPhysique mine = open(Activity_MyPhysique.class, new Intent(app, Activity_MyPhysique.class)); // nothing opens it
		mine.findViewById(R.id.tv_myphysique_back).performClick();
		assertTrue(mine.isFinishing());
	}
}
