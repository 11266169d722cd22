/*
 * Handles results for the topic list on the main thread. Message 1 is the first load, 2 is a
 * pull-to-refresh reload and -1 is a failed load, shown as a toast. Both loads take msg.obj as the
 * new newsList, which must be a List, and set totalCount from its size.
 */
package cn.cymevik.app.and.business;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.util.AppHelper;

import java.util.List;

class BusinessHandler extends Handler{

	final BusinessNewsListView owner;

	BusinessHandler (BusinessNewsListView listView){
		owner=listView;
	}
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            owner.newsList = (List) msg.obj;
           owner.totalCount = owner.newsList.size();
            // 如果下载到的全部文章数量小于每页显示数量，隐藏加载更多
            owner.allLoaded = AppHelper.hideIfSmall(
                   owner.totalCount, owner.loadMoreView);
            System.out.println("=============拿到接口list信息了============");
            owner.newsAdapter = new BusinessNewsAdapter(owner);
            // Cancels the progress dialog held by AppHelper, which BusinessActivity opened in
            // onCreate.
            AppHelper.getProgressDialog().cancel();
            owner.innerLayout.setAdapter(owner.newsAdapter);
            // allLoaded keeps the result of hideIfSmall. When it is false, the load-more view is
            // appended below the rows.
            if(!owner.allLoaded){
                owner.innerLayout.addView(owner.loadMoreView);
            }

            break;
        // Before the new list is taken, visibleCount children starting at index 1 are removed,
        // keeping child 0. This is skipped when the old list is null or prints as "[]".
        case 2:
            /*
             * 将下拉刷新的listview移除
             */
            if(owner.newsList!=null&&!(owner.newsList.toString()).equals("[]"))
            	owner.innerLayout.removeViews(1, owner.visibleCount);
            owner.newsList = (List) msg.obj;
           owner.totalCount = owner.newsList.size();
            // 如果下载到的全部文章数量小于每页显示数量，隐藏加载更多
           AppHelper.hideIfSmall(owner.totalCount,
            		owner.loadMoreView);
            // Reuses the adapter made on the first load. The result of hideIfSmall is not stored
            // here, so allLoaded keeps its value from message 1.
            owner.innerLayout.setAdapter(owner.newsAdapter);
            System.out.println("=============手动刷新============");
            break;
        case -1:
        	Toast.makeText(owner.activity, R.string.load_fiel_prompt,
                    Toast.LENGTH_LONG).show();
            break;
        }
    }
}
