/*
 * Worker thread that fetches a category through fetchUrlWithCache, with the list's newsHandler
 * receiving the results; url holds the category id passed in.
 */
package cn.cymevik.app.and.CJnews;

import cn.cymevik.app.and.util.AppHelper;

class NewsLoadThread extends Thread
{
	private final int listType;
	private final String url;
	final NewsListView list;
	
	NewsLoadThread(NewsListView list,String url,int listType) {
		this.list = list;
		this.url = url;
		this.listType = listType;
		
	}

	@Override
	public void run()
	{
		AppHelper.fetchUrlWithCache(url, list.newsHandler,false,listType);
	}

}
