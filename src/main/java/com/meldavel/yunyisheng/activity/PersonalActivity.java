/*
 * Lets the user view and edit their profile: name, age, ID certificate number, address and gender.
 * On create and on every restart, the profile is fetched with the auth token, and the data
 * callback can fill the form through fillProfile. Submitting validates the inputs in a fixed order
 * and then posts every field, plus the token, as form parameters. The response and error listeners
 * receive this activity.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.JsonPostRequest;
import com.meldavel.yunyisheng.d.NetworkManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * @Description: 个人资料
 */
public class PersonalActivity extends BaseActivity {
    
    private EditText nameEdit;
    private EditText ageEdit;
    private EditText certificateEdit;
    private EditText addressEdit;
    private Button submitButton;
    
    /**
     * Gender is read back through maleRadio when submitting, but set through the group's check
     * when filling.
     */
    RadioGroup genderGroup;
    RadioButton maleRadio = null;
    RadioButton femaleRadio = null;
    
    private void submitProfile(String name, String age, String gender, String certificate, String address) {
        
        // All six values are sent even when empty. The address is never validated.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", getAuthToken());
        params.put("gender", gender);
        params.put("certificate", certificate);
        params.put("name", name);
        params.put("address", address);
        params.put("age", age);
        
        JsonPostRequest request = new JsonPostRequest(ApiUrls.profileUrl, new PersonalSaveCallback(this), new PersonalRequestErrorListener(this), params);
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }
    
    /**
     * Keys are read in order. A missing key throws, leaving earlier fields filled. "F" and "M"
     * check their button; any other value leaves the radio group as it was.
     */
    void fillProfile(JSONObject jsonProfile) {
        try {
            JSONObject data = jsonProfile.getJSONObject("data");
            nameEdit.setText(data.getString("name"));
            ageEdit.setText(data.getString("age"));
            certificateEdit.setText(data.getString("certificate"));
            addressEdit.setText(data.getString("address"));
            String gender = data.getString("gender");
            if ("F".equals(gender)) {
                genderGroup.check(R.id.radioFemale);
            } else if ("M".equals(gender)) {
                genderGroup.check(R.id.radioMale);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void initViews() {

        nameEdit = (EditText) this.findViewById(R.id.et_name);
        ageEdit = (EditText) this.findViewById(R.id.et_age);
        certificateEdit = (EditText) this.findViewById(R.id.et_num);
        addressEdit = (EditText) this.findViewById(R.id.et_address);
        maleRadio = (RadioButton) this.findViewById(R.id.radioMale);
        femaleRadio = (RadioButton) this.findViewById(R.id.radioFemale);
        genderGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
        submitButton = (Button) this.findViewById(R.id.bt_person_submit);
        // The listener holds this activity and can call validateAndSubmit.
        submitButton.setOnClickListener(new PersonalClickListener(this));
    }
    
    private void loadProfile() {
        // The token is passed as a query parameter on a GET with a null body.
        com.android.volley.toolbox.JsonObjectRequest get = new com.android.volley.toolbox.JsonObjectRequest(ApiUrls.getUserInfoUrl + "?token=" + getAuthToken(), null, 
                new PersonalDataCallback(this), 
                new PersonalAuthErrorListener(this));
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(get);
    }

    /**
     * Checks run in order, and only the first failure is flagged and focused, so a form with an
     * empty name and an empty age reports only the name. Earlier error marks are cleared first, so
     * fixed fields stop showing stale errors.
     */
    public void validateAndSubmit() {
        
        View focusView = null;
        boolean cancel = false;
        
        nameEdit.setError(null);
        ageEdit.setError(null);
        certificateEdit.setError(null);
        
        // Store values at the time of the submit attempt.
        String name = nameEdit.getText().toString();
        String age = ageEdit.getText().toString();
        String certificate = certificateEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String gender = "";
        // Gender is never left unset. Unless the male button is checked the profile is sent as
        // "F", even when neither button is selected.
        if (maleRadio.isChecked()) {
            gender = "M";
        } else {
            gender = "F";
        }
        
        // Accepts an ID of exactly 15 or 18 characters, digits except for a last character that
        // may be a letter or digit, since matches() must cover the whole string. For example, 14
        // digits plus "X" passes, while 16 characters fail both alternatives.
        String rex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        Pattern pattern = Pattern.compile(rex);
        
        Matcher matcher = pattern.matcher(certificate);
        if (TextUtils.isEmpty(name)) {
            nameEdit.setError("请输入姓名");
            focusView = nameEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(age)) {
            ageEdit.setError("请输入年龄");
            focusView = ageEdit;
            cancel = true;
        } else if (!TextUtils.isEmpty(certificate) && !matcher.matches()) {
            certificateEdit.setError("身份证格式有误");
            focusView = certificateEdit;
            cancel = true;
        } else {
            cancel = false;
        }

        if (cancel) {
            // focusView is always set whenever cancel is true, because each failing branch assigns
            // both.
            focusView.requestFocus();
        } else {
            showProgressDialog("正在提交...");
            submitProfile(name, age, gender, certificate, address);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 is handled, and it closes this screen as well. Any other code is
        // ignored.
        switch (resultCode) {
            case 99:
                finish();
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        setTitleText("个人资料");
        initViews();
        loadProfile();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on restart overwrites any unsaved edits in the form with the server copy.
        loadProfile();
    }

}
