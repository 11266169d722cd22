// Stand-in for the sites that the app reads by fixed host name (feeds, article and album pages,
// comment interfaces, update info, images). A loopback HTTP server reached through the JVM's
// http.proxyHost/http.proxyPort; it answers http://<host>/<path> with root/<host>/<path>, and
// when the query has aid= (or else id=) with root/<host>/<path>/<value>.
package stubsite;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SiteServer {

	private static HttpServer server;

	public static synchronized int start(File root) {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/", exchange -> answer(exchange, root));
				// 分发线程继承启动它的线程的 daemon 标志
				Thread starter = new Thread(server::start);
				starter.setDaemon(true);
				starter.start();
				starter.join();
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return server.getAddress().getPort();
	}

	private static void answer(HttpExchange exchange, File root) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost()
				: exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
		String path = uri.getPath();
		String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
		Matcher key = Pattern.compile("(?:^|&)aid=([^&]*)").matcher(query);
		if (key.find() || (key = Pattern.compile("(?:^|&)id=([^&]*)").matcher(query)).find()) {
			path = path + "/" + key.group(1);
		}
		File file = new File(new File(root, host), path);
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
		exchange.getResponseHeaders().set("Content-Type", type(uri.getPath()));
		exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String type(String path) {
		if (path.endsWith(".xml")) return "text/xml; charset=utf-8";
		if (path.endsWith(".shtml") || path.endsWith(".html")) return "text/html; charset=utf-8";
		if (path.endsWith("index.php")) return "application/json; charset=utf-8";
		if (path.endsWith(".jpg")) return "image/jpeg";
		if (path.endsWith(".png")) return "image/png";
		if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}
}
