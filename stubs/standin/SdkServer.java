/*
 * Stand-in for the SDK's servers that can't be had here (login, third-party login, switches and
 * dynamic URLs; later issues add their paths to PATHS): a JDK HttpServer on the host and port of
 * the setting efunLoginPreferredUrl, started in-process by the tests and the run. It answers from
 * each request: a name's first login sets its password, a login with another password is refused,
 * a guest or third-party id keeps one user id, and a request signed with another key or game code
 * is refused. A path may carry the prefix "spare/", the spare URLs of the settings. The form is
 * read from the query and the body.
 */
package standin;

import android.content.Context;
import android.text.TextUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SdkServer {

	/** Answers the form posted to one path; base is this server's URL as the client named it. */
	public interface Answer {
		JSONObject answer(Map<String, String> form, String base) throws Exception;
	}

	public static final Map<String, Answer> PATHS = new HashMap<String, Answer>();
	private static final Map<String, String> PASSWORDS = new HashMap<String, String>();
	private static final Map<String, Long> USER_IDS = new HashMap<String, Long>();
	/**
	 * The orders of the web pay page (credit id to state), the submitted pay results (credit id to
	 * kind and fields) and the synchronised red-person roles (user id to server).
	 */
	public static final Map<String, String> ORDERS = new HashMap<String, String>();
	public static final Map<String, String> SUBMITTED = new HashMap<String, String>();
	public static final Map<String, String> RED_ROLES = new HashMap<String, String>();
	private static HttpServer server;
	private static String appKey;
	private static String gameCode;

	static {
		PATHS.put("login/user", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String name = form.get("loginName");
				String password = form.get("loginPwd");
				if (!signed(form, name)) {
					return login("1003", "signature error", 0);
				}
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
					return login("1001", "account or password empty", 0);
				}
				if (!PASSWORDS.containsKey(name)) {
					PASSWORDS.put(name, password);
				} else if (!PASSWORDS.get(name).equals(password)) {
					return login("1002", "wrong password", 0);
				}
				return login("1000", "login success", userId("user:" + name));
			}
		});
		PATHS.put("login/third", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String id = form.get("loginid");
				String key = form.get("thirdPlate") + ":" + id;
				if (!signed(form, id)) {
					return login("1003", "signature error", 0);
				}
				if (TextUtils.isEmpty(id) || TextUtils.isEmpty(form.get("thirdPlate"))) {
					return login("1001", "login id empty", 0);
				}
				boolean known = USER_IDS.containsKey(key);
				return login(known ? "1006" : "1000", known ? "login success" : "registered", userId(key));
			}
		});
		PATHS.put("switch/init", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String typeNames = form.get("typeNames");
				if (!signed(form, typeNames)) {
					return result("1003", "signature error");
				}
				JSONObject answer = result("1000", "ok");
				for (String type : String.valueOf(typeNames).split(",")) {
					if ("notice".equals(type.trim())) {
						JSONObject notice = new JSONObject().put("code", "1000");
						for (String page : new String[] {"pay", "sns", "consult", "service", "game"}) {
							notice.put(page + "Url", base + "notice/" + page);
						}
						answer.put("notice", notice);
					}
				}
				return answer;
			}
		});
		PATHS.put("dynamic", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				if (!gameCode.equals(form.get("gameCode"))) {
					return result("1004", "unknown game code");
				}
				return result("1000", "ok").put("efunLoginPreferredUrl", base).put("efunLoginSpareUrl", base + "spare/")
						.put("efunPayPreferredUrl", base).put("efunPaySpareUrl", base + "spare/");
			}
		});
		// Pay, ads and web pages: the official-site pay page of an order (nothing can be paid
		// here: each order stays unpaid), the pay results the SDK submits (Google and third-party),
		// the notice wall's pages, checked against the login signature, and the red-person role
		// synchronisation.
		PATHS.put("pay/web", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String creditId = form.get("creditId");
				if (!gameCode.equals(form.get("gameCode"))) {
					return result("1004", "unknown game code");
				}
				if (TextUtils.isEmpty(form.get("userId")) || TextUtils.isEmpty(creditId)) {
					return result("1001", "order incomplete");
				}
				ORDERS.put(creditId, "unpaid");
				return result("1002", "no payment service: order unpaid").put("creditId", creditId)
						.put("userId", form.get("userId")).put("efunRole", form.get("efunRole"));
			}
		});
		for (final String page : new String[] {"pay", "sns", "consult", "service", "game"}) {
			PATHS.put("notice/" + page, new Answer() {
				@Override
				public JSONObject answer(Map<String, String> form, String base) throws Exception {
					String sign = EfunStringUtil.toMd5(appKey + form.get("userid") + form.get("timestamp"), false);
					if (!sign.equals(form.get("sign")) || !gameCode.equals(form.get("gamecode"))) {
						return result("1003", "signature error");
					}
					return result("1000", "ok").put("page", page).put("userid", form.get("userid"));
				}
			});
		}
		for (final String kind : new String[] {"pay", "thirdPay"}) {
			PATHS.put("sdkdata/" + kind, new Answer() {
				@Override
				public JSONObject answer(Map<String, String> form, String base) throws Exception {
					if (!gameCode.equals(form.get("gameCode")) || TextUtils.isEmpty(form.get("creditId"))) {
						return result("1001", "unknown game or order");
					}
					Map<String, String> fields = new TreeMap<String, String>(form);
					fields.remove("timestamp");
					SUBMITTED.put(form.get("creditId"), kind + " " + fields);
					return result("1000", "pay result recorded");
				}
			});
		}
		PATHS.put("redpeople/role", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				if (!gameCode.equals(form.get("gameCode")) || TextUtils.isEmpty(form.get("userId"))) {
					return result("1001", "unknown game or user");
				}
				RED_ROLES.put(form.get("userId"), form.get("serverCode"));
				return result("1000", "role synchronised");
			}
		});
	}

	/** Starts the server once; a copy that already listens (another class loader's) is kept. */
	public static synchronized void start(Context context) throws IOException {
		if (server != null) {
			return;
		}
		appKey = EfunResConfiguration.getAppKey(context);
		gameCode = EfunResConfiguration.getGameCode(context);
		URI url = URI.create(EfunResourceUtil.findStringByName(context, "efunLoginPreferredUrl"));
		try {
			server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath().substring(1).replaceFirst("^spare/", "");
				byte[] body = new byte[0];
				int status = 200;
				try {
					Map<String, String> form = new HashMap<String, String>();
					String query = exchange.getRequestURI().getRawQuery();
					for (String field : ((query == null ? "" : query + "&")
							+ new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).split("&")) {
						String[] pair = field.split("=", 2);
						form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length < 2 ? "" : URLDecoder.decode(pair[1], "UTF-8"));
					}
					Answer answer = PATHS.get(path);
					status = answer == null ? 404 : 200;
					if (answer != null) {
						String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
						body = answer.answer(form, base).toString().getBytes("UTF-8");
					}
				} catch (Exception e) {
					status = 500;
					body = String.valueOf(e).getBytes("UTF-8");
				}
				exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	/** True when the request's signature is MD5(app key + game code + account + timestamp). */
	private static boolean signed(Map<String, String> form, String account) {
		return EfunStringUtil.toMd5(appKey + gameCode + account + form.get("timestamp"), false)
				.equals(form.get("signature"));
	}

	private static long userId(String key) {
		if (!USER_IDS.containsKey(key)) {
			USER_IDS.put(key, 100001L + USER_IDS.size());
		}
		return USER_IDS.get(key);
	}

	private static JSONObject result(String code, String message) throws Exception {
		return new JSONObject().put("code", code).put("message", message);
	}

	/** A login answer, signed with MD5(app key + user id + timestamp). */
	private static JSONObject login(String code, String message, long userId) throws Exception {
		long timestamp = System.currentTimeMillis();
		return result(code, message).put("userid", userId).put("timestamp", timestamp)
				.put("sign", EfunStringUtil.toMd5(appKey + userId + timestamp, false));
	}
}
