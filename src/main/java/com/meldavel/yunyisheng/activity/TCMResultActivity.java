/*
 * Shows a body-constitution test result that arrives as JSON in the "result" Intent extra.
 * onCreate binds the views and hands the string to showResult, which fills the text views and
 * draws one chart column per group. showResult also stores the highest-scoring group in
 * constitutionType. That field is the only state the share handlers read, so sharing relies on
 * showResult having run first. rightClick and shareClick both turn that type into canned text with
 * buildShareText and open a one-key share panel.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.meldavel.yunyisheng.widget.RoundProgressBar;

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

public class TCMResultActivity extends BaseActivity {
	private TextView  multiTcmView;
	private TextView proposeView;
	private TextView proposeContentView;
	private RoundProgressBar primaryProgressBar;
	private ColumnChartView chartView;
	private ColumnChartData chartData;
	/**
	 * Stays empty unless showResult finds a group with a score above zero; in that case
	 * buildShareText returns an empty string for it.
	 */
	String constitutionType = "";
	private void showResult(String json) {
		String multiRes = "";
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> yAxisValues = new ArrayList<Column>();
		JSONObject jo;
		try {
			jo = new JSONObject(json);
			JSONObject joData = jo.getJSONObject("data");
			multiRes = joData.getString("results");
			JSONArray arr = joData
					.getJSONArray("userAnalysisGroupResultList");
			String propose = "";
			// Starts at 0 and the test below is strict, so a group becomes primary only with a
			// positive score, and on a tie the earlier group keeps it; e.g. scores 20, 45, 45 pick
			// the second group.
			double maxScore= 0;
			for (int i = 0; i < arr.length(); i++) {
				JSONObject item = arr.getJSONObject(i);
				String group = item.getString("groupName");
				String pos = JsonUtils.getJsonString("propose", item);
				double score = item.getDouble("score");
				// the group with the highest score is the primary constitution
				if (score>maxScore) {
					constitutionType = group + "质";
					propose = pos;
					maxScore = score;
				}

				List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();

				// Each group gets its own column holding one subcolumn, whose height is the score
				// and whose color comes from getScoreColor's band.
				values.add(new SubcolumnValue((float) score, getScoreColor(score)));
				// The label is keyed by the loop index i, which is also the column's position in
				// yAxisValues, so each label sits under its own column.
				axisValues.add(new AxisValue(i).setLabel(group));
				yAxisValues.add(new Column(values).setHasLabels(true));
			}
			
			// These run only if the whole array parsed; a JSONException skips them and leaves the
			// text views as the layout set them.
			primaryProgressBar.setText(constitutionType);
			multiTcmView.setText(multiRes);
			proposeView.setText(constitutionType+"的解决");
			proposeContentView.setText(propose);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Built outside the try, so the chart is still set after a parse failure, holding whatever
		// columns were added before the error, possibly none.
		chartData = new ColumnChartData(yAxisValues);

		chartData.setAxisXBottom(new Axis(axisValues).setHasLines(false).setTextColor(
				Color.parseColor("#a4a4a4")));
		chartView.setColumnChartData(chartData);
		// Selection, clicks and zoom are all turned off so the chart is display-only.
		chartView.setValueSelectionEnabled(false);
		chartView.setClickable(false);
		chartView.setZoomEnabled(false);
	}
	/**
	 * Each test compares the whole type string, so at most one branch matches; a type outside the
	 * nine listed, including the empty default of constitutionType, returns an empty string.
	 */
	final String buildShareText(String type) {
		String txt="";
		if (type.equalsIgnoreCase("气虚质")) {
			txt="哈哈！我已开启气虚体质能量，我的气质，超乎你想象！邀你就这看，一起测体质，身体棒棒哒！";
		} 
		if (type.equalsIgnoreCase("平和质")) {
			txt="哈哈！我保持了平和体质能量，我就是小鲜肉，永远不皱！邀你就这看，一起测体质，身体棒棒哒！";
		}
		if (type.equalsIgnoreCase("特禀质")) {
			txt="哈哈！我已开启特禀体质能量，敏感指数已降低，欢迎调戏~邀你就这看，一起测体质，身体棒棒哒！";
		} 
		if (type.equalsIgnoreCase("血瘀质")) {
			txt="哈哈！我已开启血瘀体质能量，身体像条河，畅通无阻更健康~\t邀你就这看，一起测体质，身体棒棒哒！";
		}
		if (type.equalsIgnoreCase("气郁质")) {
			txt="哈哈！我已开启气郁体质能量，快快乐乐，不做林黛玉~\t邀你就这看，一起测体质，身体棒棒哒！";
		} 
		if (type.equalsIgnoreCase("痰湿质")) {
			txt="哈哈！我已开启痰湿体质能量，甩掉负担，轻装上阵！邀你就这看，一起测体质，身体棒棒哒！";
		}
		if (type.equalsIgnoreCase("湿热质")) {
			txt="哈哈！我已开启湿热体质能量，不要犹豫，给身体来个大扫除~\t邀你就这看，一起测体质，身体棒棒哒！";
		}
		if (type.equalsIgnoreCase("阴虚质")) {
			txt="哈哈！我已开启阴虚体质能量，爱自己，滋润才是王道~\t邀你就这看，一起测体质，身体棒棒哒！";
		} 
		if (type.equalsIgnoreCase("阳虚质")) {
			txt="哈哈！我已开启阳虚体质能量，身体充满阳光，每天是晴天！邀你就这看，一起测体质，身体棒棒哒！";
		}
		return txt;
	}

	/**
	 * Picks one of four colors by half-open bands: below 30, 30 to under 40, 40 to under 60, and
	 * 60 or more; e.g. 35 fails the first test and passes the second, so it gets the second color,
	 * while exactly 60 falls through to the last.
	 */
	int getScoreColor(double score) {
		int color = 0;
		if (score < 30) {
			color = Color.parseColor("#19c020");
		} else if (score < 40) {
			color = Color.parseColor("#edd934");
		} else if (score < 60) {
			color = Color.parseColor("#ff9b2f");
		} else {
			color = Color.parseColor("#fe0000");
		}
		return color;
	}

	public void backclick(View v) {
		finish();
	}
	
	public void findDoctor(View view) {
		Intent intent = new Intent(this, Activity_Doctors.class);
		startActivity(intent);
		// Finishing here means Back from the doctor list does not return to this result.
		this.finish();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature has to be requested before
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tcm_detail);

		primaryProgressBar = (RoundProgressBar) findViewById(R.id.tv_primary_tcm);
		multiTcmView = (TextView) findViewById(R.id.tv_multi_tcm);
		proposeView = (TextView) findViewById(R.id.tv_propose);
		proposeContentView = (TextView) findViewById(R.id.tv_propose_content);
		chartView = (ColumnChartView) findViewById(R.id.chart);

		final String json = getIntent().getStringExtra("result");
		showResult(json);

	}

	@Override
	public void rightClick(View view) {
		// Uses constitutionType as left by showResult; if no group won, the shared text is empty.
		String text = buildShareText(constitutionType);
		
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		// 重写分享回调
		oks.setShareContentCustomizeCallback(new TCMResultShareHandler(this));
		oks.setText(text);
		oks.setUrl("http://www.healthapp.example");
		// Passes the root of the clicked view's hierarchy rather than the clicked view itself.
		oks.setViewToShare(view.getRootView());

		oks.show(this);
		
	}

	public void shareClick(View view) {
		String text = buildShareText(constitutionType);
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		// 重写分享回调
		oks.setShareContentCustomizeCallback(new TCMResultShareCustomizer(this));
		oks.setText(text);
		oks.setUrl("http://www.healthapp.example");
		oks.setViewToShare(view.getRootView());

		oks.show(this);
	}


}
