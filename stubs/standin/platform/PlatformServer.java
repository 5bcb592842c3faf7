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
 * told the app id and key when it starts and checks each request's sign with that key (pages
 * and the picture image aside); its API answers are computed from the requests it has seen.
 * Point the SDK at it with the system property gyyx.server = {@link #getUrl()}.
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

	/** how many visitor accounts were made, for their names */
	private int visitors;

	/** The account with this name, or else the one with this phone bound. */
	Account accountByNameOrPhone(String name) {
		if (name != null && accounts.containsKey(name)) {
			return accounts.get(name);
		}
		for (Account account : accounts.values()) {
			if (account.phone != null && account.phone.equals(name)) {
				return account;
			}
		}
		return null;
	}

	private void loginRoutes() {
		routes.put("/sdk/login/token", params -> {
			Account account = accountOf(params);
			return account == null ? error("Request Error", "37", "登录已失效，请重新登录") : loginReply(account);
		});
		routes.put("/sdk/login/anonymous", params -> {
			synchronized (this) {
				String deviceId = String.valueOf(params.get("deviceId"));
				for (Account account : accounts.values()) {
					if (deviceId.equals(account.deviceId)) {
						return loginReply(account);
					}
				}
				Account account = new Account("visitor" + (++visitors), null, "visitor");
				account.deviceId = deviceId;
				accounts.put(account.account, account);
				return loginReply(account);
			}
		});
		routes.put("/sdk/login/account", params -> {
			Account account = accountByNameOrPhone(params.get("account"));
			if (account == null || account.password == null || !account.password.equals(params.get("password"))) {
				return error("Paramter Error", "2", "账号或密码错误");
			}
			return loginReply(account);
		});
		routes.put("/sdk/login/third", params -> {
			// the same QQ token or WeChat code is the same user; a new one makes a new account
			String name = params.get("loginType") + "_" + params.get("thirdToken");
			accounts.putIfAbsent(name, new Account(name, null, params.get("loginType")));
			return loginReply(accounts.get(name));
		});
		routes.put("/sdk/register/account", params -> {
			synchronized (this) {
				if (accountByNameOrPhone(params.get("account")) != null) {
					return error("Paramter Error", "3", "该账号已被注册");
				}
				Account account = new Account(params.get("account"), params.get("password"), "account");
				accounts.put(account.account, account);
				return loginReply(account);
			}
		});
		page("/sdk/page/agreement", "用户协议", "注册即表示您同意本用户协议：请妥善保管账号和密码，遵守游戏规则。");
	}

	// ---------------------------------------------------------------- SMS codes and picture codes

	/** phone → {SMS type, code} of the last SMS code sent to it */
	final Map<String, String[]> smsCodes = new ConcurrentHashMap<String, String[]>();
	/** phone or account → when its last SMS code was sent */
	final Map<String, Long> smsSentAt = new ConcurrentHashMap<String, Long>();
	/** picture cookie → the code drawn into that picture */
	final Map<String, String> pictureCodes = new ConcurrentHashMap<String, String>();
	/** the code drawn into the picture served last */
	volatile String lastPictureCode;
	private final java.util.Random random = new java.util.Random();

	/** The SMS code last sent to a phone and not used yet, or null. */
	public String lastSmsCode(String phone) {
		String[] sent = smsCodes.get(phone);
		return sent == null ? null : sent[1];
	}

	/** The code drawn into the picture served last, or null. */
	public String lastPictureCode() {
		return lastPictureCode;
	}

	/** Whether code is the SMS code last sent to the phone with one of the types; a good code is used up. */
	boolean smsCodeIs(String phone, String code, String... types) {
		String[] sent = phone == null ? null : smsCodes.get(phone);
		if (sent == null || !sent[1].equals(code) || !java.util.Arrays.asList(types).contains(sent[0])) {
			return false;
		}
		smsCodes.remove(phone);
		return true;
	}

	/** An SMS code was sent for this phone or account less than a minute ago. */
	boolean needsPicture(String phoneOrAccount) {
		Long sentAt = phoneOrAccount == null ? null : smsSentAt.get(phoneOrAccount);
		return sentAt != null && System.currentTimeMillis() - sentAt < 60000;
	}

	/** A PNG of the digits drawn as seven-segment figures, dark on white. */
	static byte[] picture(String digits) throws Exception {
		int[] figures = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
		// segments a to g as x, y, width, height inside a 20 x 40 figure
		int[][] segments = { { 0, 0, 20, 4 }, { 16, 0, 4, 20 }, { 16, 20, 4, 20 }, { 0, 36, 20, 4 },
				{ 0, 20, 4, 20 }, { 0, 0, 4, 20 }, { 0, 18, 20, 4 } };
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(10 + 30 * digits.length(), 50,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		fill(image, 0, 0, image.getWidth(), image.getHeight(), 0xFFFFFF);
		for (int i = 0; i < digits.length(); i++) {
			int figure = figures[digits.charAt(i) - '0'];
			for (int s = 0; s < 7; s++) {
				if ((figure >> s & 1) != 0) {
					int[] r = segments[s];
					fill(image, 10 + 30 * i + r[0], 5 + r[1], r[2], r[3], 0x203060);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void fill(java.awt.image.BufferedImage image, int x, int y, int width, int height, int rgb) {
		for (int i = x; i < x + width; i++) {
			for (int j = y; j < y + height; j++) {
				image.setRGB(i, j, rgb);
			}
		}
	}

	private void smsRoutes() {
		routes.put("/sdk/captcha/type", params -> {
			JSONObject json = new JSONObject();
			json.put("isPictureVerfity", String.valueOf(needsPicture(params.get("phoneOrAccount"))));
			return ok(json);
		});
		unsignedPaths.add("/sdk/captcha/image");
		routes.put("/sdk/captcha/image", params -> {
			String code = String.format("%04d", random.nextInt(10000));
			pictureCodes.put(params.get("cookie"), code);
			lastPictureCode = code;
			return new Reply(200, "image/png", picture(code));
		});
		routes.put("/sdk/sms/send", params -> {
			String phoneOrAccount = params.get("phoneOrAccount");
			String type = params.get("smsType");
			if (needsPicture(phoneOrAccount)) {
				String drawn = params.get("cookie") == null ? null : pictureCodes.remove(params.get("cookie"));
				if (drawn == null || !drawn.equals(params.get("code"))) {
					return error("Paramter Error", "3", "图片验证码错误");
				}
			}
			Account account = tokens.containsKey(phoneOrAccount) ? accounts.get(tokens.get(phoneOrAccount)) : accountByNameOrPhone(phoneOrAccount);
			String phone = phoneOrAccount;
			if ("GYSDKFindPassWord".equals(type) || "GYSDKChangePassWord".equals(type)) {
				if (account == null || account.phone == null) {
					return error("Paramter Error", "4", "该账号未绑定手机");
				}
				phone = account.phone;
			} else if ("GYSDKPhoneRegister".equals(type) && account != null) {
				return error("Paramter Error", "5", "该手机号已注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(phone, new String[] { type, code });
			smsSentAt.put(phoneOrAccount, System.currentTimeMillis());
			System.out.println("SMS phone=" + phone + " type=" + type + " code=" + code);
			JSONObject json = new JSONObject();
			json.put("phoneMask", mask(phone));
			return ok(json);
		});
		routes.put("/sdk/login/phone", params -> {
			String phone = params.get("phone");
			if (!smsCodeIs(phone, params.get("smsCode"), "GYSDKSmsLogin")) {
				return error("Paramter Error", "2", "验证码错误");
			}
			Account account = accountByNameOrPhone(phone);
			if (account == null) {
				account = new Account(phone, null, "phone");
				account.phone = phone;
				accounts.put(phone, account);
			}
			return loginReply(account);
		});
		routes.put("/sdk/register/phone", params -> {
			String phone = params.get("phone");
			if (accountByNameOrPhone(phone) != null) {
				return error("Paramter Error", "5", "该手机号已注册");
			}
			if (!smsCodeIs(phone, params.get("smsCode"), "GYSDKPhoneRegister")) {
				return error("Paramter Error", "2", "验证码错误");
			}
			Account account = new Account(phone, params.get("password"), "phone");
			account.phone = phone;
			accounts.put(phone, account);
			return loginReply(account);
		});
		routes.put("/sdk/password/find", params -> {
			Account account = accountByNameOrPhone(params.get("phone"));
			if (account == null || !smsCodeIs(account.phone, params.get("smsCode"), "GYSDKFindPassWord")) {
				return error("Paramter Error", "2", "验证码错误");
			}
			account.password = params.get("password");
			return ok(new JSONObject());
		});
		routes.put("/sdk/phone/bind", params -> {
			Account account = accountOf(params);
			String phone = params.get("phone");
			if (account == null) {
				return error("Paramter Error", "6", "登录已失效，请重新登录");
			}
			Account owner = accountByNameOrPhone(phone);
			if (owner != null && owner != account) {
				return error("Paramter Error", "7", "该手机号已绑定其他账号");
			}
			if (!smsCodeIs(phone, params.get("smsCode"), "GYSDKAuthMobilePhone", "GYSDKVisitorToMember")) {
				return error("Paramter Error", "2", "验证码错误");
			}
			account.phone = phone;
			if (params.get("password") != null && !params.get("password").isEmpty()) {
				account.password = params.get("password");
			}
			account.loginType = "phone";
			JSONObject json = new JSONObject();
			json.put("loginType", account.loginType);
			json.put("phoneMask", mask(phone));
			json.put("bindPhoneType", bindPhoneType(account));
			return ok(json);
		});
	}

	// ---------------------------------------------------------------- real name

	/** This app's real-name setting: "0" off, "1" asked (may skip), "2" forced. */
	private volatile String realNameCheckType = "0";

	/** Chooses this app's real-name setting (when the server starts). */
	public void setRealNameCheckType(String code) {
		realNameCheckType = code;
	}

	/** For tests and the example: an account of this login type (made if new), logged in; gives its token. */
	public String logIn(String name, String loginType) {
		accounts.putIfAbsent(name, new Account(name, null, loginType));
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, name);
		return token;
	}

	private void realNameRoutes() {
		routes.put("/sdk/realname/switch", params -> {
			Account account = accountOf(params);
			if (account == null) {
				return error("Request Error", "37", "登录已失效，请重新登录");
			}
			JSONObject json = new JSONObject();
			json.put("isSuccess", "true");
			json.put("loginType", account.loginType);
			json.put("checkRealNameType", account.idCardNumber != null ? "0" : realNameCheckType);
			return ok(json);
		});
		routes.put("/sdk/realname/check", params -> {
			Account account = accountOf(params);
			if (account == null) {
				return error("Request Error", "37", "登录已失效，请重新登录");
			}
			account.realName = params.get("realName");
			account.idCardNumber = params.get("idCardNumber");
			return ok(new JSONObject().put("isSuccess", "true"));
		});
	}

	// ---------------------------------------------------------------- recharge orders

	/** order number → the order's token, item, count and price */
	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();

	/** The order with this number (token, item, count, price), or null. */
	public Map<String, String> getOrder(String orderNo) {
		return orders.get(orderNo);
	}

	private void rechargeRoutes() {
		routes.put("/sdk/order", params -> {
			if (accountOf(params) == null) {
				return error("Request Error", "37", "登录已失效，请重新登录");
			}
			Map<String, String> order = new HashMap<String, String>();
			order.put("token", params.get("token"));
			order.put("item", params.get("PAY_ITEM_NAME"));
			order.put("count", params.get("PAY_NUM"));
			order.put("price", params.get("PAY_SINGLE_PRICE"));
			String orderNo;
			synchronized (orders) {
				orderNo = String.valueOf(orders.size() + 1);
				orders.put(orderNo, order);
			}
			return ok(new JSONObject().put("orderNo", orderNo));
		});
	}

	// ---------------------------------------------------------------- floating bar screens

	private void floatRoutes() {
		routes.put("/sdk/password/modify", params -> {
			Account account = accountOf(params);
			if (account == null) {
				return error("Paramter Error", "6", "登录已失效，请重新登录");
			}
			if (account.password == null || !account.password.equals(params.get("oldPassword"))) {
				return error("Paramter Error", "2", "旧密码错误");
			}
			account.password = params.get("newPassword");
			return ok(new JSONObject());
		});
		keepLog("/sdk/problem");
		page("/sdk/page/information", "资讯", "新服开启，登录即送礼包；详情请关注游戏公告。");
	}

	// ---------------------------------------------------------------- floating bar: phone and visitor screens

	/** The visitor behind the request's token becomes a regular account with this name (and phone); its tokens follow it. */
	private Reply becomeRegular(Map<String, String> params, String name, String password, String loginType, String phone) {
		synchronized (this) {
			Account account = accountOf(params);
			if (account == null) {
				return error("Paramter Error", "6", "登录已失效，请重新登录");
			}
			if (!"visitor".equals(account.loginType)) {
				return error("Paramter Error", "8", "该账号不是游客账号");
			}
			if (accountByNameOrPhone(name) != null) {
				return error("Paramter Error", "3", "该账号已被注册");
			}
			String visitorName = account.account;
			accounts.remove(visitorName);
			tokens.replaceAll((token, owner) -> owner.equals(visitorName) ? name : owner);
			account.account = name;
			account.password = password;
			account.loginType = loginType;
			account.phone = phone;
			account.deviceId = null;
			accounts.put(name, account);
			return loginReply(account);
		}
	}

	private void floatPhoneRoutes() {
		// the change-password SMS is sent for the token (the screen knows only the phone mask)
		routes.put("/sdk/password/phone", params -> {
			Account account = accountOf(params);
			if (account == null) {
				return error("Paramter Error", "6", "登录已失效，请重新登录");
			}
			if (!smsCodeIs(account.phone, params.get("smsCode"), "GYSDKChangePassWord")) {
				return error("Paramter Error", "2", "验证码错误");
			}
			account.password = params.get("newPassword");
			return ok(new JSONObject().put("bindPhoneType", bindPhoneType(account)));
		});
		routes.put("/sdk/visitor/account", params -> becomeRegular(params, params.get("account"), params.get("password"), "account", null));
		routes.put("/sdk/visitor/phone", params -> {
			String phone = params.get("phone");
			if (!smsCodeIs(phone, params.get("smsCode"), "GYSDKVisitorToMember")) {
				return error("Paramter Error", "2", "验证码错误");
			}
			return becomeRegular(params, phone, params.get("password"), "phone", phone);
		});
	}

	// ---------------------------------------------------------------- channel adapter

	/** Numbers the channel adapter's orders. */
	private final java.util.concurrent.atomic.AtomicLong channelOrders = new java.util.concurrent.atomic.AtomicLong();

	/**
	 * Start log (kept); token check: the channel's uid and token must be ones the channel
	 * stand-in issued, answered with the platform user for that uid; order: for a known user,
	 * numbered, kept as a log with its number, answered with the number.
	 */
	private void channelRoutes() {
		keepLog("/sdk/channel/start");
		routes.put("/sdk/channel/token", new Route() {
			@Override
			public Reply handle(Map<String, String> params) throws Exception {
				if (!com.flamingo.sdk.access.GPApiFactory.isIssued(params.get("uid"), params.get("token"))) {
					return error("Request Error", "2", "渠道登录校验失败");
				}
				String name = params.get("manuFactoryId") + "_" + params.get("uid");
				accounts.putIfAbsent(name, new Account(name, null, "channel"));
				JSONObject json = new JSONObject();
				json.put("userId", name);
				return ok(json);
			}
		});
		routes.put("/sdk/channel/order", new Route() {
			@Override
			public Reply handle(Map<String, String> params) throws Exception {
				if (params.get("userId") == null || !accounts.containsKey(params.get("userId"))) {
					return error("Request Error", "3", "用户未登录");
				}
				String orderNo = appId + String.format("%08d", channelOrders.incrementAndGet());
				Map<String, String> log = new HashMap<String, String>(params);
				log.put("path", "/sdk/channel/order");
				log.put("orderNo", orderNo);
				logs.add(log);
				JSONObject json = new JSONObject();
				json.put("orderNo", orderNo);
				return ok(json);
			}
		});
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
