/*
 * Shows a constitution test result as a column chart of per-group scores, the main, secondary and
 * leaning result texts, and advice. onCreate reads the launch flags and wires every button to
 * onClick. It then renders the JSON passed in the intent, or, when neither flag is set, queues a
 * token request whose callbacks receive this activity. showResult fills the texts and rebuilds the
 * chart, and scoreColor picks each column's color. The isTestResult flag also decides which button
 * shows and where back and history lead.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.http.client.request.JsonGetRequest;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Physique_Result extends BaseActivity implements View.OnClickListener{
	private TextView backText,subResultText,deputyResultText,biasedResultText,proposeTitleText,proposeText,deputyTitleText;
	private LinearLayout biasedLayout;
	private ColumnChartView chartView;
	private ColumnChartData columnChartData;
	
	private ImageView shareButton;
	private Button resetButton, doctorsButton,historyButton;
	/**
	 * Holds the main result from the last showResult call so the share button can pass it on; it
	 * stays empty until a payload parses.
	 */
	private String subResult = "";
	private boolean fromTestResult;
	private boolean fromList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_physique_result);
		
		Intent testIntent = getIntent();
		String resultJson = testIntent.getStringExtra("result");
		fromTestResult = testIntent.getBooleanExtra("isTestResult", false);
		fromList = testIntent.getBooleanExtra("isFromList", false);

		backText=(TextView)findViewById(R.id.tv_phyresult_back);
		subResultText=(TextView)findViewById(R.id.tv_physique_sub_result);
		deputyResultText=(TextView)findViewById(R.id.tv_physique_deputy_result);
		biasedResultText=(TextView)findViewById(R.id.tv_physique_biased_result);
		proposeTitleText=(TextView)findViewById(R.id.tv_physique_result_propose_title);
		proposeText=(TextView)findViewById(R.id.tv_physique_result_propose);
		deputyTitleText=(TextView)findViewById(R.id.tv_deputy_title);
		biasedLayout = (LinearLayout)findViewById(R.id.ll_biased);
		
		resetButton = (Button)findViewById(R.id.bt_physique_reset);
		doctorsButton=(Button)findViewById(R.id.bt_physique_doctors);
		historyButton=(Button)findViewById(R.id.bt_physique_his);
		shareButton=(ImageView) findViewById(R.id.iv_phyresult_share);
		
		//如果是检测完成的结果页面，
		if(fromTestResult == true) {
			// A freshly finished test shows the reset button and hides history; any other entry
			// shows history instead.
			resetButton.setVisibility(View.VISIBLE);
			historyButton.setVisibility(View.GONE);
		} else {
			resetButton.setVisibility(View.GONE);
			historyButton.setVisibility(View.VISIBLE);
		}
		
		resetButton.setOnClickListener(this);
		doctorsButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		backText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		chartView=(ColumnChartView)findViewById(R.id.chart);
		
		//	检测完成或从列表进入时直接使用传过来的数据，否则从服务器获取结果
		if (fromTestResult == true) {
			showResult(resultJson);
		} else if (fromList) {
			showResult(resultJson);
		}else {
			loadAnalysisDetail(getAuthToken());
		}
		
	}

	/**
	 * Expects an object whose data member holds userAnalysisGroupResultList, each entry with
	 * groupName and score, plus the text fields. Each entry becomes one single-bar column,
	 * labelled on the x axis at index i with its groupName. If parsing throws, the trace is
	 * printed and the columns built so far are still charted, so a payload without data yields an
	 * empty chart.
	 */
	void showResult(String dataJson) {
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();
		
		// from json
		try {
			JSONObject data = new JSONObject(dataJson).getJSONObject("data");

			JSONArray analysisGroupResultList = data.getJSONArray("userAnalysisGroupResultList");
			String subResult=JsonUtils.getJsonString("subResult", data);
			String deputyResult= JsonUtils.getJsonString("deputyResult", data);
			String biasedResult=JsonUtils.getJsonString("biasedResult", data);
			String propose=JsonUtils.getJsonString("propose", data);

			// The local variable shadows the field; this copy is what share later reads.
			this.subResult=subResult;

	
			for (int i=0;i<analysisGroupResultList.length();i++){
				JSONObject result=analysisGroupResultList.getJSONObject(i);
				String groupName=result.getString("groupName");
				double score=result.getDouble("score");				
				if(score==0){score=2;}// 如果分数为零，就让他显示出点字
				List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
				values.add(new SubcolumnValue((float) score,scoreColor(score)));
				axisValues.add(new AxisValue(i).setLabel(groupName));
	
				Column column = new Column(values).setHasLabels(true);
				columns.add(column);
			}
			
			// Only the secondary title is cleared here; its value text is still set below, so an
			// empty value leaves that row blank.
			if(TextUtils.isEmpty(deputyResult))
				deputyTitleText.setText("");
			if(TextUtils.isEmpty(biasedResult))
			{
				biasedLayout.setVisibility(View.GONE);
			}
			else{
				biasedLayout.setVisibility(View.VISIBLE);
			}
			subResultText.setText(subResult);
			deputyResultText.setText(deputyResult);
			biasedResultText.setText(biasedResult);
			if(TextUtils.isEmpty(subResult))
				proposeTitleText.setText("");
			else
				proposeTitleText.setText(subResult+"的建议");
			proposeText.setText(propose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs outside the try block so the chart is replaced even when parsing fails; selection,
		// clicks and zoom are turned off so it stays a static display.
		columnChartData = new ColumnChartData(columns);
		columnChartData.setAxisXBottom(new Axis(axisValues).setHasLines(false).setTextColor(Color.parseColor("#a4a4a4")));
		chartView.setColumnChartData(columnChartData);
		chartView.setValueSelectionEnabled(false);
		chartView.setClickable(false);
		chartView.setZoomEnabled(false);
	}
	
	/**
	 * 该函数设定体质水平显示颜色
	 */
	int scoreColor(double score) {
		
		// Bands by score: below 30, 30 up to but not 40, 40 up to but not 60, and 60 or more each
		// get their own color; for example 35 falls in the second band and 60 in the last.
		if (score < 30) {
			return Color.parseColor("#19c020");			
		} else if (score < 40) {
			return Color.parseColor("#edd934");		
		} else if (score < 60) {
			return Color.parseColor("#ff9b2f");
		} else {
			// 分数60及以上均显示为严重
			return Color.parseColor("#fe0000");
		}
	}
	/**
	 * The token goes into the query string as is; the request joins the queue of the shared
	 * NetworkManager instance, and the result and error callbacks are given this activity.
	 */
	public void loadAnalysisDetail(String token){
		JsonGetRequest request=new JsonGetRequest(ApiUrls.newAnalysisDetailUrl+"?token="+token,null,new PhysiqueResultCallback(this),
				new PhysiqueErrorListener(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}
	
	/**
	 * After a fresh test, back opens the history screen before closing this one; otherwise it only
	 * closes.
	 */
	@Override
	public void onBackPressed() {
		if(fromTestResult==true)
			startActivity(new Intent(this,TCMHisActivity.class));
		finish();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.tv_phyresult_back:
			finish();
			break;
		
		case R.id.iv_phyresult_share:
			share(v,subResult);
			break;
	
		case R.id.bt_physique_reset:
			finish();
			break;
			
		// When entered from the list this only closes the screen; otherwise it opens the history
		// screen first.
		case R.id.bt_physique_his:
			if (fromList == false) {
				intent = new Intent(this,TCMHisActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		case R.id.bt_physique_doctors:
			intent = new Intent(this, Activity_Doctors.class);			
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	};
}
