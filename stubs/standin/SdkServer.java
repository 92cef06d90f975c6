/*
 * Stand-in for the SDK's servers that can't be had here (login, third-party login, switches,
 * dynamic URLs, pay results, notice pages, invite rewards and the support centre's content, each
 * path answered by its entry in PATHS): a JDK HttpServer on the host and port of the setting efunLoginPreferredUrl, started
 * in-process by the tests and the run. It answers from each request: a name's first login sets its
 * password, a login with another password is refused, a guest or third-party id keeps one user id,
 * a bound account logs in with the user id of what it binds,
 * a request signed with another key or game code is refused, and an invite reward is granted once,
 * when reached. A path may carry the prefix "spare/", the spare URLs of the settings. The form is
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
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
	private static final Map<String, String> EMAILS = new HashMap<String, String>();
	/**
	 * The orders of the web pay page (credit id to state), the submitted pay results (credit id to
	 * kind and fields) and the synchronised red-person roles (user id to server).
	 */
	public static final Map<String, String> ORDERS = new HashMap<String, String>();
	public static final Map<String, String> SUBMITTED = new HashMap<String, String>();
	public static final Map<String, String> RED_ROLES = new HashMap<String, String>();
	private static HttpServer server;
	private static final int[] INVITE_TIERS = {1, 3, 5, 10};
	private static final int[] PAY_TIERS = {100, 300, 600};
	private static final long DAY = 86400000L;
	private static final long WEEK = 7 * DAY;
	private static final Map<String, java.util.Set<String>> INVITED = new HashMap<String, java.util.Set<String>>();
	private static final java.util.Set<String> CLAIMED = new java.util.HashSet<String>();
	private static final List<String[]> FRIEND_PAYS = new ArrayList<String[]>();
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
		// Account pages: a bind gives a new name the user id of the device or third-party id; a
		// password change needs the old password; a retrieval needs the bound email (no mail is sent).
		PATHS.put("login/bind", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String name = form.get("loginName");
				if (!signed(form, name)) {
					return result("1003", "signature error");
				}
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(form.get("loginid")) || TextUtils.isEmpty(form.get("thirdPlate"))) {
					return result("1001", "account or login id empty");
				}
				if (PASSWORDS.containsKey(name) || USER_IDS.containsKey("user:" + name)) {
					return result("1005", "account name taken");
				}
				PASSWORDS.put(name, form.get("loginPwd"));
				USER_IDS.put("user:" + name, userId(form.get("thirdPlate") + ":" + form.get("loginid")));
				EMAILS.put(name, form.get("email"));
				return result("1000", "bound");
			}
		});
		PATHS.put("login/password", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String name = form.get("loginName");
				if (!signed(form, name)) {
					return result("1003", "signature error");
				}
				if (!PASSWORDS.containsKey(name) || !PASSWORDS.get(name).equals(form.get("loginPwd"))) {
					return result("1002", "wrong account or password");
				}
				PASSWORDS.put(name, form.get("newPwd"));
				return result("1000", "password changed");
			}
		});
		PATHS.put("login/retrieve", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String name = form.get("loginName");
				if (!signed(form, name)) {
					return result("1003", "signature error");
				}
				if (TextUtils.isEmpty(EMAILS.get(name)) || !EMAILS.get(name).equalsIgnoreCase(form.get("email"))) {
					return result("1002", "the email is not the account's");
				}
				return result("1000", "accepted; this stand-in sends no mail");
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
		// Invite rewards (com.talnora.invite): each inviter (user, server, role) keeps the friends it
		// invited, its claimed tiers and, per week-long cycle, its invited friends' purchases.
		PATHS.put("invite/rewards", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String inviter = inviter(form);
				if (inviter == null) {
					return result("1004", "unknown game code");
				}
				org.json.JSONArray rewards = new org.json.JSONArray();
				for (int count : INVITE_TIERS) {
					boolean reached = invited(inviter).size() >= count;
					rewards.put(new JSONObject().put("rewardCount", count).put("rewardContent", "Gift pack " + count)
							.put("rewardCondition", "Invite " + count + " friends to claim")
							.put("receiveState", CLAIMED.contains(inviter + ":" + count))
							.put("seria", reached ? serial(inviter, count) : ""));
				}
				return result("1000", "ok").put("inviteCount", invited(inviter).size()).put("rewards", rewards);
			}
		});
		PATHS.put("invite/submitList", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String inviter = inviter(form);
				if (inviter == null || TextUtils.isEmpty(form.get("fbids"))) {
					return result("1001", "no friends invited");
				}
				invited(inviter).addAll(java.util.Arrays.asList(form.get("fbids").split(",")));
				return result("1000", "Invitations recorded").put("invitedCount", invited(inviter).size());
			}
		});
		PATHS.put("invite/claimReward", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String inviter = inviter(form);
				int count = Integer.parseInt(String.valueOf(form.get("rewardCount")));
				if (inviter == null || invited(inviter).size() < count || java.util.Arrays.binarySearch(INVITE_TIERS, count) < 0) {
					return result("1002", "reward not reached");
				}
				return claim(inviter + ":" + count, serial(inviter, count));
			}
		});
		PATHS.put("invite/friendPay", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String inviter = inviter(form);
				if (inviter == null) {
					return result("1004", "unknown game code");
				}
				long now = System.currentTimeMillis();
				long left = (now / WEEK + 1) * WEEK - now;
				org.json.JSONArray tiers = new org.json.JSONArray();
				for (int quantity : PAY_TIERS) {
					tiers.put(new JSONObject().put("quantityCount", quantity));
				}
				long cycle = shownCycle(inviter);
				return result("1000", "ok").put("promotionSurvey", payTotal(inviter, cycle, null))
						.put("isPreviousCycle", cycle < now / WEEK).put("friendPayInfos", tiers)
						.put("countDownDay", String.valueOf(left / DAY)).put("countDown", left % DAY / 3600000L);
			}
		});
		PATHS.put("invite/payFriendIds", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String inviter = inviter(form);
				if (inviter == null) {
					return result("1004", "unknown game code");
				}
				java.util.Set<String> payers = new java.util.LinkedHashSet<String>();
				payTotal(inviter, shownCycle(inviter), payers);
				return result("1000", "ok").put("facebookid", TextUtils.join(",", new ArrayList<String>(payers).subList(0, Math.min(3, payers.size()))));
			}
		});
		PATHS.put("invite/claimPayReward", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String inviter = inviter(form);
				long cycle = System.currentTimeMillis() / WEEK - 1;
				if (inviter == null || shownCycle(inviter) != cycle) {
					return result("1002", "no finished cycle to claim");
				}
				return claim(inviter + ":pay:" + cycle, serial(inviter, cycle));
			}
		});
	}

	// Support centre content (com.talnora.app, librarys.http): the platform's pages, games, member
	// profiles, gifts, promotions, customer-service replies and daily sign-ins, kept per player (uid).
	private static final String[] PF_GAMES = {"x3dgame", "starfleet", "dragonvale", "puzzlebay", "racetown", "farmland", "citybuild", "skyarena"};
	private static final Map<String, JSONObject> PF_MEMBERS = new HashMap<String, JSONObject>();
	private static final Map<String, JSONArray> PF_OWNED = new HashMap<String, JSONArray>();
	private static final Map<String, Integer> PF_GIFTS_USED = new HashMap<String, Integer>();
	private static final Map<String, String> PF_TASKS = new HashMap<String, String>();
	private static final Map<String, JSONArray> PF_QUESTIONS = new HashMap<String, JSONArray>();
	private static final Map<String, java.util.Set<String>> PF_SIGNED = new HashMap<String, java.util.Set<String>>();

	static {
		PATHS.put("platform/summary", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				JSONObject answer = result("1000", "").put("banners", new JSONArray());
				String[] lists = {"newsList", "noticeList", "guideList", "eventList"};
				for (int i = 0; i < lists.length; i++) {
					JSONArray list = new JSONArray();
					for (int n = 1; n <= 3 - i % 3; n++) {
						String page = base + "page/" + form.get("gameCode") + "/" + lists[i] + "/" + n + "?language=" + form.get("language");
						list.put(new JSONObject().put("title", form.get("gameCode") + " " + lists[i] + " " + n).put("iphoneUrl", page));
					}
					answer.put(lists[i], list);
					answer.getJSONArray("banners").put(new JSONObject().put("imgUrl", base + "img/" + lists[i] + ".png"));
				}
				return answer;
			}
		});
		PATHS.put("platform/games", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				int page = Integer.parseInt(form.get("page"));
				int size = Integer.parseInt(form.get("pageSize"));
				JSONArray games = new JSONArray();
				for (int i = (page - 1) * size; i < Math.min(page * size, PF_GAMES.length); i++) {
					games.put(game(PF_GAMES[i], base));
				}
				return result("1000", "").put("data", games).put("pageInfo", new JSONObject().put("pageIndex", page)
						.put("totalPage", (PF_GAMES.length + size - 1) / size));
			}
		});
		PATHS.put("platform/game/detail", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String code = form.get("gameCode");
				return result("1000", "").put("description", game(code, base).getString("gameName") + " (" + form.get("language") + ")")
						.put("biggroup", new JSONArray().put(base + "img/" + code + "_big_1.png").put(base + "img/" + code + "_big_2.png"))
						.put("smallgroup", new JSONArray().put(base + "img/" + code + "_small_1.png"));
			}
		});
		PATHS.put("platform/member/utils", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				JSONObject answer = result("1000", "");
				String types = "," + form.get("types") + ",";
				String[][] lists = {{"area", "areaArray", "北京", "上海", "广州"}, {"profession", "occupationArray", "学生", "上班族", "其他"},
						{"gameType", "favouriteGameArray", "角色扮演", "策略", "动作", "休闲"}};
				for (String[] list : lists) {
					if (types.contains("," + list[0] + ",")) {
						JSONArray items = new JSONArray();
						for (int i = 2; i < list.length; i++) {
							items.put(new JSONObject().put("key", String.valueOf(i - 1)).put("value", list[i]));
						}
						answer.put(list[1], items);
					}
				}
				return answer;
			}
		});
		PATHS.put("platform/member/detail", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				return TextUtils.isEmpty(form.get("uid")) ? result("1001", "uid empty")
						: result("1000", "").put("memberInfo", member(form.get("uid")));
			}
		});
		PATHS.put("platform/member/update", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				JSONObject member = member(form.get("uid"));
				for (String key : new String[] {"sex", "email", "phone", "line", "wechat", "address", "area", "profession", "favoriteGames"}) {
					member.put(key, form.get(key));
				}
				if (!TextUtils.isEmpty(form.get("birthday"))) {
					member.put("birthday", String.valueOf(new SimpleDateFormat("yyyy-M-d").parse(form.get("birthday")).getTime()));
				}
				member.put("finished", !TextUtils.isEmpty(form.get("area")) && !TextUtils.isEmpty(form.get("profession"))
						&& !TextUtils.isEmpty(form.get("birthday")) && !TextUtils.isEmpty(form.get("favoriteGames")));
				return result("1000", "保存成功").put("memberInfo", member);
			}
		});
		PATHS.put("platform/member/reward", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				JSONObject member = member(form.get("uid"));
				if (!member.getBoolean("finished") || member.optBoolean("rewarded")) {
					return result("1002", member.optBoolean("rewarded") ? "reward already taken" : "profile not finished");
				}
				member.put("rewarded", true);
				return result("1000", "").put("result", new JSONObject().put("points", 20));
			}
		});
		PATHS.put("platform/member/gift", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String uid = form.get("uid");
				String activity = form.get("activityCode");
				JSONObject member = member(uid);
				if (TextUtils.isEmpty(uid)) {
					return result("1001", "uid empty");
				} else if ("compInfo".equals(activity) ? !member.getBoolean("finished") || member.getBoolean("getAward")
						: !activity.contains("-") || owned(uid, activity) != null) {
					return result("1002", "compInfo".equals(activity) && !member.getBoolean("finished") ? "profile not finished" : "gift already claimed");
				}
				String serial = Long.toHexString(Math.abs((uid + activity).hashCode() * 31L + System.nanoTime() % 1000)).toUpperCase();
				member.put("getAward", member.getBoolean("getAward") || "compInfo".equals(activity));
				PF_GIFTS_USED.put(activity, (PF_GIFTS_USED.containsKey(activity) ? PF_GIFTS_USED.get(activity) : 0) + 1);
				PF_OWNED.get(uid).put(new JSONObject().put("activityCode", activity).put("goodsName", activity + " gift")
						.put("gameName", activity.split("-")[0]).put("serial", serial).put("rewardTime", System.currentTimeMillis()));
				return result("1000", "").put("serial", serial);
			}
		});
		PATHS.put("platform/gifts", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String uid = form.get("uid");
				member(uid);
				JSONArray gifts = new JSONArray();
				for (String kind : new String[] {"newbie", "weekly"}) {
					String activity = form.get("gameCode") + "-" + kind;
					gifts.put(new JSONObject().put("activityCode", activity).put("goodsName", activity + " gift")
							.put("gameName", form.get("gameCode")).put("total", 100).put("awardDesc", kind).put("awardRule", "one per player")
							.put("hasUse", PF_GIFTS_USED.containsKey(activity) ? PF_GIFTS_USED.get(activity) : 0)
							.put("userHasGot", owned(uid, activity) == null ? 0 : 1).put("activeEndTime", "2030-01-01 00:00:00"));
				}
				return result("1000", "").put("gifts", gifts).put("ownedGifts", PF_OWNED.get(uid));
			}
		});
		PATHS.put("platform/cs/replies", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				JSONArray replies = new JSONArray();
				JSONArray questions = PF_QUESTIONS.containsKey(form.get("uid")) ? PF_QUESTIONS.get(form.get("uid")) : new JSONArray();
				for (int i = 0; i < questions.length(); i++) {
					JSONObject question = questions.getJSONObject(i);
					replies.put(new JSONObject(question.toString()).put("reply", "已收到您的问题：" + question.getString("questionTitle")));
					question.put("hasNew", "0");
				}
				return result("1000", "").put("replies", replies);
			}
		});
		// The configuration: the sign-in runs for this game alone, on a page per player that signs
		// the player in for the day.
		PATHS.put("platform/config", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				return TextUtils.isEmpty(form.get("uid")) ? result("1001", "uid empty") : result("1000", "").put("personSign", new JSONObject()
						.put("open", gameCode.equals(form.get("gameCode"))).put("url", base + "platform/sign?uid=" + form.get("uid")));
			}
		});
		PATHS.put("platform/sign", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String uid = form.get("uid");
				if (TextUtils.isEmpty(uid)) {
					return result("1001", "uid empty");
				} else if (!PF_SIGNED.containsKey(uid)) {
					PF_SIGNED.put(uid, new java.util.TreeSet<String>());
				}
				PF_SIGNED.get(uid).add(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
				return result("1000", "签到成功").put("uid", uid).put("signedDays", new JSONArray(PF_SIGNED.get(uid)));
			}
		});
		PATHS.put("platform/notices/tasks", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				JSONArray notices = new JSONArray();
				for (int i = 1; i <= 2; i++) {
					String key = form.get("uid") + "/" + PF_GAMES[i];
					notices.put(new JSONObject().put("gameBean", game(PF_GAMES[i], base)).put("context", "下载 " + PF_GAMES[i] + " 领取积分")
							.put("currentState", PF_TASKS.containsKey(key) ? PF_TASKS.get(key) : "1").put("endTime", "2030-01-01 00:00:00")
							.put("arrayOfTask", new JSONArray().put(new JSONObject().put("task", "download"))));
				}
				return result("1000", "").put("actExtensionBeans", notices);
			}
		});
		PATHS.put("platform/notices/download", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				return result("1000", "").put("params", "%26utm_campaign%3D" + form.get("gameCode"));
			}
		});
		PATHS.put("platform/notices/gift", new Answer() {
			@Override
			public JSONObject answer(Map<String, String> form, String base) throws Exception {
				String key = form.get("uid") + "/" + form.get("targetGameCode");
				if (PF_TASKS.containsKey(key)) {
					return result("1002", "reward already taken");
				}
				PF_TASKS.put(key, "2");
				return result("1000", "").put("goldValue", 10);
			}
		});
	}

	/** A question the player sent customer service (the page that asks is not in this program). */
	public static synchronized void ask(String uid, String title, String question) throws Exception {
		if (!PF_QUESTIONS.containsKey(uid)) {
			PF_QUESTIONS.put(uid, new JSONArray());
		}
		PF_QUESTIONS.get(uid).put(new JSONObject().put("questionTitle", title).put("theQuestions", question).put("hasNew", "1")
				.put("lastModifiedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
	}

	private static JSONObject game(String code, String base) throws Exception {
		return new JSONObject().put("gameCode", code).put("gameName", code.substring(0, 1).toUpperCase() + code.substring(1))
				.put("androidDownload", "https://play.google.com/store/apps/details?id=com.example." + code).put("url", base + "site/" + code)
				.put("fbUrl", base + "fans/" + code).put("smallpic", base + "img/" + code + ".png").put("packageName", "com.example." + code);
	}

	private static JSONObject member(String uid) throws Exception {
		if (!PF_MEMBERS.containsKey(uid)) {
			PF_MEMBERS.put(uid, new JSONObject().put("id", uid).put("sex", "1").put("getAward", false).put("finished", false));
			PF_OWNED.put(uid, new JSONArray());
		}
		return PF_MEMBERS.get(uid);
	}

	private static JSONObject owned(String uid, String activity) throws Exception {
		JSONArray owned = PF_OWNED.get(uid);
		for (int i = 0; owned != null && i < owned.length(); i++) {
			if (activity.equals(owned.getJSONObject(i).getString("activityCode"))) {
				return owned.getJSONObject(i);
			}
		}
		return null;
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

	/** The pay server's record of a purchase by a friend (fbid) of this inviter, at time (ms). */
	public static synchronized void friendPaid(String userId, String serverCode, String roleId, String fbid, int amount, long time) {
		FRIEND_PAYS.add(new String[] {userId + "/" + serverCode + "/" + roleId, fbid, String.valueOf(amount), String.valueOf(time / WEEK)});
	}

	/** The invite request's inviter, or null for another game's request. */
	private static String inviter(Map<String, String> form) {
		return gameCode.equals(form.get("gameCode")) ? form.get("userId") + "/" + form.get("serverCode") + "/" + form.get("roleId") : null;
	}

	private static java.util.Set<String> invited(String inviter) {
		if (!INVITED.containsKey(inviter)) {
			INVITED.put(inviter, new java.util.LinkedHashSet<String>());
		}
		return INVITED.get(inviter);
	}

	/** The purchases total of the inviter's invited friends in a cycle; adds the payers' ids to payers. */
	private static synchronized int payTotal(String inviter, long cycle, java.util.Set<String> payers) {
		int total = 0;
		for (String[] pay : FRIEND_PAYS) {
			if (pay[0].equals(inviter) && invited(inviter).contains(pay[1]) && Long.parseLong(pay[3]) == cycle) {
				total += Integer.parseInt(pay[2]);
				if (payers != null) {
					payers.add(pay[1]);
				}
			}
		}
		return total;
	}

	/** The previous cycle while its reached pay reward is unclaimed, else the current one. */
	private static long shownCycle(String inviter) {
		long previous = System.currentTimeMillis() / WEEK - 1;
		boolean waiting = payTotal(inviter, previous, null) >= PAY_TIERS[0] && !CLAIMED.contains(inviter + ":pay:" + previous);
		return waiting ? previous : previous + 1;
	}

	private static String serial(String inviter, long tier) {
		return EfunStringUtil.toMd5(gameCode + inviter + ":" + tier, true).substring(0, 12);
	}

	/** Grants a reward once: a second claim is refused. */
	private static JSONObject claim(String reward, String serial) throws Exception {
		if (!CLAIMED.add(reward)) {
			return result("1003", "reward already claimed");
		}
		return result("1000", "Reward claimed").put("serialCode", serial);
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
