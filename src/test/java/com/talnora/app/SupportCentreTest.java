/*
 * Drives the support centre the way a player does under Robolectric. PlatformManager.startPlatform
 * adds a floating button to a launched game activity, and a tap on one of its sections starts
 * FragmentContainerManager. The helpers build that activity from the captured intent, then find
 * views by resource name and pages by fragment tag. waitFor pumps the main looper until data from
 * SdkServer has arrived. Each test gets a fresh uid, and the platform is destroyed after each
 * test.
 */
package com.talnora.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.obvifen.x3dgame.GameHost;
import com.talnora.app.entrance.PlatformManager;
import com.talnora.app.support.module.summary.SummaryDetailFragment;
import com.talnora.app.support.utils.ProcessDatasUtils;
import com.talnora.app.support.widget.SummaryContainer;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;

/** The support centre as a player uses it: from the floating button PlatformManager shows. */
@RunWith(RobolectricTestRunner.class)
public class SupportCentreTest {
	private Activity game;
	private String uid;
	/**
	 * Set by tap(); stays null until a section has been opened.
	 */
	private FragmentContainerManager centre;

	@Before
	public void launchGame() throws Exception {
		game = GameHost.launch().get();
		// nanoTime gives each test its own uid, which later checks compare against (the "vid"
		// text, the member uid, the sign URL).
		uid = String.valueOf(System.nanoTime());
	}

	@After
	public void closeCentre() {
		// destory, as spelled, removes the platform so the next test starts without it.
		PlatformManager.getInstance().destory(game);
	}

	/** The params map as EfunSDKImpl.efunShowPlatform builds it. */
	private HashMap<String, Object> params() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		String[] keys = {"creditId", "efunLevel", "payFrom", "remark", "roleId", "serverCode", "sign", "timestamp", "loginType"};
		for (String key : keys) {
			// Each listed key maps to "<key>-value", e.g. "roleId" to "roleId-value".
			params.put(key, key + "-value");
		}
		params.put("gameCode", EfunResConfiguration.getGameCode(game));
		params.put("language", EfunResConfiguration.getSDKLanguage(game));
		params.put("uid", uid);
		params.put("appKey", EfunResConfiguration.getAppKey(game));
		params.put("platformType", EfunResConfiguration.getAppPlatform(game));
		params.put("area", EfunResourceUtil.findStringByName(game, "Efun_Platform_Region"));
		return params;
	}

	private View floating(String tag) {
		// Searches the decor view by tag; the result is null when that floating view is not
		// attached.
		return game.getWindow().getDecorView().findViewWithTag(tag);
	}

	/** Starts the platform, taps the button and the section, and opens the centre it starts. */
	private void open(String section) {
		PlatformManager.getInstance().startPlatform(game, params());
		tap(section);
	}

	private void tap(String section) {
		floating("platform").performClick();
		floating(section).performClick();
		// getNextStartedActivity consumes the started intent. The test checks its target, then
		// builds the real activity from that intent and runs setup() on it.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(FragmentContainerManager.class.getName(), intent.getComponent().getClassName());
		centre = Robolectric.buildActivity(FragmentContainerManager.class, intent).setup().get();
	}

	private static void waitFor(BooleanSupplier done) {
		// A wall-clock deadline of 10,000 ms. Each pass advances the main looper by 50 ms and
		// yields so that background loading threads can run. A timeout reports the latest toast.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
			assertTrue("timed out; last toast: " + toast(), System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.yield();
		}
		// A further 300 ms of idling after the condition holds lets follow-up posts on the main
		// looper finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private <T extends View> T view(String id) {
		// An unchecked cast to whatever type the caller assigns; the id is resolved by name
		// through EfunResourceUtil.
		return (T) centre.findViewById(EfunResourceUtil.findViewIdByName(centre, id));
	}

	private String text(String id) {
		TextView text = view(id);
		// A missing view yields "" instead of null, so a waitFor condition can test text before
		// the view exists.
		return text == null ? "" : text.getText().toString();
	}

	private Fragment page(String tag) {
		// Looks only inside the current stack fragment's child manager; a page elsewhere gives
		// null.
		return centre.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag(tag);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void floatingButtonOpensTheSectionAndFollowsTheGame() {
		PlatformManager.getInstance().startPlatform(game, params());
		PlatformManager.getInstance().startPlatform(game, params());
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		// Two starts still add a single floating view on top of the game's own content child.
		assertEquals(1, content.getChildCount() - 1);
		// Section buttons stay hidden until the platform button is tapped.
		assertFalse(floating("game").isShown());
		floating("platform").performClick();
		assertTrue(floating("game").isShown());
		floating("game").performClick();
		// The started intent carries the params under KEY_COLLECTION, plus KEY_TO_FRAGMENT naming
		// the section.
		HashMap<?, ?> map = (HashMap<?, ?>) shadowOf(game).getNextStartedActivity().getSerializableExtra("KEY_COLLECTION");
		assertEquals("game", map.get("KEY_TO_FRAGMENT"));
		assertEquals("ede", map.get("area"));
		assertEquals(uid, PlatformManager.getInstance().getMember().getUid());

		// pauseAndStop detaches the button and resume reattaches it.
		PlatformManager.getInstance().pauseAndStop(game);
		assertNull(floating("platform"));
		PlatformManager.getInstance().resume(game);
		assertNotNull(floating("platform"));
		floating("platform").performClick();
		// Hiding and then confirming the dialog keeps the button away even after resume.
		floating("hide").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PlatformManager.getInstance().resume(game);
		assertNull(floating("platform"));
		PlatformManager.getInstance().startPlatform(game, params());
		// After destory, resume does not bring the button back.
		PlatformManager.getInstance().destory(game);
		PlatformManager.getInstance().resume(game);
		assertNull(floating("platform"));
	}

	@Test
	public void summaryListsOpenTheirDetailAndPageThroughIt() {
		open("summary");
		final ViewGroup list = ((SummaryContainer) view("summary_container")).getSummaryList();
		waitFor(() -> list.getChildCount() > 0);
		// The list must hold 4 + 3 + 2 + 1 + 3 = 13 rows, and the pager 4 pages.
		assertEquals(4 + 3 + 2 + 1 + 3, list.getChildCount());
		assertEquals(4, ((SummaryContainer) view("summary_container")).getViewPager().getAdapter().getCount());
		list.getChildAt(2).performClick();
		waitFor(() -> page("summary_detail") != null && page("summary_detail").isVisible());
		WebView web = view("webview");
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/newsList/2?"));
		// Two "next" taps move from newsList/2 past the end of that list into noticeList/1, so
		// paging crosses lists.
		view("next").performClick();
		view("next").performClick();
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/noticeList/1?"));
		// Four "last" taps go back through noticeList/1, newsList/2 and newsList/1. Any further
		// tap stays on the first item and shows the first-item toast.
		for (int i = 0; i < 4; i++) {
			view("last").performClick();
		}
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/newsList/1?"));
		assertEquals("已经是第一篇", toast());
	}

	@Test
	public void summaryDetailShowsASummaryGivenWithoutItsList() {
		open("summary");
		final ViewGroup list = ((SummaryContainer) view("summary_container")).getSummaryList();
		waitFor(() -> list.getChildCount() > 0);
		list.getChildAt(2).performClick();
		waitFor(() -> page("summary_detail") != null && page("summary_detail").isVisible());
		// Only KEY_BEAN is copied, so this detail receives no list. It still loads the item's URL,
		// but "next" has nothing to page to.
		Bundle alone = new Bundle();
		alone.putSerializable("KEY_BEAN", page("summary_detail").getArguments().getSerializable("KEY_BEAN"));
		final SummaryDetailFragment detail = new SummaryDetailFragment();
		detail.setArguments(alone);
		centre.addFragment(detail, "summary_alone");
		waitFor(() -> detail.isVisible());
		assertTrue(shadowOf((WebView) view("webview")).getLastLoadedUrl().contains("/newsList/2?"));
		view("next").performClick();
		assertEquals("已经是最后一篇", toast());
	}

	@Test
	public void gamesLoadPageByPageAndOpenTheirDetail() {
		open("game");
		final AdapterView<?> grid = view("gridview");
		// Wait first for any items, then for the full count of 8, since the count grows as pages
		// load.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		waitFor(() -> grid.getAdapter().getCount() == 8);
		grid.performItemClick(null, 1, 1);
		waitFor(() -> page("game_detail") != null && text("description").length() > 0);
		assertEquals("Starfleet (zh_CH)", text("description"));
		assertEquals("Starfleet", text("title_text"));
	}

	/** Picks an item of the choice dialog that a tap on the form row opened. */
	private void choose(String row, int item) {
		view(row).performClick();
		// In the latest dialog's content, the first child wraps the item rows; the index picks a
		// row.
		ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) ((ViewGroup) items).getChildAt(0)).getChildAt(item).performClick();
	}

	@Test
	public void profileFormSavesAndIsReadBack() {
		open("u_info");
		assertEquals(uid, text("vid"));
		view("collect_data").performClick();
		waitFor(() -> page("PERSION_COLLECTION") != null && ((ViewGroup) view("container")).getChildCount() == 1);
		// Saving before an area is chosen only shows the region prompt toast.
		view("save").performClick();
		assertEquals("请选择地区", toast());
		choose("area_layout", 1);
		choose("occupation_layout", 0);
		view("birthday_layout").performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so (1990, 4, 6) is read back as "1990-05-06".
		date.updateDate(1990, 4, 6);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		view("like_game_layout").performClick();
		// The third entry is checked, and the last child of the same group confirms the choice.
		ViewGroup games = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		((CheckBox) games.getChildAt(2)).performClick();
		games.getChildAt(games.getChildCount() - 1).performClick();
		assertEquals("动作", text("like_game"));
		view("save").performClick();
		// A successful save raises the member's gold value to 20.
		waitFor(() -> PlatformManager.getInstance().getMember().getGoldValue() == 20);

		// Going back and reopening the form shows the values it read back after saving.
		centre.onBackPressed();
		waitFor(() -> page("PERSION_COLLECTION") == null || !page("PERSION_COLLECTION").isAdded());
		view("collect_data").performClick();
		waitFor(() -> "上海".equals(text("area")));
		assertEquals("1990-05-06", text("birthday"));
		assertEquals(View.VISIBLE, view("receive").getVisibility());
		view("receive").performClick();
		waitFor(() -> "修改".equals(text("save")));
		assertEquals("可在礼包中心查看礼包", toast());
	}

	@Test
	public void signInCardFollowsTheServerAndOpensTheSignInPage() {
		HashMap<String, Object> other = params();
		// With this gameCode the sign bean comes back closed, and the sign-in card is hidden.
		other.put("gameCode", "starfleet");
		PlatformManager.getInstance().startPlatform(game, other);
		waitFor(() -> ProcessDatasUtils.getPersonSignBean() != null && !ProcessDatasUtils.getPersonSignBean().isOpen());
		tap("u_info");
		assertEquals(View.GONE, view("person_sign").getVisibility());
		// Restarting with the default params gets an open sign bean, so the card shows.
		PlatformManager.getInstance().startPlatform(game, params());
		waitFor(() -> ProcessDatasUtils.getPersonSignBean() != null && ProcessDatasUtils.getPersonSignBean().isOpen());
		tap("u_info");
		assertEquals(View.VISIBLE, view("person_sign").getVisibility());
		view("person_sign").performClick();
		waitFor(() -> page("web_common") != null && page("web_common").isVisible());
		assertEquals("签到", text("title_text"));
		assertTrue(shadowOf((WebView) view("webview")).getLastLoadedUrl().endsWith("/platform/sign?uid=" + uid));
	}

	@Test
	public void giftsAreListedAndClaimedOnce() {
		open("u_info");
		view("gift_center").performClick();
		waitFor(() -> view("gift_list") != null && ((ListView) view("gift_list")).getAdapter() != null);
		ListView gifts = view("gift_list");
		assertEquals(2, gifts.getAdapter().getCount());
		// getView with a null convert view builds a fresh, unattached row. Its "get" button still
		// triggers the claim.
		View row = gifts.getAdapter().getView(0, null, gifts);
		row.findViewById(EfunResourceUtil.findViewIdByName(centre, "get")).performClick();
		waitFor(() -> ((ListView) view("owned_list")).getAdapter().getCount() == 1);
		assertTrue(toast().startsWith("序列号:"));
		// The row is built again to see the claimed state, in which mark_button is visible.
		row = ((ListView) view("gift_list")).getAdapter().getView(0, null, gifts);
		assertEquals(View.VISIBLE, row.findViewById(EfunResourceUtil.findViewIdByName(centre, "mark_button")).getVisibility());
		// A second claim is refused with a toast, and the owned list keeps its single entry.
		row.findViewById(EfunResourceUtil.findViewIdByName(centre, "get")).performClick();
		waitFor(() -> "gift already claimed".equals(toast()));
		assertEquals(1, ((ListView) view("owned_list")).getAdapter().getCount());
	}

	@Test
	public void customerServiceListsRepliesAndOpensOne() throws Exception {
		// The question is recorded for this uid before the centre opens, so the list has one
		// reply.
		SdkServer.ask(uid, "充值未到账", "昨天的充值还没到");
		open("cs");
		final ListView list = view("cs_list");
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("客服 (1)", text("title_text"));
		ViewGroup item = (ViewGroup) list.getAdapter().getView(0, null, list);
		// Child 1 of the row opens the reply details.
		item.getChildAt(1).performClick();
		waitFor(() -> page("cs_reply_details") != null && page("cs_reply_details").isVisible());
		assertEquals("已收到您的问题：充值未到账", text("reply"));
		assertEquals("昨天的充值还没到", text("question"));
	}

	private static TextView shown(View view, String text) {
		// A depth-first search returns the first shown TextView whose text matches exactly, or
		// null.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = shown(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void offlinePageShowsItsNoticeAndATapLoadsAgain() {
		ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saved so the same network info can be restored; passing null makes the device look
		// offline.
		NetworkInfo connected = manager.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(manager);
		network.setActiveNetworkInfo(null);
		open("game");
		final View root = centre.getWindow().getDecorView();
		waitFor(() -> shown(root, "网络未连接，点击重试") != null);
		network.setActiveNetworkInfo(connected);
		// Tapping the notice retries once the network is back.
		shown(root, "网络未连接，点击重试").performClick();
		final AdapterView<?> grid = view("gridview");
		waitFor(() -> grid.getAdapter().getCount() > 0 && shown(root, "网络未连接，点击重试") == null);
	}

	@Test
	public void aResultForTheMissingQuestionPageLeavesTheCentreOpen() {
		open("cs");
		// Neither result, request 711 with RESULT_OK nor request 1 with result 724, finishes the
		// centre, and the cs page stays visible.
		shadowOf(centre).callOnActivityResult(711, Activity.RESULT_OK, null);
		shadowOf(centre).callOnActivityResult(1, 724, null);
		assertFalse(centre.isFinishing());
		assertTrue(page("cs").isVisible());
	}

	@Test
	public void backReturnsFromADeeperPageAndTheCrossCloses() {
		open("summary");
		final ViewGroup list = ((SummaryContainer) view("summary_container")).getSummaryList();
		waitFor(() -> list.getChildCount() > 0);
		list.getChildAt(1).performClick();
		waitFor(() -> page("summary_detail") != null && page("summary_detail").isVisible());
		// The first back pops the detail page. A second back on the section's root page finishes
		// the centre.
		centre.onBackPressed();
		waitFor(() -> page("summary").isVisible());
		assertFalse(centre.isFinishing());
		centre.onBackPressed();
		assertTrue(centre.isFinishing());

		open("game");
		ViewGroup frame = (ViewGroup) ((ViewGroup) view("rootLayout")).getChildAt(0);
		// The second child of rootLayout's first child is the cross; tapping it finishes the
		// centre.
		frame.getChildAt(1).performClick();
		assertTrue(centre.isFinishing());
	}
}
