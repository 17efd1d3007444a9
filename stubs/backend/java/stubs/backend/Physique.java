/*
 * Stand-in for the app's HTTP backend: the constitution (physique) questionnaire, scoring of the posted
 * answers into the nine constitution types, and the stored results per user (latest and history).
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Req;

/**
 * Builds item ids such as "g1i1" from the seeded groups and marks items whose text ends in "*" as
 * reverse-scored. It keeps each user's results in memory under their phone. submit sums the
 * answers per group, turning each reversed answer into 6 minus its score. analyse then turns these
 * sums into group scores and a main, deputy and tendency type.
 */
class Physique {
	private final BackendServer s;
	private final List<JSONObject> groups;
	private final JSONArray options;
	private final List<JSONObject> items = new ArrayList<JSONObject>();
	private final Map<String, Boolean> reverse = new HashMap<String, Boolean>(); // itemID -> reverse-scored
	private final Map<String, List<JSONObject>> results = new HashMap<String, List<JSONObject>>(); // phone -> results, oldest first

	Physique(BackendServer s) {
		this.s = s;
		groups = BackendServer.list(s.seed.getJSONArray("groups"));
		options = s.seed.getJSONArray("options");
		int seqn = 0;
		for (JSONObject g : groups) {
			int n = 0;
			for (Object text : g.getJSONArray("items")) {
				String t = (String) text;
				String id = g.getString("groupID") + "i" + (++n);
				reverse.put(id, t.endsWith("*"));
				items.add(BackendServer.obj("itemName", t.endsWith("*") ? t.substring(0, t.length() - 1) : t, "itemID", id,
						"itemSeqn", String.valueOf(++seqn), "groupID", g.getString("groupID")));
			}
		}
		s.route("allQuestionUrl", this::questions);
		s.route("tcmItemListUrl", this::groupQuestions);
		s.route("analysisResultUrl", this::submit);
		s.route("tcmSubmitUrl", this::submit);
		s.route("newAnalysisDetailUrl", this::latest);
		s.route("tcmHisListUrl", this::history);
		s.route("tcmHisDetailUrl", this::historyDetail);
	}

	private Object questions(Req r) {
		return BackendServer.ok(BackendServer.obj("itemList", items, "optionList", options));
	}

	/** The items of one group (1-based group number), for the questionnaire that loads a group per page. */
	private Object groupQuestions(Req r) throws BackendServer.Unauthorized {
		s.user(r);
		int n = r.i("groupNumber", 1);
		if (n < 1 || n > groups.size()) return BackendServer.ok(null);
		String gid = groups.get(n - 1).getString("groupID");
		JSONArray list = new JSONArray();
		for (JSONObject it : items) if (it.getString("groupID").equals(gid)) list.add(it);
		return BackendServer.ok(BackendServer.obj("itemList", list, "groupCount", groups.size()));
	}

	private Object submit(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		Map<String, int[]> sums = new LinkedHashMap<String, int[]>(); // groupID -> {sum, count}
		for (JSONObject a : BackendServer.list(JSON.parseArray(r.p("answers")))) {
			int score;
			try {
				score = Integer.parseInt(a.getString("score"));
			} catch (NumberFormatException e) {
				continue; // unanswered: no score
			}
			if (Boolean.TRUE.equals(reverse.get(a.getString("itemID")))) score = 6 - score;
			String gid = a.getString("groupID");
			int[] sc = sums.computeIfAbsent(gid, k -> new int[2]);
			sc[0] += score;
			sc[1]++;
		}
		if (sums.isEmpty()) return BackendServer.fail("请先完成测试");
		JSONObject data = analyse(sums);
		data.put("id", s.nextId());
		data.put("time", BackendServer.now());
		results.computeIfAbsent(u.getString("phone"), k -> new ArrayList<JSONObject>()).add(data);
		return BackendServer.ok(data);
	}

	/** Conversion score per group = (sum - n) / 4n * 100; types at 40 and up are present, 30 to 39 a tendency. */
	private JSONObject analyse(Map<String, int[]> sums) {
		JSONArray list = new JSONArray();
		double balanced = 0;
		JSONObject top = null;
		double topScore = -1;
		List<String> present = new ArrayList<String>(), tendency = new ArrayList<String>(), all = new ArrayList<String>();
		for (JSONObject g : groups) {
			int[] sc = sums.get(g.getString("groupID"));
			// For example, four answers summing to 14 give (14 - 4) * 1000 / 16 = 625, which is
			// rounded and divided by 10 to give 62.5.
			double score = sc == null ? 0 : Math.round((sc[0] - sc[1]) * 1000.0 / (4 * sc[1])) / 10.0;
			list.add(BackendServer.obj("groupName", g.getString("name"), "score", score, "propose", g.getString("propose")));
			if (g.getString("groupID").equals("g1")) {
				balanced = score;
				continue;
			}
			if (score >= 40) present.add(g.getString("name") + "质");
			else if (score >= 30) tendency.add(g.getString("name") + "质");
			if (score > topScore) {
				topScore = score;
				top = g;
			}
		}
		JSONObject main;
		String deputy = "", biased = "";
		// Group g1 becomes the main type only when no other type reaches 40 and either g1 scores
		// 60 or more or every other type stays under 30.
		if (present.isEmpty() && (balanced >= 60 || topScore < 30)) {
			main = groups.get(0);
			biased = String.join("、", tendency);
			all.add("平和质");
			all.addAll(tendency);
		} else {
			main = top;
			List<String> others = new ArrayList<String>(present);
			others.remove(main.getString("name") + "质");
			List<String> tend = new ArrayList<String>(tendency);
			tend.remove(main.getString("name") + "质");
			deputy = String.join("、", others);
			biased = String.join("、", tend);
			all.add(main.getString("name") + "质");
			all.addAll(others);
			all.addAll(tend);
		}
		JSONObject data = new JSONObject(true);
		data.put("userAnalysisGroupResultList", list);
		data.put("subResult", main.getString("name") + "质");
		data.put("deputyResult", deputy);
		data.put("biasedResult", biased);
		data.put("propose", main.getString("propose"));
		data.put("results", String.join("、", all));
		return data;
	}

	/** The latest stored result of the user, or null. */
	JSONObject latestOf(String phone) {
		List<JSONObject> mine = results.get(phone);
		return mine == null || mine.isEmpty() ? null : mine.get(mine.size() - 1);
	}

	private Object latest(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		JSONObject last = latestOf(u.getString("phone"));
		if (last == null) return BackendServer.fail("您还没有做过体质测试");
		return BackendServer.ok(last);
	}

	private Object history(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		List<JSONObject> mine = results.get(u.getString("phone"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (mine != null) {
			for (int i = mine.size() - 1; i >= 0; i--) {
				JSONObject d = mine.get(i);
				rows.add(BackendServer.obj("id", d.getString("id"), "subResult", d.getString("subResult"), "time", d.getString("time")));
			}
		}
		return BackendServer.ok(BackendServer.page(rows, r, 10));
	}

	private Object historyDetail(Req r) throws BackendServer.Unauthorized {
		JSONObject u = s.user(r);
		List<JSONObject> mine = results.get(u.getString("phone"));
		if (mine != null) for (JSONObject d : mine) if (d.getString("id").equals(r.p("id"))) return BackendServer.ok(d);
		return BackendServer.fail("没有该测试记录");
	}
}
