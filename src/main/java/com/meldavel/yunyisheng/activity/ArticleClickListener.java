/*
 * Click handler holding a MainActivity and one Article. On click it copies the article's URL,
 * title, content and image URL into the "url", "title", "content" and "img" extras and starts
 * NewsDetailActivity from that activity.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.view.View;

import com.meldavel.yunyisheng.entity.Article;

/**
 * Opens the stored article in NewsDetailActivity with the four extras it reads.
 */
class ArticleClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Article article;

	ArticleClickListener(MainActivity activity, Article article) {
		this.activity = activity;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NewsDetailActivity.class);
		intent.putExtra("url", article.getUrl());
		intent.putExtra("title", article.getTitle());
		intent.putExtra("content", article.getContent());
		intent.putExtra("img", article.getImgUrl());
		activity.startActivity(intent);
	}
}
