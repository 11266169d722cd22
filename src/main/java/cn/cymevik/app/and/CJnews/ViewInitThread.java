/*
 * Looks up the detail screen's views and attaches their click listeners. The three page navigation
 * buttons each get their own PageNavListener, the comment count button gets TieCountClickListener,
 * and the back and function buttons get the activity's listeners. Some views go into static fields
 * of NewsDetailActivity and others into instance fields.
 */
package cn.cymevik.app.and.CJnews;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewInitThread extends Thread
{
	final NewsDetailActivity activity;
	
	ViewInitThread(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.transitionButton = (Button) activity
				.findViewById(R.id.transition);

		activity.newsFooter = (RelativeLayout) activity
				.findViewById(R.id.news_footer);
		NewsDetailActivity.pageIndexView = (TextView) activity
				.findViewById(R.id.page_index);
		NewsDetailActivity.lookAllButton = (Button) activity
				.findViewById(R.id.look_all);
		activity.topLayout = (RelativeLayout) activity
				.findViewById(R.id.news_detail_layout_top);
		NewsDetailActivity.nextPageButton = (Button) activity
				.findViewById(R.id.nextPage);
		NewsDetailActivity.previousPageButton = (Button) activity
				.findViewById(R.id.previousPage);
		NewsDetailActivity.nextPageButton.setOnClickListener(new PageNavListener(activity));
		NewsDetailActivity.lookAllButton.setOnClickListener(new PageNavListener(activity));
		NewsDetailActivity.previousPageButton.setOnClickListener(new PageNavListener(activity));
		NewsDetailActivity.tieCountButton = (Button) activity
				.findViewById(R.id.tiecount);
		// setupFooter is called only after the footer, page index and navigation buttons above
		// have been assigned.
		activity.setupFooter();
		// 更多评论点击事件
		NewsDetailActivity.tieCountButton.setOnClickListener(new TieCountClickListener(this));
		activity.backButton = (ImageButton) activity
				.findViewById(R.id.btn_newscontent_back);
		activity.functionButton = (ImageButton) activity
				.findViewById(R.id.function);
		// Both listeners are read from activity fields, so they must already be assigned when run
		// executes.
		activity.functionButton.setOnClickListener(activity.functionClickListener);
		activity.backButton.setOnClickListener(activity.backClickListener);
	}

}
