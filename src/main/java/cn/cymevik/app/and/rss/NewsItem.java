/*
 * Plain holder for one news-feed entry, filled by NewsRssHandler from an item's title, link, img,
 * description and pubDate tags. Every field is kept as raw text, and pubDate is never parsed into
 * a date.
 */
package cn.cymevik.app.and.rss;

public class NewsItem {
	private String title;
	private String img;
	public void setImg(String img) {
		this.img = img;
	}

	private String link;
	private String description;
	private String pubDate;
	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

}
