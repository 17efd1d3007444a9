/*
 * Robolectric tests for the health-care jobs: the health-care doctor list and description,
 * ordering and payment, the paged questionnaire, the case chat, the health-case list, my doctors,
 * and feedback with its history. Most tests first create a fresh account and keep its token. They
 * then set up server state directly, posting to the API and marking orders paid in BackendServer,
 * before opening the screen under test. TestSupport.next returns the intent a screen started, and
 * open builds the next activity from it. waitFor polls until asynchronous loads land. The last
 * tests cover the expired-token path and a server refusal.
 */
package com.meldavel.yunyisheng.activity;

import static com.meldavel.yunyisheng.TestSupport.newAccount;
import static com.meldavel.yunyisheng.TestSupport.next;
import static com.meldavel.yunyisheng.TestSupport.open;
import static com.meldavel.yunyisheng.TestSupport.post;
import static com.meldavel.yunyisheng.TestSupport.waitFor;
import static com.meldavel.yunyisheng.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.TestSupport;
import com.meldavel.yunyisheng.d.ApiConfig;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.entity.ChatMessage;
import com.meldavel.yunyisheng.entity.HealthCaseEntity;
import com.meldavel.yunyisheng.entity.KeyValue;

import java.io.File;
import java.io.FileOutputStream;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HcJobsTest {
	/**
	 * Extra key under which a camera result carries the photo's file path. The questionnaire reads
	 * it when the camera activity returns.
	 */
	private static final String CAMERA_PATH = "com.meldavel.yunyisheng.activity.cameraactivity.EXTRA_IMAGE_PATH";
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Set by newUser. paidCase and the direct posts send it, so those helpers must run after
	 * newUser.
	 */
	private String token;

	@Before
	public void setUp() throws Exception {
		TestSupport.startBackend();
		TestSupport.reset();
	}

	// ---- helpers ----

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		// Reads the text shown in a TextView of an activity.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the first tag of a tag group. */
	private static void tag(View root, int id) {
		((ViewGroup) root.findViewById(id)).getChildAt(0).performClick();
	}

	/** A new account (so each test sees only its own orders) logged in the way the app stores a login. */
	private void newUser() throws Exception {
		// Because each test gets its own new account, orders and cases left by other tests never
		// appear in its lists.
		token = TestSupport.login(app, newAccount("abc123"));
	}

	/** A paid health-care order of the current user; returns the case id. */
	private String paidCase() throws Exception {
		// Places the order straight through the API for health-care doctor hc1 and takes the new
		// id from the data field. markPaid then sets it as paid without going through the payment
		// screen.
		String id = post(ApiConfig.HC_ORDER_URL, "token", token, "doctorID", "hc1").getString("data");
		BackendServer.get().markPaid(id);
		return id;
	}

	private static File photo() throws Exception {
		File f = File.createTempFile("hcphoto", ".png");
		FileOutputStream out = new FileOutputStream(f);
		// A tiny temp file that begins like a PNG header, used wherever a test needs a photo to
		// pick or upload.
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		out.close();
		return f;
	}

	/** The user's health cases, once the list holds n cases. */
	private Activity_My_HealthCases cases(int n) {
		Activity_My_HealthCases a = open(Activity_My_HealthCases.class, new Intent(app, Activity_My_HealthCases.class));
		// Waits for exactly n cases. The first page holds at most five, so larger counts need a
		// load-more.
		waitFor(() -> a.cases.size() == n);
		return a;
	}

	/** The feedback screen as the medical record opens it. */
	private Activity_Feedback feedback(String record) {
		MedicalRecordDetailActivity r = open(MedicalRecordDetailActivity.class,
				new Intent(app, MedicalRecordDetailActivity.class).putExtra("recordId", record));
		// The record screen starts the feedback screen, and the test builds it from that intent so
		// it gets the recordId the record passes on.
		r.findViewById(R.id.iv_feedback).performClick();
		return open(Activity_Feedback.class, next(r, Activity_Feedback.class));
	}

	// ---- one test per job ----

	@Test
	public void hcDoctorsListOpensTheDescriptionWithItsSkills() {
		Activity_HC_Doctors a = open(Activity_HC_Doctors.class, new Intent(app, Activity_HC_Doctors.class));
		waitFor(() -> a.doctors.size() == 3);
		// Three doctors fill the first page, and pageIndex points to page 2, the next one to
		// request.
		assertEquals(2, a.pageIndex);
		// Position 3 comes after the three doctors, so it is the load-more footer.
		View footer = a.listView.getAdapter().getView(3, null, a.listView);
		a.listView.onLoadMore();
		assertEquals(View.VISIBLE, footer.getVisibility());
		// The footer shows while the next page loads and hides again when that page comes back
		// empty.
		waitFor(() -> footer.getVisibility() == View.GONE);
		assertEquals(3, a.doctors.size());
		assertEquals(2, a.pageIndex); // the end of the list keeps the index

		a.listView.performItemClick(null, 0, 0);
		Intent i = next(a, Activity_HC_Doctor_Describe.class);
		assertEquals("hc1", i.getStringExtra("doctorId"));
		// The describe intent carries the doctor's skills joined with commas.
		assertEquals("体质调理,慢病管理", i.getStringExtra("special"));
	}

	@Test
	public void describeShowsTheDoctorSharesAndOrdersAfterLoginLeadingToPayment() throws Exception {
		Activity_HC_Doctors list = open(Activity_HC_Doctors.class, new Intent(app, Activity_HC_Doctors.class));
		waitFor(() -> list.doctors.size() == 3);
		// Position 1 is the second doctor, 何振宇, which is the one the later assertions check.
		list.listView.performItemClick(null, 1, 0);
		Activity_HC_Doctor_Describe a = open(Activity_HC_Doctor_Describe.class, next(list, Activity_HC_Doctor_Describe.class));
		// The keyword text is filled from the loaded detail, so it marks the end of loading.
		waitFor(() -> "市中医院".equals(text(a, R.id.tv_hcdoctor_keyword)));
		assertEquals("亚健康调理", text(a, R.id.tv_hc_expertise));
		// The button shows the service name and its price, 299.
		assertEquals("中医保健:￥299", text(a, R.id.bt_clinic));
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.tag_hcdoctor_speciality)).getChildCount());

		// The title bar's right-button handler shares the doctor; the shared title is the doctor's
		// name.
		a.rightClick(null);
		assertEquals("何振宇", ShareSDK.lastShared.get("title"));

		a.findViewById(R.id.bt_clinic).performClick();
		// Without a login, the order button only shows a dialog asking the user to log in first.
		assertEquals("请先完成登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		newUser();
		a.findViewById(R.id.bt_clinic).performClick();
		// Once logged in, ordering is a server call. The dialog asking whether to pay now appears
		// after the order is created.
		waitFor(() -> "现在去付款吗？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent pay = next(a, ExpertOrderPaymentActivity.class);
		assertFalse(pay.getStringExtra("orderId").isEmpty());
		assertEquals("299", pay.getStringExtra("price"));
		// isHC tells the payment screen that this is a health-care order.
		assertTrue(pay.getBooleanExtra("isHC", false));
	}

	@Test
	public void questionnaireChecksEachPageSubmitsWithAPhotoAndOpensTheCaseChat() throws Exception {
		newUser();
		String hcId = paidCase();
		Activity_My_HealthCases list = cases(1);
		list.listView.performItemClick(null, 0, 0);
		// A paid case with no questionnaire opens the questionnaire. The intent is kept so its
		// result can be delivered back to the list later.
		Intent open = next(list, Activity_HC_Questionnaire.class);
		Activity_HC_Questionnaire q = open(Activity_HC_Questionnaire.class, open);
		View next = q.findViewById(R.id.tv_hcques_next);
		next.performClick();
		// Page 0 refuses to advance while its required fields are empty.
		assertEquals("请先完成必填项", ShadowToast.getTextOfLatestToast());

		View p1 = q.pageViews.get(0);
		type(p1, R.id.et_hcq_age, "35");
		type(p1, R.id.et_hcq_symptom, "失眠多梦");
		p1.findViewById(R.id.rb_hcq_male).performClick();
		((AdapterView) p1.findViewById(R.id.gv_hcq_tongue)).performItemClick(null, 0, 0);
		Intent camera = next(q, CameraActivity.class);
		shadowOf(q).receiveResult(camera, Activity.RESULT_OK, new Intent()
				.putExtra(CAMERA_PATH, photo().getAbsolutePath()).putExtra("Type", "tongue"));
		assertEquals(2, q.tongueItems.size());
		next.performClick();
		// Pages 1 to 3 each need one tag in a single group. The array's 0 only fills index 0, so
		// the page number can index it directly. Each toast reset makes sure the refusal checked
		// is the one from this tap.
		for (int page = 1; page <= 3; page++) {
			ShadowToast.reset();
			next.performClick();
			assertEquals("请先完成必填项", ShadowToast.getTextOfLatestToast());
			tag(q.pageViews.get(page), new int[] {0, R.id.tfl_hcq_sleep, R.id.tfl_hcq_diet, R.id.tfl_hcq_drink}[page]);
			next.performClick();
		}
		View p5 = q.pageViews.get(4);
		type(p5, R.id.et_hcq_shitday, "1");
		type(p5, R.id.et_hcq_shitnum, "2");
		// Page 4 has two required tag groups: with only the shape chosen, the page is still
		// refused.
		tag(p5, R.id.tfl_hcq_shape);
		ShadowToast.reset();
		next.performClick();
		assertEquals("请先完成必填项", ShadowToast.getTextOfLatestToast());
		tag(p5, R.id.tfl_hcq_texture);
		next.performClick();
		View p6 = q.pageViews.get(5);
		// On the last page, the next button's label changes to 保存 and the next tap submits.
		assertEquals("保存", ((TextView) next).getText().toString());
		type(p6, R.id.et_hcq_peeday, "5");
		type(p6, R.id.et_hcq_peenight, "1");
		tag(p6, R.id.tfl_hcq_peecolor);
		tag(p6, R.id.tfl_hcq_urination);
		next.performClick();
		waitFor(q::isFinishing);
		// A successful submit finishes with result code 1. Delivering that result to the case list
		// makes it reload, and the case then shows the symptom that was entered.
		assertEquals(1, shadowOf(q).getResultCode());
		shadowOf(list).receiveResult(open, 1, null);
		waitFor(() -> list.cases.size() == 1 && "失眠多梦".equals(((HealthCaseEntity) list.cases.get(0)).getContent()));
		// After submitting, the questionnaire also opens the case chat for the same id.
		Intent chatIntent = next(q, Activity_HC_Chat.class);
		assertEquals(hcId, chatIntent.getStringExtra("hcid"));

		Activity_HC_Chat c = open(Activity_HC_Chat.class, chatIntent);
		// A case with a submitted questionnaire starts its chat with one message.
		waitFor(() -> c.messages.size() == 1);
		c.findViewById(R.id.ll_hcchat_questionnaire).performClick();
		Activity_HC_MyQuestionnaire my = open(Activity_HC_MyQuestionnaire.class, next(c, Activity_HC_MyQuestionnaire.class));
		waitFor(() -> "失眠多梦".equals(text(my, R.id.tv_myq_describe)));
		assertEquals("正常", text(my, R.id.tv_myq_sleep));
		// The summary shows what page 0 recorded, including the one tongue photo taken.
		assertEquals(1, my.tongueGrid.getAdapter().getCount());
	}

	@Test
	public void chatSendsTextAndPhotosAndShowsImagesFullScreen() throws Exception {
		newUser();
		String hcId = paidCase();
		// Submitting the questionnaire through the API makes the case open the chat rather than
		// the questionnaire.
		post(ApiConfig.SUBMIT_HC_QUESTIONNAIRE, "token", token, "id", hcId, "symptom", "头痛");
		Activity_My_HealthCases list = cases(1);
		list.listView.performItemClick(null, 0, 0);
		Activity_HC_Chat c = open(Activity_HC_Chat.class, next(list, Activity_HC_Chat.class));
		waitFor(() -> c.messages.size() == 1);
		type(c.getWindow().getDecorView(), R.id.et_hcchat_msg, "最近总是头痛");
		c.findViewById(R.id.bt_hcchat_send).performClick();
		// Sending adds the user's message and then the doctor's answer, so the count goes from 1
		// to 3.
		waitFor(() -> c.messages.size() == 3);
		assertEquals("最近总是头痛", c.messages.get(1).getContent());
		assertFalse(c.messages.get(2).getContent().isEmpty()); // the doctor's answer
		// The user's bubbles use hc_tag_selected as background and the doctor's use hc_white,
		// which tells the two senders apart.
		assertEquals(R.color.hc_tag_selected, shadowOf(c.chatAdapter.getView(1, null, c.chatList)
				.findViewById(R.id.tv_hc_chat_content).getBackground()).getCreatedFromResId());
		assertEquals(R.color.hc_white, shadowOf(c.chatAdapter.getView(2, null, c.chatList)
				.findViewById(R.id.tv_hc_chat_content).getBackground()).getCreatedFromResId());

		c.findViewById(R.id.bt_hcchat_others).performClick();
		c.findViewById(R.id.ll_hcchat_photo).performClick();
		// The photo option starts a picker. The picked file's Uri comes back as the result data
		// and is sent as an image message, again followed by an answer, so the count goes from 3
		// to 5.
		Intent pick = shadowOf(c).getNextStartedActivity();
		shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
		waitFor(() -> c.messages.size() == 5);
		ChatMessage image = c.messages.get(3);
		assertEquals("2", image.getType());
		View row = c.chatList.getAdapter().getView(3, null, c.chatList);
		row.findViewById(R.id.iv_hc_chat_image).performClick();
		Intent pager = next(c, ImagePagerActivity.class);
		// Tapping an image passes its URL to the pager as the first entry of image_urls.
		assertEquals(image.getUrl(), pager.getStringArrayExtra("image_urls")[0]);
	}

	@Test
	public void healthCasesLoadMoreOpenTheQuestionnaireOrTheChat() throws Exception {
		newUser();
		String done = paidCase();
		post(ApiConfig.SUBMIT_HC_QUESTIONNAIRE, "token", token, "id", done, "symptom", "腰痛");
		// One answered case and five unanswered ones make six in all. The first page shows five,
		// and load-more brings the sixth.
		for (int i = 0; i < 5; i++) paidCase();
		Activity_My_HealthCases a = cases(5);
		a.listView.onLoadMore();
		waitFor(() -> a.cases.size() == 6);

		// The list is newest first: row 0 is an unanswered case, which opens the questionnaire,
		// and row 5 is the first, answered case, which opens the chat.
		a.listView.performItemClick(null, 0, 0);
		assertTrue(next(a, Activity_HC_Questionnaire.class).hasExtra("hcid"));
		a.listView.performItemClick(null, 5, 0);
		assertEquals(done, next(a, Activity_HC_Chat.class).getStringExtra("hcid"));
	}

	@Test
	public void myDoctorsRemovesADoctorAfterConfirmation() throws Exception {
		newUser();
		// The follow is created through the API so that the list has exactly one doctor.
		post(ApiUrls.followDoctorUrl, "token", token, "doctorId", "d1");
		Activity_MyDoctors a = open(Activity_MyDoctors.class, new Intent(app, Activity_MyDoctors.class));
		waitFor(() -> a.doctors.size() == 1);
		// Item positions count the list's header views, so the first doctor is at the header
		// count.
		a.listView.performItemClick(null, a.listView.getHeaderViewsCount(), 0);
		assertEquals("d1", next(a, DoctorActivity.class).getStringExtra("doctorId"));
		View row = a.listView.getAdapter().getView(0, null, a.listView);
		// Deleting asks for confirmation first. Only the positive button removes the doctor, and
		// the list is emptied once the success toast shows.
		row.findViewById(R.id.bt_mydoctor_delete).performClick();
		assertEquals("确定删除该医生吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("删除成功");
		assertEquals(0, a.doctors.size());
	}

	@Test
	public void feedbackIsCheckedSubmittedAndListedInTheHistory() throws Exception {
		newUser();
		String record = paidCase();
		Activity_Feedback f = feedback(record);
		View root = f.getWindow().getDecorView();
		// An empty form is refused with the required-fields toast.
		f.findViewById(R.id.bt_feedback_submit).performClick();
		assertEquals("请先完成必填项", ShadowToast.getTextOfLatestToast());
		type(root, R.id.et_feedback_symptom, "睡眠好转");
		// All seven tag groups and the four count fields below must be filled before a submit is
		// accepted.
		for (int id : new int[] {R.id.tfl_feedback_sleep, R.id.tfl_feedback_diet, R.id.tfl_feedback_drink, R.id.tfl_feedback_shape,
				R.id.tfl_feedback_texture, R.id.tfl_feedback_peecolor, R.id.tfl_feedback_urination}) {
			tag(root, id);
		}
		type(root, R.id.et_feedback_shitday, "1");
		type(root, R.id.et_feedback_shitnum, "1");
		type(root, R.id.et_feedback_peeday, "4");
		type(root, R.id.et_feedback_peenight, "0");
		f.findViewById(R.id.bt_feedback_submit).performClick();
		// After a successful submit the screen finishes and opens the history for the same record
		// id.
		waitFor(f::isFinishing);
		Intent his = next(f, Activity_FeedbackHis.class);
		assertEquals(record, his.getStringExtra("recordId"));
	}

	@Test
	public void feedbackHistoryListsRefreshesAndOpensOneWithTagsAndPictures() throws Exception {
		newUser();
		String record = paidCase();
		// One feedback is posted directly, with shitDay 1 and shitNum 2, so that the history holds
		// a single record.
		post(ApiUrls.feedbackUrl, "token", token, "inteID", record, "symptom", "精神好", "sleep", "正常", "shitDay", "1", "shitNum", "2");
		Activity_Feedback f = feedback(record);
		f.findViewById(R.id.tv_feedback_his).performClick();
		// The history link finishes the feedback screen while it opens the history.
		assertTrue(f.isFinishing());
		Activity_FeedbackHis h = open(Activity_FeedbackHis.class, next(f, Activity_FeedbackHis.class));
		waitFor(() -> h.records.size() == 1);
		h.feedbackList.onLoadMore();
		// A load-more past the only record toasts that nothing is left, and the list keeps its one
		// entry.
		waitForToast("没有内容可加载了");
		assertEquals(1, h.records.size());

		h.feedbackList.performItemClick(null, 0, 0);
		Intent one = next(h, Activity_Feedback_Item.class);
		// The fbid extra is the key of the tapped record.
		assertEquals(((KeyValue) h.records.get(0)).getKey(), one.getStringExtra("fbid"));
		Activity_Feedback_Item item = open(Activity_Feedback_Item.class, one);
		waitFor(() -> "精神好".equals(text(item, R.id.tv_describe)));
		assertEquals("正常", text(item, R.id.tv_sleep));
		// The bowel line is built from shitDay and shitNum, so 1 and 2 read 1天2次.
		assertTrue(text(item, R.id.tv_shit).startsWith("1天2次"));
	}

	// ---- rules and error paths ----

	@Test
	public void expiredLoginLeadsToTheLoginScreen() throws Exception {
		newUser();
		String hcId = paidCase();
		// The server rejects an expired token. The chat then finishes, opens login and clears the
		// stored token to "".
		AppConfig.setToken("expired");
		Activity_HC_Chat c = open(Activity_HC_Chat.class, new Intent(app, Activity_HC_Chat.class).putExtra("hcid", hcId));
		waitFor(c::isFinishing);
		next(c, LoginActivity.class);
		assertEquals("", AppConfig.getToken());

		// The token is set again because the previous screen cleared it.
		AppConfig.setToken("expired");
		Activity_FeedbackHis h = open(Activity_FeedbackHis.class, new Intent(app, Activity_FeedbackHis.class).putExtra("recordId", hcId));
		waitFor(h::isFinishing);
		next(h, LoginActivity.class);

		AppConfig.setToken("expired");
		Activity_HC_Questionnaire q = open(Activity_HC_Questionnaire.class,
				new Intent(app, Activity_HC_Questionnaire.class).putExtra("hcid", hcId));
		// Page 0 is filled directly and submitQuestionnaire is called, so the upload itself meets
		// the expired token.
		type(q.pageViews.get(0), R.id.et_hcq_age, "30");
		type(q.pageViews.get(0), R.id.et_hcq_symptom, "咳嗽");
		q.maleRadio.setChecked(true);
		q.submitQuestionnaire();
		waitFor(q::isFinishing);
		next(q, LoginActivity.class);
	}

	@Test
	public void firstPageNeedsExactlyOneGenderAndAServerRefusalKeepsTheForm() throws Exception {
		newUser();
		// The order is never marked paid, so the server later refuses the questionnaire for it.
		String unpaid = post(ApiConfig.HC_ORDER_URL, "token", token, "doctorID", "hc1").getString("data");
		Activity_HC_Questionnaire q = open(Activity_HC_Questionnaire.class,
				new Intent(app, Activity_HC_Questionnaire.class).putExtra("hcid", unpaid));
		type(q.pageViews.get(0), R.id.et_hcq_age, "30");
		type(q.pageViews.get(0), R.id.et_hcq_symptom, "咳嗽");
		// Age and symptom alone are not enough: page 0 also needs a gender checked.
		assertFalse(q.validateCurrentPage());
		q.maleRadio.setChecked(true);
		assertTrue(q.validateCurrentPage());

		q.submitQuestionnaire();
		// A refusal from the server shows its message and keeps the form open, with no screen
		// started.
		waitForToast("请先支付服务费");
		assertFalse(q.isFinishing());
		assertNull(shadowOf(q).getNextStartedActivity());
		q.onResult(null); // the upload's answer when the server cannot be reached
		// A null answer also leaves the screen open.
		assertFalse(q.isFinishing());
	}
}
