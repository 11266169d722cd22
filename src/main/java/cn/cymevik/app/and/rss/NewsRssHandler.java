/*
 * Collects NewsItem objects while a SAX parser walks a news feed. Each element start empties the
 * shared text buffer, and text events append to it. Each element end reads the buffer into the
 * open item's matching field. A closing item tag adds the item to the list and closes it. The list
 * is created only in startDocument, so getItems returns null until parsing begins.
 */
package cn.cymevik.app.and.rss;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NewsRssHandler extends DefaultHandler{
	
	private List items;
	private NewsItem currentItem;
	private StringBuilder text = new StringBuilder();

	public NewsRssHandler()
	{
		
	}
	
	public List getItems()
	{
		return items;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		super.characters(ch, start, length);
		text.append(ch, start, length);

	}

	@Override
	public void endDocument() throws SAXException {

		super.endDocument();
	}

	@Override
	public void endElement(String uri, String loacalName, String name)
			throws SAXException {
		// 如果到达结束标签，则取最新记录得到的数据为其设置属性值
		super.endElement(uri, loacalName, name);
		String data = text.toString();
		// A tag outside an item, such as the channel title, is skipped.
		if (currentItem == null) {
			return;
		}
		if (loacalName.equals("title")) {
			currentItem.setTitle(data);
		} else if (loacalName.equals("link")) {
			currentItem.setLink(data);
		} else if (loacalName.equals("img")) {
			currentItem.setImg(data);
		} else if (loacalName.equals("pubDate")) {
			currentItem.setPubDate(data);
		} else if (loacalName.equals("description")) {
			currentItem.setDescription(data);
		}

		// The item tag matches none of the field names above, so any text buffered directly inside
		// it is discarded.
		if (loacalName.equals("item")) {
			items.add(currentItem);
			currentItem = null;
		}
	}

	@Override
	public void startDocument() throws SAXException {

		super.startDocument();
		items = new ArrayList();
	}

	@Override
	public void startElement(String uri, String loacalName, String name,
			Attributes attrs) throws SAXException {
		//如果得到开始标签，则清空stringbuilder 并且新建新闻对象
		super.startElement(uri, loacalName, name, attrs);
		text.setLength(0);
		if (loacalName.equals("item")) {
			currentItem = new NewsItem();
		}
	}
}
