/*
 * Referral screen that fetches the signed-in user's referral campaign and shares a link to it.
 * onCreate wires both buttons to onClick and initializes ShareSDK. With no token it sends the user
 * to LoginActivity and finishes; otherwise it requests the campaign info. parseRecommendInfo
 * stores the campaign id, image URL, title, description and user id in fields. onClick acts only
 * once all five are non-empty: the invite button shares straight to WeChat, and the share button
 * opens the multi-channel share dialog. Both build the same landing-page URL from the campaign id
 * and user id.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiConfig;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: Activity_Recommend 
 * @Description: 推荐有礼
 *
 */
public class Activity_Recommend extends BaseActivity implements View.OnClickListener {
	private Button inviteButton;
	private Button shareButton;
	private TextView shareTitleView;
	private TextView shareDescView;
	private RelativeLayout imageLayout;
	/**
	 * 推荐活动ID
	 */
	private String recommendId = "";
	/**
	 * 回显推荐信息
	 */
	String title = "";
	private String desc = "";
	private String imageUrl = "";
	private String userId = "";

	void parseRecommendInfo(final JSONObject json) {
		try {
			// On a failed result every field keeps its previous value, so the buttons stay inert.
			if (!JsonResultChecker.isSuccess(json)) {
				return;
			}
			// A missing or non-object "data" throws here, before any field is set.
			JSONObject obj = json.getJSONObject("data");
			recommendId = JsonUtils.getJsonString("id", obj);
			imageUrl = JsonUtils.getJsonString("url", obj);
			title = JsonUtils.getJsonString("title", obj);
			desc = JsonUtils.getJsonString("desc", obj);
			userId = JsonUtils.getJsonString("userID", obj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void loadRecommendInfo(final String token) {
		final String url = ApiConfig.RECOMMEND_INFO_URL
				+ "?token=" + token;
		JsonObjectRequest req = new JsonObjectRequest(
				url, null,
				new RecommendResponseListener(this), new RecommendErrorListener(this));
		NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(req);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_recommend);
		
		setHeaderTitle("推荐有奖");
		inviteButton = (Button) findViewById(R.id.bt_recomm_invite);
		shareButton = (Button) findViewById(R.id.bt_recomm_share);
		shareTitleView = (TextView) findViewById(R.id.tv_share_title);
		shareDescView = (TextView) findViewById(R.id.tv_share_desc);
		imageLayout = (RelativeLayout) findViewById(R.id.rl_image);
		
		inviteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		ShareSDK.initSDK(this);
		String token = getAuthToken();
		// Without a token the user goes to login with isJustFinish set and REORDER_TO_FRONT. This
		// activity finishes, but the rest of onCreate still runs because nothing returns here.
		if (TextUtils.isEmpty(token)) {
			Intent it = new Intent(this, LoginActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			it.putExtra("isJustFinish", true);
			startActivity(it);
			finish();

		} else {
			loadRecommendInfo(token);
		}
		
		SpannableString shareTitle = new SpannableString("送给朋友120元健康劵");
		// "送给朋友" is four characters, so indexes 4 to 11 color "120元健康劵" red and leave the lead-in
		// plain.
		shareTitle.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.text_red_recommend)), 4, "送给朋友120元健康劵".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		shareTitleView.setText(shareTitle);
		
		SpannableString shareDesc = new SpannableString("您也可得健康券哦!");
		// Indexes 4 to 7 color only "健康券". EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
		// uncolored.
		shareDesc.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.text_red_recommend)), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		shareDescView.setText(shareDesc);
		
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		int width = wm.getDefaultDisplay().getWidth();
		// Makes the image area square at screen width; for example, a 1080-pixel-wide screen gives
		// 1080×1080.
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, width);
		imageLayout.setLayoutParams(para);
	}

	/**
	 * 分享到微信
	 */
	public void shareToWechat() {
		// Landing-page link carrying the campaign id and user id, built the same way as in
		// showShareMenu.
		String url = "http://wx.share.example/micro_website/recaward.html?recactid=" + recommendId + "&userID=" + userId;
		Platform.ShareParams sp = new Platform.ShareParams();
		// SHARE_WEBPAGE sends a link card that uses the title, text, image and URL set below.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(title);
		sp.setTitleUrl(url);
		sp.setText(desc);
		sp.setSite(getString(R.string.app_name));
		sp.setSiteUrl(url);
		sp.setUrl(url);
		sp.setImageUrl(imageUrl);
		// Shares straight through the WeChat platform, with no channel chooser.
		Platform pl = ShareSDK.getPlatform(Wechat.NAME);
		pl.share(sp);
	}

	/**
	 * 打开分享对话框（多渠道分享）
	 */
	public void showShareMenu() {
		String url = "http://wx.share.example/micro_website/recaward.html?recactid=" + recommendId + "&userID=" + userId;
		// OnekeyShare shows a chooser of channels. The title, text, image and links below are
		// shared through whichever channel is picked, adjusted by the customize callback.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setShareContentCustomizeCallback(new RecommendShareCustomizeCallback(this));
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(desc);
		oks.setImageUrl(imageUrl);
		oks.setUrl(url);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.show(this);
	}

	@Override
	public void onClick(View v) {
		// All five fields must be non-empty, which only happens after parseRecommendInfo has read
		// a successful response. Taps made before that, or after a failed request, do nothing.
		if (!TextUtils.isEmpty(recommendId)&&!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(desc)&&!TextUtils.isEmpty(imageUrl)&&!TextUtils.isEmpty(userId)) {
			switch (v.getId()) {
			case R.id.bt_recomm_invite:
				shareToWechat();
				break;
			case R.id.bt_recomm_share:
				showShareMenu();
				break;
			default:
				break;
			}
		}
	}
}
