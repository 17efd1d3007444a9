/*
 * Stand-in for the app's HTTP backend: health-care (HC) service orders ("health cases"), the HC questionnaire,
 * the chat with the HC doctor (the doctor's held replies come after the user's messages), and the invite page.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer.Part;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Unauthorized;

/**
 * Handles health-care orders that are kept in s.consults.orders with kind "HC". Each order holds
 * its own messages array, questionnaire and status. Submitting the questionnaire and sending a
 * message both need the order id in s.paid. Both end by appending the next held doctor reply from
 * s.nextReply, if there is one.
 */
class HealthCare {
	private static final String[] QUESTIONNAIRE_KEYS = {"age", "gender", "symptom", "sleep", "diet", "drink", "shitDay", "shitNum", "shitShape",
			"shitTexture", "shitColor", "peeDay", "peeNight", "peeColor", "urination", "chillsfever", "temperature", "sweat", "pain", "body", "eyesears"};
	private final BackendServer s;

	HealthCare(BackendServer s) {
		this.s = s;
		s.route("HC_ORDER_URL", this::order);
		s.route("MY_HEALTH_CASES_URL", this::cases);
		s.route("SUBMIT_HC_QUESTIONNAIRE", this::submitQuestionnaire);
		s.route("hcQuestionnaireUrl", this::questionnaire);
		s.route("HC_CHAT_LIST_URL", this::chat);
		s.route("hcChatSendUrl", this::send);
		s.route("RECOMMEND_INFO_URL", this::recommend);
	}

	private JSONObject hcCase(Req r, JSONObject u) {
		JSONObject o = BackendServer.own(s.consults.orders, u, r.p("id"));
		return o != null && "HC".equals(o.getString("kind")) ? o : null;
	}

	private Object order(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		JSONObject d = s.doctors.hcDoctor(r.p("doctorID"));
		if (d == null) return BackendServer.fail("医生不存在");
		JSONObject o = s.consults.newOrder("HC", u, d.getString("id"), "");
		o.put("messages", new JSONArray());
		return BackendServer.ok(o.getString("id"));
	}

	private Object cases(Req r) throws Unauthorized {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : BackendServer.ownNewestFirst(s.consults.orders.values(), s.user(r))) {
			if (!"HC".equals(o.getString("kind"))) continue;
			JSONObject d = s.consults.doc(o);
			JSONObject q = o.getJSONObject("questionnaire");
			rows.add(BackendServer.obj("id", o.getString("id"), "content", q == null ? "" : q.getString("symptom"),
					"doctor", BackendServer.obj("name", d.getString("name"), "avatar", d.getString("avatar")).toJSONString(),
					"status", o.getString("status"), "price", d.getString("price"), "time", o.getString("time"), "orderNo", s.consults.orderNo(o)));
		}
		return BackendServer.ok(BackendServer.page(rows, r, 5));
	}

	private Object submitQuestionnaire(Req r) throws Unauthorized {
		JSONObject o = hcCase(r, s.user(r));
		if (o == null) return BackendServer.fail("订单不存在");
		if (!s.paid.contains(o.getString("id"))) return BackendServer.fail("请先支付服务费");
		if (r.p("symptom").trim().isEmpty()) return BackendServer.fail("请填写症状");
		JSONObject q = new JSONObject(true);
		for (String k : QUESTIONNAIRE_KEYS) q.put(k, r.p(k));
		q.put("list", s.photos(r));
		o.put("questionnaire", q);
		o.put("complaint", q.getString("symptom"));
		o.put("status", "2");
		doctorAnswers(o);
		return BackendServer.ok(null);
	}

	private Object questionnaire(Req r) throws Unauthorized {
		JSONObject o = hcCase(r, s.user(r));
		if (o == null) return BackendServer.fail("订单不存在");
		return BackendServer.ok(o.getJSONObject("questionnaire"));
	}

	private void message(JSONObject o, boolean mine, String type, String content, String url) {
		String avatar = mine ? s.users.get(o.getString("owner")).getString("avatar") : s.consults.doc(o).getString("avatar");
		o.getJSONArray("messages").add(BackendServer.obj("role", mine ? "user" : "doctor", "type", type, "content", content, "url", url,
				"time", BackendServer.now(), "avatar", avatar));
	}

	private void doctorAnswers(JSONObject o) {
		String text = s.nextReply(o);
		if (text != null) message(o, false, "1", text, "");
	}

	private Object chat(Req r) throws Unauthorized {
		JSONObject o = hcCase(r, s.user(r));
		if (o == null) return BackendServer.fail("订单不存在");
		JSONArray m = o.getJSONArray("messages");
		// An order with no messages answers with null data rather than an empty array.
		return BackendServer.ok(m.isEmpty() ? null : m);
	}

	/** A text message (content) or photos (files); the doctor answers with the next held reply. */
	private Object send(Req r) throws Unauthorized {
		JSONObject o = hcCase(r, s.user(r));
		if (o == null) return BackendServer.fail("订单不存在");
		if (!s.paid.contains(o.getString("id"))) return BackendServer.fail("请先支付服务费");
		String text = r.p("content").trim();
		if (text.isEmpty() && r.files.isEmpty()) return BackendServer.fail("请输入内容");
		if (!text.isEmpty()) message(o, true, "1", text, "");
		for (Part p : r.files) message(o, true, "2", "", s.store(p));
		doctorAnswers(o);
		return BackendServer.ok(null);
	}

	private Object recommend(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		JSONObject rec = s.seed.getJSONObject("recommend");
		return BackendServer.ok(BackendServer.obj("id", rec.getString("id"), "url", s.base + "page/recommend?userID=" + u.getString("uid"),
				"title", rec.getString("title"), "desc", rec.getString("desc"), "userID", u.getString("uid")));
	}
}
