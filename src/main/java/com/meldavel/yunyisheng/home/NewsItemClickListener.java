package com.meldavel.yunyisheng.home;

import android.content.Intent;
import android.view.View;

import com.meldavel.yunyisheng.activity.NewsDetailActivity;
import com.meldavel.yunyisheng.entity.Summary;

/**
 * Opens NewsDetailActivity with the remark of the article at the position captured when the page
 * was created, passed as "url" (title and image go along for sharing).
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
        // A page with no article bound (none loaded yet, or fewer than the pages) opens nothing.
        if (this.position >= this.adapter.host.healthArticles.size()) {
            return;
        }
        Intent newsIntent = new Intent(this.adapter.host.getActivity(), NewsDetailActivity.class);
        newsIntent.putExtra("url", ((Summary) this.adapter.host.healthArticles.get(this.position)).getRemark());
        newsIntent.putExtra("title", ((Summary) this.adapter.host.healthArticles.get(this.position)).getCode());
        newsIntent.putExtra("content", ((Summary) this.adapter.host.healthArticles.get(this.position)).getCode());
        newsIntent.putExtra("img", ((Summary) this.adapter.host.healthArticles.get(this.position)).getName());
        // The intent starts only if host.getActivity() implements ActivityStarter; otherwise the click does
        // nothing.
        if (this.adapter.host.getActivity() instanceof ActivityStarter) {
            ((ActivityStarter) this.adapter.host.getActivity()).startActivityFromHome(newsIntent);
        }
    }
}
