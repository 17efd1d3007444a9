/*
 * Shows one doctor's profile, takes an order for a health-care service and shares the profile.
 * initViews first fills the screen from intent extras. loadDoctor then fetches the full record,
 * and populateDoctor overwrites the same fields and views with the server values. submitOrder
 * posts an order, and handleOrderResponse turns a successful reply into a payment intent that is
 * only offered through a confirmation dialog. rightClick shares a link built from doctorId, so it
 * uses whichever id, from the extras or the server, was stored last.
 */
package com.meldavel.yunyisheng.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiConfig;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;
import com.meldavel.yunyisheng.utils.ExpandableTextView;
import com.meldavel.yunyisheng.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_HC_Doctor_Describe extends BaseActivity {

    /**
     * Starts as the doctorId extra and is replaced by the server id in populateDoctor. It is used
     * for the detail request and for the share links.
     */
    String doctorId = "";
    String doctorName = "";
    private TextView nameView;
    private TextView hospitalView;
    private TextView posView;
    private String keyword = "";
    /**
     * Comma-separated skill text from the extras, split into skills for the first tag display.
     */
    private String special = "";
    private String pos = "";
    private Button clinicButton;
    TagFlowLayout tagLayout;
    private RelativeLayout attentionLayout;
    private ExpandableTextView introView;
    private TextView expertiseView;
    private ImageView attentionIcon;
    private ImageView avatarView;
    private String avatarUrl = "";
    private String[] skills;
    /**
     * Kept as text. If it is null, the text null or empty, the clinic button is hidden; otherwise
     * the button shows this value after the currency sign.
     */
    private String price="";
    private String hospital="";
    private String intro="";
    private String speciality="";

    /**
     * Shows a progress dialog, which handleOrderResponse dismisses, then posts a map holding token
     * and doctorID.
     */
    void submitOrder(String token, String doctorId) {
        showProgressDialog("正在提交...");
        Map map = new HashMap();
        map.put("token", token);
        map.put("doctorID", doctorId);
        JsonPostRequest request = new JsonPostRequest(
                ApiConfig.HC_ORDER_URL, new DescribeOrderListener(this), new DescribeErrorListener(this),
                map);
        NetworkManager.getInstance(
                getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Replaces the profile fields and views with the values from the data object of a successful
     * detail reply.
     */
    void populateDoctor(JSONObject response) {
        try {
            if (JsonResultChecker.isSuccess(response)) {
                JSONObject doctor = response.getJSONObject("data");
                doctorId = JsonUtils.getJsonString("id", doctor);
                doctorName = JsonUtils.getJsonString("name", doctor);
                pos = JsonUtils.getJsonString("pos", doctor);
                avatarUrl = JsonUtils.getJsonString("avatar", doctor);
                price=JsonUtils.getJsonString("price",doctor);
                hospital=JsonUtils.getJsonString("hospital",doctor);
                intro=JsonUtils.getJsonString("intro",doctor);
                speciality=JsonUtils.getJsonString("speciality",doctor);
                // A missing skills array throws JSONException. Because every view update below
                // sits in the same try, all of them are then skipped.
                JSONArray array = doctor.getJSONArray("skills");
                skills = null;
                // The array is reallocated to the server's length, replacing the split extras.
                skills = new String[array.length()];
                for (int j = 0; j < array.length(); j++) {
                    skills[j] = (String) array.get(j);
                }
                ImageLoader.getInstance().displayImage(avatarUrl, avatarView);
                if (price==null||"null".equals(price)||TextUtils.isEmpty(price)) {
                    clinicButton.setVisibility(View.GONE);
                }else {
                    clinicButton.setVisibility(View.VISIBLE);
                    clinicButton.setText("中医保健:￥" + price);
                }
                nameView.setText(doctorName);
                // This line shows the keyword extra at first and the hospital name once the
                // details arrive.
                hospitalView.setText(hospital);
                posView.setText(pos);
                introView.setText(intro);
                expertiseView.setText(speciality);
                final LayoutInflater mInflater =LayoutInflater.from(this);
                // A new adapter is set with the server skills. tagLayout's visibility is left as
                // initViews set it.
                tagLayout.setAdapter(new SkillTagAdapter(this, skills, mInflater));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void handleOrderResponse(JSONObject response) {
        if (JsonResultChecker.isSuccess(response)) {
            dismissProgressDialog();
            // The order id is the data field itself, read as text.
            String orderId = JsonUtils.getJsonString("data", response);
            // An empty id ends here without a message; the progress dialog was already dismissed
            // above.
            if (orderId==null||"null".equals(orderId)||TextUtils.isEmpty(orderId)) {
                return;
            }
            Intent intent = new Intent(Activity_HC_Doctor_Describe.this, ExpertOrderPaymentActivity.class);
            intent.putExtra("orderId", orderId);
            // The doctor name goes in under both expert and doctor.
            intent.putExtra("expert", doctorName);
            intent.putExtra("price", price);
            intent.putExtra("doctor", doctorName);
            intent.putExtra("hospital", hospital);
            intent.putExtra("service", "中医保健");
            intent.putExtra("isHC",true);
            // The intent is handed to the confirmation dialog instead of being started directly.
            showPaymentDialog(intent);
        } else {
            Toast.makeText(getBaseContext(),
                    JsonUtils.getJsonString("message", response),
                    Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the dialog is also closed after a failure toast.
        dismissProgressDialog();
    }

    /**
     * The positive button's listener receives the prepared intent; the negative button's listener
     * receives only the activity.
     */
    public void showPaymentDialog(Intent intent) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("现在去付款吗？");

        //设置正面按钮
        dialog.setPositiveButton("确定", new PaymentConfirmListener(this,intent));

        //设置负面按钮
        dialog.setNegativeButton("稍后", new PaymentCancelListener(this));
        dialog.create().show();
    }

    public void loadDoctor(String id) {
        // Only the id is sent with the detail request; no token goes with it.
        JsonObjectRequest request = new JsonObjectRequest(ApiConfig.HC_DOCTOR_DETAIL_URL+"?id="+id, null, new DoctorLoadListener(this), new DoctorErrorListener(this));
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
                request);
    }
    public void initViews(){
        avatarView=(ImageView)findViewById(R.id.iv_hcdoctor_head);
        nameView=(TextView)findViewById(R.id.tv_hcdoctor_name);
        hospitalView=(TextView)findViewById(R.id.tv_hcdoctor_keyword);
        clinicButton=(Button)findViewById(R.id.bt_clinic);
        tagLayout=(TagFlowLayout)findViewById(R.id.tag_hcdoctor_speciality);
        attentionLayout=(RelativeLayout)findViewById(R.id.re_hc_attention);
        attentionIcon=(ImageView)findViewById(R.id.iv_hc_attention);
        posView =(TextView)findViewById(R.id.tv_hc_pos);
        introView=(ExpandableTextView)findViewById(R.id.tv_hc_intro);
        expertiseView=(TextView)findViewById(R.id.tv_hc_expertise);

        Intent intent=getIntent();
        // The extras give the screen something to show before loadDoctor's reply arrives.
        doctorId=intent.getStringExtra("doctorId");
        doctorName=intent.getStringExtra("name");
        price=intent.getStringExtra("money");
        pos=intent.getStringExtra("pos");
        keyword=intent.getStringExtra("keyword");
        special=intent.getStringExtra("special");
        avatarUrl=intent.getStringExtra("avatar");
        // special must not be null here. Splitting a,b gives two tags, and an empty string still
        // gives one element, so the tag layout is then shown.
        skills=special.split(",");
        ImageLoader.getInstance().displayImage(avatarUrl, avatarView);
        if (price==null||"null".equals(price)||TextUtils.isEmpty(price)) {
            clinicButton.setVisibility(View.GONE);
        }else {
        clinicButton.setVisibility(View.VISIBLE);
        clinicButton.setText("中医保健:￥"+price);
        }
        nameView.setText(doctorName);
        hospitalView.setText(keyword);
        posView.setText(pos);
        clinicButton.setOnClickListener(new ClinicClickListener(this));

        // The request is queued before the tags are laid out; the reply replaces them later.
        loadDoctor(doctorId);
        if(skills!=null&&skills.length>0){
            tagLayout.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater =LayoutInflater.from(Activity_HC_Doctor_Describe.this);
            tagLayout.setAdapter(new SkillTagAdapter(this,skills,mInflater));
        }else{
            tagLayout.setVisibility(View.GONE);
        }
    }



    /**
     * Asks the user to log in first and offers a cancel button and a go-to-login button.
     */
    public void showLoginDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("请先完成登录");

        dialog.setNegativeButton("取消", new LoginCancelListener(this));
        dialog.setPositiveButton("现在去登录", new LoginConfirmListener(this));
        dialog.create().show();
    }

    @Override
    public void leftClick(View v) {
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from any request closes this screen as well; other codes are ignored.
        switch (resultCode) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcdoctor_describe);
        initViews();
    }

    @Override
    public void rightClick(View v) {
        // The share SDK is initialized again on every share press.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.setShareContentCustomizeCallback(new HCShareContentCallback(this));
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(doctorName);
        // titleUrl跳转链接
        oks.setTitleUrl("http://wx.healthapp.example/micro_website/expertDetail?doctorID="+doctorId);
        // text是分享文本
        oks.setText("保健医生");
        oks.setImageUrl(avatarUrl);
        // The title link, the target link and the site link are the same profile address built
        // from doctorId.
        oks.setUrl("http://wx.healthapp.example/micro_website/expertDetail?doctorID="+doctorId);
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://wx.healthapp.example/micro_website/expertDetail?doctorID="+doctorId);

        // 启动分享GUI
        oks.show(this);
    }
}
