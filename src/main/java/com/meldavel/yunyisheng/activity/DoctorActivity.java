/*
 * Shows one doctor, fetched by loadDoctor and bound by bindDoctorDetail, and runs three actions
 * from its buttons: follow, expert booking and share. bindDoctorDetail also fills hospitalIds and
 * hospitalNames, which showHospitalChooser reads to preselect the first hospital before the dialog
 * opens. submitBooking posts the chosen hospital under a progress dialog. handleBookingResponse
 * closes that dialog and forwards the order fields to ExpertOrderPaymentActivity. Follow and
 * booking both use the stored token; followDoctor asks for a login first when it is empty.
 */
package com.meldavel.yunyisheng.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Doctor detail: info and skill tags, follow, the expert service booked at a chosen hospital, share.
 */
public class DoctorActivity extends BaseActivity {
    String doctorId;
    String doctorName;
    /**
     * Parallel arrays in which hospitalIds[i] is the id of hospitalNames[i]. They are filled only
     * when the doctor offers the SPECIAL service.
     */
    String[] hospitalIds;
    CharSequence[] hospitalNames;
    /**
     * The current choice in the hospital dialog, preset to the first entry by showHospitalChooser.
     */
    String hospitalId;
    String hospitalName;
    ImageView attentionIcon;
    TextView attentionText;
    private ImageView headView;
    private TextView nameView, posView, keywordView, descView, priceView;
    private TagFlowLayout skillLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor);
        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctorId");
        doctorName = intent.getStringExtra("name");

        headView = (ImageView) findViewById(R.id.iv_doctor_head);
        nameView = (TextView) findViewById(R.id.tv_doctor_name);
        posView = (TextView) findViewById(R.id.tv_doctor_pos);
        keywordView = (TextView) findViewById(R.id.tv_doctor_keyword);
        descView = (TextView) findViewById(R.id.tv_doctor_desc);
        priceView = (TextView) findViewById(R.id.tv_doctor_price);
        skillLayout = (TagFlowLayout) findViewById(R.id.tag_doctor_skills);
        attentionIcon = (ImageView) findViewById(R.id.iv_attention);
        attentionText = (TextView) findViewById(R.id.tv_attention);
        ((LinearLayout) findViewById(R.id.ll_attention)).setOnClickListener(new DoctorFollowClickListener(this));
        ((Button) findViewById(R.id.bt_expert_service)).setOnClickListener(new DoctorServiceClickListener(this));
        ((ImageView) findViewById(R.id.iv_doctor_share)).setOnClickListener(new DoctorShareClickListener(this));

        // Shows the name and position from the intent extras so the header is filled while the
        // detail loads.
        nameView.setText(doctorName);
        posView.setText(intent.getStringExtra("pos"));
        loadDoctor();
    }

    final void loadDoctor() {
        String url = ApiUrls.getDoctorDetailUrl + "?doctorId=" + doctorId + "&token=" + getAuthToken();
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
                new JsonObjectRequest(url, null, new DoctorLoadResponseHandler(this), new DoctorErrorHandler(this)));
    }

    void bindDoctorDetail(JSONObject response) {
        if (!JsonResultChecker.isSuccess(response)) {
            Toast.makeText(this, JsonUtils.getJsonString("message", response), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject data = response.getJSONObject("data");
            // getString throws when name is missing, and the catch then skips every later field,
            // the avatar included.
            doctorName = data.getString("name");
            nameView.setText(doctorName);
            posView.setText(JsonUtils.getJsonString("pos", data));
            keywordView.setText(JsonUtils.getJsonString("keyword", data));
            descView.setText(JsonUtils.getJsonString("desc", data));
            // For example, price "50" is shown as ￥50元.
            priceView.setText("￥" + JsonUtils.getJsonString("price", data) + "元");
            // Only "1" switches to the followed look. Any other value leaves the layout's default
            // icon and text.
            if ("1".equals(JsonUtils.getJsonString("attention", data))) {
                attentionIcon.setImageResource(R.drawable.red_heard);
                attentionText.setText("已关注");
            }
            JSONArray skills = data.optJSONArray("skills");
            // Without a skills array, no tag adapter is set.
            if (skills != null) {
                String[] tags = new String[skills.length()];
                for (int i = 0; i < tags.length; i++) {
                    tags[i] = skills.getString(i);
                }
                skillLayout.setAdapter(new DoctorTagAdapter(this, tags, LayoutInflater.from(this), skillLayout));
            }
            JSONArray hospitals = data.optJSONArray("hospitals");
            // Hospitals are kept only when there is at least one and the service string contains
            // "SPECIAL". Otherwise the arrays keep their earlier value, which is null on the first
            // load.
            if (hospitals != null && hospitals.length() > 0
                    && JsonUtils.getJsonString("service", data).contains("SPECIAL")) {
                hospitalIds = new String[hospitals.length()];
                hospitalNames = new CharSequence[hospitals.length()];
                for (int i = 0; i < hospitals.length(); i++) {
                    hospitalIds[i] = hospitals.getJSONObject(i).getString("id");
                    hospitalNames[i] = hospitals.getJSONObject(i).getString("name");
                }
            }
            ImageLoader.getInstance().displayImage(JsonUtils.getJsonString("avatar", data), headView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Follow needs a login; without a token the user is asked to log in first. */
    final void followDoctor() {
        String token = getAuthToken();
        if (token.isEmpty()) {
            new AlertDialog.Builder(this).setMessage("请先登录")
                    .setPositiveButton("登录", new DoctorLoginRedirectListener(this))
                    .setNegativeButton("取消", new DoctorDialogCancelListener(this)).show();
            return;
        }
        // Posts token and doctorId; DoctorFollowCallback and DoctorNetworkErrorHandler receive the
        // outcome.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("doctorId", doctorId);
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
                new JsonPostRequest(ApiUrls.followDoctorUrl, new DoctorFollowCallback(this), new DoctorNetworkErrorHandler(this), params));
    }

    void showHospitalChooser() {
        // Presets entry 0 to match the item checked in setSingleChoiceItems, so confirming without
        // a tap books the first hospital. The arrays must already have been filled by
        // bindDoctorDetail.
        hospitalId = hospitalIds[0];
        hospitalName = (String) hospitalNames[0];
        new AlertDialog.Builder(this).setTitle("请选择医院")
                .setSingleChoiceItems(hospitalNames, 0, new DoctorChoiceDialogListener(this))
                .setPositiveButton("确定", new DoctorConfirmDialogListener(this))
                .setNegativeButton("取消", new DoctorDialogCancelListener(this)).show();
    }

    void showLoginPrompt() {
        // The login intent is built here and handed to the dialog's login listener, carrying
        // isJustFinish.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isJustFinish", true);
        new AlertDialog.Builder(this).setMessage("请先登录")
                .setPositiveButton("登录", new DoctorLoginDialogListener(this, intent))
                .setNegativeButton("取消", new DoctorNoOpDialogListener(this)).show();
    }

    void submitBooking(String token, String doctorId, String hospitalId) {
        // handleBookingResponse dismisses this dialog.
        showProgressDialog("正在提交...");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("doctorId", doctorId);
        params.put("hospitalId", hospitalId);
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(
                new JsonPostRequest(ApiUrls.bookExpertUrl, new DoctorResponseHandler(this), new DoctorLoginErrorHandler(this), params));
    }

    /** The booking reply: on success the order is paid on the payment screen. */
    void handleBookingResponse(JSONObject response) {
        dismissProgressDialog();
        if (!JsonResultChecker.isSuccess(response)) {
            Toast.makeText(this, JsonUtils.getJsonString("message", response), Toast.LENGTH_SHORT).show();
            return;
        }
        // optJSONObject gives null when data is missing or is not an object.
        JSONObject data = response.optJSONObject("data");
        Intent intent = new Intent(this, ExpertOrderPaymentActivity.class);
        // Each of these eight keys is copied from data as a string extra of the same name.
        for (String key : new String[] {"orderId", "price", "hospitalId", "hospital", "doctorId", "doctor", "expert", "service"}) {
            intent.putExtra(key, JsonUtils.getJsonString(key, data));
        }
        startActivity(intent);
    }

    final void shareDoctor() {
        // Joins name, position and keyword with Chinese commas. For example, name X, position 主任医师
        // and keyword Y give "X医生，主任医师，Y".
        String text = doctorName + "医生，" + posView.getText() + "，" + keywordView.getText();
        // ShareSDK is initialised before the OnekeyShare dialog is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new DoctorShareCustomizeCallback(this, text));
        oks.setText(text);
        // The whole window's decor view is given as the view to share.
        oks.setViewToShare(getWindow().getDecorView());
        oks.show(this);
    }
}
