/*
 * Home screen: free and charge consult entries, a list of articles cached in the LitePal Article
 * table, and a version check on start. Articles come from the server when ten or fewer are stored;
 * the response replaces the whole table and the list is drawn from the database. Volley callbacks
 * return through the static onArticlesResponse and onVersionResponse, which forward to the private
 * saveArticles and checkVersion. Leaving takes two back presses, and the flag resets on every
 * resume.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.entity.Article;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.PeriodicTaskScheduler;
import com.meldavel.yunyisheng.utils.StringUtils;
import com.meldavel.yunyisheng.utils.UpdateDialog;
import com.meldavel.yunyisheng.widget.ArticleItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class MainActivity extends BaseActivity {

	/**
	 * Set by the first back press; the second press exits while it is still true.
	 */
	private boolean backPressedOnce = false;
	int retryDelay = 300;
	/**
	 * 当前页码
	 */
	int pageNumber = 1;

	/**
	 * 每页显示的条数
	 */
	private int pageSize = 2;

	/**
	 * 每页文章的条数
	 */
	private int pageLimit = 2;

	/**
	 * 文章更新时间key
	 */
	private String updateTimeKey = "updateTime";
	private String updateTimesKey ="updateTimes";

	@Override
	public void periodClick(View v) {
		startActivity(new Intent(this, ConsultHisActivity.class));
	}

	@Override
	public void ucenterClick(View v) {
		startActivity(new Intent(this, UCenterActivity.class));
	}

	@Override
	public void tcmClick(View v) {
		// 中医特色
		startActivity(new Intent(this, TCMActivity.class));
	}

	@Override
	public void reportClick(View v) {
		startActivity(new Intent(this, ExpertOrderActivity.class));
		
	}

	/**
	 * 获取文章
	 */
	private void requestArticles(final int pageNumber) {
		// The request is sent without the page number or a body.
		JsonObjectRequest request = new JsonObjectRequest(ApiUrls.getDcDetailUrl, null,
				new ArticlesResponseListener(this), new ArticlesErrorListener(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	// 供文章请求的回调调用
	static void onArticlesResponse(MainActivity activity, JSONObject response) {
		activity.saveArticles(response);
	}

	/**
	 * 保存文章
	 * 
	 * @param response
	 */
	private void saveArticles(JSONObject response) {
		try {
			// When the result is not a success nothing is saved or shown.
			if (JsonResultChecker.isSuccess(response)) {
				// 重服务器获取文章后更新更新前文章
				JSONArray articles = response.getJSONArray("data");
				// 删除原有数据
				DataSupport.deleteAll(Article.class);
				for (int i = 0; i < articles.length(); i++) {
					JSONObject article = articles.getJSONObject(i);
					Article dbArticle = new Article();
					dbArticle.setTitle(article.getString("title"));
					dbArticle.setUrl(article.getString("url"));
					dbArticle.setImgUrl(article.getString("listImgUrl"));
					dbArticle.setContent(article.getString("summary"));
					// title, url, listImgUrl and summary are all required; a missing one throws,
					// and the catch below shows what was stored before the failing article.
					dbArticle.save();
				}
				showArticles();
			}
		} catch (JSONException e) {

			e.printStackTrace();
			// Whatever is stored is still shown.
			showArticles();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews();

		// Scheduling the popup and asking for the version both start on every creation.
		new PeriodicTaskScheduler().schedulePopup(this);
		requestVersion();

	}

	private void initViews() {
		setContentView(R.layout.activity_main);

		ImageView freeView = (ImageView) findViewById(R.id.free);
		ImageView chargeView = (ImageView) findViewById(R.id.charge);
		freeView.setOnClickListener(new FreeClickListener(this));
		chargeView.setOnClickListener(new ChargeClickListener(this));
		loadArticlesIfNeeded();
	}

	void loadArticlesIfNeeded() {
		// 如果数据库中文章不超过10条
		int articlesCount = DataSupport.count(Article.class);
		// With 10 stored articles the server is asked again; with 11 or more the cache is shown
		// without a request.
		if (articlesCount <= 10) {
			// 请求服务器数据
			requestArticles(pageNumber);
		} else {
			showArticles();
		}
	}

	/**
	 * 显示文章内容
	 */
	private void showArticles() {
		// 添加文章控件
		LinearLayout articleLayout = (LinearLayout) findViewById(R.id.ll_article);
		// Views are appended to the layout, one ArticleItem per stored article, in database order.
		List<Article> articles = DataSupport.findAll(Article.class);
		for (Article article : articles) {
			ArticleItem articleItem = new ArticleItem(this);
			articleItem.setTitle(article.getTitle());
			// The summary is shortened to 25 characters by StringUtils.truncate.
			articleItem.setSummary(StringUtils.truncate(
					article.getContent(), 25));
			articleItem.setUrLImageResource(article.getImgUrl());
			articleItem.setOnClickListener(new ArticleClickListener(this,article));
			articleLayout.addView(articleItem);
		}
	}

	private void requestVersion() {
		JsonObjectRequest request = new JsonObjectRequest(ApiUrls.userVersionUrl, null,
				new VersionResponseListener(this), new VersionErrorListener(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
				request);
	}

	// 供版本请求的回调调用
	static void onVersionResponse(MainActivity activity, JSONObject response) {
		activity.checkVersion(response);
	}
	
	private void checkVersion(JSONObject jo){
		if(jo != null){
			
			// Missing fields fall back to defaults: version 1.0, empty log and url, compel 0.
			double sVersionCode = jo.optDouble("version", 1.0);
			String sVersionDesc = jo.optString("log", "");
			String sApkUrl = jo.optString("url", "");
			int sForceUp = jo.optInt("compel", 0);
			
			// The dialog shows only when the server version is higher, for example 3.0 against a
			// local 2; an equal version shows nothing.
			if (sVersionCode > getVersionCode()) {
				// If this version code is greater than current build version code
				new UpdateDialog(MainActivity.this, sApkUrl).show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning false keeps the inflated menu from being shown.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		return id == R.id.action_settings ? false : super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// There is no timeout: any two back presses with no resume between them exit.
		if (backPressedOnce) {
			super.onBackPressed();
		} else {
			backPressedOnce = true;
			Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A return to this screen starts the count again, so one press after coming back only
		// shows the toast.
		backPressedOnce = false;
	}

}
