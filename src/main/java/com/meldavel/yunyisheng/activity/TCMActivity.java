/*
 * Runs a paged questionnaire. loadItemGroup fetches one group of questions over Volley, and
 * handleItemList appends them to answerItems, chaining further group fetches until the current
 * page's four slots are full or groupCount is reached; showPage then tells the adapter which page
 * to draw. Answers live on the Report objects themselves, and submitTest reads each one's status
 * as the option id and remark as the score. It posts them as one JSON string, and a successful
 * reply opens TCMResultActivity.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.TcmItemAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.ItemAnswer;
import com.meldavel.yunyisheng.entity.Report;
import com.meldavel.yunyisheng.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Older constitution test: four questions a page (1-based), the questions loaded group by group as
 * the pages need them; the last page submits.
 */
public class TCMActivity extends BaseActivity {
    Button nextPageButton;
    Button retestButton;
    /**
     * Last group requested, numbered from 1; it only grows.
     */
    int groupNumber = 1;
    int currentPage = 1;
    int answeredCount = 0;
    boolean finished = false;
    /**
     * Total groups as the server reports it; starting at 1 makes the first reply end the chain
     * unless it says more.
     */
    int groupCount = 1;
    /**
     * Field mapping per Report: type is the item name, code the item id, unit the sequence number,
     * name the group id.
     */
    List<Report> answerItems = new ArrayList<Report>();
    /**
     * Rebuilt from answerItems on each submit.
     */
    List submitAnswers = new ArrayList();
    private TcmItemAdapter adapter;
    private TextView pageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcm);
        pageText = (TextView) findViewById(R.id.tv_tcm_page);
        nextPageButton = (Button) findViewById(R.id.bt_tcm_next);
        retestButton = (Button) findViewById(R.id.bt_tcm_retest);
        ListView itemList = (ListView) findViewById(R.id.lv_tcm);
        // The adapter holds this same list object, so appending to answerItems and notifying is
        // enough to refresh it.
        adapter = new TcmItemAdapter(this, answerItems, null);
        itemList.setAdapter(adapter);
        nextPageButton.setOnClickListener(new TCMClickListener(this));
        retestButton.setOnClickListener(new TCMResetClickListener(this));
        // Hidden until showPage reaches the final page.
        retestButton.setVisibility(View.GONE);
        loadItemGroup(groupNumber);
    }

    void loadItemGroup(int group) {
        // Disabled while a group is loading so the page cannot advance mid-fetch; showPage
        // re-enables it.
        nextPageButton.setEnabled(false);
        String url = ApiUrls.tcmItemListUrl + "?groupNumber=" + group + "&token=" + getAuthToken();
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
                new JsonObjectRequest(url, null, new TCMItemListCallback(this), new TCMAuthErrorListener(this)));
    }

    void handleItemList(JSONObject response) {
        try {
            if (JsonResultChecker.isSuccess(response) && response.optJSONObject("data") != null) {
                JSONObject data = response.getJSONObject("data");
                // A missing groupCount falls back to the group just loaded, treating it as the
                // last.
                groupCount = data.optInt("groupCount", groupNumber);
                JSONArray items = data.getJSONArray("itemList");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Report report = new Report();
                    report.setType(JsonUtils.getJsonString("itemName", item));
                    report.setCode(JsonUtils.getJsonString("itemID", item));
                    report.setUnit(JsonUtils.getJsonString("itemSeqn", item));
                    report.setName(JsonUtils.getJsonString("groupID", item));
                    answerItems.add(report);
                }
            } else {
                // A failed or data-less reply sets groupCount below groupNumber, so the check
                // below stops fetching and the page shows with what has loaded.
                groupCount = groupNumber - 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A page shows only once all its four questions are here (or no group is left).
        if (answerItems.size() < currentPage * 4 && groupNumber < groupCount) {
            // E.g. page 2 needs 8 items; with 6 loaded and group 2 of 3 done, group 3 is requested
            // and this method runs again on its reply.
            groupNumber++;
            loadItemGroup(groupNumber);
            return;
        }
        showPage();
    }

    private void showPage() {
        // Finished once no group remains and this page reaches the list's end: with 10 items, page
        // 3 gives 12 >= 10.
        finished = groupNumber >= groupCount && currentPage * 4 >= answerItems.size();
        adapter.setPage(currentPage);
        adapter.notifyDataSetChanged();
        pageText.setText("第" + currentPage + "页");
        nextPageButton.setEnabled(true);
        if (finished) {
            // Switches the next button to its submit look; the button keeps the same listener.
            nextPageButton.setBackgroundResource(R.drawable.tcm_submit);
            retestButton.setVisibility(View.VISIBLE);
        }
    }

    boolean validateCurrentPage() {
        // Checks only this page's slice from (page-1)*4 up to min(page*4, size): page 3 of 10
        // items checks indices 8 and 9. An empty status counts as unanswered.
        int end = Math.min(currentPage * 4, answerItems.size());
        for (int i = (currentPage - 1) * 4; i < end; i++) {
            if (TextUtils.isEmpty(answerItems.get(i).getStatus())) {
                Toast.makeText(this, R.string.tcm_answer_tip, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    void goNextPage() {
        currentPage++;
        // Shows at once when the new page is already full or no group is left; otherwise fetches
        // the next group, whose handler calls showPage.
        if (answerItems.size() >= currentPage * 4 || groupNumber >= groupCount) {
            showPage();
        } else {
            groupNumber++;
            loadItemGroup(groupNumber);
        }
    }

    void submitTest() {
        String token = getAuthToken();
        // With no token the login screen opens with isJustFinish; this activity and its answers
        // stay in memory, so submitting can be tried again.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isJustFinish", true);
            startActivity(intent);
            return;
        }
        // Cleared first so repeated submits do not duplicate answers.
        submitAnswers.clear();
        for (Report item : answerItems) {
            ItemAnswer answer = new ItemAnswer();
            answer.setGroupID(item.getName());
            answer.setItemID(item.getCode());
            answer.setOptionID(item.getStatus());
            answer.setScore(item.getRemark());
            answer.setItemSeqn(item.getUnit());
            submitAnswers.add(answer);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // fastjson serialises the whole ItemAnswer list into a single form parameter.
        params.put("answers", JSON.toJSONString(submitAnswers));
        // handleSubmitResult re-enables it when the reply arrives.
        nextPageButton.setEnabled(false);
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
                new JsonPostRequest(ApiUrls.tcmSubmitUrl, new TCMSubmitCallback(this), new TCMNetworkErrorListener(this), params));
    }

    void handleSubmitResult(JSONObject response) {
        nextPageButton.setEnabled(true);
        if (!JsonResultChecker.isSuccess(response)) {
            Toast.makeText(this, JsonUtils.getJsonString("message", response), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, TCMResultActivity.class);
        // The raw reply goes to the result screen as a string; finish drops the test from the back
        // stack.
        intent.putExtra("result", response.toString());
        startActivity(intent);
        finish();
    }
}
