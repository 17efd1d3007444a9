/*
 * Robolectric tests drive the consultation screens end to end against the backend that TestSupport
 * starts. They cover free and paid questions, the chat, the history list, the payment screens,
 * photo capture and picking, expert orders with coupons, the medical record and its evaluation.
 * Every test begins in setUp, which resets backend data, logs in one account and empties the
 * shared picked-image list and the queue of started activities. Helpers fill a form or tap a row
 * and hand back the Intent it starts, which the test then opens with TestSupport.open.
 * Asynchronous results are awaited through waitFor conditions rather than checked at once.
 */
package com.meldavel.yunyisheng.activity;

import static com.meldavel.yunyisheng.TestSupport.open;
import static com.meldavel.yunyisheng.TestSupport.waitFor;
import static com.meldavel.yunyisheng.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.TestSupport;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.entity.Question;
import com.meldavel.yunyisheng.entity.Schedule;
import com.meldavel.yunyisheng.utils.BitmapUtils;
import com.meldavel.yunyisheng.utils.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Consults, payments, expert orders, medical record and evaluation, driven against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {
	/**
	 * The account every test logs in as. r2 logs it in again after making its token stale.
	 */
	private static final String USER1 = "13800000001";
	/**
	 * Application context used to build intents and to reach the cache directory for the picked
	 * PNG files.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The backend is started before it is reset and before the login, since reset and login
		// both depend on it.
		TestSupport.startBackend();
		// Reset puts back the initial orders and questions. Without it, changes such as j09's
		// evaluation would carry into later tests.
		TestSupport.reset();
		TestSupport.login(app, USER1);
		// selectedImages is a static list shared by the screens. Clearing it lets j01 and j06
		// count grid cells from just the add cell.
		BitmapUtils.selectedImages.clear();
		// With paid set to false, every PayTask payment fails. This is why j05 and j08 wait for
		// the failure toast.
		PayTask.setPaid(false);
		// Drains intents left by login or earlier tests, so started() sees only what this test
		// causes.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	// ---- helpers ----

	/** The next activity any screen starts, waiting for it. */
	private Intent started() {
		// A one-element array lets the waitFor lambda keep the intent it polled.
		final Intent[] next = new Intent[1];
		// Pick and capture intents (no component) were answered through receiveResult already.
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				&& next[0].getComponent() != null);
		// Only intents with a component reach here; queued pick or capture intents without one are
		// skipped by the loop above.
		return next[0];
	}

	/**
	 * The cast is unchecked. The id must name an EditText in a's layout, or a ClassCastException
	 * fails the test.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Works for EditText ids too, since EditText extends TextView. j03 reads the reply box this
	 * way.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A small real PNG file, as a gallery pick would name it. */
	private File pngFile(String name) throws Exception {
		// A name already used in the cache directory is overwritten, so tests may reuse names.
		File f = new File(app.getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		// Flag 0 is Base64.DEFAULT.
		out.write(android.util.Base64.decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0));
		// The stream is closed before returning so the bytes are on disk when the screen decodes
		// the Uri.
		out.close();
		return f;
	}

	/** Picks a gallery image through the photo popup the screen shows (button btnPhoto, request 10002). */
	private void pickThroughPopup(Activity a, String name) throws Exception {
		// The caller must already have clicked what opens the popup; otherwise the latest dialog
		// is some earlier one.
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.btnPhoto).performClick();
		// The pick is started for a result, so it is read from the activity's for-result queue,
		// not from started().
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// receiveResult calls the screen's onActivityResult at once with the file Uri, as a
		// gallery would return it.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pngFile(name))));
	}

	/** Asks a free question as the home tab opens the screen; returns the chat intent it leads to. */
	private Intent askFree(String question) {
		// The isFree extra set to true matches how the home tab opens this form.
		FreeConsultActivity a = open(FreeConsultActivity.class, new Intent(app, FreeConsultActivity.class).putExtra("isFree", true));
		type(a, R.id.et_content, question);
		// An age is required; r1 shows the toast an empty age gives.
		type(a, R.id.et_age, "30");
		a.findViewById(R.id.btn_send).performClick();
		Intent chat = started();
		assertEquals(ConsultChatActivity.class.getName(), chat.getComponent().getClassName());
		return chat;
	}

	/** Asks a paid question to doctor d1; returns the payment intent it leads to. */
	private Intent askPaid(String question) {
		// Doctor d1's price of 80 and the name extra reappear in j02 and j05 on the payment
		// screen.
		ChargeConsultActivity a = open(ChargeConsultActivity.class,
				new Intent(app, ChargeConsultActivity.class).putExtra("doctorId", "d1").putExtra("name", "王建国"));
		type(a, R.id.et_content, question);
		type(a, R.id.et_age, "40");
		a.findViewById(R.id.btn_send).performClick();
		Intent pay = started();
		assertEquals(TextAskPaymentActivity.class.getName(), pay.getComponent().getClassName());
		return pay;
	}

	/** Opens the order list as the old home screen does and taps the order with this id; returns what it starts. */
	private Intent orderIntent(String id) {
		MainActivity old = open(MainActivity.class);
		old.reportClick(null);
		old.finish(); // its periodic popup ends with it
		ExpertOrderActivity a = open(ExpertOrderActivity.class, started());
		// At least two rows are needed, since both o1 and o2 are looked up.
		waitFor(() -> rows(a.orderListView) >= 2);
		// Positions run from 1 to rows(...), which fits a list with one header view in front of
		// the data rows.
		for (int pos = 1; pos <= rows(a.orderListView); pos++) {
			// An order's id is held in the Schedule's name field.
			if (id.equals(((Schedule) a.orderListView.getItemAtPosition(pos)).getName())) {
				a.orderListView.performItemClick(null, pos, pos);
				Intent next = started();
				// Either next screen gets the order id as recordId.
				assertEquals(id, next.getStringExtra("recordId"));
				return next;
			}
		}
		// Reached only when no row's name equals id.
		throw new AssertionError("no order " + id);
	}

	/**
	 * Counts data rows only. For example, an adapter count of 4 with one header and one footer
	 * gives 2.
	 */
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	// ---- jobs ----

	@Test
	public void j01_freeQuestionFromHomeWithPhotoOpensTheNewConsultsChat() throws Exception {
		Activity_Main home = open(Activity_Main.class);
		// The health-protection tile starts FreeConsultActivity, picked up through started() on
		// the next line.
		home.findViewById(R.id.rl_healthprotection).performClick();
		FreeConsultActivity a = open(FreeConsultActivity.class, started());
		assertEquals("免费问医生", text(a, R.id.title));
		// The free form hides the tongue photo, which j06 uses on the paid form.
		assertEquals(View.GONE, a.findViewById(R.id.ivTonguePhoto).getVisibility());
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.gv_thumbnail);
		assertEquals(1, grid.getAdapter().getCount()); // the add cell
		// Tapping the only cell, the add cell, opens the photo popup that pickThroughPopup uses.
		grid.performItemClick(null, 0, 0);
		pickThroughPopup(a, "report1.png");
		// One picked photo plus the add cell.
		assertEquals(2, grid.getAdapter().getCount());
		// Gallery picks on this form are titled "report".
		assertEquals("report", ((ImageItem) BitmapUtils.selectedImages.get(0)).getTitle());

		type(a, R.id.et_content, " "); // refused by the stand-in: the photo and the add cell stay
		type(a, R.id.et_age, "30");
		a.findViewById(R.id.btn_send).performClick();
		// The refusal comes back as this toast, and the form keeps its pictures.
		waitForToast("请输入问题描述");
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("report", ((ImageItem) BitmapUtils.selectedImages.get(0)).getTitle());

		type(a, R.id.et_content, "最近总是失眠怎么办");
		type(a, R.id.et_age, "30");
		a.findViewById(R.id.btn_send).performClick();
		// A valid question and age lead to the chat, with the new question's id in the intent.
		Intent chat = started();
		assertEquals(ConsultChatActivity.class.getName(), chat.getComponent().getClassName());
		assertNotNull(chat.getStringExtra("questionId"));
		assertTrue(chat.getBooleanExtra("isFree", false));
		assertEquals("最近总是失眠怎么办", chat.getStringExtra("question"));
		// The form finishes after sending and empties the shared image list.
		assertTrue(a.isFinishing());
		assertTrue(BitmapUtils.selectedImages.isEmpty());
	}

	@Test
	public void j02_paidQuestionLeadsToPaymentOfItsPrice() {
		Intent pay = askPaid("腰痛两周");
		assertNotNull(pay.getStringExtra("questionId"));
		// The price travels as a String extra, not a number.
		assertEquals("80", pay.getStringExtra("price"));
		assertEquals("图文咨询", pay.getStringExtra("service"));
	}

	@Test
	public void j03_chatLoadsRepliesAndSendsTextAndImage() throws Exception {
		Intent intent = askFree("头痛怎么办");
		ConsultChatActivity a = open(ConsultChatActivity.class, intent);
		// The first reply is the asker's own question and the second is the doctor's answer.
		// isSingleChoice tells the asker's bubbles apart.
		waitFor(() -> a.replies.size() >= 2);
		assertTrue(((Question) a.replies.get(0)).isSingleChoice());
		assertEquals("头痛怎么办", ((Question) a.replies.get(0)).getTitle());
		assertFalse(((Question) a.replies.get(1)).isSingleChoice()); // the doctor's held answer

		type(a, R.id.et_reply, "已经三天了");
		a.findViewById(R.id.btn_send).performClick();
		// Sending adds the user's line at index 2 and at least one more reply after it.
		waitFor(() -> a.replies.size() >= 4);
		assertEquals("已经三天了", ((Question) a.replies.get(2)).getTitle());
		// The input box is emptied after a successful send.
		assertEquals("", text(a, R.id.et_reply));

		a.findViewById(R.id.iv_take_photo).performClick();
		pickThroughPopup(a, "chat.png");
		a.findViewById(R.id.btn_send).performClick();
		// The image bubble is added locally before the upload finishes.
		assertTrue(((Question) a.replies.get(a.replies.size() - 1)).isSingleChoice()); // local bubble
		// The photo button is enabled again once the upload is done, so waiting on it waits for
		// the upload.
		waitFor(() -> a.takePhotoView.isEnabled());
		View image = a.chatAdapter.getView(a.replies.size() - 1, null, a.chatList);
		assertEquals(View.VISIBLE, image.findViewById(R.id.iv_single_pic).getVisibility());
		// Row 0 is drawn into the image row's recycled view, checking that a reused row hides its
		// picture again.
		assertEquals(View.GONE, a.chatAdapter.getView(0, image, a.chatList).findViewById(R.id.iv_single_pic).getVisibility());
		// A fresh chat screen reloads from the server. The uploaded image then sits at index 4
		// with a server URL in its options.
		ConsultChatActivity again = open(ConsultChatActivity.class, intent);
		waitFor(() -> again.replies.size() >= 5);
		String[] images = ((Question) again.replies.get(4)).getOptions();
		assertTrue(images != null && images[0].startsWith("http"));
	}

	@Test
	public void j04_historyListsRefreshesLoadsMoreAndOpensChatOrPayment() {
		askFree("问题一");
		Intent pay = askPaid("问题二");
		MainActivity old = open(MainActivity.class);
		// periodClick with a null view starts the consult history.
		old.periodClick(null);
		old.finish();
		ConsultHisActivity a = open(ConsultHisActivity.class, started());
		waitFor(() -> rows(a.listView) >= 2);
		// Position 1 is the newest question, the paid one, whose row shows the doctor.
		View paid = a.listView.getAdapter().getView(1, null, a.listView);
		assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_doctor).getVisibility());
		// Row 2 is drawn into row 1's view, so the doctor field must be hidden again for a free
		// question.
		assertEquals(View.GONE, a.listView.getAdapter().getView(2, paid, a.listView).findViewById(R.id.tv_doctor).getVisibility());
		int count = rows(a.listView);
		// A refresh reloads the first page and must give back the same count.
		a.listView.onRefresh();
		waitFor(() -> !a.refreshing);
		assertEquals(count, rows(a.listView));
		// Loading more never shrinks the list; with no further data the count stays.
		a.listView.onLoadMore();
		waitFor(() -> rows(a.listView) >= count);

		a.listView.performItemClick(null, 1, 1); // newest first: the unpaid paid question
		Intent next = started();
		assertEquals(TextAskPaymentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(pay.getStringExtra("questionId"), next.getStringExtra("questionId"));
		assertEquals("80", next.getStringExtra("price"));
		a.listView.performItemClick(null, 2, 2); // the free one
		next = started();
		assertEquals(ConsultChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("问题一", next.getStringExtra("question"));
	}

	@Test
	public void j05_payForConsultShowsUnpaidThroughAlipayAndUmsPay() {
		Intent intent = askPaid("胃胀");
		TextAskPaymentActivity a = open(TextAskPaymentActivity.class, intent);
		// The price extra of 80 is shown with the currency unit.
		assertEquals("80 元", text(a, R.id.tvPrice));
		assertEquals("王建国-图文咨询:", text(a, R.id.tvExpert));

		((RadioButton) a.findViewById(R.id.payment_radiobutton_alipay)).setChecked(true);
		// A null view is passed because pay reads only the checked radio button. PayTask fails
		// here, so the failure toast follows.
		a.pay(null);
		waitForToast("支付失败");

		((RadioButton) a.findViewById(R.id.payment_radiobutton_unionpay)).setChecked(true);
		a.pay(null);
		// The other option opens a web cashier, whose signed form data is passed in postData.
		Intent ums = started();
		assertEquals(UmsPayActivity.class.getName(), ums.getComponent().getClassName());
		assertTrue(ums.getStringExtra("postData").contains("merSign="));
		UmsPayActivity web = open(UmsPayActivity.class, ums);
		// A false return lets the WebView load any address other than the cashier's result
		// address.
		assertFalse(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, ApiUrls.BASE + "card"));
		assertFalse(web.isFinishing()); // only the cashier's result address ends the payment
		// Leaving the cashier by back counts as a failed payment, and the payment screen stays
		// open for a retry.
		web.onBackPressed();
		waitForToast("支付失败，请重新支付");
		assertFalse(a.isFinishing());
	}

	@Test
	public void j06_photosTakenViewedAndDeleted() throws Exception {
		ChargeConsultActivity form = open(ChargeConsultActivity.class,
				new Intent(app, ChargeConsultActivity.class).putExtra("doctorId", "d1"));
		// Registering a front camera lets CameraActivity open one under Robolectric.
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		form.findViewById(R.id.ivTonguePhoto).performClick();
		ShadowActivity.IntentForResult take = shadowOf(form).getNextStartedActivityForResult();
		CameraActivity camera = open(CameraActivity.class, take.intent);
		// Capturing finishes the camera screen with the saved photo's path in its result.
		camera.onCaptureClick(null);
		assertTrue(camera.isFinishing());
		Intent photo = shadowOf(camera).getResultIntent();
		assertTrue(new File(photo.getStringExtra(CameraActivity.ARG_IMAGE_PATH)).exists());
		// The result goes to the form as if the capture screen had returned.
		shadowOf(form).receiveResult(take.intent, Activity.RESULT_OK, photo);
		AdapterView<?> grid = (AdapterView<?>) form.findViewById(R.id.gv_thumbnail);
		// The taken photo now sits at 0, so the add cell moved to 1.
		grid.performItemClick(null, 1, 1); // the add cell
		pickThroughPopup(form, "g1.png");
		// Tongue photo, gallery photo and add cell.
		assertEquals(3, grid.getAdapter().getCount());
		// The camera photo is first and titled "tongue".
		assertEquals("tongue", ((ImageItem) BitmapUtils.selectedImages.get(0)).getTitle());

		grid.performItemClick(null, 0, 0);
		GalleryActivity gallery = open(GalleryActivity.class, started());
		// Two pages, one per picture; the add cell gets no page.
		assertEquals(2, gallery.viewPager.getAdapter().getCount());
		gallery.findViewById(R.id.gallery_del).performClick();
		assertEquals(1, gallery.viewPager.getAdapter().getCount());
		// The gallery's delete changed only its pager here; the shared list still holds both
		// pictures.
		assertEquals(2, BitmapUtils.selectedImages.size());

		// Nothing opens the photo pager: it shows the shared list as it is.
		PhotoViewPagerActivity photos = open(PhotoViewPagerActivity.class);
		android.support.v4.view.ViewPager pager = photos.findViewById(R.id.gallery01);
		assertEquals(2, pager.getAdapter().getCount());
		// The pages' loads end here, not as a toast in a later test.
		waitFor(() -> pager.getChildCount() > 0 && pager.getChildAt(0).findViewById(R.id.loading).getVisibility() == View.GONE
				&& pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.loading).getVisibility() == View.GONE);
	}

	@Test
	public void j07_orderListOpensPaymentOrRecord() {
		// o2 is unpaid and leads to the payment screen with a positive index extra.
		Intent pay = orderIntent("o2");
		assertEquals(ExpertOrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertTrue(pay.getIntExtra("index", -1) > 0);
		// o1 leads to the record instead.
		assertEquals(MedicalRecordDetailActivity.class.getName(), orderIntent("o1").getComponent().getClassName());
	}

	private ExpertOrderPaymentActivity openOrderPayment() {
		ExpertOrderPaymentActivity a = open(ExpertOrderPaymentActivity.class, orderIntent("o2"));
		// The pay button is enabled only after the order has loaded.
		waitFor(() -> a.payButton.isEnabled());
		return a;
	}

	@Test
	public void j08_orderPaymentCouponChangesPriceAndPayIsUnpaid() {
		ExpertOrderPaymentActivity a = openOrderPayment();
		assertEquals("￥200", text(a, R.id.tvPrice));
		assertEquals("8折", text(a, R.id.tv_coupon_money)); // best coupon: 0.8
		// 200 × 0.8 gives 160.0, printed as a double.
		assertEquals("确认支付160.0元", a.payButton.getText().toString());

		a.findViewById(R.id.tv_coupon_money).performClick();
		// The dialog may show before its coupon list is in place, so both are awaited.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lmlv_dialog_coupon) != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView coupons = (ListView) dialog.findViewById(R.id.lmlv_dialog_coupon);
		// Skips header views to reach the first coupon row.
		int first = coupons.getHeaderViewsCount();
		coupons.getAdapter().getView(first, null, coupons).performClick(); // 20 yuan off
		// Confirming applies the chosen coupon in place of the best one.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "-20元>>".equals(text(a, R.id.tv_coupon_money)));
		// 200 − 20 gives 180.0.
		assertEquals("确认支付180.0元", a.payButton.getText().toString());

		((RadioButton) a.findViewById(R.id.payment_radiobutton_alipay)).setChecked(true);
		// PayTask still fails, so the screen stays open after the toast.
		a.payButton.performClick();
		waitForToast("支付失败");
		assertFalse(a.isFinishing());
	}

	@Test
	public void j09_medicalRecordShowsItemsPicturesAudioAndEntriesAndTheEvaluationIsStored() {
		MedicalRecordDetailActivity a = open(MedicalRecordDetailActivity.class, orderIntent("o1"));
		// More than five children means the record's items have been added.
		waitFor(() -> ((android.view.ViewGroup) a.findViewById(R.id.ll_templates)).getChildCount() > 5);
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_feedback).getVisibility());
		View root = a.findViewById(R.id.ll_templates);
		assertEquals("成药", ((TextView) root.findViewById(R.id.tv_pres_type)).getText().toString());
		assertEquals("腰膝酸软，夜尿多，怕冷。", ((TextView) root.findViewById(R.id.tv_desc_content)).getText().toString());

		// The create listener stores the shadow of the player the screen makes, so its state can
		// be read.
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
		// The audio URL is registered with a duration of 1000 ms and no preparation delay, so the
		// shadow can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiUrls.BASE + "audio/record_o1.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		root.findViewById(R.id.cma_audiorecorder).performClick();
		// Idling runs prepare and start, queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // played to the end: the icon is back
		assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
		// After playback the animated icon is replaced again.
		assertFalse(root.findViewById(R.id.voice_recorder).getBackground() instanceof AnimationDrawable);

		AdapterView<?> pics = (AdapterView<?>) root.findViewById(R.id.nsgv_pics);
		pics.performItemClick(null, 0, 0);
		ImagePagerActivity pager = open(ImagePagerActivity.class, started());
		// The record holds one picture, so the pager shows 1/1.
		assertEquals("1/1", text(pager, R.id.indicator));

		// feedback opens a screen carrying the record id o1.
		a.feedback(null);
		assertEquals("o1", started().getStringExtra("recordId"));

		a.findViewById(R.id.tv_evaluation).performClick();
		// The evaluation is started for a result, so it is read from the for-result queue.
		Intent toEvaluation = shadowOf(a).getNextStartedActivityForResult().intent;
		EvaluationActivity e = open(EvaluationActivity.class, toEvaluation);
		((RatingBar) e.findViewById(R.id.rb_evaluation)).setRating(4.5f);
		type(e, R.id.et_evaluation, "医生很耐心");
		e.findViewById(R.id.btn_evaluation_submit).performClick();
		waitFor(e::isFinishing);
		// A successful submit finishes with result code 1, which the record screen expects.
		assertEquals(1, shadowOf(e).getResultCode());
		// Handing that code back hides the evaluation entry on the open record.
		shadowOf(a).receiveResult(toEvaluation, 1, null);
		assertEquals(View.GONE, a.findViewById(R.id.tv_evaluation).getVisibility());
		MedicalRecordDetailActivity record = open(MedicalRecordDetailActivity.class, a.getIntent()); // status 7 now
		waitFor(() -> ((android.view.ViewGroup) record.findViewById(R.id.ll_templates)).getChildCount() > 5);
		// The reloaded record hides it too, since the backend stored the evaluation.
		assertEquals(View.GONE, record.findViewById(R.id.tv_evaluation).getVisibility());
	}

	// ---- rules ----

	@Test
	public void r1_questionChecksGiveTheCodesMessagesAndSendNothing() {
		FreeConsultActivity a = open(FreeConsultActivity.class, new Intent(app, FreeConsultActivity.class).putExtra("isFree", true));
		// An empty form gives exactly two toasts, one for the question and one for the age.
		a.findViewById(R.id.btn_send).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("请输入问题"));
		assertTrue(ShadowToast.showedToast("请输入年龄"));
		assertFalse(a.isFinishing());
		// Nothing is started when a check fails.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void r2_staleTokenLeadsToLogin() {
		// The backend rejects this token, so loading the history must redirect to login.
		AppConfig.setToken("stale");
		open(ConsultHisActivity.class);
		Intent login = started();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login screen is told to just finish, and the stored token is cleared.
		assertTrue(login.getBooleanExtra("isJustFinish", false));
		assertEquals("", AppConfig.getToken());
		// The order list reacts to a stale token the same way.
		open(ExpertOrderActivity.class);
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

		// Back from the UmsPay cashier, the order's payment check with a stale login ends the wait and asks for login.
		TestSupport.login(app, USER1);
		ExpertOrderPaymentActivity pay = openOrderPayment();
		((RadioButton) pay.findViewById(R.id.payment_radiobutton_unionpay)).setChecked(true);
		pay.payButton.performClick();
		// Paying shows a waiting dialog before opening the cashier.
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting.isShowing());
		UmsPayActivity web = open(UmsPayActivity.class, started());
		// The token goes stale only after the cashier opens, so only the payment check after back
		// sees it.
		AppConfig.setToken("stale");
		web.onBackPressed();
		// The wait ends, and then login is asked for.
		waitFor(() -> !waiting.isShowing());
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void r3_couponCheckboxSwitchesBetweenFullAndCouponPrice() {
		ExpertOrderPaymentActivity a = openOrderPayment();
		CheckBox use = (CheckBox) a.findViewById(R.id.cb_coucheck);
		// Without the coupon the full price prints as an integer, 200. With it, the discounted
		// double prints as 160.0.
		use.setChecked(false);
		assertEquals("确认支付200元", a.payButton.getText().toString());
		use.setChecked(true);
		assertEquals("确认支付160.0元", a.payButton.getText().toString());
	}
}
