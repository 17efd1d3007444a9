/*
 * Collects a free consult question, the patient's age and gender and any attached pictures, posts
 * them in one upload, then opens the chat for the new question. Pictures come in through
 * onActivityResult and addImageItem into the shared BitmapUtils.selectedImages list, which the
 * thumbnail grid shows with an empty add slot kept as its last entry. The send button runs
 * validateInput and submitQuestion, which hands the form map and the titled pictures to an
 * UploadTask that reports back through onResult. The picture list and photoPath go into the saved
 * state and are rebuilt in onCreate, so the form outlives recreation.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.PickedPhotoGridAdapter;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.AppConfig;
import com.meldavel.yunyisheng.d.UploadCallback;
import com.meldavel.yunyisheng.d.UploadResponse;
import com.meldavel.yunyisheng.d.UploadTask;
import com.meldavel.yunyisheng.utils.BitmapUtils;
import com.meldavel.yunyisheng.utils.DateUtils;
import com.meldavel.yunyisheng.utils.DialogUtils;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.ImageItem;
import com.meldavel.yunyisheng.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.ParseException;
import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own UploadCallback, so the upload started in submitQuestion comes back to onResult
 * on this instance.
 */
public class FreeConsultActivity extends BaseActivity implements UploadCallback  {
    /** 写问题 **/
    EditText questionEdit = null;
    /**  患者年龄      **/
    EditText ageEdit = null;
    /** 性别   **/
    RadioButton maleRadio = null;
    
    private TextView titleView;
    
    Dialog popupDialog;
    Button backButton;
    /** 发送  按钮 ***/
    Button sendButton;
    /** 舌头****/
    ImageView tongueImageView;
    /** 报告 ***/
    ImageView photoImageView;
    /** GridView  **/
    NoScrollGridView thumbnailGrid;
    /*** 相片或拍照适配器  ***/
    PickedPhotoGridAdapter thumbnailAdapter;
    /*** 图片列表 ***/
    List imageItems;
  
    /**
     * Read from the isFree intent extra; when true the tongue and report picture buttons are
     * hidden, and the value is passed on to the chat screen.
     */
    boolean isFree = false;
    /**
     * 问诊类型
     */
    String consultType;
    
    /**
     * Kept in the saved state so a camera result for request 10001 still has a path when the
     * activity was recreated and photoFile is null.
     */
    String photoPath;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_consult);

        // imageItems is the static BitmapUtils.selectedImages itself, so every add or remove here
        // is seen by other screens and survives this activity. Clearing it on a successful submit
        // empties it everywhere.
        imageItems = BitmapUtils.selectedImages;
        // Rebuilds the shared list from the parallel paths and types lists written by
        // onSaveInstanceState, item by item at the same index.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("path");
            List<String> titles = savedInstanceState.getStringArrayList("types");
            List<String> paths = savedInstanceState.getStringArrayList("paths");
            imageItems.clear();
            // The saved lists include the add slot, whose path and title are null, so the restored
            // list ends in a slot and the isEmpty check below adds no second one.
            for (int i = 0; i < paths.size(); i++) {
                ImageItem item = new ImageItem();
                item.setPath(paths.get(i));
                item.setTitle(titles.get(i));
                imageItems.add(item);
            }
        }

        formParams = new HashMap();
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("免费问医生");
        questionEdit = (EditText) findViewById(R.id.et_content);
        tongueImageView = (ImageView) findViewById(R.id.ivTonguePhoto);
        photoImageView = (ImageView) findViewById(R.id.ivPhoto);

        // 年龄
        ageEdit = (EditText) findViewById(R.id.et_age);
        maleRadio = (RadioButton) findViewById(R.id.radioMale);
        backButton = (Button) findViewById(R.id.btn_back);
        sendButton = (Button) findViewById(R.id.btn_send);
        backButton.setOnClickListener(new BackClickListener(this));
        sendButton.setOnClickListener(new FreeConsultSendListener(this));
        // Both picture buttons get listeners below even when hidden; hiding them is what keeps
        // free consults to the thumbnail grid only.
        isFree = getIntent().getBooleanExtra("isFree", false);
        if (isFree) {
            tongueImageView.setVisibility(View.GONE);
            photoImageView.setVisibility(View.GONE);
        }
        tongueImageView.setOnClickListener(new TongueClickListener(this));
        photoImageView.setOnClickListener(new PhotoClickListener(this));

        thumbnailGrid = (NoScrollGridView) findViewById(R.id.gv_thumbnail);
        thumbnailGrid.setHaveScrollbar(false);
        thumbnailAdapter = new PickedPhotoGridAdapter(this, imageItems);
        thumbnailGrid.setAdapter(thumbnailAdapter);
        // An empty list gets a single add slot, so the grid always has something to tap on first
        // open.
        if (imageItems.isEmpty()) addEmptyImageItem(); // the grid's add slot
        thumbnailGrid.setOnItemClickListener(new ThumbnailItemClickListener(this));
    }

    @Override
    protected void onResume() {
        // Re-enabled first and then disabled if any selected picture, on this or another screen,
        // is titled tongue (any case), so only one tongue picture can be added.
        tongueImageView.setEnabled(true);
        for (ImageItem item : (ArrayList<ImageItem>) BitmapUtils.selectedImages) {
            if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equalsIgnoreCase("tongue")) {
                tongueImageView.setEnabled(false);
                break;
            }
        }
        // The list may have changed on another screen while this one was paused, so the grid is
        // redrawn on every resume.
        thumbnailAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Paths and titles are saved as two lists in the same order, because the items themselves
        // are not put in the bundle.
        outState.putString("path", photoPath);
        List<String> paths = new ArrayList<String>();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < imageItems.size(); i++) {
            paths.add(((ImageItem) imageItems.get(i)).getPath());
            titles.add(((ImageItem) imageItems.get(i)).getTitle());
        }
        outState.putStringArrayList("paths", (ArrayList<String>) paths);
        outState.putStringArrayList("types", (ArrayList<String>) titles);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the choose-or-capture popup; one PopupClickListener serves all three buttons.
     */
    final void showPhotoPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.item_popupwindows, null, false);
        View photoButton = popupWindow.findViewById(R.id.btnPhoto);
        View cameraButton = popupWindow.findViewById(R.id.btnCapture);
        View cancelButton = popupWindow.findViewById(R.id.btnCanel);

        // set onclick listener
        PopupClickListener listener = new PopupClickListener(this);
        photoButton.setOnClickListener(listener);
        cameraButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);

        // The dialog is kept in popupDialog so it stays reachable after this method returns.
        popupDialog = DialogUtils.createPopupDialog(this, popupWindow);
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.show();
    }

    /**
     * Keeps the add slot last by taking it off, appending the new picture and putting a fresh slot
     * back; for example [a, slot] becomes [a, b, slot].
     */
    private void addImageItem(String imagePath, String title) {
        ImageItem item = new ImageItem();
        item.setPath(imagePath);
        item.setTitle(title);
        // A tongue picture blocks further tongue pictures until onResume finds none left in the
        // list.
        if (title.equalsIgnoreCase("tongue"))
            tongueImageView.setEnabled(false);
        if (imageItems.size() > 0) {
            removeLastImageItem();
        }

        imageItems.add(item);
        // Counts every picture added through this screen; the counter is shared static state in
        // BitmapUtils.
        BitmapUtils.addedImageCount++;
        addEmptyImageItem();
        thumbnailAdapter.notifyDataSetChanged();
    }
    
    private void addEmptyImageItem() {
        ImageItem item = new ImageItem();
        imageItems.add(item);
    }

    private void removeLastImageItem() {
        imageItems.remove(imageItems.size() - 1);
    }

    /**
     * 验证问题输入的有效性
     */
    private boolean validateInput() {
        // Both fields are checked even after the first fails, so an empty question and an empty
        // age show two toasts.
        boolean inputValid = true;
        String question = questionEdit.getText().toString();
        if (TextUtils.isEmpty(question)) {
            Toast.makeText(this, "请输入问题", Toast.LENGTH_LONG).show();
            inputValid = false;
        }
        String age = ageEdit.getText().toString();
        if (TextUtils.isEmpty(age)) {
            Toast.makeText(this, "请输入年龄", Toast.LENGTH_LONG).show();
            inputValid = false;
        }
        return inputValid;
    }

    final void onSubmitClick() {
        if (validateInput()) {
            String authToken = getAuthToken();
            String age = ageEdit.getText().toString();
            String question = questionEdit.getText().toString();
            // Anything other than the male radio being checked is sent as F.
            String gender = maleRadio.isChecked() ? "M" : "F";
            submitQuestion(authToken, question, consultType, gender, age);
        }
    }

    /**
     * Reused across submits; each put replaces the previous value for that key.
     */
    Map formParams;

    /** Where the form is sent; the paid question screen sends it elsewhere. */
    String submitUrl = ApiUrls.consultUrl;

    private void submitQuestion(String token, String question, String type, String gender, String age) {
        String url = submitUrl;
        // The type argument is not put into the map; only token, age, gender and question are sent
        // as form fields.
        formParams.put("token", token);
        formParams.put("age", age);
        formParams.put("gender", gender);
        formParams.put("question", question);
        // 去掉没有类型的图片项 (from a copy, so the form keeps its add slot if the submit fails)
        List<ImageItem> uploadItems = new ArrayList<ImageItem>(imageItems);
        // Items without a title, such as the add slot, are dropped, so only pictures tagged
        // tongue, report or a camera type are uploaded.
        for (Iterator<ImageItem> iterator = uploadItems.iterator(); iterator.hasNext();) {
            if (TextUtils.isEmpty(iterator.next().getTitle())) {
                iterator.remove();
            }
        }
        // The task gets this activity twice, once as context and once as the callback.
        UploadTask task = new UploadTask(this, url, this, formParams, uploadItems);
        task.execute();
    }

    @Override
    public void onResult(UploadResponse response) {
        try {
            // On a null or empty response, shows the network toast, dismisses the progress dialog
            // and returns.
            if (response == null || TextUtils.isEmpty(response.toString())) {
                Toast.makeText(this, "无法访问服务器，请检查网络连接", Toast.LENGTH_LONG).show();
                dismissProgressDialog();
                return;
            } else {
                // A 401 clears the stored token and brings the login screen forward with
                // isJustFinish set; the body is not parsed, because only a 200 is.
                if (response.getStatusLine().getStatusCode() == 401) {
                    AppConfig.setToken("");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("isJustFinish", true);
                    startActivity(intent);
                }
                // Cached images are cleared only when the body code is "1".
                if (response.getStatusLine().getStatusCode() == 200) {
                    // The body is a JSON object with a string code, a message on failure and a
                    // data object on success.
                    String json = response.getContent();
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    // Only code 1 counts as success: the shared pictures are cleared, the chat
                    // opens and this screen finishes; any other code shows the server message and
                    // keeps the form.
                    if(code.equalsIgnoreCase("1")){
                    	BitmapUtils.selectedImages.clear();
                    	openQuestion(jsonObject.getJSONObject("data"));
                        finish();
                    }else{
                    	Toast.makeText(getBaseContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    
                }
            }
        } catch (JSONException e) {
            // Bad JSON or a parse failure is only logged; the progress dialog is still dismissed
            // below.
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dismissProgressDialog();
    }

    /** Opens the chat of the question just created. */
    void openQuestion(JSONObject data) throws JSONException {
        // data must carry questionId, or a JSONException reaches onResult and the chat is not
        // opened.
        String questionId = data.getString("questionId");
        Intent intent = new Intent(this, ConsultChatActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("create", true);
        intent.putExtra("type", "FREE");
        // The chat gets the question text from the edit box and the current time, as the submit
        // has just happened.
        intent.putExtra("time", DateUtils.formatNow());
        intent.putExtra("question", questionEdit.getText().toString());
        intent.putExtra("isFree", isFree);
        intent.putExtra("isFromAsk", true);
        startActivity(intent);
    }

    /**
     * Set by code outside this class; when null, request 10001 falls back to photoPath.
     */
    protected File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The count includes the add slot, so with 9 pictures the list holds 10 and any further
        // result is refused; with 8 pictures plus the slot it still passes.
        if (imageItems.size() > 9) {
            Toast.makeText(this, "最多添加9张图片", Toast.LENGTH_LONG).show();
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // Request 1000 is the camera screen, which returns both the image path and its
                // Type, used as the title.
                addImageItem(data.getStringExtra("com.meldavel.yunyisheng.activity.cameraactivity.EXTRA_IMAGE_PATH"), data.getStringExtra("Type"));
            } else if (requestCode == 10001) {
                // Request 10001 is a capture whose file path is known here; the picture is tagged
                // report.
                String imagePath = photoFile != null ? photoFile.getAbsolutePath() : photoPath;
                addImageItem(imagePath, "report");
            } else if (requestCode == 10002) {
                // Request 10002 is a picked picture whose path is read back from the result
                // intent.
                addImageItem(FileUtils.getPathFromIntent(this, data), "report");
            }
        }
    }
}
