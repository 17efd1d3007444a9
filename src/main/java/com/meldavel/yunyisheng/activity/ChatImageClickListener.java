/*
 * Click handler for one chat image: it opens the pager over every image message of the chat, in
 * list order, starting at the clicked one.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;

import com.meldavel.yunyisheng.entity.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat image opens full screen among the chat's other images.
 */
class ChatImageClickListener implements View.OnClickListener {
    final Activity_HC_Chat activity;
    private final ChatMessage message;

    ChatImageClickListener(Activity_HC_Chat activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        List<String> urls = new ArrayList<String>();
        int index = 0;
        // The index is taken by identity before the URL is added. For example, with text, image A,
        // text, image B, clicking B gives urls [A, B] and index 1. A message no longer in the list
        // leaves index 0.
        for (ChatMessage m : activity.messages) {
            if ("2".equals(m.getType())) {
                if (m == message) {
                    index = urls.size();
                }
                urls.add(m.getUrl());
            }
        }
        activity.startImagePager(index, urls.toArray(new String[urls.size()]));
    }
}
