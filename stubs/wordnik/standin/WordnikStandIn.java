// Stand-in for the dictionary web API at api.wordnik.com, which can't be reached here: a small
// server on 127.0.0.1 that answers the calls the app makes from its own word table
// (stubs/wordnik/words.tsv). The JVM's proxy settings send the app's fixed http:// and https://
// api.wordnik.com requests to it; https arrives as CONNECT and is answered over TLS with the key
// pair the build makes. Unknown words and paths get what an API gives for them: an empty list or
// 404. Used by the tests and the start only, not built into the app.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class WordnikStandIn {

	public static class Entry {
		public String word, partOfSpeech, example, note;
		public String[] definitions;
	}

	public final List<Entry> words = new ArrayList<Entry>();
	final ServerSocket server;
	final SSLContext tls;
	final Random random = new Random();

	/** Starts the stand-in on a free loopback port and points the JVM's proxy settings at it. */
	public static WordnikStandIn start() throws Exception {
		WordnikStandIn standIn = new WordnikStandIn();
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", "" + standIn.server.getLocalPort());
		}
		return standIn;
	}

	WordnikStandIn() throws Exception {
		for (String line : Files.readAllLines(Paths.get("stubs/wordnik/words.tsv"), StandardCharsets.UTF_8)) {
			if (line.startsWith("#"))
				continue;
			String[] field = line.split("\t");
			Entry entry = new Entry();
			entry.word = field[0];
			entry.partOfSpeech = field[1];
			entry.definitions = field[2].split("\\|");
			entry.example = field[3];
			entry.note = field[4];
			words.add(entry);
		}
		char[] password = "standin".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(System.getProperty("wordnik.keystore")), password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				acceptAll();
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
	}

	void acceptAll() {
		while (true) {
			try {
				final Socket socket = server.accept();
				Thread connection = new Thread(new Runnable() {
					public void run() {
						serve(socket);
					}
				});
				connection.setDaemon(true);
				connection.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	void serve(Socket socket) {
		try {
			String[] head = readHead(socket.getInputStream()).split("\r\n");
			String[] request = head[0].split(" ");
			if (request[0].equals("CONNECT")) {
				socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, socket.getPort(), true);
				secure.setUseClientMode(false);
				serve(secure);
				return;
			}
			String apiKey = null;
			for (int i = 1; i < head.length; i++) {
				if (head[i].toLowerCase().startsWith("api_key:"))
					apiKey = head[i].substring(8).trim();
			}
			answer(socket.getOutputStream(), new URI(request[1]), apiKey);
			socket.close();
		} catch (Exception e) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int matched = 0;
		for (int b; matched < 4 && (b = in.read()) != -1;) {
			head.write(b);
			matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
		}
		return head.toString("US-ASCII");
	}

	void answer(OutputStream out, URI uri, String apiKey) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (uri.getRawQuery() != null) {
			for (String pair : uri.getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		// /v4/{resource}/{word or call}[/{call}]
		String[] path = uri.getPath().split("/");
		String resource = path.length > 2 ? path[2] : "";
		String call = path.length > 3 ? path[3] : "";
		boolean json = resource.endsWith(".json");
		if (query.containsKey("api_key"))
			apiKey = query.get("api_key");

		if (resource.equals("account.xml") && call.equals("apiTokenStatus")) {
			// Any non-empty key is reported valid here, and the counters are fixed numbers, unlike
			// the real service, which checks the key against its own accounts.
			reply(out, "application/xml", "<apiTokenStatus><valid>" + (apiKey != null && apiKey.length() > 0) + "</valid><token>" + escape(apiKey)
					+ "</token><resetsInMillis>3600000</resetsInMillis><remainingCalls>5000</remainingCalls><expiresInMillis>0</expiresInMillis><totalRequests>0</totalRequests></apiTokenStatus>");
		} else if (resource.startsWith("words.") && call.equals("wordOfTheDay") && json) {
			Entry entry = wordOfTheDay();
			reply(out, "application/json", "{\"word\":" + quote(entry.word) + ",\"definitions\":" + definitionsJson(entry)
					+ ",\"examples\":[{\"text\":" + quote(entry.example) + "}],\"note\":" + quote(entry.note) + "}");
		} else if (resource.startsWith("words.") && call.equals("randomWord")) {
			Entry entry = randomWord(number(query.get("minLength"), 0), number(query.get("maxLength"), Integer.MAX_VALUE));
			if (entry == null)
				reply(out, 404, json ? "application/json" : "application/xml", json ? "{\"message\":\"No word found\"}" : "<error>No word found</error>");
			else if (json)
				reply(out, "application/json", "{\"word\":" + quote(entry.word) + "}");
			else
				reply(out, "application/xml", "<wordObject><word>" + escape(entry.word) + "</word></wordObject>");
		} else if (resource.startsWith("word.") && path.length > 4) {
			answerWord(out, json, find(call), path[4]);
		} else if (resource.equals("audio") && find(call.replace(".wav", "")) != null) {
			out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nContent-Length: " + TONE.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			out.write(TONE);
		} else {
			reply(out, 404, "text/plain", "Not found");
		}
	}

	void answerWord(OutputStream out, boolean json, Entry entry, String call) throws IOException {
		if (call.equals("definitions")) {
			if (json) {
				reply(out, "application/json", entry == null ? "[]" : definitionsJson(entry));
			} else {
				String xml = "<definitions>";
				for (int i = 0; entry != null && i < entry.definitions.length; i++) {
					xml += "<definition sequence=\"" + i + "\"><word>" + escape(entry.word) + "</word><partOfSpeech>" + escape(entry.partOfSpeech)
							+ "</partOfSpeech><text>" + escape(entry.definitions[i]) + "</text><score>0.0</score></definition>";
				}
				reply(out, "application/xml", xml + "</definitions>");
			}
		} else if (call.equals("topExample") && entry != null) {
			reply(out, "application/xml", "<example><word>" + escape(entry.word) + "</word><text>" + escape(entry.example)
					+ "</text><provider><id>0</id><name>stand-in</name></provider><year>2013</year><rating>0</rating></example>");
		} else if (call.equals("audio") && !json) {
			String xml = "<audioFiles>";
			if (entry != null) {
				xml += "<audioFile><id>0</id><word>" + escape(entry.word) + "</word><createdBy>stand-in</createdBy><commentCount>0</commentCount>"
						+ "<fileUrl>http://api.wordnik.com/v4/audio/" + escape(entry.word) + ".wav</fileUrl></audioFile>";
			}
			reply(out, "application/xml", xml + "</audioFiles>");
		} else {
			reply(out, 404, "text/plain", "Not found");
		}
	}

	// picked by the date
	public Entry wordOfTheDay() {
		return words.get((int) (LocalDate.now().toEpochDay() % words.size()));
	}

	public Entry find(String word) {
		for (Entry entry : words) {
			if (entry.word.equalsIgnoreCase(word))
				return entry;
		}
		return null;
	}

	Entry randomWord(int minLength, int maxLength) {
		List<Entry> fitting = new ArrayList<Entry>();
		for (Entry entry : words) {
			if (entry.word.length() >= minLength && entry.word.length() <= maxLength)
				fitting.add(entry);
		}
		return fitting.isEmpty() ? null : fitting.get(random.nextInt(fitting.size()));
	}

	static int number(String value, int otherwise) {
		return value == null || value.length() == 0 ? otherwise : Integer.parseInt(value);
	}

	static String definitionsJson(Entry entry) {
		String json = "[";
		for (int i = 0; i < entry.definitions.length; i++) {
			json += (i > 0 ? "," : "") + "{\"word\":" + quote(entry.word) + ",\"partOfSpeech\":" + quote(entry.partOfSpeech)
					+ ",\"text\":" + quote(entry.definitions[i]) + "}";
		}
		return json + "]";
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void reply(OutputStream out, String type, String body) throws IOException {
		reply(out, 200, type, body);
	}

	static void reply(OutputStream out, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type + "; charset=utf-8\r\nContent-Length: "
				+ bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		out.write(bytes);
		out.flush();
	}

	// The stand-in has no recordings: every word's audio file is the same short tone.
	static final byte[] TONE = tone();

	static byte[] tone() {
		int samples = 1600;
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		try {
			wav.write("RIFF".getBytes(StandardCharsets.US_ASCII));
			little(wav, 36 + samples, 4);
			wav.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
			little(wav, 16, 4);
			little(wav, 1, 2);
			little(wav, 1, 2);
			little(wav, 8000, 4);
			little(wav, 8000, 4);
			little(wav, 1, 2);
			little(wav, 8, 2);
			wav.write("data".getBytes(StandardCharsets.US_ASCII));
			little(wav, samples, 4);
			for (int i = 0; i < samples; i++)
				wav.write((int) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / 8000)));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return wav.toByteArray();
	}

	static void little(OutputStream out, int value, int bytes) throws IOException {
		for (int i = 0; i < bytes; i++)
			out.write(value >> (8 * i));
	}
}
