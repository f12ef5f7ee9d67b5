/*
 * Stand-in for the comic download server, which can't be had here: it serves the files of a
 * folder over HTTP on localhost, behind Basic authentication, the way the app downloads chapters.
 *
 * Run: java stubs/ComicServer.java <folder> <port> <user> <password>
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

public final class ComicServer {

	/** Starts serving folder on localhost:port (0 picks a free port) and returns the server. */
	public static HttpServer start(Path folder, int port, String user, String password) throws IOException {
		final Path root = folder.toAbsolutePath().normalize();
		final String expected = "Basic " + Base64.getEncoder()
				.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
					exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"comics\"");
					exchange.sendResponseHeaders(401, -1);
					return;
				}
				Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
				if (!file.startsWith(root) || !Files.isRegularFile(file)) {
					exchange.sendResponseHeaders(404, -1);
					return;
				}
				exchange.sendResponseHeaders(200, Files.size(file));
				Files.copy(file, exchange.getResponseBody());
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 4) {
			System.err.println("usage: java stubs/ComicServer.java <folder> <port> <user> <password>");
			System.exit(2);
		}
		HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
		System.out.println("Serving " + args[0] + " on http://localhost:" + server.getAddress().getPort() + "/");
	}
}
