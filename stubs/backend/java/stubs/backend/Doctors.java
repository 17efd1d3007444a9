/*
 * Stand-in for the app's HTTP backend: doctors, categories, search and hot words, followed doctors,
 * health-care (HC) doctors, and the home page content (index, health articles, article list).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.backend.BackendServer.Req;

/**
 * Serves doctor lists, doctor details, follows, hot words and home-page content from the seed JSON
 * that the constructor loads. Follows, hot-word counts and the article cursor live only in this
 * object's memory. Each handler filters the seeded lists, builds list rows and pages them ten per
 * page through BackendServer.
 */
class Doctors {
	private final BackendServer s;
	final List<JSONObject> doctors;
	private final List<JSONObject> hcDoctors;
	private final List<JSONObject> articles;
	final Map<String, String> hospitals = new LinkedHashMap<String, String>();
	private final Map<String, Integer> hotWords = new LinkedHashMap<String, Integer>();
	private final Map<String, Set<String>> follows = new LinkedHashMap<String, Set<String>>(); // phone -> doctor ids
	private int healthCursor;

	Doctors(BackendServer s) {
		this.s = s;
		doctors = BackendServer.list(s.seed.getJSONArray("doctors"));
		hcDoctors = BackendServer.list(s.seed.getJSONArray("hcDoctors"));
		articles = BackendServer.list(s.seed.getJSONArray("articles"));
		for (JSONObject h : BackendServer.list(s.seed.getJSONArray("hospitals"))) hospitals.put(h.getString("id"), h.getString("name"));
		JSONObject hw = s.seed.getJSONObject("hotWords");
		for (String k : hw.keySet()) hotWords.put(k, hw.getInteger(k));
		s.route("getDoctorsUrl", this::byName);
		s.route("getDocBySkillUrl", this::bySkill);
		s.route("getDocByCharacteristicUrl", this::byCategory);
		s.route("getSearchUrl", this::hotWords);
		s.route("getDoctorDetailUrl", this::detail);
		s.route("followDoctorUrl", this::follow);
		s.route("MY_DOCTORS_URL", this::myDoctors);
		s.route("DELETE_DOCTOR_URL", this::unfollow);
		s.route("HC_DOCTOR_LIST_URL", this::hcList);
		s.route("HC_DOCTOR_DETAIL_URL", this::hcDetail);
		s.route("getIndexUrl", this::index);
		s.route("getHealthListUrl", this::healthList);
		s.route("getDcDetailUrl", this::articleList);
	}

	JSONObject doctor(String id) {
		for (JSONObject d : doctors) if (d.getString("id").equals(id)) return d;
		return null;
	}

	JSONObject hcDoctor(String id) {
		for (JSONObject d : hcDoctors) if (d.getString("id").equals(id)) return d;
		return null;
	}

	String avatar(JSONObject d) {
		return s.img("doctor_" + d.getString("id"));
	}

	/** The list row every doctor list reads. */
	private JSONObject row(JSONObject d) {
		return BackendServer.obj("id", d.getString("id"), "avatar", avatar(d), "name", d.getString("name"), "pos", d.getString("pos"),
				"desc", d.getString("desc"), "money", d.getString("money"), "keyword", d.getString("keyword"),
				"payment", d.getString("payment"), "num", d.getString("num"), "skills", d.getJSONArray("skills"),
				"hospital", hospitals.get(d.getJSONArray("hospitals").getString(0)), "service", d.getString("service"));
	}

	private Object rows(List<JSONObject> found, Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject d : found) out.add(row(d));
		return BackendServer.ok(BackendServer.page(out, r, 10));
	}

	private Object byName(Req r) {
		String name = r.p("name").trim();
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject d : doctors) if (name.isEmpty() || d.getString("name").contains(name)) found.add(d);
		return rows(found, r);
	}

	private Object bySkill(Req r) {
		String skill = r.p("skill").trim();
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject d : doctors) {
			boolean hit = skill.isEmpty() || d.getString("keyword").contains(skill);
			for (Object k : d.getJSONArray("skills")) hit |= ((String) k).contains(skill);
			if (hit) found.add(d);
		}
		// A search that finds doctors counts towards the hot words (once per search, on its first page).
		if (!skill.isEmpty() && !found.isEmpty() && r.i("pageid", 1) <= 1) {
			Integer n = hotWords.get(skill);
			hotWords.put(skill, n == null ? 1 : n + 1);
		}
		return rows(found, r);
	}

	private Object byCategory(Req r) {
		String cha = r.p("chaID");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject d : doctors) if (d.getJSONArray("chaIDs").contains(cha)) found.add(d);
		return rows(found, r);
	}

	/** The most searched words first (the seeded counts plus the searches made since). */
	private Object hotWords(Req r) {
		List<Map.Entry<String, Integer>> e = new ArrayList<Map.Entry<String, Integer>>(hotWords.entrySet());
		// Counts that are equal keep the insertion order of the LinkedHashMap, because List.sort
		// is stable.
		e.sort((a, b) -> b.getValue() - a.getValue());
		JSONArray words = new JSONArray();
		for (int i = 0; i < e.size() && i < 8; i++) words.add(e.get(i).getKey());
		return BackendServer.ok(BackendServer.obj("keywords", words));
	}

	private Object detail(Req r) {
		JSONObject d = doctor(r.p("doctorId"));
		if (d == null) return BackendServer.fail("医生不存在");
		JSONObject o = row(d);
		JSONArray hs = new JSONArray();
		for (Object h : d.getJSONArray("hospitals")) hs.add(BackendServer.obj("id", h, "name", hospitals.get(h)));
		o.put("hospitals", hs);
		o.put("price", d.getString("price"));
		JSONObject u = s.userOrNull(r);
		o.put("attention", u != null && followed(u).contains(d.getString("id")) ? "1" : "0");
		return BackendServer.ok(o);
	}

	private Set<String> followed(JSONObject u) {
		return follows.computeIfAbsent(u.getString("phone"), k -> new LinkedHashSet<String>());
	}

	private Object follow(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		String id = r.p("doctorId");
		if (doctor(id) == null) return BackendServer.fail("医生不存在");
		followed(u).add(id);
		return BackendServer.ok(null);
	}

	private Object myDoctors(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (String id : followed(u)) out.add(row(doctor(id)));
		return BackendServer.ok(BackendServer.page(out, r, 10));
	}

	private Object unfollow(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		if (!followed(u).remove(r.p("id"))) return BackendServer.fail("没有关注该医生");
		return BackendServer.ok(null);
	}

	private Object hcList(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject d : hcDoctors) {
			out.add(BackendServer.obj("id", d.getString("id"), "avatar", avatar(d), "name", d.getString("name"), "pos", d.getString("pos"),
					"desc", d.getString("intro"), "money", d.getString("money"), "keyword", d.getString("keyword"), "skills", d.getJSONArray("skills")));
		}
		return BackendServer.ok(BackendServer.page(out, r, 10));
	}

	private Object hcDetail(Req r) {
		JSONObject d = hcDoctor(r.p("id"));
		if (d == null) return BackendServer.fail("医生不存在");
		return BackendServer.ok(BackendServer.obj("id", d.getString("id"), "name", d.getString("name"), "pos", d.getString("pos"),
				"avatar", avatar(d), "price", d.getString("money"), "hospital", d.getString("hospital"), "intro", d.getString("intro"),
				"speciality", d.getString("speciality"), "skills", d.getJSONArray("skills")));
	}

	private JSONObject articleRow(JSONObject a) {
		return BackendServer.obj("listImgUrl", s.img("article_" + a.getString("id")), "title", a.getString("title"),
				"viewTimes", a.getString("viewTimes"), "praise", a.getString("praise"), "url", s.base + "page/article?id=" + a.getString("id"), "summary", a.getString("summary"));
	}

	/** Three recommended doctors, the health articles, and the text of the current two-hour period. */
	private Object index(Req r) {
		List<JSONObject> rec = new ArrayList<JSONObject>();
		for (JSONObject d : doctors) if (d.getIntValue("recommend") > 0) rec.add(d);
		// Lower recommend values come first. Doctors whose recommend value is 0 or missing were
		// already left out.
		rec.sort((a, b) -> a.getIntValue("recommend") - b.getIntValue("recommend"));
		JSONArray recommend = new JSONArray();
		for (int i = 0; i < rec.size() && i < 3; i++) {
			JSONObject d = rec.get(i);
			recommend.add(BackendServer.obj("doctorID", d.getString("id"), "seqn", String.valueOf(i + 1), "photoURL", avatar(d),
					"name", d.getString("name"), "skill", String.join(" ", d.getJSONArray("skills").toJavaList(String.class))));
		}
		JSONArray health = new JSONArray();
		for (int i = 0; i < articles.size() && i < 5; i++) health.add(articleRow(articles.get(i)));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Hours 23 and 0 both give slot 0 ((23 + 1) / 2 % 12 = 0), and hours 1 and 2 give slot 1,
		// so each two-hour slot starts at an odd hour.
		JSONArray h = s.seed.getJSONArray("hours").getJSONArray(((hour + 1) / 2) % 12);
		return BackendServer.ok(BackendServer.obj("recommend", recommend, "health", health,
				"hour", BackendServer.obj("name", h.getString(0), "content", h.getString(1))));
	}

	/** Five articles, starting one further on at every call (fresh content). */
	private Object healthList(Req r) {
		JSONArray list = new JSONArray();
		for (int i = 0; i < 5 && i < articles.size(); i++) list.add(articleRow(articles.get((healthCursor + i) % articles.size())));
		healthCursor = (healthCursor + 1) % articles.size();
		return BackendServer.ok(BackendServer.obj("list", list));
	}

	private Object articleList(Req r) {
		JSONArray list = new JSONArray();
		for (JSONObject a : articles) list.add(articleRow(a));
		return BackendServer.ok(list);
	}

	JSONObject article(String id) {
		for (JSONObject a : articles) if (a.getString("id").equals(id)) return a;
		return null;
	}
}
