/*
 * Checks the rules of the librarys.http layer and its helpers: the code RequestProxy gives for
 * each request outcome, HttpController reporting to an observer, the paging flags of list replies,
 * prefixed resource lookup and TimeFormat's parsing and relative times. code sends a
 * SummaryRequest to an address of the test's choosing, and server opens a local raw-socket HTTP
 * server that replies with fixed text or never replies, so each outcome can be produced on demand.
 */
package librarys.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talnora.app.support.utils.CommonUtil;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;
import java.util.Observable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import librarys.http.request.GameRequest;
import librarys.http.request.SummaryRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.GameResponse;
import librarys.http.response.SummaryResponse;
import librarys.utils.StatusObserver;
import librarys.utils.TimeFormat;
import standin.SdkServer;

/** The rules the support centre's pages rest on: request outcomes, paging, settings and dates. */
@RunWith(RobolectricTestRunner.class)
public class PlatformRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * A null url keeps the request's own address; any other overrides getUrl, and the result is
	 * the efunCode of the parsed response.
	 */
	private int code(final String url) {
		SummaryRequest request = new SummaryRequest(context, "ede", "large", "x3dgame", "1", "zh_CH", "android") {
			@Override
			public String getUrl() {
				return url == null ? super.getUrl() : url;
			}
		};
		return new RequestProxy(context).setRequestBean(request).execute().getBaseResponseBean().getEfunCode();
	}

	/** A server on a free port that answers every connection with the text, or never when null. */
	private static String server(final String reply) throws Exception {
		// Port 0 picks a free port; the accepting thread loops until an exception ends it, and
		// with a null reply accepted connections get no bytes, so the client waits until its
		// timeout.
		final ServerSocket socket = new ServerSocket(0);
		new Thread(() -> {
			try {
				while (true) {
					Socket client = socket.accept();
					if (reply != null) {
						OutputStream out = client.getOutputStream();
						// Content-Length uses the character count, which matches the byte count
						// for ASCII replies such as "not json".
						out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + reply.length() + "\r\n\r\n" + reply).getBytes("UTF-8"));
						out.flush();
					}
				}
			} catch (Exception e) {
				// closed
			}
		}).start();
		return "http://127.0.0.1:" + socket.getLocalPort() + "/";
	}

	@Test
	public void eachOutcomeOfARequestGivesItsCode() throws Exception {
		SdkServer.start(context);
		// Observed codes: 1 for SdkServer's reply, -1 for an unserved path or a non-JSON body, 2
		// for a refused connection, 0 for a timeout.
		assertEquals(1, code(null));
		assertEquals(-1, code(platformUrl() + "platform/none"));
		assertEquals(-1, code(server("not json")));
		// Opening and closing a socket yields a port with no listener.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		assertEquals(2, code("http://127.0.0.1:" + closed.getLocalPort() + "/"));
		// timeout is static, so it is shortened to 300 ms for the silent server and restored to
		// 15000 in finally for later tests.
		RequestProxy.timeout = 300;
		try {
			assertEquals(0, code(server(null)));
		} finally {
			RequestProxy.timeout = 15000;
		}

		// A null active network means no connection; HttpController then reports code 2 to the
		// observer.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// 99 marks that the observer has not been called yet.
		final int[] seen = {99};
		new HttpController(context, new StatusObserver() {
			@Override
			public void update(Observable o, Object data) {
				seen[0] = ((ResponseProxy) o).getBaseResponseBean().getEfunCode();
			}
		}).executeAll(new RequestProxy[] {new RequestProxy(context).setRequestBean(new GameRequest(context, "1", "6", "ede", "x3dgame", "1", "zh_CH", "android"))});
		// Polls for up to 5 s, idling the main looper so the observer notification posted there
		// can run.
		for (long end = System.currentTimeMillis() + 5000; seen[0] == 99 && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, seen[0]);
	}

	private String platformUrl() {
		return librarys.utils.SaveInstance.get().getPlatUrlByKey(context, "efun_pf_url_platform");
	}

	@Test
	public void listRepliesWithoutItemsHaveNoDataAndPagesTellTheLast() throws Exception {
		BaseResponse<?> summary = new SummaryResponse();
		// Code 1000 with an empty newsList counts as no data and leaves the event list empty.
		summary.parse(new JSONObject("{\"code\":\"1000\",\"newsList\":[]}"));
		assertTrue(summary.isHasNoData());
		assertTrue(((SummaryResponse) summary).getData().getEventList().isEmpty());

		SdkServer.start(context);
		GameResponse last = (GameResponse) new RequestProxy(context).setRequestBean(
				new GameRequest(context, "2", "6", "ede", "x3dgame", "1", "zh_CH", "android")).execute().getBaseResponseBean();
		// Page 2 of size 6 holds 2 items and is the last page, so pageIndex equals totalPage; page
		// 3 lies beyond and has no data.
		assertEquals(2, last.getData().size());
		assertEquals(last.getPageInfo().getTotalPage(), last.getPageInfo().getPageIndex());
		assertFalse(last.isHasNoData());
		GameResponse beyond = (GameResponse) new RequestProxy(context).setRequestBean(
				new GameRequest(context, "3", "6", "ede", "x3dgame", "1", "zh_CH", "android")).execute().getBaseResponseBean();
		assertTrue(beyond.isHasNoData());
	}

	@Test
	public void regionSettingsFallBackToTheUnprefixedName() {
		assertEquals("ede", CommonUtil.addPrefixStringByName(context, "efun_pf_platform", "ede"));
		assertEquals("ede", CommonUtil.addPrefixStringByName(context, "Efun_Platform_Region", "eru"));
		// A null prefix gives the empty string.
		assertEquals("", CommonUtil.addPrefixStringByName(context, "efun_pf_platform", null));
		assertTrue(platformUrl().startsWith("http://127.0.0.1:"));
	}

	@Test
	public void datesReadBothFormsAndTellTimeAgo() {
		// Zero-padded and plain dates parse to the same instant; Calendar months count from 0, so
		// March is Calendar.MARCH.
		Calendar padded = TimeFormat.getCalendarByInintData("2001-03-05");
		Calendar plain = TimeFormat.getCalendarByInintData("2001-3-5");
		assertEquals(padded.getTimeInMillis(), plain.getTimeInMillis());
		assertEquals(Calendar.MARCH, plain.get(Calendar.MONTH));
		assertEquals("2001-03-05", TimeFormat.string2Date("2001-03-05 10:00:00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		// Text that does not parse comes back unchanged from string2Date and as 0 from
		// string2Long.
		assertEquals("soon", TimeFormat.string2Date("soon", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		assertEquals(0, TimeFormat.string2Long("soon", "yyyy-MM-dd"));
		long now = System.currentTimeMillis();
		// The extra second keeps each difference just past a whole unit, giving exactly 5 minutes,
		// 3 hours and 2 days; at 40 days the plain date is returned instead.
		assertEquals("5分钟前", TimeFormat.timeDifference(context, now - 5 * 60000 - 1000));
		assertEquals("3小时前", TimeFormat.timeDifference(context, now - 3 * 3600000 - 1000));
		assertEquals("2天前", TimeFormat.timeDifference(context, now - 2 * 86400000L - 1000));
		assertEquals(TimeFormat.long2Date(now - 40 * 86400000L, "yyyy-MM-dd"), TimeFormat.timeDifference(context, now - 40 * 86400000L));
	}
}
