/*
 * Stand-in for the app's HTTP backend: free and paid questions with their chat, expert (special service)
 * orders and medical records, evaluations, feedback on records, coupons, and payment with the UmsPay web cashier.
 * Payment confirmation and the cashier answer unpaid unless BackendServer.markPaid marked the order or question paid.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Part;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Unauthorized;

class Consults {
	private final BackendServer s;
	private final Map<String, JSONObject> questions = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>(); // expert and HC orders
	private final List<JSONObject> coupons;
	private final List<JSONObject> feedbacks = new ArrayList<JSONObject>();

	Consults(BackendServer s) {
		this.s = s;
		coupons = BackendServer.list(s.seed.getJSONArray("coupons"));
		for (JSONObject o : BackendServer.list(s.seed.getJSONArray("expertOrders"))) {
			o.put("kind", "EXPERT");
			orders.put(o.getString("id"), o);
			if (o.getBooleanValue("paid")) s.paid.add(o.getString("id"));
		}
		s.route("consultUrl", this::freeConsult);
		s.route("chargeConsultUrl", this::chargeConsult);
		s.route("consultHisUrl", this::history);
		s.route("markReadUrl", this::markRead);
		s.route("getQuestionDetailUrl", this::questionDetail);
		s.route("replyQuestionUrl", this::reply);
		s.route("replyImageUrl", this::replyImage);
		s.route("prePayOrderUrl", this::prePay);
		s.route("confirmPayUrl", this::confirmPay);
		s.route("bookExpertUrl", this::book);
		s.route("expertOrderListUrl", this::orderList);
		s.route("getPayDataUrl", this::payData);
		s.route("payCouponUrl", this::payCoupons);
		s.route("postPayOrderUrl", this::postPay);
		s.route("clinicRequireDetailSaveUrl", this::record);
		s.route("evaluationUrl", this::evaluate);
		s.route("feedbackUrl", this::feedback);
		s.route("getFbtListUrl", this::feedbackList);
		s.route("getFbtDetailUrl", this::feedbackDetail);
		s.route("getMyCouponUrl", this::myCoupons);
		s.route("UMS_PAY_URL", this::umsCashier);
		s.route("umsPayUrl", this::umsReturn);
	}

	// ---- questions and chat ----

	private JSONObject newQuestion(JSONObject u, Req r, String type, JSONObject doctor) {
		JSONObject q = BackendServer.obj("questionId", s.nextId(), "owner", u.getString("phone"), "type", type,
				"question", r.p("question"), "age", r.p("age"), "gender", r.p("gender"), "time", BackendServer.now(),
				"doctorId", doctor == null ? null : doctor.getString("id"), "price", doctor == null ? "0" : doctor.getString("money"),
				"status", "0", "isRead", "1", "replies", new JSONArray());
		JSONArray images = new JSONArray();
		for (Part p : r.files) images.add(s.store(p));
		addMessage(q, true, q.getString("question"), images);
		questions.put(q.getString("questionId"), q);
		return q;
	}

	private void addMessage(JSONObject q, boolean mine, String content, JSONArray images) {
		String avatar = mine ? s.users.get(q.getString("owner")).getString("avatar") : doctorAvatar(q);
		q.getJSONArray("replies").add(BackendServer.obj("type", mine ? "Q" : "A",
				"content", content, "images", images, "time", BackendServer.now(), "avatar", avatar));
	}

	private String doctorAvatar(JSONObject q) {
		return q.getString("doctorId") == null ? s.img("doctor_free") : s.img("doctor_" + q.getString("doctorId"));
	}

	/** The doctor's next held reply for this question, if the question may be answered. */
	private void doctorAnswers(JSONObject q) {
		if ("IMAGE_TEXT".equals(q.getString("type")) && !s.paid.contains(q.getString("questionId"))) return;
		String text = s.nextReply(q);
		if (text == null) return;
		addMessage(q, false, text, new JSONArray());
		q.put("status", "1");
		q.put("isRead", "0");
	}

	private Object freeConsult(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		if (r.p("question").trim().isEmpty()) return BackendServer.fail("请输入问题描述");
		JSONObject q = newQuestion(u, r, "FREE", null);
		doctorAnswers(q);
		return BackendServer.ok(BackendServer.obj("questionId", q.getString("questionId")));
	}

	private Object chargeConsult(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		JSONObject d = s.doctors.doctor(r.p("doctorId"));
		if (d == null) {
			for (JSONObject c : s.doctors.doctors) {
				if (c.getString("service").contains("IMAGE_TEXT") && (d == null || c.getIntValue("num") > d.getIntValue("num"))) d = c;
			}
		}
		if (r.p("question").trim().isEmpty()) return BackendServer.fail("请输入问题描述");
		JSONObject q = newQuestion(u, r, "IMAGE_TEXT", d);
		return BackendServer.ok(BackendServer.obj("questionId", q.getString("questionId"), "price", q.getString("price"), "name", d.getString("name")));
	}

	private JSONObject questionRow(JSONObject q) {
		JSONObject d = q.getString("doctorId") == null ? null : s.doctors.doctor(q.getString("doctorId"));
		return BackendServer.obj("questionId", q.getString("questionId"), "question", q.getString("question"), "time", q.getString("time"),
				"category", q.getString("type"), "status", q.getString("status"), "read", q.getString("isRead"),
				"paid", s.paid.contains(q.getString("questionId")) || "FREE".equals(q.getString("type")) ? "1" : "0",
				"price", q.getString("price"), "doctor", d == null ? null : d.getString("name"), "avatar", doctorAvatar(q),
				"pos", d == null ? "" : d.getString("pos"),
				"hospital", d == null ? "" : s.doctors.hospitals.get(d.getJSONArray("hospitals").getString(0)));
	}

	private Object history(Req r) throws Unauthorized {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject q : BackendServer.ownNewestFirst(questions.values(), s.user(r))) rows.add(questionRow(q));
		JSONArray page = BackendServer.page(rows, r, 10);
		return BackendServer.ok(page == null ? new JSONArray() : page);
	}

	private Object markRead(Req r) throws Unauthorized {
		JSONObject q = BackendServer.own(questions, s.user(r), r.p("questionId"));
		if (q == null) return BackendServer.fail("问题不存在");
		q.put("isRead", "1");
		return BackendServer.ok(null);
	}

	private Object questionDetail(Req r) throws Unauthorized {
		JSONObject q = BackendServer.own(questions, s.user(r), r.p("questionId"));
		if (q == null) return BackendServer.fail("问题不存在");
		q.put("isRead", "1");
		return BackendServer.ok(q.getJSONArray("replies"));
	}

	private Object reply(Req r) throws Unauthorized {
		JSONObject q = BackendServer.own(questions, s.user(r), r.p("questionId"));
		if (q == null) return BackendServer.fail("问题不存在");
		String text = r.p("content");
		if (text.trim().isEmpty()) return BackendServer.fail("请输入回复内容");
		if ("IMAGE_TEXT".equals(q.getString("type")) && !s.paid.contains(q.getString("questionId"))) {
			return BackendServer.fail("请先支付咨询费");
		}
		addMessage(q, true, text, new JSONArray());
		doctorAnswers(q);
		return BackendServer.ok(q.getJSONArray("replies"));
	}

	private Object replyImage(Req r) throws Unauthorized {
		JSONObject q = BackendServer.own(questions, s.user(r), r.p("questionId"));
		if (q == null) return BackendServer.fail("问题不存在");
		if (r.files.isEmpty()) return BackendServer.fail("请选择图片");
		JSONArray images = new JSONArray();
		for (Part p : r.files) images.add(s.store(p));
		addMessage(q, true, "", images);
		doctorAnswers(q);
		return BackendServer.ok(null);
	}

	// ---- payment ----

	private JSONObject tradeData(String type, String id, String price) {
		String trade = id + "-" + s.nextId();
		if ("7".equals(type)) {
			return BackendServer.obj("type", "7", "trade_no", trade, "price", price, "chrCode", "CHR" + trade, "tranId", trade,
					"Sign", Accounts.md5(trade + price), "merId", "898000000000001");
		}
		return BackendServer.obj("type", type, "trade_no", trade, "price", price, "notify_url", s.base + "page/notify");
	}

	private Object prePay(Req r) throws Unauthorized {
		JSONObject q = BackendServer.own(questions, s.user(r), r.p("order_id"));
		if (q == null) return BackendServer.fail("订单不存在");
		if (s.paid.contains(q.getString("questionId"))) return BackendServer.fail("该订单已支付");
		String type = r.p("type");
		if (!"6".equals(type) && !"7".equals(type)) return BackendServer.fail("不支持的支付方式");
		return BackendServer.ok(tradeData(type, q.getString("questionId"), q.getString("price")));
	}

	private Object confirmPay(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		String id = r.p("inteID");
		if (BackendServer.own(questions, u, id) == null && BackendServer.own(orders, u, id) == null) return BackendServer.fail("订单不存在");
		return BackendServer.ok(s.paid.contains(id) ? "1" : "0");
	}

	/** The UmsPay web cashier: the posted trade with its amount, unpaid unless markPaid marked it; its link returns to the posted address. */
	private Object umsCashier(Req r) {
		String tranId = r.p("tranId");
		String id = tranId.contains("-") ? tranId.substring(0, tranId.lastIndexOf('-')) : tranId;
		JSONObject q = questions.get(id), o = orders.get(id);
		String price = q != null ? q.getString("price") : o != null ? o.getString("payPrice") : null;
		if (price == null) return Pages.html("银联支付", "<p>订单不存在</p>");
		boolean paid = s.paid.contains(id);
		String back = r.p("url") + "?respCode=" + (paid ? "0000" : "1001") + "&tranId=" + tranId;
		return Pages.html("银联支付", "<p>订单号：" + tranId + "</p><p>金额：" + price + " 元</p><p>" + (paid ? "已支付" : "未支付")
				+ "</p><p><a href=\"" + back + "\">返回商户</a></p>");
	}

	/** The cashier's return address: the result its respCode tells. */
	private Object umsReturn(Req r) {
		return Pages.html("支付结果", "<p>" + r.p("tranId") + ("0000".equals(r.p("respCode")) ? " 支付成功" : " 支付未完成") + "</p>");
	}

	void onPaid(String id) {
		JSONObject q = questions.get(id);
		if (q != null) {
			doctorAnswers(q);
			return;
		}
		JSONObject o = orders.get(id);
		if (o != null) {
			if ("0".equals(o.getString("status"))) o.put("status", "1");
			JSONObject c = coupon(o.getString("couponID"));
			if (c != null) c.put("type", "2");
		}
	}

	// ---- expert orders and records ----

	private Object book(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		JSONObject d = s.doctors.doctor(r.p("doctorId"));
		if (d == null || !d.getString("service").contains("SPECIAL")) return BackendServer.fail("该医生尚未开通专家服务");
		String hid = r.p("hospitalId");
		if (!d.getJSONArray("hospitals").contains(hid)) return BackendServer.fail("请选择医院");
		return BackendServer.ok(orderRow(newOrder("EXPERT", u, d.getString("id"), hid)));
	}

	/** A new unpaid order with an empty medical record: an expert booking (EXPERT) or a health-care case (HC). */
	JSONObject newOrder(String kind, JSONObject u, String doctorId, String hospitalId) {
		JSONObject o = BackendServer.obj("id", s.nextId(), "kind", kind, "owner", u.getString("phone"), "doctorId", doctorId, "hospitalId", hospitalId,
				"status", "0", "time", BackendServer.now(), "complaint", "", "template", new JSONArray(),
				"tongue", "", "pulse", "", "DiagCN", "", "DiagWE", "", "OTT", "", "PPN", "", "Therapy", "", "Acupuncture", "",
				"prescription", null, "reports", new JSONArray(), "audio", "");
		orders.put(o.getString("id"), o);
		return o;
	}

	/** The doctor of an order: name, pos, price, hospital, avatar (expert doctor or HC doctor). */
	JSONObject doc(JSONObject o) {
		if ("HC".equals(o.getString("kind"))) {
			JSONObject d = s.doctors.hcDoctor(o.getString("doctorId"));
			return BackendServer.obj("id", d.getString("id"), "name", d.getString("name"), "pos", d.getString("pos"), "price", d.getString("money"),
					"hospital", d.getString("hospital"), "avatar", s.doctors.avatar(d));
		}
		JSONObject d = s.doctors.doctor(o.getString("doctorId"));
		return BackendServer.obj("id", d.getString("id"), "name", d.getString("name"), "pos", d.getString("pos"), "price", d.getString("price"),
				"hospital", s.doctors.hospitals.get(o.getString("hospitalId")), "avatar", s.doctors.avatar(d));
	}

	String orderNo(JSONObject o) {
		return o.getString("time").replaceAll("\\D", "").substring(0, 8) + o.getString("id");
	}

	private JSONObject orderRow(JSONObject o) {
		JSONObject d = doc(o);
		return BackendServer.obj("orderId", o.getString("id"), "orderNo", orderNo(o), "avatar", d.getString("avatar"),
				"expert", d.getString("name"), "hospitalId", o.getString("hospitalId"), "hospital", d.getString("hospital"),
				"doctor", d.getString("name") + " " + d.getString("pos"), "doctorId", d.getString("id"), "price", d.getString("price"),
				"status", o.getString("status"), "time", o.getString("time"), "complaint", o.getString("complaint"),
				"payFlag", s.paid.contains(o.getString("id")) ? "1" : "0", "service", "特需服务");
	}

	private Object orderList(Req r) throws Unauthorized {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : BackendServer.ownNewestFirst(orders.values(), s.user(r))) {
			if ("EXPERT".equals(o.getString("kind"))) rows.add(orderRow(o));
		}
		JSONArray page = BackendServer.page(rows, r, 10);
		return BackendServer.ok(page == null ? new JSONArray() : page);
	}

	private static boolean usable(JSONObject c) {
		return "1".equals(c.getString("type")) && c.getString("time").compareTo(BackendServer.now().substring(0, 10)) >= 0;
	}

	private JSONObject coupon(String id) {
		for (JSONObject c : coupons) if (c.getString("couponID").equals(id)) return c;
		return null;
	}

	/** Price after a coupon: discount "1" takes the amount off (not below 0), "2" multiplies by the rate. */
	static BigDecimal afterCoupon(String price, JSONObject c) {
		BigDecimal p = new BigDecimal(price);
		if (c == null) return p;
		BigDecimal v = new BigDecimal(c.getString("price"));
		BigDecimal out = "2".equals(c.getString("discount")) ? p.multiply(v) : p.subtract(v).max(BigDecimal.ZERO);
		return out.setScale(2, RoundingMode.HALF_UP);
	}

	private List<JSONObject> usableCoupons(JSONObject u) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : coupons) if (c.getString("owner").equals(u.getString("phone")) && usable(c)) out.add(c);
		return out;
	}

	private Object payData(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		JSONObject o = BackendServer.own(orders, u, r.p("inteID"));
		if (o == null) return BackendServer.fail("订单不存在");
		if (s.paid.contains(o.getString("id"))) {
			JSONObject reply = BackendServer.ok(null);
			reply.put("message", "该订单已支付");
			return reply;
		}
		JSONObject d = doc(o);
		String price = d.getString("price");
		JSONObject best = null;
		for (JSONObject c : usableCoupons(u)) if (best == null || afterCoupon(price, c).compareTo(afterCoupon(price, best)) < 0) best = c;
		return BackendServer.ok(BackendServer.obj("hospital", d.getString("hospital"),
				"docName", d.getString("name") + " " + d.getString("pos"), "presName", d.getString("name"),
				"discount", best == null ? "0" : best.getString("discount"), "price", price,
				"couponPrice", best == null ? "0" : best.getString("price"), "couponID", best == null ? "" : best.getString("couponID")));
	}

	private JSONObject couponRow(JSONObject c) {
		String type = c.getString("type");
		if ("1".equals(type) && !usable(c)) type = "3";
		return BackendServer.obj("couponID", c.getString("couponID"), "name", c.getString("name"), "time", c.getString("time"),
				"price", c.getString("price"), "type", type, "discount", c.getString("discount"));
	}

	private Object payCoupons(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		if (BackendServer.own(orders, u, r.p("inteID")) == null) return BackendServer.fail("订单不存在");
		JSONArray list = new JSONArray();
		for (JSONObject c : usableCoupons(u)) list.add(couponRow(c));
		return BackendServer.ok(list.isEmpty() ? null : BackendServer.obj("list", list));
	}

	private Object postPay(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		JSONObject o = BackendServer.own(orders, u, r.p("order_id"));
		if (o == null) return BackendServer.fail("订单不存在");
		if (s.paid.contains(o.getString("id"))) return BackendServer.fail("该订单已支付");
		String type = r.p("type");
		if (!"5".equals(type) && !"6".equals(type) && !"7".equals(type)) return BackendServer.fail("不支持的支付方式");
		String cid = r.p("couponID");
		JSONObject c = null;
		if (!cid.isEmpty() && !"null".equals(cid)) {
			c = coupon(cid);
			if (c == null || !c.getString("owner").equals(u.getString("phone")) || !usable(c)) return BackendServer.fail("优惠券不可用");
		}
		o.put("couponID", c == null ? null : cid);
		String price = afterCoupon(doc(o).getString("price"), c).toPlainString();
		o.put("payPrice", price);
		if ("5".equals(type)) return BackendServer.ok(BackendServer.obj("type", "5", "price", price));
		return BackendServer.ok(tradeData(type, o.getString("id"), price));
	}

	private Object record(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		JSONObject o = BackendServer.own(orders, u, r.p("id"));
		if (o == null) return BackendServer.fail("病历不存在");
		JSONObject d = new JSONObject(true);
		for (String k : new String[] {"status", "complaint", "tongue", "pulse", "DiagCN", "DiagWE", "OTT", "PPN", "Therapy", "Acupuncture"}) {
			d.put(k, o.getString(k));
		}
		d.put("audio", o.getString("audio").isEmpty() ? "" : s.base + "audio/" + o.getString("audio") + ".wav");
		JSONArray reports = new JSONArray();
		for (JSONObject p : BackendServer.list(o.getJSONArray("reports"))) reports.add(BackendServer.obj("name", p.getString("name"), "addr", s.img(p.getString("img"))));
		d.put("reports", reports.isEmpty() ? "" : reports.toJSONString());
		d.put("template", o.getJSONArray("template").isEmpty() ? "" : o.getJSONArray("template").toJSONString());
		d.put("prescription", o.get("prescription") == null ? "" : JSON.toJSONString(o.get("prescription")));
		JSONObject tcm = s.physique.latestOf(u.getString("phone"));
		if (tcm == null) {
			d.put("tcm", "");
		} else {
			JSONArray items = new JSONArray();
			for (JSONObject g : BackendServer.list(tcm.getJSONArray("userAnalysisGroupResultList"))) {
				items.add(BackendServer.obj("groupname", g.getString("groupName"), "scroe", g.get("score")));
			}
			d.put("tcm", BackendServer.obj("primary", tcm.getString("subResult"), "items", items.toJSONString()).toJSONString());
		}
		return BackendServer.ok(d);
	}

	private Object evaluate(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		JSONObject o = BackendServer.own(orders, u, r.p("recordId"));
		if (o == null) return BackendServer.fail("病历不存在");
		if (!"6".equals(o.getString("status"))) return BackendServer.fail("当前状态不能评价");
		o.put("evaluation", BackendServer.obj("level", r.p("level"), "content", r.p("content"), "time", BackendServer.now()));
		o.put("status", "7");
		return BackendServer.ok(null);
	}

	private static final String[] FEEDBACK_KEYS = {"symptom", "sleep", "diet", "drink", "shitDay", "shitNum", "shitShape", "shitTexture",
			"shitColor", "peeDay", "peeNight", "peeColor", "urination"};

	private Object feedback(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		JSONObject o = BackendServer.own(orders, u, r.p("inteID"));
		if (o == null) return BackendServer.fail("病历不存在");
		if (r.p("symptom").trim().isEmpty()) return BackendServer.fail("请填写症状");
		JSONObject f = BackendServer.obj("feedbackTemplateID", s.nextId(), "owner", u.getString("phone"), "inteID", o.getString("id"), "time", BackendServer.now());
		for (String k : FEEDBACK_KEYS) f.put(k, r.p(k));
		f.put("list", s.photos(r));
		feedbacks.add(f);
		return BackendServer.ok(BackendServer.obj("feedbackTemplateID", f.getString("feedbackTemplateID")));
	}

	private Object feedbackList(Req r) throws Unauthorized {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject f : BackendServer.ownNewestFirst(feedbacks, s.user(r))) {
			if (f.getString("inteID").equals(r.p("inteID"))) {
				rows.add(BackendServer.obj("feedbackTemplateID", f.getString("feedbackTemplateID"), "symptom", f.getString("symptom"), "time", f.getString("time")));
			}
		}
		JSONArray page = BackendServer.page(rows, r, 10);
		return BackendServer.ok(page == null ? null : BackendServer.obj("fbt", page));
	}

	private Object feedbackDetail(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		for (JSONObject f : feedbacks) {
			if (f.getString("feedbackTemplateID").equals(r.p("feedbackTemplateID")) && f.getString("owner").equals(u.getString("phone"))) {
				JSONObject d = new JSONObject(true);
				for (String k : FEEDBACK_KEYS) d.put(k, f.getString(k));
				d.put("list", f.getJSONArray("list"));
				return BackendServer.ok(d);
			}
		}
		return BackendServer.fail("反馈不存在");
	}

	// ---- coupons ----

	/** type N: the usable coupons; type Y: used or expired ones. */
	private Object myCoupons(Req r) throws Unauthorized {
		JSONObject u = s.user(r);
		boolean expired = "Y".equalsIgnoreCase(r.p("type"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : coupons) {
			if (c.getString("owner").equals(u.getString("phone")) && usable(c) != expired) rows.add(couponRow(c));
		}
		JSONArray page = BackendServer.page(rows, r, 10);
		return BackendServer.ok(page == null ? null : BackendServer.obj("list", page));
	}
}
