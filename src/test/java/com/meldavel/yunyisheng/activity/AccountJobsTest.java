/*
 * Drives the account screens end to end under Robolectric against the local BackendServer. setUp
 * starts the server on the configured port and clears the static login, the singletons and the
 * session id, so each test starts logged out. Each test builds a screen, types into fields, clicks
 * views, checks the intent the screen started, and then builds the next screen from that intent.
 * Network answers come back on other threads, so the tests wait on conditions with waitFor, which
 * keeps running the main looper. They use the seeded USER1 or a new account made through the
 * registration calls.
 */
package com.meldavel.yunyisheng.activity;

import static com.meldavel.yunyisheng.TestSupport.fetch;
import static com.meldavel.yunyisheng.TestSupport.freshPhone;
import static com.meldavel.yunyisheng.TestSupport.newAccount;
import static com.meldavel.yunyisheng.TestSupport.next;
import static com.meldavel.yunyisheng.TestSupport.open;
import static com.meldavel.yunyisheng.TestSupport.post;
import static com.meldavel.yunyisheng.TestSupport.waitFor;
import static com.meldavel.yunyisheng.TestSupport.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.TestSupport;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.utils.UpdateDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * Seeded user; the tests expect the name 张三, four coupons and the user id u1.
	 */
	private static final String USER1 = "13800000001";
	/**
	 * Its "globaldata" preferences are where the app keeps authToken, phone, name, avatar and
	 * sign.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.startBackend();
		TestSupport.reset();
		// The password-reset test shows that a set session id lets the reset form pass its code
		// check, so it is cleared before each test.
		AppConfig.setSessionId(null);
	}

	// ---- helpers ----

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Null when the field shows no error, which lets a test check that an earlier error went away.
	 */
	private static String error(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		return e == null ? null : e.toString();
	}

	/** Clicks the opener's view and builds the screen it starts. */
	private static <T extends Activity> T click(Activity opener, View v, Class<T> c) {
		// The click must come first: next() then asserts that the intent it started is for the
		// expected class.
		v.performClick();
		return open(c, next(opener, c));
	}

	/** The home screen the launcher leads to, on its 我的 tab. */
	private Activity_Main centre() {
		// Page index 2 of the home pager is the 我的 tab.
		Activity_Main main = open(Activity_Main.class);
		((ViewPager) main.findViewById(R.id.vp_homgpage)).setCurrentItem(2);
		return main;
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("globaldata", Context.MODE_PRIVATE);
	}

	// ---- one test per job ----

	@Test
	public void myCentreEntriesAskForLoginThenOpenTheirScreensAndLogoutClearsTheToken() {
		// Kept as a controller so pause and resume can be driven after the login below, which is
		// when the label is read again.
		ActivityController<Activity_Main> home = Robolectric.buildActivity(Activity_Main.class,
				new Intent(app, Activity_Main.class)).setup();
		Activity_Main main = home.get();
		((ViewPager) main.findViewById(R.id.vp_homgpage)).setCurrentItem(2);
		TextView label = (TextView) main.findViewById(R.id.tv_mycenter_loginout);
		assertEquals("登录", label.getText().toString());
		main.findViewById(R.id.rl_coupon).performClick();
		// isJustFinish marks a login that should only return to this screen; the reset-password
		// test shows a login opened without it going on to Activity_Main.
		assertTrue(next(main, LoginActivity.class).getBooleanExtra("isJustFinish", false));
		main.findViewById(R.id.rl_mydoctor).performClick();
		next(main, LoginActivity.class);
		main.findViewById(R.id.rl_myfamily).performClick();
		next(main, LoginActivity.class);

		TestSupport.login(app, USER1);
		// Logging in directly does not refresh the screen; a resume is what turns the label into
		// 退出登录.
		home.pause().resume();
		assertEquals("退出登录", label.getText().toString());
		main.findViewById(R.id.rl_coupon).performClick();
		next(main, Activity_MyCoupon.class);
		main.findViewById(R.id.rl_datum).performClick();
		next(main, PersonalActivity.class);
		main.findViewById(R.id.rl_setup).performClick();
		next(main, Activity_Setups.class);
		main.findViewById(R.id.rl_mydoctor).performClick();
		next(main, Activity_MyDoctors.class);
		main.findViewById(R.id.rl_myfamily).performClick(); // no family screen in this app
		// A null intent shows that the click started nothing.
		assertNull(shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.rl_logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Logout from this tab leaves the token and the stored authToken as "", not null or
		// removed, unlike the user centre logout below.
		waitFor(() -> "".equals(AppConfig.getToken()));
		assertEquals("登录", label.getText().toString());
		assertEquals("", prefs().getString("authToken", null));
	}

	@Test
	public void loginStoresTheSessionAndReturnsToTheAskingScreen() {
		Activity_Main main = centre();
		LoginActivity login = click(main, main.findViewById(R.id.rl_datum), LoginActivity.class);
		type(login, R.id.etUserName, USER1);
		type(login, R.id.etPass, "123456");
		login.findViewById(R.id.btn_sigin).performClick();
		// The login answer arrives asynchronously, so finishing the screen is the sign that it was
		// handled.
		waitFor(login::isFinishing);

		String token = prefs().getString("authToken", "");
		assertFalse(token.isEmpty());
		assertEquals(token, AppConfig.getToken());
		assertEquals(USER1, prefs().getString("phone", null));
		assertEquals("张三", prefs().getString("name", null));
		assertTrue(prefs().getString("avatar", "").startsWith("http"));
		// Opened with isJustFinish from the home screen, login only finishes and starts nothing.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registerWithSmsCodeLogsTheNewUserIn() {
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.tv_regist).performClick();
		RegistActivity reg = open(RegistActivity.class, next(login, RegistActivity.class));
		String phone = freshPhone();
		type(reg, R.id.etUserName, phone);
		Button send = (Button) reg.findViewById(R.id.btnCaptcha);
		send.performClick();
		waitForToast("验证码已发送到手机");
		// The code button switches to a countdown that starts with 已发送(.
		assertTrue(send.getText().toString().startsWith("已发送("));

		// lastSmsCode gives the code the backend issued for this phone, as the SMS would.
		type(reg, R.id.etCaptcha, BackendServer.get().lastSmsCode(phone));
		type(reg, R.id.etPass, "abc123");
		reg.findViewById(R.id.btn_regist).performClick();
		waitFor(reg::isFinishing);

		assertFalse(prefs().getString("authToken", "").isEmpty());
		assertEquals(prefs().getString("authToken", ""), AppConfig.getToken());
		next(reg, MainActivity.class);
	}

	@Test
	public void resetPasswordWithSmsCodeReplacesTheOldPassword() throws Exception {
		String phone = newAccount("old111");
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.tv_forgetpwd).performClick();
		ChangePasswordActivity cp = open(ChangePasswordActivity.class, next(login, ChangePasswordActivity.class));
		type(cp, R.id.etUserName, phone);
		cp.findViewById(R.id.btnCaptcha).performClick();
		// A non-empty sign in preferences shows that the code request was answered.
		waitFor(() -> !prefs().getString("sign", "").isEmpty());
		type(cp, R.id.etCaptcha, BackendServer.get().lastSmsCode(phone));
		type(cp, R.id.etPwd, "new222");
		type(cp, R.id.etConfirmPwd, "new222");
		cp.findViewById(R.id.btn_sigup).performClick();
		waitFor(cp::isFinishing);
		assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

		// The success path starts login again, and the old password must now fail.
		LoginActivity again = open(LoginActivity.class, next(cp, LoginActivity.class));
		type(again, R.id.etUserName, phone);
		type(again, R.id.etPass, "old111");
		again.findViewById(R.id.btn_sigin).performClick();
		waitForToast("用户名或密码错误");
		assertFalse(again.isFinishing());

		type(again, R.id.etPass, "new222");
		again.findViewById(R.id.btn_sigin).performClick();
		waitFor(again::isFinishing);
		// Opened without isJustFinish, login goes on to the home screen.
		next(again, Activity_Main.class);
	}

	@Test
	public void profileEditsAreSavedAndComeBack() throws Exception {
		String phone = newAccount("pw1234");
		String token = TestSupport.login(app, phone);
		// The profile is set straight on the backend, so the screen's fields can only show these
		// values if it loads them.
		post(ApiUrls.profileUrl, "token", token, "name", "王五", "age", "30", "gender", "F", "certificate", "", "address", "杭州");

		Activity_Main main = centre();
		PersonalActivity p = click(main, main.findViewById(R.id.rl_datum), PersonalActivity.class);
		waitFor(() -> "王五".equals(((EditText) p.findViewById(R.id.et_name)).getText().toString()));
		assertTrue(((RadioButton) p.findViewById(R.id.radioFemale)).isChecked());
		type(p, R.id.et_name, "赵六");
		type(p, R.id.et_age, "41");
		type(p, R.id.et_num, "11010119800101123X");
		((RadioButton) p.findViewById(R.id.radioMale)).setChecked(true);
		p.findViewById(R.id.bt_person_submit).performClick();
		waitFor(p::isFinishing);

		PersonalActivity back = click(main, main.findViewById(R.id.rl_datum), PersonalActivity.class);
		waitFor(() -> "赵六".equals(((EditText) back.findViewById(R.id.et_name)).getText().toString()));
		assertEquals("41", ((EditText) back.findViewById(R.id.et_age)).getText().toString());
		assertEquals("11010119800101123X", ((EditText) back.findViewById(R.id.et_num)).getText().toString());
		assertEquals("杭州", ((EditText) back.findViewById(R.id.et_address)).getText().toString());
		assertTrue(((RadioButton) back.findViewById(R.id.radioMale)).isChecked());
		// The button is enabled again once the loaded profile is shown.
		assertTrue(back.findViewById(R.id.bt_person_submit).isEnabled());
	}

	@Test
	public void userCentreUploadsAPickedAvatarOpensItsEntriesAndLogsOut() throws Exception {
		TestSupport.login(app, newAccount("pw1234"));
		MainActivity oldHome = open(MainActivity.class);
		// The click handler is called with a null view.
		oldHome.ucenterClick(null);
		UCenterActivity u = open(UCenterActivity.class, next(oldHome, UCenterActivity.class));
		oldHome.finish(); // its periodic popup ends with it
		u.findViewById(R.id.iv_free_consult_his).performClick();
		next(u, ConsultHisActivity.class);
		u.findViewById(R.id.iv_charge_consult_his).performClick();
		next(u, ExpertOrderActivity.class);
		u.findViewById(R.id.iv_tcm_his).performClick();
		next(u, TCMHisActivity.class);
		// The old avatar URL; a change of the stored value shows the upload round trip ended.
		String before = prefs().getString("avatar", "");

		u.findViewById(R.id.iv_header).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.btnPhoto).performClick();
		Intent pick = shadowOf(u).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		// Registers bytes for the picked URI on Robolectric's content resolver, then delivers the
		// picker result carrying that URI.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
		shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		waitFor(() -> !prefs().getString("avatar", "").equals(before));
		assertEquals(prefs().getString("avatar", ""), AppConfig.getAvatarUrl());
		// The backend must serve back exactly the uploaded PNG bytes.
		assertArrayEquals(png.toByteArray(), fetch(AppConfig.getAvatarUrl()));

		u.exit_Settings(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(u::isFinishing);
		Intent login = next(u, LoginActivity.class);
		// The flags must be exactly NEW_TASK and CLEAR_TASK together.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
		// This logout removes authToken entirely, whereas the 我的 tab's logout stores "".
		assertFalse(prefs().contains("authToken"));
		assertEquals("", u.getAuthToken());
	}

	@Test
	public void userCentreTakesTheAvatarWithTheCamera() throws Exception {
		TestSupport.login(app, newAccount("pw1234"));
		UCenterActivity u = open(UCenterActivity.class, new Intent(app, UCenterActivity.class));
		String before = prefs().getString("avatar", "");
		u.findViewById(R.id.iv_header).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCapture).performClick();
		Intent capture = shadowOf(u).getNextStartedActivity();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The screen chooses the output file; the test writes a PNG there as a camera would before
		// sending RESULT_OK.
		Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		OutputStream out = new FileOutputStream(output.getPath());
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(u).receiveResult(capture, Activity.RESULT_OK, new Intent());
		waitFor(() -> !prefs().getString("avatar", "").equals(before));
		assertTrue(prefs().getString("avatar", "").startsWith("http"));
	}

	@Test
	public void settingsOpenAboutWithVersionCheckDialAndTheAgreement() throws Exception {
		Activity_Main main = centre();
		Activity_Setups s = click(main, main.findViewById(R.id.rl_setup), Activity_Setups.class);
		s.findViewById(R.id.rl_aboutus).performClick();
		AboutActivity about = open(AboutActivity.class, next(s, AboutActivity.class));
		assertEquals("当前版本:1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

		// With the default version code, the check offers an UpdateDialog; after versionCode is
		// raised to 99 it reports the latest version, so the installed version code decides the
		// outcome.
		about.Update(null);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		ShadowDialog.getLatestDialog().dismiss();
		// Edits the package info Robolectric's package manager returns for this app.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 99;
		about.Update(null);
		// The dismissed UpdateDialog may still be the latest alert dialog, so the wait is for one
		// that is not an UpdateDialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof UpdateDialog));
		assertEquals("当前已是最新版本!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		about.dial(null);
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		s.findViewById(R.id.rl_clause).performClick();
		ProtocolActivity protocol = open(ProtocolActivity.class, next(s, ProtocolActivity.class));
		assertEquals(ApiUrls.protocolUrl, shadowOf((WebView) protocol.findViewById(R.id.webView)).getLastLoadedUrl());
		assertTrue(new String(fetch(ApiUrls.protocolUrl), StandardCharsets.UTF_8).contains("<h3>服务条款</h3><p>本服务提供中医健康咨询"));
		s.findViewById(R.id.rl_changepwd).performClick();
		next(s, ChangePasswordActivity.class);
	}

	@Test
	public void couponsPageFilterRefreshRulesAndUse() {
		TestSupport.login(app, USER1);
		Activity_Main main = centre();
		Activity_MyCoupon c = click(main, main.findViewById(R.id.rl_coupon), Activity_MyCoupon.class);
		View footerText = c.findViewById(R.id.ll_coupon_text);
		// The footer text showing is taken as the sign that the coupon load has ended.
		waitFor(() -> footerText.getVisibility() == View.VISIBLE);
		int usable = c.coupons.size();
		assertTrue(usable > 0);
		ListView list = (ListView) c.findViewById(R.id.lv_mycoupons);
		// Builds row 0 from the adapter outside the list, so its button can be checked without a
		// layout pass.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.bt_useit).getVisibility());
		row.findViewById(R.id.bt_useit).performClick();
		next(c, Activity_Doctors.class);

		TextView filter = (TextView) c.findViewById(R.id.tv_text_right);
		filter.performClick();
		waitFor(() -> footerText.getVisibility() == View.VISIBLE);
		// After the toggle the label offers the unexpired list, so the list now holds used and
		// expired coupons.
		assertEquals("查看未过期劵", filter.getText().toString());
		// Every coupon of the user is either usable or used/expired.
		assertEquals(4, usable + c.coupons.size());
		for (int i = 0; i < c.coupons.size(); i++) {
			assertEquals(View.GONE, list.getAdapter().getView(i, null, list).findViewById(R.id.bt_useit).getVisibility());
		}

		// The next page is empty: the footer comes back with the end-of-list text.
		c.findViewById(R.id.tv_text_left).performClick();
		// Waits for the next page's load to end before reading the footer text.
		waitFor(() -> footerText.getVisibility() == View.VISIBLE);
		assertEquals("没有更多过期劵了", ((TextView) c.findViewById(R.id.tv_text_left)).getText().toString());

		c.couponrule(null);
		open(Activity_Coupon_Rule.class, next(c, Activity_Coupon_Rule.class));
	}

	@Test
	public void recommendLoadsTheInvitationAndSharesIt() {
		// Nothing opens this screen: it is started by its intent, and without a token it hands on to login.
		Activity_Recommend out = open(Activity_Recommend.class);
		assertTrue(out.isFinishing());
		// Without a token the screen finishes at once and starts a login that only returns.
		assertTrue(next(out, LoginActivity.class).getBooleanExtra("isJustFinish", false));

		TestSupport.login(app, USER1);
		Activity_Recommend r = open(Activity_Recommend.class);
		// title fills in once the invitation has loaded.
		waitFor(() -> !r.title.isEmpty());
		for (int button : new int[] {R.id.bt_recomm_invite, R.id.bt_recomm_share}) {
			// Cleared before each click, so what is read back is from this button alone.
			ShareSDK.lastShared = null;
			r.findViewById(button).performClick();
			assertEquals(r.title, ShareSDK.lastShared.get("title"));
			// u1 is the backend's id for USER1, appended to the shared link.
			assertTrue(ShareSDK.lastShared.get("url").toString().endsWith("&userID=u1"));
		}
	}

	// ---- the input checks and 401 paths the jobs rest on ----

	@Test
	public void loginChecksFieldsInOrderAndBackClearsTheToken() {
		LoginActivity login = open(LoginActivity.class);
		// Fields are checked in order: an empty phone stops at the phone error, and only with a
		// phone does the password error show, with the phone error gone.
		login.findViewById(R.id.btn_sigin).performClick();
		assertEquals("请输入手机号码", error(login, R.id.etUserName));
		type(login, R.id.etUserName, USER1);
		login.findViewById(R.id.btn_sigin).performClick();
		assertEquals(null, error(login, R.id.etUserName));
		assertEquals("请输入密码", error(login, R.id.etPass));

		AppConfig.setToken("stale");
		// Leaving login by back returns result code 99 and empties the token, even one left from
		// before.
		login.onBackPressed();
		assertEquals(99, shadowOf(login).getResultCode());
		assertEquals("", AppConfig.getToken());
	}

	@Test
	public void passwordResetChecks() {
		ChangePasswordActivity cp = open(ChangePasswordActivity.class);
		// The code button only checks the phone; submitting without a session id stops at the code
		// field.
		cp.findViewById(R.id.btnCaptcha).performClick();
		assertEquals("请输入手机号", error(cp, R.id.etUserName));
		cp.findViewById(R.id.btn_sigup).performClick();
		assertEquals("请重新获取验证码", error(cp, R.id.etCaptcha));

		AppConfig.setSessionId("sign");
		type(cp, R.id.etCaptcha, "123456");
		cp.findViewById(R.id.btn_sigup).performClick();
		assertEquals("请输入新密码", error(cp, R.id.etPwd));
		type(cp, R.id.etPwd, "a1");
		type(cp, R.id.etConfirmPwd, "a2");
		// With a session id and a code, an empty password stops first, then unequal passwords put
		// the error on the confirm field.
		cp.findViewById(R.id.btn_sigup).performClick();
		assertEquals("密码不一致，请重新输入", error(cp, R.id.etConfirmPwd));
	}

	@Test
	public void profileCertificateCheckAndStaleTokenLeadToLogin() {
		// The backend rejects this token, so the profile load starts login for a result with
		// isJustFinish and empties the token.
		AppConfig.setToken("expired");
		PersonalActivity p = open(PersonalActivity.class);
		waitFor(() -> shadowOf(p).peekNextStartedActivityForResult() != null);
		Intent login = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isJustFinish", false));
		assertEquals("", AppConfig.getToken());

		type(p, R.id.et_name, "王五");
		type(p, R.id.et_age, "30");
		// A 16-digit number is rejected, while the 18-character 11010119800101123X passes in the
		// profile edit test.
		type(p, R.id.et_num, "1234567890123456");
		p.findViewById(R.id.bt_person_submit).performClick();
		assertEquals("身份证格式有误", error(p, R.id.et_num));

		// Leaving login without logging in closes the screen that asked for it.
		shadowOf(p).receiveResult(login, 99, null);
		assertTrue(p.isFinishing());
	}

	@Test
	public void couponsWithAStaleTokenAskForLogin() {
		// A rejected token leads to login for a result, and the footer text still shows, so the
		// coupon screen does not stay in a loading state.
		AppConfig.setToken("expired");
		Activity_MyCoupon c = open(Activity_MyCoupon.class);
		waitFor(() -> shadowOf(c).peekNextStartedActivityForResult() != null);
		Intent login = shadowOf(c).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isJustFinish", false));
		assertEquals(View.VISIBLE, c.findViewById(R.id.ll_coupon_text).getVisibility());
	}
}
