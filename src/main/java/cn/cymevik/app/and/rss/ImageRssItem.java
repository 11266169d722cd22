/*
 * Plain holder for one image-feed entry, filled field by field by ImageRssHandler from the title,
 * link, img and num tags. num stays a string; the list adapter shows it with a suffix.
 */
package cn.cymevik.app.and.rss;

public class ImageRssItem {

	private String title;
	private String img;
	private String link;
	private String num;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	@Override
	public String toString() {
		return "Image_RssItem [img=" + img + ", link=" + link + ", num=" + num
				+ ", title=" + title + "]";
	}

}
