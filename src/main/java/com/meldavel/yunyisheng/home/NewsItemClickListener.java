package com.meldavel.yunyisheng.home;

import android.content.Intent;
import android.view.View;

import com.meldavel.yunyisheng.activity.NewsDetailActivity;
import com.meldavel.yunyisheng.entity.Summary;

/**
 * Opens NewsDetailActivity with the remark of the article at the position captured when the page
 * was created, passed as "url".
 */
class NewsItemClickListener implements View.OnClickListener {
    private final int position;
    final NewsPagerAdapter adapter;

    NewsItemClickListener(NewsPagerAdapter newsPagerAdapter, int position) {
        this.adapter = newsPagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent newsIntent = new Intent(this.adapter.host.c(), NewsDetailActivity.class);
        // If healthArticles has shrunk below position since binding, get throws
        // IndexOutOfBoundsException.
        newsIntent.putExtra("url", ((Summary) this.adapter.host.healthArticles.get(this.position)).getRemark());
        // The intent starts only if host.c() implements ActivityStarter; otherwise the click does
        // nothing.
        if (this.adapter.host.c() instanceof ActivityStarter) {
            ((ActivityStarter) this.adapter.host.c()).startActivity2(newsIntent);
        }
    }
}
