/*
 * Supplies the row views of the topic list from newsList. getCount returns visibleCount, so the
 * number of rows follows the more listener. Each row is inflated once and keeps a TextItemHolder
 * in its tag for reuse. Its id is set to the position so the item click listener can find the
 * article.
 */
package cn.cymevik.app.and.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.rss.NewsItem;
import cn.cymevik.app.and.util.TextItemHolder;

class BusinessNewsAdapter extends BaseAdapter {

	final BusinessNewsListView owner;
	
	BusinessNewsAdapter(BusinessNewsListView listView) {
		owner = listView;
	}
	
	@Override
	public int getCount() {
         // Example: a totalCount of 7 also sets visibleCount to 7 and returns 7. A totalCount of
         // 30 returns the current visibleCount, which is 10 at first.
         if (owner.totalCount < 10) {
             owner.visibleCount = owner.totalCount;
         }
         return owner.visibleCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextItemHolder holder = null;
		if (view == null) {
			holder = new TextItemHolder();
			view = owner.activity.getLayoutInflater().inflate(R.layout.layout_news_top_item,
					null);
			holder.dateView = (TextView) view
					.findViewById(R.id.tv_date_news_top_item);// 新闻发布日期
			holder.titleView = (TextView) view
					.findViewById(R.id.tv_title_news_top_item);// 新闻标题
			holder.sourceView = (TextView) view
					.findViewById(R.id.tv_description_news_top_item);// 新闻描述
            holder.coverView=(ImageView) view.findViewById(R.id.tv_news_img_item);
            holder.coverView.setVisibility(View.GONE);
			view.setTag(holder);
		} else {
			holder = (TextItemHolder) view.getTag();
		}

		NewsItem item = (NewsItem) owner.newsList.get(position);
		// 设置文章发布日期和标题
		holder.dateView.setText(item.getPubDate());
		holder.titleView.setText(item.getTitle());
	
		// 文章描述超过40个字符时截断
		if (item.getDescription().length() > 40) {
			// The cut text is written back into the NewsItem. On the next bind it is 44 characters
			// long and is cut again to the same value.
			item.setDescription(item.getDescription().substring(0,
					40) + "....");

		}
		holder.sourceView.setText(item.getDescription());
		
		System.out.println("========newsBodygetView()=======");
		view.setId(position);
		return view;
	}

}
