/*
 * Searches doctors by keyword and shows trending search words. onCreate wires the views and a list
 * adapter backed by doctors, then requests the hot keywords. parseKeywords appends them and
 * showHotWords renders one numbered, clickable row per word. loadDoctors queries whatever
 * searchUrl holds, and parseDoctors appends each returned page to doctors, advances page, and
 * falls back to the hot-word panel when nothing was found. initPopup builds a popup whose one item
 * is handled by ToggleModeListener.
 */
package com.meldavel.yunyisheng.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.DoctorDescribeAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.entity.Form;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.costum.android.widget.LoadMoreListView;
import com.http.client.request.JsonGetRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Searcher extends BaseActivity {


	EditText searchEdit;
	TextView hotWordView;

	// 从哪里开始获取新数据
	int page=1;
	//一页加载数据条数
	int pageSize=10;

	private TextView cancelText;
	TextView searchTypeText;
	private LinearLayout hotLayout;
	private LinearLayout searchChoiceLayout;
	LoadMoreListView resultList;
	/**
	 * Raw list shared with doctorAdapter; parseDoctors appends Form entries to it, and its size
	 * tells whether any result has been shown yet.
	 */
	List doctors;
	DoctorDescribeAdapter doctorAdapter;

	ScrollView hotScrollView;
	PopupWindow popupWindow;
	private List hotWords;
	/**
	 * Must be set before loadDoctors, which sends exactly this URL.
	 */
	String searchUrl="";
	String keyword="";
	/**
	 * Chooses the empty-result message in parseDoctors: 0 and 1 each have one, other values show
	 * no toast.
	 */
	int searchType=0;
	final void loadDoctors() {

		JsonGetRequest request=new JsonGetRequest(searchUrl,null,new SearchResultCallback(this),
				new SearchErrorListener(this));

		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searcher);
		
		cancelText = (TextView) findViewById(R.id.tv_search_cancel);
		searchEdit = (EditText) findViewById(R.id.et_search);
		hotLayout = (LinearLayout) findViewById(R.id.ll_hotview);
		searchChoiceLayout = (LinearLayout) findViewById(R.id.ll_search_chose);
		searchTypeText = (TextView) findViewById(R.id.tv_search_type);
		hotScrollView= (ScrollView) findViewById(R.id.sv_mostsearch);
		resultList = (LoadMoreListView) findViewById(R.id.lv_search_result);
		resultList.setVisibility(View.GONE);

		cancelText.setOnClickListener(new FinishClickListener(this));
		searchChoiceLayout.setOnClickListener(new ShowPopupListener(this));

		doctors = new ArrayList();
		doctorAdapter= new DoctorDescribeAdapter(doctors, this);
		resultList.setAdapter(doctorAdapter);
		resultList.setOnItemClickListener(new DoctorItemClickListener(this));

		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		hotWords = new ArrayList<>();
		loadHotKeywords();// 获得热门搜索
	}
	
	/**
	 * Reads data.keywords only when the call succeeded and data is neither missing, the literal
	 * text null, nor empty. Words are appended to hotWords, so a second response adds them again
	 * before showHotWords runs. A JSON error is printed and leaves the panel as it was.
	 */
	final void parseKeywords(JSONObject result) {
		String data = null;
		JSONArray keywords = null;

		try {
			if (JsonResultChecker.isSuccess(result)) {
				data = result.getString("data");
				if (data != null && !data.equals("null") && !TextUtils.isEmpty(data)) {
					keywords = result.getJSONObject("data").getJSONArray("keywords");

					for (int i = 0; i < keywords.length(); i++) {
						hotWords.add((String) keywords.get(i));
					}
					
					showHotWords();// 处理之，把热词显示出来
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Expects data to be an array of doctor objects. Every listed key and the skills array are
	 * read with throwing getters, so one missing key stops the loop and keeps only the doctors
	 * added before it. In that case page is not advanced, and the catch falls through to refresh
	 * the adapter and end the load-more state.
	 */
	void parseDoctors(JSONObject result){

		String data =null;
		JSONArray jsonArray=null;
		try {
			if(JsonResultChecker.isSuccess(result))
			{
				data=result.getString("data");
				// The string form of data is checked first, so a null or empty member counts as no
				// results rather than a parse error.
				if(data!=null && !data.equals("null") && !TextUtils.isEmpty(data)){
					jsonArray =result.getJSONArray("data");

					for(int i=0;i<jsonArray.length();i++){
						//单个医生的信息
						JSONObject object=jsonArray.getJSONObject(i);
						Form doctorForm=new Form();
						doctorForm.setName(object.getString("id"));
						doctorForm.setCode(object.getString("avatar"));
						doctorForm.setVersion(object.getString("name"));
						doctorForm.setStatus(object.getString("pos"));
						doctorForm.setCreateTime(object.getString("desc"));
						doctorForm.setExtra(object.getString("money"));
						doctorForm.setDepartment(object.getString("keyword"));
						doctorForm.setCreator(object.getString("payment"));
						doctorForm.setRemark(object.getString("num"));

						//分离标签
						JSONArray skillArray=object.getJSONArray("skills");
						String [] skills = new String[skillArray.length()];
						for(int j=0;j<skillArray.length();j++){
							skills[j]=(String) skillArray.get(j);
						}
						doctorForm.setTags(skills);
						doctors.add(doctorForm);
					}
					// Advanced once per non-empty page, so after the first successful load page is
					// 2.
					page++;
				}
				else{
					if(searchType==0)
						Toast.makeText(this,"没有所需的信息",Toast.LENGTH_LONG).show();
					else if(searchType==1)
						Toast.makeText(this,"没有符合要求的医生信息",Toast.LENGTH_LONG).show();
					// Only when nothing has been listed yet does the screen fall back to hot
					// words; an empty later page keeps the results shown.
					if(doctors.size()==0){
						hotScrollView.setVisibility(View.VISIBLE);
						resultList.setVisibility(View.GONE);
					}
					// Both the empty path and the normal path end with resultList.onLoadMoreComplete().
					resultList.onLoadMoreComplete();
					return;
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		doctorAdapter.notifyDataSetChanged();
		resultList.onLoadMoreComplete();

	}
	//初始化搜索类型弹窗
	final void initPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_pop, null);
		
		hotWordView=(TextView)view.findViewById(R.id.tv_pop_word);
		
		
		hotWordView.setOnClickListener(new ToggleModeListener(this));


		popupWindow = new PopupWindow(view);
		popupWindow.setFocusable(true);
		// Measuring with 0, 0 means unspecified in both dimensions, giving the text's natural
		// size; the popup takes that width and that height plus 20 pixels.
		hotWordView.measure(0, 0);
		popupWindow.setWidth(hotWordView.getMeasuredWidth());
		popupWindow.setHeight(hotWordView.getMeasuredHeight()+20);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop));
		popupWindow.setOutsideTouchable(true);
	}

	private void loadHotKeywords(){

		JsonGetRequest request=new JsonGetRequest(ApiUrls.getSearchUrl,null,new SearchKeywordsCallback(this),
				new SearchErrorHandler(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	/**显示热门搜索词 */
	public void showHotWords(){
		// Rows are appended to hotLayout without clearing it, and all share one params object with
		// a 10-pixel bottom margin.
		hotScrollView.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.GONE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		params.setMargins(0,0,0,10);

		//把热词显示出来
		for(int i=0;i<hotWords.size();i++){
			View inflate = View.inflate(this, R.layout.item_hot, null);
			TextView hotWordText=(TextView)inflate.findViewById(R.id.tv_hot);
			TextView hotOrderText = (TextView)inflate.findViewById(R.id.tv_hot_order);

			// Rank labels are one-based, so the first word shows 1.
			hotOrderText.setText(String.valueOf(i+1));
			String hotWord=(String)hotWords.get(i);
			hotWordText.setText(hotWord);

			inflate.setLayoutParams(params);
			inflate.setOnClickListener(new SkillSearchClickListener(this, hotWord));

			hotLayout.addView(inflate);
		}
	}
}
