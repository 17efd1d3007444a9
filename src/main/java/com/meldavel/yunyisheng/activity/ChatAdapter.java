package com.meldavel.yunyisheng.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.entity.ChatMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of the case's chat: type "1" shows its text, type "2" its image, which opens full
 * screen among the chat's other images.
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
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_hc_chat, null);
        }
        final ChatMessage message = activity.messages.get(position);
        ((TextView) convertView.findViewById(R.id.tv_hc_chat_time)).setText(message.getTime());
        TextView content = (TextView) convertView.findViewById(R.id.tv_hc_chat_content);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_hc_chat_image);
        ImageLoader.getInstance().displayImage(message.getAvatar(),
                (ImageView) convertView.findViewById(R.id.iv_hc_chat_avatar));
        if ("2".equals(message.getType())) {
            content.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(message.getUrl(), image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> urls = new ArrayList<String>();
                    int index = 0;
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
            });
        } else {
            image.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(message.getContent());
        }
        return convertView;
    }
}
