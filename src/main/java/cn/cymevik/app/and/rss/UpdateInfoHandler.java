/*
 * Builds a list of UpdateInfo records during SAX parsing. Each info start opens a record. Each
 * element start remembers its tag name and empties the text buffer. Text inside an open record is
 * written at once to the field named by the current tag, not at the element's end. A closing info
 * tag adds the record to the list and closes it.
 */
package cn.cymevik.app.and.rss;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UpdateInfoHandler extends DefaultHandler {

	private List items;
	private UpdateInfo currentInfo;
	private String currentTag;
	private StringBuilder text = new StringBuilder();

	public UpdateInfoHandler() {

	}

	public List getItems() {
		return items;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		super.characters(ch, start, length);
		if (currentInfo != null) {
			// SAX may deliver one element's text in several pieces: each call sets the text so far
			String data = text.append(ch, start, length).toString();
			if (currentTag.equals("version")) {
				currentInfo.setVersion(data);
			} else if (currentTag.equals("url")) {
				currentInfo.setUrl(data);
			} else if (currentTag.equals("description")) {
				currentInfo.setDescription(data);
			}
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		super.endElement(uri, localName, name);
		if (localName.equals("info")) {
			items.add(currentInfo);
			currentInfo = null;
		}
		// Clearing the tag keeps text that follows a field, such as whitespace before the next
		// tag, from being appended to that field.
		currentTag = "";
	}

	@Override
	public void startDocument() throws SAXException {

		super.startDocument();
		items = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equals("info")) {
			currentInfo = new UpdateInfo();
		}
		currentTag = localName;
		text.setLength(0);
	}
}
