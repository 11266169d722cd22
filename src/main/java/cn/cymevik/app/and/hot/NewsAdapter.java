/*
 * Supplies the rows of a HotNewsListView's news list, reading newsList, totalCount and
 * visibleCount straight from the owner instead of keeping its own data. getCount decides how many
 * rows show. getView inflates a row or reuses one, then fills its date, title and shortened
 * description from the NewsItem at that position.
 */
package cn.cymevik.app.and.hot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.rss.NewsItem;
import cn.cymevik.app.and.util.TextItemHolder;

//数据填充
class NewsAdapter extends BaseAdapter {

	final HotNewsListView owner;
	NewsAdapter(HotNewsListView owner) {
		this.owner = owner;
	}	
	/**
	 * Below 10 items the count equals totalCount; otherwise visibleCount is left unchanged, so the
	 * caller must have set it to stay within newsList.
	 */
	public int getCount() {
		// 根据list存放数据条数,设置列表适配器不要越出实际数量
		if (owner.totalCount < 10) {
			owner.visibleCount = owner.totalCount;
		}
		return owner.visibleCount;
	}
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int id) {
		return 0;
	}

	public View getView(int position, View dataView, ViewGroup group) {
		// 加载数据到BaseAdaper上
		TextItemHolder holder;
		// A null dataView means there is no recycled row, so a new one is inflated and its child
		// views are cached in a holder tag.
		if (dataView == null) {
			holder = new TextItemHolder();
			// 如果历史没有存储的数据，那么就去加载
			dataView = owner.activity.getLayoutInflater().inflate(
					R.layout.layout_news_top_item, null);
			holder.dateView = (TextView) dataView
					.findViewById(R.id.tv_date_news_top_item);
			holder.titleView = (TextView) dataView
					.findViewById(R.id.tv_title_news_top_item);
			holder.sourceView = (TextView) dataView
					.findViewById(R.id.tv_description_news_top_item);
			holder.coverView = (ImageView)dataView.findViewById(R.id.tv_news_img_item);
			// The cover image is hidden on every row built here, so rows show text only.
			holder.coverView.setVisibility(View.GONE);
			dataView.setTag(holder);
		} else {
			holder = (TextItemHolder) dataView.getTag();
		}
		// The position must stay below the size of newsList, which holds while visibleCount does
		// not exceed it.
		NewsItem item = (NewsItem) owner.newsList.get(position); // 具体某条数据在集合中的索引
		holder.dateView.setText(item.getPubDate());
		holder.titleView.setText(item.getTitle());
		// The cut is written back into the item. A 50-character description becomes 40 characters
		// plus "...." (44 in all), and later calls cut it again to the same string.
		if (item.getDescription().length() > 40) {
			item.setDescription(item.getDescription().substring(0, 40) + "....");
		}
		holder.sourceView.setText(item.getDescription());
		System.out.println("========newsBodygetView()=======");
		dataView.setId(position);
		return dataView;
	}

}
