/*
 * Handles a load-more click by growing loadedCount by 10 and asking innerLayout to add the rows
 * from previousCount to loadedCount.
 */
package cn.cymevik.app.and.CJnews;

import android.view.View;
import android.widget.Toast;

class LoadMoreListener implements View.OnClickListener
{
	final NewsListView list;
	
	LoadMoreListener(NewsListView list) {
		this.list = list;
	}

	@Override
	public void onClick(View v)
	{// 处理载入更多新闻
		
		list.previousCount = list.loadedCount;
		list.loadedCount = list.loadedCount + 10;
		// On page 1, reaching totalCount clamps the count to the real row count, plus one for the
		// headline row when listType is 1. It then adds the rest, hides the button and bumps
		// pageNumber so this branch runs once. Example: 25 items with 20 loaded gives 30, clamped
		// to 25.
		if (list.loadedCount >= list.totalCount && list.pageNumber == 1) {// 加载完成
			if (list.listType == 1) {// 判断是否含有头条视图
				list.loadedCount = list.newsList.size() + 1;
			} else {
				list.loadedCount = list.newsList.size();
			}
			// 加载完成后更新下活动项信息
			list.innerLayout.addItems(list.previousCount,
					list.loadedCount);

			list.loadMoreView.setVisibility(View.GONE);
			Toast.makeText(list.activityGroup,
					R.string.noNewsAdd,
					Toast.LENGTH_LONG).show();
			list.pageNumber = list.pageNumber + 1;

		} else if (list.loadedCount < list.totalCount) {
			list.innerLayout.addItems(list.previousCount,
					list.loadedCount);
		} else {
			// Past the end after page 1, the count rolls back so nothing is added.
			list.loadedCount = list.previousCount;// 新闻数恢复到原来数目
		}
	}

}
