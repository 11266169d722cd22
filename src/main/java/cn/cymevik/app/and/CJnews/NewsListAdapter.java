/*
 * Supplies the rows of a NewsListView: the row count comes from loadedCount, and getView builds or
 * reuses a row per position. With listType 1, position 0 is the headline view and each news row
 * reads newsList at position minus one. Built rows are kept in the list's viewCache by position,
 * and each gets its position as view id, which NewsItemClickListener reads back.
 */
package cn.cymevik.app.and.CJnews;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cymevik.app.and.rss.NewsItem;
import cn.cymevik.app.and.util.TextItemHolder;

//适配器
class NewsListAdapter extends BaseAdapter 
{
	final NewsListView list;

	NewsListAdapter(NewsListView list) {
		this.list = list;
	}

	/**
	 * Up to 10 items, loadedCount is overwritten with totalCount, so 7 items give 7 rows, or 8
	 * with the headline row. Above 10 the count is loadedCount alone, which LoadMoreListener
	 * grows.
	 */
	@Override
	public int getCount()
	{
		//如果第一次加载新闻未超过十项，第二次要把全部加载进来而不是第一次的十项
		if (list.totalCount <= 10) {
			
			list.loadedCount = list.totalCount;
			if (list.listType == 1) {
				return list.loadedCount + 1;
			}else{
				return list.loadedCount;
			}
		} else {
			return list.loadedCount;
		}
		
	}

	/**
	 * Items are not exposed through getItem or getItemId; rows read newsList directly.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 从缓存中取出该位置已创建的视图
		final View view = (View) list.viewCache.get(position);
		TextItemHolder holder;
		NewsItem newsItem;
		// The headline row skips the holder but is cached and given its id like other rows.
		if (position == 0 && list.listType == 1) {
		
			convertView = view != null ? view : list.getFlashView();
			convertView.setId(position);
			list.viewCache.put(position, convertView);
			return convertView;
		}
		else if (view == null) {
			// First build at a position: inflate and fill a holder; the cover starts with a
			// placeholder only for listType 1 or 5 and is hidden otherwise.
			holder = new TextItemHolder();
			convertView = list.activityGroup.getLayoutInflater().inflate(R.layout.layout_news_top_item, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date_news_top_item);
			holder.titleView =(TextView) convertView.findViewById(R.id.tv_title_news_top_item);
			holder.sourceView = (TextView) convertView.findViewById(R.id.tv_description_news_top_item);
			holder.coverView = (ImageView) convertView.findViewById(R.id.tv_news_img_item);

			Log.i("imageViewHeight_showinBody",
					String.valueOf(holder.coverView.getHeight()));
			if (list.listType == 1 || list.listType == 5) {// 对头条和图文混排列表启用懒加载
				holder.coverView.setImageResource(R.drawable.bg_item_big);
			} else {
				holder.coverView.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			convertView = view;
			holder = (TextItemHolder) view.getTag();
		}
		if (list.listType == 1) {
			newsItem = (NewsItem) list.newsList
					.get(position - 1);
		} else {
			newsItem = (NewsItem) list.newsList
					.get(position);
		}

		String imageUrl = newsItem.getImg();
		// 在列表项目中显示图片
		if (imageUrl != null
				&& (list.listType == 1 || list.listType == 5)) {
			// An image link equal to the two-double-quote string counts as no image and hides the
			// cover.
			if (!imageUrl.equals("\"\"")) {//确保图片的地址存在
				list.imageLoader.display(imageUrl, holder.coverView);// 使用懒加载模式下载
			} else {
				holder.coverView.setVisibility(View.GONE);
			}
		} else if(imageUrl!=null&&imageUrl.equals("\"\"")){
			
			holder.coverView.setVisibility(View.GONE);
		}
		holder.dateView.setText(newsItem.getPubDate());
		holder.titleView.setText(newsItem.getTitle());
		// The cut is written back into the NewsItem, so it persists; a 40-character description
		// becomes its first 30 characters plus four dots.
		if (newsItem.getDescription().length() > 30) {// 超过30字符就截断显示
			newsItem.setDescription(newsItem.getDescription().substring(0,
					30)
					+ "....");
		}
		holder.sourceView.setText(newsItem.getDescription());
		convertView.setId(position);// 重新设置ID
		list.viewCache.put(position, convertView);
		return convertView;
	}

}
