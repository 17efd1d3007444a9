/*
 * Pages the user's expert-service orders from the server into a pull-to-refresh, load-more list.
 * loadOrders sends a GET with the token, the page and the page size. The reply returns through
 * ExpertOrderResponseCallback to handleOrderList, which maps each item, appends it and advances
 * pageIndex. The refreshing flag decides whether a reply replaces the rows or extends them, and
 * onActivityResult sets it together with page 1.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.costum.android.widget.PullAndLoadListView;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.ConsultOrderAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.Schedule;
import com.meldavel.yunyisheng.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's expert-service orders, ten to a page, with pull to refresh and load more. A row opens
 * its payment while unpaid (status "0"), else its medical record.
 */
public class ExpertOrderActivity extends BaseActivity {
	PullAndLoadListView orderListView;
	int pageIndex = 1;
	/**
	 * When true, the next successful reply empties orders before adding page 1. A reload then
	 * replaces the rows instead of duplicating them.
	 */
	boolean refreshing = false;
	List orders = new ArrayList();
	ConsultOrderAdapter adapter;
	static final int PAGE_SIZE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_order);
		setTitleText("我的订单");
		orderListView = (PullAndLoadListView) findViewById(R.id.lv_expert_order);
		adapter = new ConsultOrderAdapter(this, orders);
		orderListView.setAdapter(adapter);
		orderListView.setOnItemClickListener(new ExpertOrderItemClickListener(this));
		orderListView.setOnRefreshListener(new ExpertOrderRefreshListener(this));
		orderListView.setOnLoadMoreListener(new ExpertOrderLoadMoreListener(this));
		loadOrders(pageIndex);
	}

	void loadOrders(int page) {
		JsonObjectRequest request = new JsonObjectRequest(ApiUrls.expertOrderListUrl + "?token=" + getAuthToken()
				+ "&pageid=" + page + "&pagesize=" + PAGE_SIZE, null, new ExpertOrderResponseCallback(this),
				new ExpertOrderErrorHandler(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	void handleOrderList(JSONObject response) {
		try {
			if (JsonResultChecker.isSuccess(response)) {
				if (refreshing) {
					orders.clear();
				}
				JSONArray data = response.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					Schedule order = new Schedule();
					// Order fields are kept in Schedule setters whose names do not match them:
					// name holds orderId, phone the avatar, department the expert, owner the
					// hospital, region the doctor, endTime the price, type the time, code the
					// complaint, startTime payFlag and email orderNo.
					order.setName(JsonUtils.getJsonString("orderId", item));
					order.setPhone(JsonUtils.getJsonString("avatar", item));
					order.setDepartment(JsonUtils.getJsonString("expert", item));
					order.setOwner(JsonUtils.getJsonString("hospital", item));
					order.setRegion(JsonUtils.getJsonString("doctor", item));
					order.setEndTime(JsonUtils.getJsonString("price", item));
					order.setStatus(JsonUtils.getJsonString("status", item));
					order.setType(JsonUtils.getJsonString("time", item));
					order.setCode(JsonUtils.getJsonString("complaint", item));
					order.setStartTime(JsonUtils.getJsonString("payFlag", item));
					order.setEmail(JsonUtils.getJsonString("orderNo", item));
					orders.add(order);
				}
				// An empty page leaves pageIndex as it is, so the next load-more asks for that
				// page again. After page 1 arrives with rows, the next request is for page 2.
				if (data.length() > 0) {
					pageIndex++;
				}
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getBaseContext(), JsonUtils.getJsonString("message", response), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A malformed reply keeps the rows already shown and still reaches the resets below.
			e.printStackTrace();
		}
		refreshing = false;
		// Both spinners are closed because either a refresh or a load-more may have sent this
		// request.
		orderListView.onRefreshComplete();
		orderListView.onLoadMoreComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 99) {
			// The login asked for by a stale token was given up.
			finish();
		} else if (resultCode == 1) {
			// A paid or evaluated order comes back with its row index: reload the list.
			pageIndex = 1;
			refreshing = true;
			loadOrders(pageIndex);
		}
	}
}
