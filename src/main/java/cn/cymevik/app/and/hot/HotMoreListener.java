/*
 * Appends the next ten rows of a hot list when the load-more view is clicked or triggered by
 * scrolling.
 */
package cn.cymevik.app.and.hot;

import android.view.View;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;

// 加载更多按钮的监听器
class HotMoreListener implements View.OnClickListener {

    final HotNewsListView owner;

    HotMoreListener(HotNewsListView listView) {
        owner = listView;
    }

    @Override
    public void onClick(View v) {
        owner.previousCount = owner.visibleCount;
        // Example with 15 items: the first click makes visibleCount 20, which is at least 15, so
        // it is clamped to 15. Rows 10 to 15 are added, the button is hidden, the toast is shown
        // and extraPages becomes 2. A later click makes it 25, takes the last branch and restores
        // 15.
        owner.visibleCount += 10;
        // 当显示文章的数目超过已经获得的时候,显示没有新的文章了
        if (owner.visibleCount >= owner.totalCount && owner.extraPages == 1) {
            owner.visibleCount = owner.newsList.size();
            // 层添加节点
            owner.innerLayout.addItems(owner.previousCount, owner.visibleCount);
            // 隐藏加载更多按钮
            owner.loadMoreView.setVisibility(View.GONE);

            Toast.makeText(owner.activity, R.string.noNewsAdd, Toast.LENGTH_LONG).show();
            // 显示额外页数加一(只有在可见文章数大于文章总数的情况下执行一次)
            owner.extraPages += 1;

        } else if (owner.visibleCount < owner.totalCount) {

            owner.innerLayout.addItems(owner.previousCount, owner.visibleCount);
        } else {
            owner.visibleCount = owner.previousCount;
        }
    }
}
