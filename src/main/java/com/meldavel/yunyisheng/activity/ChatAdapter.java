/*
 * List adapter over the chat's messages, read live from Activity_HC_Chat.messages. Each row shows
 * the time and avatar, then either an image for type "2" or text for any other type, with the
 * user's own text on a highlighted background. Tapped images go to ChatImageClickListener.
 */
package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.ChatMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Messages of the case's chat, the user's own in their own colour: type "1" shows its text, type "2"
 * its image, which opens full screen among the chat's other images.
 */
class ChatAdapter extends BaseAdapter {
    final Activity_HC_Chat activity;

    ChatAdapter(Activity_HC_Chat activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the visibility of both views and the text background are set on
        // every bind; otherwise a row would keep the state of the message it showed before.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_hc_chat, null);
        }
        ChatMessage message = activity.messages.get(position);
        ((TextView) convertView.findViewById(R.id.tv_hc_chat_time)).setText(message.getTime());
        TextView content = (TextView) convertView.findViewById(R.id.tv_hc_chat_content);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_hc_chat_image);
        ImageLoader.getInstance().displayImage(message.getAvatar(),
                (ImageView) convertView.findViewById(R.id.iv_hc_chat_avatar));
        // Only "2" is an image; every other type, unknown ones included, falls to the text branch.
        if ("2".equals(message.getType())) {
            content.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(message.getUrl(), image);
            // A new listener on every bind ties the image to the message this row now shows.
            image.setOnClickListener(new ChatImageClickListener(activity, message));
        } else {
            image.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(message.getContent());
            // Role "user" gets the selected colour; any other role, or null, gets white.
            content.setBackgroundResource("user".equals(message.getRole()) ? R.color.hc_tag_selected : R.color.hc_white);
        }
        return convertView;
    }
}
