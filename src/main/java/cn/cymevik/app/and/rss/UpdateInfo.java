/*
 * Holds one update record read by UpdateInfoHandler: the version, url and description texts of an
 * info element. A field stays null when its tag is absent.
 */
package cn.cymevik.app.and.rss;

/**
 * 返回数据包
 */
public class UpdateInfo {


	private String version; // 版本

	private String url; // 地址
	private String description; // 描述

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
