// Stand-in for the plug-in site's update web API: on 127.0.0.1, it answers a POST to /api/general.php
// with the version set for the posted resource. Arguments: PORT RESOURCE=VERSION[,...]
package stubs;

import com.google.common.base.Splitter;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;

public class UpdateApi {
	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), Splitter.on(',').withKeyValueSeparator('=').split(args[1]));
	}

	public static int start(int port, Map<String, String> versions) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/api/general.php", exchange -> {
			String form = new String(ByteStreams.toByteArray(exchange.getRequestBody()), "UTF-8");
			String version = versions.get(form.replaceAll(".*\\bresource=([^&]*).*", "$1"));
			byte[] answer = (version + "\n").getBytes("UTF-8");
			exchange.sendResponseHeaders(version == null ? 404 : 200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		http.start();
		return http.getAddress().getPort();
	}
}
