/*
 * Drives the app from the manifest's launcher activity. The splash waits two seconds, then opens
 * either the guide or the main tabs, depending on the isFirst preference. open checks an intent's
 * target, builds that activity and idles the main looper so posted tasks have run. openHome marks
 * the first run as done, launches, and waits until the home tab has its doctors and articles.
 * Shadow drawables report the resource they came from, which lets tests compare selected and
 * unselected images. Stored articles are deleted before each test so the old home screen's counts
 * start from an empty store.
 */
package com.meldavel.yunyisheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.TestSupport;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.entity.Article;
import com.meldavel.yunyisheng.home.HomeFragment;
import com.meldavel.yunyisheng.utils.UpdateDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the main tabs, the home tab, article detail, seasonal pages and the old home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/**
	 * Set in setUp, before any helper reads preferences or resources.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.startBackend();
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		// Clears the LitePal article table, so counts such as 7 and 11 include only what the
		// current test stores.
		DataSupport.deleteAll(Article.class);
	}

	private SharedPreferences prefs() {
		// The globaldata preferences hold isFirst: with "1" the launch goes to the main tabs,
		// otherwise to the guide.
		return app.getSharedPreferences("globaldata", Context.MODE_PRIVATE);
	}

	private static int resId(Drawable drawable) {
		// The resource id a drawable was created from, used to compare which image a view shows.
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the manifest's launcher activity and returns what its splash opens after the delay. */
	private Intent launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
		// setup runs the splash through its lifecycle. Nothing is started at once; only after two
		// seconds of looper time has it finished and started the next screen.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	private static <T> T open(Class<T> type, Intent intent) {
		// Failing here shows a wrong target screen before any activity is built from the intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		T activity = (T) Robolectric.buildActivity((Class) type, intent).setup().get();
		idle();
		return activity;
	}

	/** A later run: the launcher opens the main tabs, whose home tab waits for the stand-in's index. */
	private Activity_Main openHome() {
		prefs().edit().putString("isFirst", "1").commit();
		Activity_Main main = open(Activity_Main.class, launch());
		TextView name = main.findViewById(R.id.tv_rd_name_1);
		// The doctors and the articles arrive separately, so both are waited for.
		TestSupport.waitFor(() -> name.getText().length() > 0 && pageWithTitle(main, "春季养肝正当时") != null);
		return main;
	}

	private static View pageWithTitle(Activity_Main main, String title) {
		ViewGroup pager = main.findViewById(R.id.vvp_consult);
		// Only the pager's current child views are searched. It returns null until the article's
		// page has been built.
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView t = pager.getChildAt(i).findViewById(R.id.tv_title);
			if (t != null && title.contentEquals(t.getText())) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	private static Intent assertOpens(Activity from, View view, Class<?> screen) {
		view.performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	private static View withText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Requires exactly one matching view, so the label tapped is the one intended.
		assertEquals(1, found.size());
		return found.get(0);
	}

	/** The host WebView keeps a history of what it loads; Robolectric's needs telling. */
	private static String loaded(WebView web) {
		String url = shadowOf(web).getLastLoadedUrl();
		// Each call records one history entry, so call it once per load: the back steps in the
		// seasonal test depend on these entries.
		shadowOf(web).pushEntryToHistory(url);
		return url;
	}

	@Test
	public void firstRunShowsGuideThenStartButtonOpensMainTabs() {
		WelcomeActivity welcome = open(WelcomeActivity.class, launch());
		ViewPager guide = welcome.findViewById(R.id.whatsnew_viewpager);
		// The guide has three pages. Its indicator images show current_page for the page in view
		// and page for the others.
		assertEquals(3, guide.getAdapter().getCount());
		guide.setCurrentItem(1);
		assertEquals(R.drawable.current_page, resId(welcome.page1View.getDrawable()));
		assertEquals(R.drawable.page, resId(welcome.page0View.getDrawable()));
		guide.setCurrentItem(2);
		idle();
		// On the last page, the third indicator is hidden.
		assertEquals(View.GONE, welcome.page2View.getVisibility());

		welcome.findViewById(R.id.bt_start).performClick();
		// The start button writes isFirst "1", so later launches skip the guide.
		assertEquals("1", prefs().getString("isFirst", "0"));
		assertTrue(welcome.isFinishing());
		Activity_Main main = open(Activity_Main.class, shadowOf(welcome).getNextStartedActivity());
		ViewPager tabs = main.findViewById(R.id.vp_homgpage);
		assertEquals(3, tabs.getAdapter().getCount());
		// There are three tabs, and the home fragment comes first.
		assertTrue(main.fragments.get(0) instanceof HomeFragment);
	}

	@Test
	public void laterRunOpensMainTabsWhichSwitchByTapAndSwipe() {
		prefs().edit().putString("isFirst", "1").commit();
		Activity_Main main = open(Activity_Main.class, launch());
		ViewPager tabs = main.findViewById(R.id.vp_homgpage);
		// Tab labels are compared by their current text color: green when selected, gray
		// otherwise.
		int green = app.getResources().getColor(R.color.text_green);
		int gray = app.getResources().getColor(R.color.text_homebtn_gray);
		TextView home = main.findViewById(R.id.tv_home_home);
		TextView physique = main.findViewById(R.id.tv_home_physique);
		TextView center = main.findViewById(R.id.tv_home_mycenter);

		main.findViewById(R.id.ll_physique).performClick();
		assertEquals(1, tabs.getCurrentItem());
		assertEquals(green, physique.getCurrentTextColor());
		assertEquals(gray, home.getCurrentTextColor());
		assertEquals(R.drawable.btn_physique_green, resId(main.physiqueIcon.getDrawable()));

		tabs.setCurrentItem(2); // where a swipe ends
		// The selected label follows a page change of the pager, not only a tap on a tab.
		assertEquals(green, center.getCurrentTextColor());
		assertEquals(gray, physique.getCurrentTextColor());

		main.findViewById(R.id.ll_home).performClick();
		assertEquals(0, tabs.getCurrentItem());
		assertEquals(green, home.getCurrentTextColor());
	}

	@Test
	public void homeTabShowsRecommendedDoctorsArticlesTimeAndCyclingBanners() {
		Activity_Main main = openHome();
		assertEquals("王建国", ((TextView) main.findViewById(R.id.tv_rd_name_1)).getText().toString());
		assertEquals("刘秀兰", ((TextView) main.findViewById(R.id.tv_rd_name_2)).getText().toString());
		assertEquals("陈志明", ((TextView) main.findViewById(R.id.tv_rd_name_3)).getText().toString());
		assertTrue(((TextView) main.findViewById(R.id.tv_rd_speciality_1)).getText().toString().contains("前列腺炎"));
		View article = pageWithTitle(main, "春季养肝正当时");
		assertTrue(((TextView) article.findViewById(R.id.tv_praise)).getText().toString().endsWith("人赞"));
		assertTrue(((TextView) article.findViewById(R.id.tv_viewtimes)).getText().toString().endsWith("人浏览"));
		assertTrue(((TextView) main.findViewById(R.id.tv_times)).getText().toString().contains("时"));

		ViewPager banners = main.findViewById(R.id.vp_shows);
		// The banners advance on their own. Once the second one shows, its dot turns green and the
		// first dot turns white.
		TestSupport.waitFor(() -> banners.getCurrentItem() == 1);
		assertEquals(R.drawable.dot_green, resId(((android.widget.ImageView) main.findViewById(R.id.iv_dot2)).getDrawable()));
		assertEquals(R.drawable.dot_white, resId(((android.widget.ImageView) main.findViewById(R.id.iv_dot1)).getDrawable()));
	}

	@Test
	public void articleDetailLoadsTheArticleClosesTheDialogAndShares() {
		Activity_Main main = openHome();
		pageWithTitle(main, "春季养肝正当时").performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		String url = intent.getStringExtra("url");
		// The article link is built on ApiUrls.BASE.
		assertTrue(url.startsWith(ApiUrls.BASE));
		NewsDetailActivity detail = open(NewsDetailActivity.class, intent);
		WebView web = detail.findViewById(R.id.webView);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// A loading dialog shows while the page loads and closes when the progress reaches 100.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertFalse(dialog.isShowing());

		// Sharing uses the page's url, the article title, some text, and the image from the
		// intent's img extra.
		detail.findViewById(R.id.tv_share).performClick();
		Platform.ShareParams shared = ShareSDK.lastShared;
		assertEquals(url, shared.get("url"));
		assertEquals("春季养肝正当时", shared.get("title"));
		assertNotNull(shared.get("text"));
		assertEquals(intent.getStringExtra("img"), shared.get("imageUrl"));
	}

	@Test
	public void seasonalTabsLoadWithTokenAndBackStepsToTheTabPageThenLeaves() {
		String token = TestSupport.login(app, "13800000001");
		Activity_Main main = openHome();
		main.findViewById(R.id.rl_preservehealth).performClick();
		Activity_HealthCare care = open(Activity_HealthCare.class, shadowOf(main).getNextStartedActivity());
		WebView web = care.findViewById(R.id.wv_healthcare);
		// The page opens with type=1 and the login token appended.
		assertEquals(ApiUrls.seasonUrl + "?type=1&token=" + token, loaded(web));
		assertEquals("时令养生", ((TextView) care.findViewById(R.id.tv_title_title)).getText().toString());

		// bt_2 loads type=3, the button's index plus one.
		care.findViewById(R.id.bt_2).performClick();
		String tabPage = ApiUrls.seasonUrl + "?type=3&token=" + token;
		assertEquals(tabPage, loaded(web));
		assertEquals(R.drawable.btn_white_checked, resId(care.findViewById(R.id.bt_2).getBackground()));
		assertEquals(R.drawable.btn_white_normal, resId(care.findViewById(R.id.bt_0).getBackground()));

		String link = ApiUrls.seasonUrl + "?type=3&detail=1";
		// Links inside the page are handled by the app, which loads them in the same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, loaded(web));

		// Back steps through the web history to the tab page, but not past it: the next back
		// leaves the screen.
		View back = care.findViewById(R.id.tv_title_back);
		back.performClick();
		assertEquals(tabPage, web.getUrl());
		assertFalse(care.isFinishing());
		back.performClick();
		assertTrue(care.isFinishing());
	}

	@Test
	public void oldHomeScreenStoresArticlesShowsThemChecksVersionAndNeedsTwoBacks() {
		Activity_Main main = openHome();
		main.findViewById(R.id.rl_preservehealth).performClick();
		Activity_HealthCare care = open(Activity_HealthCare.class, shadowOf(main).getNextStartedActivity());
		care.findViewById(R.id.tv_title_right).performClick();
		// The title bar's right button opens the old home screen.
		MainActivity old = open(MainActivity.class, shadowOf(care).getNextStartedActivity());

		LinearLayout list = old.findViewById(R.id.ll_article);
		TestSupport.waitFor(() -> list.getChildCount() > 0);
		List<Article> stored = DataSupport.findAll(Article.class);
		// The seven articles from the server are saved to the store and shown as one row each, in
		// stored order.
		assertEquals(7, stored.size());
		assertEquals(stored.size(), list.getChildCount());
		assertEquals(stored.get(0).getTitle(), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
		// The version check ends by showing an UpdateDialog.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);

		// Each entry view starts its own screen. The free-consult entry also sets isFree.
		assertTrue(assertOpens(old, old.findViewById(R.id.free), FreeConsultActivity.class).getBooleanExtra("isFree", false));
		assertOpens(old, old.findViewById(R.id.charge), ChargeConsultActivity.class);
		assertOpens(old, withText(old, "咨询记录"), ConsultHisActivity.class);
		assertOpens(old, withText(old, "中医体质"), TCMActivity.class);
		assertOpens(old, withText(old, "专家预约"), ExpertOrderActivity.class);
		assertOpens(old, withText(old, "个人中心"), UCenterActivity.class);

		list.getChildAt(0).performClick();
		Intent detail = shadowOf(old).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		// An article row opens the detail with the stored url and content.
		assertEquals(stored.get(0).getUrl(), detail.getStringExtra("url"));
		assertEquals(stored.get(0).getContent(), detail.getStringExtra("content"));

		// Five seconds in, the screen's periodic popup shows on the main thread, with its toast.
		TestSupport.waitForToast("schedule");
		assertEquals("show the battery", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// The first back only shows a toast; a second back exits.
		old.onBackPressed();
		assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
		assertFalse(old.isFinishing());
		old.onBackPressed();
		assertTrue(old.isFinishing());
	}

	@Test
	public void myCenterHistoryAndOrdersAskForLoginFirst() {
		Activity_Main main = openHome();
		main.findViewById(R.id.ll_mycenter).performClick();
		// Before login, the history entry opens login with isJustFinish set.
		Intent login = assertOpens(main, main.findViewById(R.id.ll_center_history), LoginActivity.class);
		assertTrue(login.getBooleanExtra("isJustFinish", false));

		// Logging in while the screen is open is enough: the login is checked again at each tap.
		TestSupport.login(app, "13800000001");
		assertOpens(main, main.findViewById(R.id.ll_center_history), ConsultHisActivity.class);
		assertOpens(main, main.findViewById(R.id.ll_center_archives), ExpertOrderActivity.class);
	}

	@Test
	public void oldHomeScreenWithMoreThanTenStoredArticlesShowsTheStoreWithoutAsking() {
		for (int i = 0; i < 11; i++) {
			Article a = new Article();
			a.setTitle("存档" + i);
			a.setContent("摘要");
			a.setUrl(ApiUrls.BASE + "none");
			a.save();
		}
		// With more than ten articles already stored, the screen shows them at once, with no wait.
		MainActivity old = open(MainActivity.class, new Intent(app, MainActivity.class));
		LinearLayout list = old.findViewById(R.id.ll_article);
		assertEquals(11, list.getChildCount());
		assertEquals("存档0", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
		// The count stays at 11, so no articles were fetched and stored on top of these.
		assertEquals(11, DataSupport.count(Article.class));
		old.finish(); // its periodic popup ends with it
	}
}
