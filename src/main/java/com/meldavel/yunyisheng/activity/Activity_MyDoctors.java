/*
 * Shows the user's saved doctors as a list that grows a page at a time when the user pulls up to
 * load more. onCreate wires the list to an adapter and listeners, then asks for page 1. loadPage
 * queues a GET carrying the page number, a page size of 10 and the auth token. parseDoctors turns
 * a response into DoctorEntity objects, appends them to doctors, moves page forward and ends the
 * load-more footer. deleteDoctor queues a removal request, and onDeleteResult drops the entry at
 * the given list position when the server reports success.
 */
package com.meldavel.yunyisheng.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiConfig;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.entity.DoctorEntity;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.meldavel.yunyisheng.zlistview.widget.ZListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_MyDoctors extends BaseActivity {
	ZListView listView ;
	/**
	 * Entries are only appended, so a doctor's position here is the index that onDeleteResult
	 * removes.
	 */
	List doctors=new ArrayList();
	/**
	 * Next page to request; starts at 1 and only parseDoctors moves it forward.
	 */
	int page=1;
	private int pageSize=10;
	DoctorsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydoctors);
		setHeaderTitle("我的医生");
		listView=  (ZListView) findViewById(R.id.lv_mydoctors);
		adapter=new DoctorsAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setXListViewListener(new DoctorsRefreshListener(this));
		listView.setPullLoadEnable(true);
		// Only pull-to-load is on, so the list grows downward and is never refreshed from the top.
		listView.setPullRefreshEnable(false);
		
		listView.setOnItemClickListener(new MyDoctorsItemClickListener(this));
		loadPage(page);
		
	}
	
	void parseDoctors(final JSONObject json) {
		try {
			if(JsonResultChecker.isSuccess(json)){
				String datastr=json.getString("data");
				// org.json returns the text "null" for a JSON null, so this catches an absent
				// list. A missing "data" key throws and lands in the catch below. The early return
				// does its own notify and stopLoadMore.
				if(datastr==null||datastr.equals("null")||TextUtils.isEmpty(datastr)){
					Toast.makeText(Activity_MyDoctors.this, "没有更多的医生了", Toast.LENGTH_LONG).show();
					adapter.notifyDataSetChanged();
					listView.stopLoadMore();
					return;
				}
				JSONArray tmp=json.getJSONArray("data");
				// An empty array with no doctors loaded means nothing is saved; an empty array
				// leaves the page where it is.
				if(tmp.length()==0&&doctors.size()==0){
					Toast.makeText(Activity_MyDoctors.this, "您尚未收藏医生信息", Toast.LENGTH_LONG).show();
					listView.stopLoadMore();
				}
				for(int i=0;i<tmp.length();i++){
					JSONObject jo=tmp.getJSONObject(i);
					DoctorEntity doctor=new DoctorEntity();
					doctor.setId(JsonUtils.getJsonString("id", jo));
					doctor.setAvatar(JsonUtils.getJsonString("avatar", jo));
					doctor.setName(JsonUtils.getJsonString("name", jo));
					doctor.setPosition(JsonUtils.getJsonString("pos", jo));
					doctor.setKeyword(JsonUtils.getJsonString("keyword", jo));
					JSONArray skills=jo.getJSONArray("skills");
					String skills_array[]=new String[skills.length()];
					for(int j=0;j<skills.length();j++){
						// Each skill element is cast straight to String.
						skills_array[j]=(String) skills.get(j);
					}
					doctor.setSkills(skills_array);
					doctors.add(doctor);
				}
				// For example, a first response with 10 doctors sets page to 2, so the next
				// loadPage sends pageid=2.
				if(tmp.length()>0) page++;
				System.out.println("pag=" + page);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after a success, a failed result or a JSON error, so the footer spinner always
		// stops.
		adapter.notifyDataSetChanged();
		
		 listView.stopLoadMore();
	}
	/**
	 * Avatar options: default_head shows while loading, for an empty URI and on failure; images
	 * are cached in memory and on disk, decoded as RGB_565 with power-of-two downsampling, and
	 * drawn rounded with radius 100.
	 */
	DisplayImageOptions displayOptions=new Builder()
	.showImageOnLoading(R.drawable.default_head)
	.showImageForEmptyUri(R.drawable.default_head)
	.showImageOnFail(R.drawable.default_head)
	.resetViewBeforeLoading(false)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(false)
	.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(100))
	.build();
	// 分页加载收藏的医生
	final void loadPage(int page){
		System.out.println("我的页=" + page);
		// A blocking dialog appears only while the list is still empty; later pages rely on the
		// list footer.
		if (doctors.size() == 0) {
			showProgressDialog("正在加载...");
		}
		// Builds, for example, "?pageid=2&pagesize=10&token=..." on the doctors endpoint.
		JsonObjectRequest req=new JsonObjectRequest(ApiConfig.MY_DOCTORS_URL+"?pageid="+page+"&pagesize="+pageSize
				+ "&token=" + getAuthToken(), null, new DoctorsResponseListener(this),
				 new MyDoctorsErrorListener(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(req);
	}
	
	public void deleteDoctor(String token, String docId,
			final int index) {
		showProgressDialog("正在删除...");
		final String url = ApiConfig.DELETE_DOCTOR_URL
				+ "?token=" + token + "&id=" + docId;
		JsonObjectRequest req = new JsonObjectRequest(
				url, null,
				new DeleteDoctorResponseListener(this,index), new DeleteDoctorErrorListener(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(req);
	}
	
	/**
	 * index must still match the doctor's position in doctors; on a failed result the list is left
	 * unchanged.
	 */
	public void onDeleteResult(final JSONObject json, final int index) {
		if (JsonResultChecker.isSuccess(json)) {
			doctors.remove(index);
			adapter.notifyDataSetChanged();
			Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
