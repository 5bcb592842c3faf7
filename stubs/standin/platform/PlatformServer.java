package standin.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game platform's server (a game's server, not rebuilt here): one in-memory JDK
 * HttpServer on 127.0.0.1 that answers the requests the SDK and the channel adapter make. It is
 * told the app id and key when it starts and checks every request's sign with that key; every
 * answer is computed from the requests it has seen, nothing is canned. Point the SDK at it with
 * the system property gyyx.server = {@link #getUrl()}.
 */
public class PlatformServer {

	/** One endpoint: takes the request's parameters, gives the answer. */
	interface Route {
		Reply handle(Map<String, String> params) throws Exception;
	}

	/** An answer: status, content type and body. */
	static class Reply {
		final int status;
		final String contentType;
		final byte[] body;

		Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}
	}

	/** One user of the platform. */
	static class Account {
		String account;
		String password;
		String phone;
		/** account, phone, visitor, qq, wechat, or the channel's name */
		String loginType;
		String deviceId;
		String realName;
		String idCardNumber;

		Account(String account, String password, String loginType) {
			this.account = account;
			this.password = password;
			this.loginType = loginType;
		}
	}

	private final String appId;
	private final String appKey;
	private final HttpServer server;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	/** Paths answered without a sign (pages a web view loads, images). */
	private final List<String> unsignedPaths = new ArrayList<String>();

	/** account name → account */
	final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
	/** token → account name */
	final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	/** statistics and other logs the server kept, each the request's parameters plus "path" */
	final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public PlatformServer(String appId, String appKey) throws Exception {
		this.appId = appId;
		this.appKey = appKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		statisticsRoutes();
		loginRoutes();
		smsRoutes();
		realNameRoutes();
		rechargeRoutes();
		floatRoutes();
		floatPhoneRoutes();
		channelRoutes();
	}

	public PlatformServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The address to give the SDK as the system property gyyx.server. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The logs kept for one path, oldest first. */
	public List<Map<String, String>> getLogs(String path) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		synchronized (logs) {
			for (Map<String, String> log : logs) {
				if (path.equals(log.get("path"))) {
					found.add(log);
				}
			}
		}
		return found;
	}

	// ---------------------------------------------------------------- statistics

	private void statisticsRoutes() {
		keepLog("/sdk/statistics/enter-game");
		keepLog("/sdk/statistics/level-up");
	}

	/** A path whose requests are kept as logs and answered with an empty success. */
	private void keepLog(final String path) {
		routes.put(path, new Route() {
			@Override
			public Reply handle(Map<String, String> params) {
				Map<String, String> log = new HashMap<String, String>(params);
				log.put("path", path);
				logs.add(log);
				return ok(new JSONObject());
			}
		});
	}

	// ---------------------------------------------------------------- login and register

	private void loginRoutes() {
	}

	// ---------------------------------------------------------------- SMS codes and picture codes

	private void smsRoutes() {
	}

	// ---------------------------------------------------------------- real name

	private void realNameRoutes() {
	}

	// ---------------------------------------------------------------- recharge orders

	private void rechargeRoutes() {
	}

	// ---------------------------------------------------------------- floating bar screens

	private void floatRoutes() {
	}

	// ---------------------------------------------------------------- floating bar: phone and visitor screens

	private void floatPhoneRoutes() {
	}

	// ---------------------------------------------------------------- channel adapter

	private void channelRoutes() {
	}

	// ---------------------------------------------------------------- shared helpers

	/** A new token for the account, answered with what JsonUtil reads after a login. */
	Reply loginReply(Account account) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, account.account);
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("loginType", account.loginType);
			json.put("accountMask", mask(account.account));
			json.put("phoneMask", account.phone == null ? "" : mask(account.phone));
			json.put("bindPhoneType", bindPhoneType(account));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return ok(json);
	}

	/** "" with no phone bound, "setPwdType" with a phone and no password, else "bindPhone". */
	static String bindPhoneType(Account account) {
		if (account.phone == null) {
			return "";
		}
		return account.password == null ? "setPwdType" : "bindPhone";
	}

	/** Keeps the first three and last two characters (first and last for short ones). */
	static String mask(String text) {
		if (text == null || text.length() < 3) {
			return text;
		}
		int head = text.length() > 6 ? 3 : 1;
		int tail = text.length() > 6 ? 2 : 1;
		StringBuilder builder = new StringBuilder(text.substring(0, head));
		for (int i = head; i < text.length() - tail; i++) {
			builder.append('*');
		}
		return builder.append(text.substring(text.length() - tail)).toString();
	}

	/** The account that a request's "token" belongs to, or null. */
	Account accountOf(Map<String, String> params) {
		String name = params.get("token") == null ? null : tokens.get(params.get("token"));
		return name == null ? null : accounts.get(name);
	}

	static Reply ok(JSONObject json) {
		return new Reply(200, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A 400 answer with the message type, code and message that BaseModel reads. */
	static Reply error(String messageType, String code, String subMsg) {
		JSONObject json = new JSONObject();
		try {
			json.put("messageType", messageType);
			json.put("code", code);
			json.put("subMsg", subMsg);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return new Reply(400, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	static Reply html(String title, String body) {
		String page = "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + body + "</p></body></html>";
		return new Reply(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
	}

	/** A page that a web view loads: served without a sign. */
	void page(String path, final String title, final String body) {
		unsignedPaths.add(path);
		routes.put(path, new Route() {
			@Override
			public Reply handle(Map<String, String> params) {
				return html(title, body);
			}
		});
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(HttpExchange exchange) {
		Reply reply;
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			params.putAll(parse(readBody(exchange.getRequestBody())));
			Route route = routes.get(path);
			if (route == null) {
				reply = new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (!unsignedPaths.contains(path) && !signIsGood(path, params)) {
				reply = error("Paramter Error", "1", "签名错误");
			} else {
				reply = route.handle(params);
			}
		} catch (Exception e) {
			reply = error("Server Error", "-1", String.valueOf(e));
		}
		try {
			exchange.getResponseHeaders().set("Content-Type", reply.contentType);
			exchange.sendResponseHeaders(reply.status, reply.body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply.body);
			out.close();
		} catch (Exception e) {
			exchange.close();
		}
	}

	/**
	 * The sign BaseModel makes: MD5 of uri + "?" + the parameters sorted by name as key=value
	 * joined by "&" (without sign and sign_type) + the app key, in lower-case hex. The app id
	 * must be this server's too.
	 */
	private boolean signIsGood(String path, Map<String, String> params) throws Exception {
		String sign = params.get("sign");
		if (sign == null || !appId.equals(params.get("appId"))) {
			return false;
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (entry.getKey().equals("sign") || entry.getKey().equals("sign_type")) {
				continue;
			}
			text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
		}
		byte[] digest = MessageDigest.getInstance("MD5")
				.digest((path + "?" + text + appKey).getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString().equals(sign);
	}

	private static Map<String, String> parse(String query) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null || query.isEmpty()) {
			return params;
		}
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			String key = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}

	private static String readBody(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ((length = in.read(buffer)) != -1) {
			out.write(buffer, 0, length);
		}
		return out.toString("UTF-8");
	}
}
