/*
 * Shows the messages of one health-care record and lets the user add photos to it. onCreate reads
 * the record id from the intent, binds the views and listeners, and requests the message list with
 * the token and id. handleMessagesResponse rebuilds the shared messages list from a reply and
 * refreshes chatAdapter. Photos come from the gallery or the camera; onActivityResult turns the
 * returned path into an ImageItem and hands it, with token and id, to uploadFile. cameraPath is
 * set before the camera starts and is kept across recreation through the saved instance state.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.d.ApiConfig;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.entity.ChatMessage;
import com.meldavel.yunyisheng.utils.StorageUtils;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.ImageItem;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.UploadTask;
import com.costum.android.widget.LoadMoreListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_HC_Chat extends BaseActivity implements View.OnClickListener {

    LoadMoreListView chatList;
    LinearLayout buttonsLayout;
    /**
     * Filled only by handleMessagesResponse, which clears it before each rebuild, so a successful
     * reply replaces the earlier contents rather than appending to them.
     */
    List<ChatMessage> messages=new ArrayList();
    EditText messageInput;
    ChatAdapter chatAdapter;

    /**
     * Absolute path of the file the camera was asked to write. It is read back in onActivityResult
     * for request 10001 and saved in onSaveInstanceState, so it survives if the activity is
     * recreated before the result arrives.
     */
    private  String cameraPath;
    protected File photoFile;
    private Button sendButton;
    private Button othersButton;
    private LinearLayout photoLayout;
    private LinearLayout cameraLayout;
    private TextView programmeView;
    private LinearLayout questionnaireLayout;
    /**
     * Record id from the intent extra hcid. It is sent with the list request and with each upload,
     * and passed on to the questionnaire screen.
     */
    String hcId = "";
    /**
     * Opens the full-screen pager over the given image URLs, starting at position.
     */
    void startImagePager(int position, String[] sImageUrls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", sImageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
    void loadMessages(String token,String id){
        JsonObjectRequest request = new JsonObjectRequest(
                ApiConfig.HC_CHAT_LIST_URL+"?token="+token+"&id="+id,
                null, new ChatLoadListener(this),
                new ChatErrorListener(this));
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Rebuilds the message list from a reply whose data field is an array of message objects.
     */
    void handleMessagesResponse(JSONObject response){
        try {
            if(JsonResultChecker.isSuccess(response)){
                String v=response.getString("data");
                // If data is missing, is the text null or is empty, the method ends the load-more
                // state and returns before the list is touched or the adapter is notified, so the
                // old messages stay on screen.
                if(v==null||v.equals("null")||TextUtils.isEmpty(v))
                {
                    chatList.onLoadMoreComplete();
                    return;
                }

                JSONArray array= response.getJSONArray("data");
                // The list is cleared only after data is known to be present, so an empty reply
                // never blanks the conversation.
                messages.clear();
                for(int i=0;i<array.length();i++){
                    JSONObject obj = array.getJSONObject(i);
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setRole(JsonUtils.getJsonString("role", obj));
                    String type = JsonUtils.getJsonString("type", obj);
                    // Type 1 carries text in content and type 2 an image in url. Any other type
                    // keeps neither, but role, type, time and avatar are still stored.
                    switch (type) {
                        case "1":
                            chatMessage.setContent(JsonUtils.getJsonString("content", obj));
                            break;
                        case "2":
                            chatMessage.setUrl(JsonUtils.getJsonString("url", obj));
                            break;
                        default:
                            break;
                    }
                    chatMessage.setType(type);
                    chatMessage.setTime(JsonUtils.getJsonString("time", obj));
                    chatMessage.setAvatar(JsonUtils.getJsonString("avatar", obj));

                    messages.add(chatMessage);
                }
            }
        } catch (JSONException e) {
            // A parse error part way through leaves messages cleared and holding only the entries
            // read so far. Execution still falls through to refresh the list below.
            e.printStackTrace();
        }

        // This is reached on unsuccessful replies too, so a failure redraws the unchanged list and
        // still ends the load-more state.
        chatAdapter.notifyDataSetChanged();
        chatList.onLoadMoreComplete();
        // Scrolls to the last entry in the reply's order.
        chatList.setSelection(chatAdapter.getCount() - 1);
    }
    public void uploadFile(ImageItem uploadFile, Map params){
        // Wraps the single image in a one-element list for UploadTask, which sends it with params
        // to the chat send endpoint and reports back through ChatUploadCallback.
        new UploadTask(this,ApiUrls.hcChatSendUrl,new ChatUploadCallback(this),params,Collections.singletonList(uploadFile)).execute();
    }

    public void hcchatBack(View view){
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and captures are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            String type = null;
            // 10001: camera, 10002: gallery
            if (requestCode == 10001) {
                path = cameraPath;
                type="report";
            } else if (requestCode == 10002) {
                path = FileUtils.getPathFromIntent(this, data);
                type="report";
            }
            // path stays null for any other request code, or if the gallery lookup returns null,
            // and then nothing is uploaded.
            if (path != null && type!=null) {
                ImageItem uploadFile = new ImageItem();
                uploadFile.setPath(path);
                uploadFile.setTitle(type);
                Map params = new HashMap();
                params.put("token", getAuthToken());
                params.put("id", hcId);
                // Image messages are sent with an empty text body.
                params.put("content", "");

                uploadFile(uploadFile, params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hcchat_photo:
                // A capture file is created here too, but for this request the upload path comes
                // from the picker's result, not from photoFile.
                photoFile = StorageUtils.createCaptureFile(this);
                FileUtils.pickImage(this, 10002);
                break;
            case R.id.ll_hcchat_camera:
                photoFile = StorageUtils.createCaptureFile(this);
                // The path is stored before launching so the result can find the file. If
                // canCapture is false, nothing starts and the path is simply overwritten next
                // time.
                cameraPath = photoFile.getAbsolutePath();
                if (FileUtils.canCapture(this)) {
                    FileUtils.captureImage(this, 10001, photoFile);
                }
                break;
            case R.id.ll_hcchat_questionnaire:
                Intent intent=new Intent(Activity_HC_Chat.this,Activity_HC_MyQuestionnaire.class);
                // Passes the record id under the same hcid key that this screen reads in onCreate.
                intent.putExtra("hcid",hcId);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_chat);
        // Restores the camera target path, so a result that arrives after recreation can still be
        // uploaded.
        if(savedInstanceState!=null){
            cameraPath = savedInstanceState.getString("path");
        }
        Intent intent = getIntent();
        hcId=intent.getStringExtra("hcid");
        programmeView=(TextView)findViewById(R.id.tv_hc_programme);
        chatList = (LoadMoreListView)findViewById(R.id.lv_hcchat);

        messageInput = (EditText)findViewById(R.id.et_hcchat_msg);
        othersButton=(Button)findViewById(R.id.bt_hcchat_others);
        sendButton=(Button)findViewById(R.id.bt_hcchat_send);
        buttonsLayout=(LinearLayout)findViewById(R.id.ll_buttons);
        photoLayout=(LinearLayout)findViewById(R.id.ll_hcchat_photo);
        cameraLayout=(LinearLayout)findViewById(R.id.ll_hcchat_camera);
        questionnaireLayout=(LinearLayout)findViewById(R.id.ll_hcchat_questionnaire);
        // The extra buttons panel starts hidden.
        buttonsLayout.setVisibility(View.GONE);
        chatAdapter = new ChatAdapter(this);
        chatList.setAdapter(chatAdapter);
        photoLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        questionnaireLayout.setOnClickListener(this);
        chatList.setOnTouchListener(new ChatListTouchListener(this));

        // The first load is requested before the load-more listener is attached.
        loadMessages(getAuthToken(),hcId);
        chatList.setOnLoadMoreListener(new ChatLoadMoreListener(this));
        programmeView.setOnClickListener(new ProgrammeClickListener(this));
        othersButton.setOnClickListener(new OthersClickListener(this));
        sendButton.setOnClickListener(new ChatSendClickListener(this));
        messageInput.setOnTouchListener(new InputTouchListener(this));

    }
    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Counterpart of the restore in onCreate; the key path must match the one read there.
        outState.putString("path", cameraPath);
        super.onSaveInstanceState(outState);
    }
}
