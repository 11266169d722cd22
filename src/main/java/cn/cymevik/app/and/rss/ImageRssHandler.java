/*
 * Builds a list of ImageRssItem objects during SAX parsing. startDocument creates the list.
 * startElement clears the shared text buffer and opens an item at each item tag. characters
 * accumulates text. endElement copies the buffered text into the open item's title, link, img or
 * num field, and adds the item to the list when its item tag closes. getItems is null before
 * parsing starts.
 */
package cn.cymevik.app.and.rss;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ImageRssHandler extends DefaultHandler {

	private List items;
	private ImageRssItem currentItem;
	private StringBuilder text = new StringBuilder();

	public ImageRssHandler() {

	}

	public List getItems() {
		return items;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		super.characters(ch, start, length);
		// An element's text may arrive in several calls, so it is appended here and read whole at
		// the element's end.
		text.append(ch, start, length);

	}

	@Override
	public void endDocument() throws SAXException {

		super.endDocument();
	}

	@Override
	public void endElement(String uri, String loacalName, String name)
			throws SAXException {

		super.endElement(uri, loacalName, name);
		String data = text.toString();
		// The same tags outside any item, such as the channel title, are skipped.
		if (currentItem == null) {
			return;
		}
		if (loacalName.equals("title")) {
			currentItem.setTitle(data);
		} else if (loacalName.equals("link")) {
			currentItem.setLink(data);
		} else if (loacalName.equals("img")) {
			currentItem.setImg(data);
		} else if (loacalName.equals("num")) {
			currentItem.setNum(data);
		}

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
		super.startElement(uri, loacalName, name, attrs);
		text.setLength(0);
		if (loacalName.equals("item")) {
			currentItem = new ImageRssItem();
		}
	}
}
