/*
 * Feeds the prebuilt views in items to a VerticalViewPager, adding each at child index 0 and
 * removing it again in destroyItem. When host.healthArticles has an entry at the same position,
 * the view is filled from that Summary; otherwise it keeps its layout content. Each page also gets
 * a click listener bound to its position.
 */
package com.meldavel.yunyisheng.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.PagerAdapter;
import com.meldavel.yunyisheng.entity.Summary;
import com.meldavel.yunyisheng.widget.VerticalViewPager;

import java.util.List;

class NewsPagerAdapter extends PagerAdapter {
    final HomeFragment host;
    List items;

    public NewsPagerAdapter(HomeFragment homeFragment, List items) {
        this.host = homeFragment;
        this.items = items;
    }

    /**
     * Summary fields are reused here: name is the image URL, code the title, status the like count
     * and type the view count. So status 12 shows "12人赞" (12 people liked). A null item leaves the
     * view unchanged.
     */
    public void bindNewsItem(View container, Summary item) {
        if (item != null) {
            ImageView image = (ImageView) container.findViewById(R.id.iv_consult);
            TextView title = (TextView) container.findViewById(R.id.tv_title);
            TextView praisetimes = (TextView) container.findViewById(R.id.tv_praise);
            TextView viewtimes = (TextView) container.findViewById(R.id.tv_viewtimes);
            ImageLoader.getInstance().displayImage(item.getName(), image);
            title.setText(item.getCode());
            praisetimes.setText(new StringBuilder(String.valueOf(item.getStatus())).append("人赞").toString());
            viewtimes.setText(new StringBuilder(String.valueOf(item.getType())).append("人浏览").toString());
        }
    }

    @Override
    public void destroyItem(View container, int position, Object item) {
        ((VerticalViewPager) container).removeView((View) this.items.get(position));
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View item = (View) this.items.get(position);
        ((VerticalViewPager) container).addView(item, 0);
        // Pages past the end of healthArticles keep their layout content, because binding happens
        // only here, when a page is instantiated.
        if (this.host.healthArticles.size() > position) {
            bindNewsItem(item, (Summary) this.host.healthArticles.get(position));
        }
        // The listener keeps this position and reads healthArticles at that index on click; a
        // position the list does not cover opens nothing.
        item.setOnClickListener(new NewsItemClickListener(this, position));
        return item;
    }

    @Override
    public boolean isViewFromObject(View container, Object item) {
        return container == item;
    }
}
