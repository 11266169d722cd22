/*
 * Handles the look-all, next-page and previous-page buttons of the article screen by building a
 * page URL and starting a new PageLoadTask with it. URLs are made from activity.pageUrl by cutting
 * its last 6 characters (".shtml") and appending "_all.shtml" or "_N.shtml"; page 1 is the base
 * URL itself. The current and total page numbers come from the parser of the most recently loaded
 * page. NewsDetailActivity.atTop records whether the whole article is showing.
 */
package cn.cymevik.app.and.CJnews;

import android.view.View;
import android.widget.Toast;

/**
 * 页面导航处理监听
 *
 */
class PageNavListener implements View.OnClickListener{
	
	private final NewsDetailActivity activity;

	PageNavListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 页面导航处理
    	String[] pageCount = NewsDetailActivity.pageParser.getPageNumbers();
  	
    	//重新载入全部内容
    	if (v.getId()==R.id.look_all) {
			// The first press loads the whole article and sets atTop, which makes PageLoadTask
			// disable paging; a later press only scrolls the web view to the top.
			if (!(NewsDetailActivity.atTop)) {
				// 获取总页面地址
				String pageUrl = activity.pageUrl;		  
				//页面地址拼接
				String urlAll = pageUrl.substring(0, pageUrl.length() - 6) + "_all.shtml";
			    new PageLoadTask().execute(urlAll, null, activity.titleFlag);
				NewsDetailActivity.atTop = true;
			} else {// webView 回到顶部
				System.out.println("////////////webView 回到顶部////////////");
				NewsDetailActivity.webView.scrollTo(0, 0);
			}
		} else if (pageCount != null) {
    		//当前页面页码
    		String currentNo = pageCount[0];
    		//总页面数
    		String totalNo = pageCount[1];
    		// Every character other than a digit or dot is removed before parsing, so a label such
    		// as "第2页" yields 2.
    		int currentPageCount = Integer.parseInt(currentNo.replaceAll("[^0-9.]", ""));
    		int totalPageCount = Integer.parseInt(totalNo.replaceAll("[^0-9.]", ""));
    		System.out.println("==========pageCount=========" + pageCount[0] + "---" + pageCount[1]);  
    		// 加载下一页处理		    		
    		if (v.getId() == R.id.nextPage) {    			
    			if (currentPageCount == totalPageCount) {
    				// 如果已经是最后一页
    				Toast.makeText(activity, "已经是最后一页了！", Toast.LENGTH_LONG).show();	    				
    			} else {
    				
    				// 获取总页面地址
    				String pageUrl = activity.pageUrl;
    				
    				//下一页页面地址拼接
    				String nextUrl = pageUrl.substring(0, pageUrl.length() - 6) + "_" + (currentPageCount + 1) + ".shtml";
    				new PageLoadTask().execute(nextUrl, null, activity.titleFlag);
    				NewsDetailActivity.atTop = false;
    				System.out.println("\\\\\\\\\\\\\\nextUrl="+ nextUrl);
    			}
    		}
    		//加载前一页
    		if (v.getId() ==R.id.previousPage) {  			
    			if (currentPageCount == 1) {
    				// 如果已经是第一页
    				Toast.makeText(activity, "已经是第一页了！", Toast.LENGTH_LONG).show();	
    			} else if (currentPageCount == 2) { //如果当前为第2页
    			    // The page before page 2 is the base URL itself, not a "_1" URL.
    			    String preUrl = activity.pageUrl;
    				new PageLoadTask().execute(preUrl, null, activity.titleFlag);
    			NewsDetailActivity.atTop = false;  			
    			} else {
    				//获得总页面地址
        				String pageUrl = activity.pageUrl;
        				//获得前一页页面地址
        				String preUrl = pageUrl.substring(0, pageUrl.length() - 6) + "_" + (--currentPageCount) + ".shtml";
        				// For example, on page 4 this loads ".../a123_3.shtml", since
        				// currentPageCount is decremented before the URL is built.
        				new PageLoadTask().execute(preUrl, null, activity.titleFlag);
        				NewsDetailActivity.atTop = false;
        				System.out.println("\\\\\\\\\\\\\\nextUrl="+ preUrl);	
    			}
    		}
		} else {
			// Reached when the parser gave no page numbers, so neither paging button can build a
			// URL.
			Toast.makeText(activity, "页面获取失败！", Toast.LENGTH_LONG).show();
		}  
	}
}
