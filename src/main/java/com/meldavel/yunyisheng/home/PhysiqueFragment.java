/*
 * Fetches question items and answer options from allQuestionUrl when onResume finds no items,
 * stores them in questionItems and options, and refreshes the list adapter. Each handled load
 * response re-enables nextText, and a successful one sets the indicator to (pageIndex + 1) * 4 of
 * 60. Upload requires a token, then turns questionItems into ItemAnswer records, caches them in
 * answers and posts them to analysisResultUrl with both buttons disabled. A successful submit and
 * the reset button both go back to page one and clear questionItems, answers and options together
 * before reloading. Success also opens Activity_Physique_Result with the raw response.
 */
package com.meldavel.yunyisheng.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.activity.Activity_Physique_Result;
import com.meldavel.yunyisheng.activity.LoginActivity;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.ItemAnswer;
import com.meldavel.yunyisheng.entity.Option;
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
 * Questionnaire shown four items per page, with the indicator counting to 60. Answers are posted
 * with the token from NavigationHost.getUserToken().
 */
public class PhysiqueFragment extends Fragment implements View.OnClickListener {
    ListView questionList;
    /**
     * One Option per optionList entry, in server order.
     */
    List options = new ArrayList();
    TextView pageIndicator;
    Button uploadButton;
    Button resetButton;
    TextView nextText;
    TextView titleNumber;
    /**
     * Zero-based page index. The indicator shows (pageIndex + 1) * 4, so page index 2 reads
     * "12/60".
     */
    int pageIndex = 0;
    /**
     * One Report per question, with its fields reused: type holds itemName, code holds itemID,
     * unit holds itemSeqn and name holds groupID. status is read as the chosen option ID and
     * remark as its score; neither is set in this class.
     */
    List questionItems = new ArrayList();
    ItemAdapter questionAdapter = null;
    /**
     * Built from questionItems on the first upload and reused by later uploads until a reset or a
     * successful submit clears it.
     */
    private List answers = new ArrayList();

    /**
     * Checks adapter positions 0 to 3 only. A null item is skipped. The first item with an empty
     * status shows the tcm_answer_tip toast and yields false. If all four items are null, it
     * returns true.
     */
    final boolean isAllAnswered() {
        boolean allAnswered = true;
        for (int i = 0; i < 4; i++) {
            Report physique = (Report) this.questionAdapter.getItem(i);
            if (physique != null && TextUtils.isEmpty(physique.getStatus())) {
                Toast.makeText(getActivity(), R.string.tcm_answer_tip, Toast.LENGTH_SHORT).show();
                allAnswered = false;
                break;
            }
        }
        return allAnswered;
    }

    /**
     * The JSON is built before the login check, so answers gets cached even when the user is sent
     * to log in.
     */
    private void uploadAnswers() {
        String answersData = buildAnswersJson();
        if (getActivity() instanceof NavigationHost) {
            String token = ((NavigationHost) getActivity()).getUserToken();
            if (token == null || TextUtils.isEmpty(token)) {
                Toast.makeText(getActivity(), "请先完成登录", Toast.LENGTH_LONG).show();
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                // REORDER_TO_FRONT brings an existing LoginActivity instance to the front instead
                // of stacking a new one.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                loginIntent.putExtra("isJustFinish", true);
                ((NavigationHost) getActivity()).openActivityWithResult(loginIntent);
                return;
            }
            // Both buttons are disabled before the request is queued, so no second upload can be
            // started from them while this one is pending.
            this.uploadButton.setEnabled(false);
            this.resetButton.setEnabled(false);
            postAnswers(token, answersData);
        }
    }

    /**
     * Maps each Report to an ItemAnswer field by field: name to groupID, code to itemID, status to
     * optionID, remark to score and unit to itemSeqn. fastjson then serializes the list. With no
     * items the result is "[]".
     */
    private String buildAnswersJson() {
        if (this.answers.size() == 0) {
            for (Report item : (List<Report>) this.questionItems) {
                ItemAnswer answer = new ItemAnswer();
                answer.setGroupID(item.getName());
                answer.setItemID(item.getCode());
                answer.setOptionID(item.getStatus());
                answer.setScore(item.getRemark());
                answer.setItemSeqn(item.getUnit());
                this.answers.add(answer);
            }
        }
        return JSON.toJSONString(this.answers);
    }

    /**
     * Sends token and answers as request parameters to analysisResultUrl through the shared
     * NetworkManager queue. The reply arrives later through the listeners constructed with this
     * fragment.
     */
    private void postAnswers(String token, String answersJson) {
        HashMap params = new HashMap();
        params.put("token", token);
        params.put("answers", answersJson);
        NetworkManager.getInstance(getActivity().getApplicationContext())
                .addToRequestQueue(new JsonPostRequest(ApiUrls.analysisResultUrl, new ResultResponseListener(this), new ErrorListener(this), params));
    }

    /**
     * On success it returns the form to page one. It clears questionItems, answers and options
     * before reloading, so the next upload rebuilds answers from fresh items. It then opens the
     * result screen with the raw response and isTestResult true.
     */
    void handleSubmitResult(JSONObject response) {
        try {
            if (JsonResultChecker.isSuccess(response)) {
                this.pageIndex = 0;
                this.uploadButton.setVisibility(View.GONE);
                this.resetButton.setVisibility(View.GONE);
                this.pageIndicator.setVisibility(View.VISIBLE);
                this.titleNumber.setVisibility(View.VISIBLE);
                this.questionList.setVisibility(View.VISIBLE);
                this.nextText.setVisibility(View.VISIBLE);
                this.questionItems.clear();
                this.answers.clear();
                this.options.clear();
                loadQuestions();
                Intent intent = new Intent(getActivity(), Activity_Physique_Result.class);
                Bundle extras = new Bundle();
                extras.putString("result", response.toString());
                extras.putBoolean("isTestResult", true);
                intent.putExtras(extras);
                if (getActivity() instanceof NavigationHost) {
                    ((NavigationHost) getActivity()).openActivity(intent);
                    return;
                }
                return;
            }
            // Any other result shows the server's message with "!" appended. A response without
            // "message" throws JSONException, which is only printed, so no toast appears.
            Toast.makeText(getActivity().getBaseContext(), new StringBuilder(String.valueOf(response.getString("message"))).append("!").toString(), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadQuestions() {
        // Volley sends a JsonObjectRequest that has a null body as GET.
        JsonObjectRequest request = new JsonObjectRequest(ApiUrls.allQuestionUrl, null, new JsonResponseListener(this), new NetworkErrorListener(this));
        NetworkManager.getInstance(getActivity().getApplicationContext()).addToRequestQueue(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ui = inflater.inflate(R.layout.fragment_physique, container, false);
        this.titleNumber = (TextView) ui.findViewById(R.id.tv_title_number);
        this.questionList = (ListView) ui.findViewById(R.id.lv_physique);
        this.nextText = (TextView) ui.findViewById(R.id.tv_physique_next);
        this.pageIndicator = (TextView) ui.findViewById(R.id.tv_page_indicator);
        this.uploadButton = (Button) ui.findViewById(R.id.bt_physique_upload);
        this.resetButton = (Button) ui.findViewById(R.id.bt_physique_reset);
        this.uploadButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.nextText.setOnClickListener(new QuestionNextListener(this));
        // A new ItemAdapter is created with every view. The buttons are enabled again here after
        // any earlier upload disabled them.
        this.questionAdapter = new ItemAdapter(this);
        this.questionList.setAdapter(this.questionAdapter);
        this.uploadButton.setEnabled(true);
        this.resetButton.setEnabled(true);
        return ui;
    }

    public void handleQuestionsResult(JSONObject questionData) {
        try {
            if (JsonResultChecker.isSuccess(questionData)) {
                // All three lookups happen before anything is cleared. A response missing data,
                // optionList or itemList throws here and leaves the current lists as they were.
                JSONObject data = questionData.getJSONObject("data");
                JSONArray optionList = data.getJSONArray("optionList");
                JSONArray itemList = data.getJSONArray("itemList");
                if (this.questionItems.size() > 0) {
                    this.questionItems.clear();
                }
                for (int i = 0; i < itemList.length(); i++) {
                    JSONObject itemData = itemList.getJSONObject(i);
                    Report physique = new Report();
                    physique.setType(JsonUtils.getJsonString("itemName", itemData));
                    physique.setCode(JsonUtils.getJsonString("itemID", itemData));
                    physique.setUnit(JsonUtils.getJsonString("itemSeqn", itemData));
                    physique.setName(JsonUtils.getJsonString("groupID", itemData));
                    this.questionItems.add(physique);
                }
                if (this.options.size() > 0) {
                    this.options.clear();
                }
                for (int j = 0; j < optionList.length(); j++) {
                    JSONObject optionData = optionList.getJSONObject(j);
                    Option option = new Option();
                    option.setOptionName(JsonUtils.getJsonString("optionName", optionData));
                    option.setOptionId(JsonUtils.getJsonString("optionID", optionData));
                    option.setScore(JsonUtils.getJsonString("score", optionData));
                    this.options.add(option);
                }
                this.questionAdapter.notifyDataSetChanged();
                this.pageIndicator.setText(new StringBuilder(String.valueOf((this.pageIndex + 1) * 4)).append("/60").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs for success, non-success and parse failure alike, so nextText is enabled after
            // every response handled here.
            this.nextText.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the list is empty, so coming back from another screen keeps the loaded
        // questions and any chosen answers.
        if (this.questionItems.size() == 0) {
            loadQuestions();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The same return to page one as a successful submit, but without opening the result
            // screen.
            case R.id.bt_physique_reset:
                this.uploadButton.setVisibility(View.GONE);
                this.resetButton.setVisibility(View.GONE);
                this.questionList.setVisibility(View.VISIBLE);
                this.pageIndicator.setVisibility(View.VISIBLE);
                this.titleNumber.setVisibility(View.VISIBLE);
                this.nextText.setVisibility(View.VISIBLE);
                this.pageIndex = 0;
                this.questionItems.clear();
                this.answers.clear();
                this.options.clear();
                loadQuestions();
                return;
            case R.id.bt_physique_upload:
                if (getActivity() instanceof NavigationHost) {
                    // The token is checked here and again inside uploadAnswers. With an activity
                    // that is not a NavigationHost, the click does nothing.
                    if (TextUtils.isEmpty(((NavigationHost) getActivity()).getUserToken())) {
                        Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                        intentLogin.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intentLogin.putExtra("isJustFinish", true);
                        ((NavigationHost) getActivity()).openActivityWithResult(intentLogin);
                        return;
                    }
                    uploadAnswers();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
