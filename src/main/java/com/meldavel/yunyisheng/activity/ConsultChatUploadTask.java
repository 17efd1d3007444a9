/*
 * Uploads one chat image in the background. onPreExecute disables the take-photo button and
 * appends the image as a row in the chat list. doInBackground posts the image with the given form
 * fields to the reply image URL. onPostExecute or onCancelled then enables the button again. The
 * row added before the upload stays in the list whether or not the upload succeeds.
 */
package com.meldavel.yunyisheng.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldavel.yunyisheng.entity.Question;
import com.meldavel.yunyisheng.entity.UploadResult;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.ImageUploader;
import com.meldavel.yunyisheng.utils.ImageItem;

import java.util.Map;

import org.apache.http.HttpStatus;

class ConsultChatUploadTask extends AsyncTask<Void, Void, UploadResult> {
    final ConsultChatActivity activity;
    private final ImageItem image;
    /**
     * These are form fields sent together with the image; the caller supplies their keys and
     * values.
     */
    private final Map fields;

    ConsultChatUploadTask(ConsultChatActivity activity, ImageItem item, Map map) {
        super();
        this.activity = activity;
        image = item;
        fields = map;
    }

    @Override
    protected UploadResult doInBackground(Void... params) {
        String url = ApiUrls.replyImageUrl;
        ImageUploader uploader = new ImageUploader();
        // This runs off the main thread, which is why all view updates live in the pre- and
        // post-execute callbacks.
        UploadResult record = uploader.upload(url, image, fields);
        return record;
    }

    @Override
    protected void onPostExecute(UploadResult result) {
        // Only HTTP 200 counts as success; any other status, such as 500, shows the retry toast.
        if(result.getStatusCode() != HttpStatus.SC_OK)
            Toast.makeText(activity, "图片发送失败，请重试", Toast.LENGTH_LONG).show();
        result.getBody();
        activity.takePhotoView.setEnabled(true);
    }
    
    
    protected void onCancelled() {
		activity.takePhotoView.setEnabled(true);
		super.onCancelled();
	}

	protected void onPreExecute() {
		activity.takePhotoView.setEnabled(false);

        Question question = new Question();
        // The row is a Question whose only option is the local image path, with type "Q" and
        // single choice set, and that is what the chat adapter receives for this entry.
        question.setOptions(new String[]{image.getPath()});
        question.setType("Q");
        question.setSingleChoice(true);
        activity.replies.add(question);
        activity.chatAdapter.notifyDataSetChanged();
        // Scrolls to the newly added row, which sits at index size minus 1.
        activity.chatList.setSelection(activity.replies.size() - 1);
		super.onPreExecute();
	}

}
