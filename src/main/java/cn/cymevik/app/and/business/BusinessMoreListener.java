/*
 * Appends the next ten rows when the load-more view is clicked or when a scroll to the bottom
 * triggers it.
 */
package cn.cymevik.app.and.business;

import android.view.View;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;

//加载更多按钮的监听器
class BusinessMoreListener  implements View.OnClickListener {
	
	final BusinessNewsListView owner;

	BusinessMoreListener(BusinessNewsListView listView) {
		owner = listView;
	}

	@Override
	public void onClick(View v) {
		owner.lastCount = owner.visibleCount;
		// Example with 25 items: the first click moves visibleCount from 10 to 20 and adds rows 10
		// to 20. The next makes it 30, which is at least 25, so it is clamped to 25, rows 20 to 25
		// are added, the button is hidden and extraPages becomes 2. Any later click falls into the
		// last branch and undoes the increase.
		owner.visibleCount += 10;
		// 当显示文章的数目超过已经获得的时候,显示没有新的文章了
		if (owner.visibleCount >= owner.totalCount && owner.extraPages == 1) {
			owner.visibleCount = owner.newsList.size();
			// 层添加节点
			owner.innerLayout.addItems(owner.lastCount,owner.visibleCount);
			// 隐藏加载更多按钮
			owner.loadMoreView.setVisibility(View.GONE);
			
			Toast.makeText(owner.activity, R.string.noNewsAdd,
					Toast.LENGTH_LONG).show();
			// 显示额外页数加一(只有在可见文章数大于文章总数的情况下执行一次)
			owner.extraPages += 1;

		} else if (owner.visibleCount < owner.totalCount) {

			owner.innerLayout.addItems(owner.lastCount,owner.visibleCount);
		}else {
			owner.visibleCount = owner.lastCount;
		}
	}
}
