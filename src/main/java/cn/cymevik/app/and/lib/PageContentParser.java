/*
 * Extracts parts of one article page using regular expressions. The first getter to run downloads
 * the page once through page(), and every later getter matches against the stored text. A failed
 * download is stored as null, so every getter then returns null and fetchImageList throws.
 * Patterns use DOTALL with reluctant groups, so each returns the first, shortest match, which may
 * span lines. The static parse and fetchField read one nested string from a JSON endpoint and use
 * no instance state.
 */
package cn.cymevik.app.and.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章页面解析: 首次调用取值方法时下载页面(只下载一次)
 */
public class PageContentParser {
	private final String url;
	private String html;
	/**
	 * Kept separate from html so that a failed read, which leaves html null, is not retried.
	 */
	private boolean fetched;

	public PageContentParser(String url) {
		this.url = url;
	}

	// 读取页面, 失败时html为null
	private String page() {
		if (!fetched) {
			// Set before reading, so a read that throws still marks the page as fetched.
			fetched = true;
			try {
				html = readUrl(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return html;
	}

	// 返回第一个匹配的指定分组, 无匹配或页面为空时返回null
	private String find(String regex, int group) {
		String text = page();
		if (text == null) {
			return null;
		}
		// Compiled on each call; DOTALL lets . match newlines in the HTML.
		Matcher matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
		return matcher.find() ? matcher.group(group) : null;
	}

	/**
	 * 整个 h1#title 元素
	 */
	public String getTitle() {
		return find("<h1 id=\"title\">.*?</h1>", 0);
	}

	/**
	 * 整个 head 元素
	 */
	public String getHead() {
		return find("<head>.*?</head>", 0);
	}

	/**
	 * div#content 的内部HTML; it ends at the first closing div followed by the page div or the
	 * end of the body.
	 */
	public String getContent() {
		// For '<div id="content">a<div>b</div></div><div id="page">', the lazy group first tries
		// 'a<div>b', but the next text is another '</div>', not the page div, so that attempt
		// fails. It then extends to 'a<div>b</div>'.
		return find("<div id=\"content\">(.*?)</div>\\s*(?:<div id=\"page\">|</body>)", 1);
	}

	/**
	 * div#page 的文字, 如 "1/3"; 单页文章返回null
	 */
	public String getPageInfo() {
		String info = find("<div id=\"page\">(.*?)</div>", 1);
		// Tags are removed and the text trimmed, so '<span>1</span>/3 ' becomes '1/3'.
		return info == null ? null : info.replaceAll("<[^>]*>", "").trim();
	}

	/**
	 * {当前页, 总页数}, 无分页信息时返回null
	 */
	public String[] getPageNumbers() {
		String info = getPageInfo();
		// '1/3' splits into {"1", "3"}; text without a slash gives a one-element array.
		return info == null ? null : info.split("/");
	}

	/**
	 * 图集: 第0项为简介HTML, 其后为各图片地址
	 */
	public List<String> fetchImageList() throws IOException {
		if (page() == null) {
			// Unlike the getters, a failed read here throws instead of returning null.
			throw new IOException("页面读取失败: " + url);
		}
		List<String> list = new ArrayList<String>();
		// Entry 0 is always present, but it is null when the page has no intro div.
		list.add(find("<div id=\"intro\">(.*?)</div>", 1));
		String album = find("<div id=\"album\">(.*?)</div>", 1);
		if (album != null) {
			// Captures only double-quoted src attributes preceded by whitespace, in page order.
			Matcher matcher = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]*)\"").matcher(album);
			while (matcher.find()) {
				list.add(matcher.group(1));
			}
		}
		return list;
	}

	/**
	 * 读取JSON接口中 object 对象下的 field 字段, 如 {"data":{"comment":"..."}}; 失败返回null
	 */
	public static String parse(String url, String object, String field) {
		try {
			// Both an IOException from readUrl and a JSONException for a missing key end in null.
			return new JSONObject(readUrl(url)).getJSONObject(object).getString(field);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 同parse, 参数顺序为 (url, 字段, 对象), 如 fetchField(url, "tid", "data")
	 */
	public static String fetchField(String url, String field, String object) {
		return parse(url, object, field);
	}

	// 以UTF-8读取整个页面
	private static String readUrl(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		// Bytes are collected first and decoded once, so multibyte UTF-8 characters split across
		// 4096-byte reads stay intact.
		return out.toString("UTF-8");
	}
}
