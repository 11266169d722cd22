/*
 * Loads one article page off the UI thread and shows it, sharing all state through
 * NewsDetailActivity's static fields. The parameters are the page URL, an article id or null, and
 * a title flag or null. loadPage may ask for the progress dialog, builds a PageContentParser for
 * the URL and returns its body text. showPage, which runs after it on the UI thread, writes the
 * title plus body into the web view and reads page info from that same parser. It then sets the
 * page label and the paging buttons from that info.
 */
package cn.cymevik.app.and.CJnews;

import android.graphics.Color;
import android.os.AsyncTask;

import cn.cymevik.app.and.lib.PageContentParser;
import cn.cymevik.app.and.util.AppConfig;

/**
 * 新闻主页面异步加载数据
 *
 */
public class PageLoadTask extends AsyncTask<Object, Void, String> {
	//页面链接
	private String url;
	
	@Override
	protected String doInBackground(Object... pageUrls) {
		return loadPage(pageUrls);
	}

	@Override
	protected void onPostExecute(String content) {
		showPage(content);
	}
		          
    //加载页面内容
	private String loadPage(Object[] urls) {		
	    // 页面链接
		url = (String) urls[0];
		// 显示进度对话框
    	if (!NewsDetailActivity.skipProgress) {
			// Message 4 makes NewsHandler open the progress dialog; skipProgress suppresses it for
			// this one load only, because it is cleared here.
			NewsDetailActivity.progressHandler.sendEmptyMessage(4);
		} else {
			NewsDetailActivity.skipProgress = false;
		}
    	if (urls[1]!=null)
    	    NewsDetailActivity.articleId = (String)urls[1];    	
    	NewsDetailActivity.pageParser = new PageContentParser(url);
		// A non-null third parameter keeps the title from an earlier load, which showPage still
		// prepends to the new body.
		if (urls[2] == null) {
			// 获取标题
			NewsDetailActivity.title = NewsDetailActivity.pageParser.getTitle(); 
			System.out.println("////////////get title no again///////////////");
		} 

		// 从页面解析器获取页面内容
		return NewsDetailActivity.pageParser.getContent();
	}
		    
	// 显示页面内容
	  protected void showPage(String content) {
		  if (content != null && !content.equals("")) {
			  // The page's own URL is the base, so relative links and images in the body resolve
			  // against it.
			  NewsDetailActivity.webView.loadDataWithBaseURL(url, NewsDetailActivity.title + content, "text/html",
					"utf-8", null);
			  NewsDetailActivity.newsConstants.content = content; // 分享用的正文
		  } else {
			  //如果未能加载到网页内容，则提示网络连接不正常
			  NewsDetailActivity.webView.loadData(AppConfig.networkErrorHtml, "text/html", "utf-8");
		  }
		  //获取页面信息
        NewsDetailActivity.pageInfo = NewsDetailActivity.pageParser.getPageInfo();
        //已在顶部或页面信息为空时清空页码并禁用翻页，否则显示页码
		if (NewsDetailActivity.atTop || NewsDetailActivity.pageInfo == null) {
			NewsDetailActivity.pageIndexView.setText("");
			// Setting atTop here also covers a page with no page info, so PageNavListener's
			// look-all press scrolls to the top instead of reloading.
			NewsDetailActivity.atTop = true; // 标记到达顶部
			NewsDetailActivity.lookAllButton.setText("回顶部");
			NewsDetailActivity.previousPageButton.setEnabled(false);
			NewsDetailActivity.nextPageButton.setEnabled(false);	
			NewsDetailActivity.previousPageButton.setTextColor(Color.GRAY);
			NewsDetailActivity.nextPageButton.setTextColor(Color.GRAY);
		} else {
			NewsDetailActivity.pageIndexView.setText(NewsDetailActivity.pageInfo);
		}
	}
	
}
