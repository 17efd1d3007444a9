package com.meldavel.yunyisheng.d;

import com.meldavel.yunyisheng.entity.UploadResult;
import com.meldavel.yunyisheng.utils.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * Blocking multipart upload of one image (under its title as part name) with text fields; call it
 * off the main thread. A connection failure gives status -1.
 */
public class ImageUploader {

	public UploadResult upload(String url, ImageItem item, Map fields) {
		try {
			UploadResponse response = MultipartBody.post(url, fields, Collections.singletonList(item.getTitle()),
					Collections.singletonList(new File(item.getPath())));
			return new UploadResult(response.getStatusLine().getStatusCode(), response.getContent());
		} catch (IOException e) {
			e.printStackTrace();
			return new UploadResult(-1, null);
		}
	}
}
