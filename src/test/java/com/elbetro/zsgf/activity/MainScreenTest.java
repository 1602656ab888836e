/*
 * Tests app start and the main screen against StubServer. mainScreen writes isFirst so the splash
 * goes straight to NewMainActivity. enter checks that the intent carries ROOTBEAN_ID 0 and builds
 * the activity. await is the shared poll: it runs the main looper until a supplier yields
 * something non-null and not Boolean.FALSE. newsList opens a column's ComMainFragment list once it
 * has a given row count, and headerGrid gets the link grid from its first row. Other tests cover
 * the back dialog, the right menu and network loss.
 */
package com.elbetro.zsgf.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbetro.zsgf.fragment.ComMainFragment;
import com.elbetro.zsgf.push.PushMsgListActivity;
import com.elbetro.zsgf.push.PushSetActivity;
import com.elbetro.zsgf.server.StubServer;
import com.elbetro.zsgf.util.AppHelper;
import com.elbetro.zsgf.util.BaseApplication;

import java.io.File;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Start (guide or splash), the main screen and its news column against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() {
		StubServer.start();
	}

	static <T> T await(Supplier<T> result) throws InterruptedException {
		// Up to 200 × 25 ms, about 5 s; throws AssertionError if no result comes.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			T t = result.get();
			// Treating FALSE like null lets the same poll wait on boolean conditions as well as on
			// objects.
			if (t != null && !Boolean.FALSE.equals(t))
				return t;
			Thread.sleep(25);
		}
		throw new AssertionError("no result");
	}

	/** Waits for the activity to start NewMainActivity, then builds that. */
	static NewMainActivity enter(android.app.Activity from) throws InterruptedException {
		// The activity may start the next one only after delayed work, so this polls rather than
		// reads once.
		Intent next = await(() -> shadowOf(from).getNextStartedActivity());
		assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("ROOTBEAN_ID", -1));
		assertTrue(from.isFinishing());
		return Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
	}

	public static NewMainActivity mainScreen() throws InterruptedException {
		// With isFirst set to "1" the splash skips the guide; without it, as in
		// firstRunGoesThroughTheGuide, the guide opens instead.
		RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", 0).edit().putString("isFirst", "1").commit();
		Welcome2Activity splash = Robolectric.buildActivity(Welcome2Activity.class).setup().get();
		assertNotNull(splash.findViewById(R.id.wel_iv));
		return enter(splash);
	}

	static ListView newsList(NewMainActivity a, int column, int rows) throws InterruptedException {
		// The column's fragment view exists only after the pager creates it, hence the first wait.
		a.viewPager.setCurrentItem(column);
		ListView list = await(() -> {
			View page = ((ComMainFragment) a.fragments.get(column)).getView();
			return page == null ? null : (ListView) page.findViewById(R.id.com_main_list);
		});
		// The row count includes row 0, which holds the link grid that headerGrid reads.
		return await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows ? list : null);
	}

	static AdapterView headerGrid(ListView list) {
		// Creates row 0 again with a null convertView and finds the grid in that new view.
		return (AdapterView) list.getAdapter().getView(0, null, list).findViewById(R.id.com_gridView);
	}

	@Test
	public void firstRunGoesThroughTheGuide() throws Exception {
		// With no isFirst entry, the splash opens the guide and finishes.
		Welcome2Activity first = Robolectric.buildActivity(Welcome2Activity.class).setup().get();
		assertEquals(WelcomePageActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());

		WelcomePageActivity guide = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.welcome_circle_pager);
		// Four pages; only the enter button on page index 2 is checked to be hidden.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		// Waits for the fragment of page 3 to have its view, found by the FragmentPagerAdapter
		// tag.
		View last = await(() -> guide.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.welcome_circle_pager + ":3").getView());
		View second = guide.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.welcome_circle_pager + ":2").getView();
		assertEquals(View.GONE, second.findViewById(R.id.welcome_page_enter).getVisibility());
		last.findViewById(R.id.welcome_page_enter).performClick();
		NewMainActivity main = enter(guide);
		assertEquals("\u6cd5\u9662\u65b0\u95fb", ((TextView) main.findViewById(R.id.main_title)).getText());
	}

	@Test
	public void laterRunsShowTheSplashThenTheSectionsAndColumns() throws Exception {
		NewMainActivity a = mainScreen();
		// The application holds three sections, and the section list shows the same three.
		assertEquals(3, ((BaseApplication) a.getApplication()).getItems().size());
		ListView sections = (ListView) a.findViewById(R.id.main_section_list);
		assertEquals(3, sections.getAdapter().getCount());
		assertEquals("\u5ead\u5ba1\u516c\u5f00", sections.getAdapter().getItem(1));
		assertEquals(4, a.viewPager.getAdapter().getCount());
		assertEquals("\u516c\u544a", a.viewPager.getAdapter().getPageTitle(1));
		// the last column may open the right menu by sliding, the first the left one
		a.viewPager.setCurrentItem(3);
		assertEquals(3, a.curPosition);
		// The right button hides the section list.
		a.findViewById(R.id.main_right_btn).performClick();
		assertEquals(View.INVISIBLE, sections.getVisibility());

		// Choosing section 1 starts a new NewMainActivity with ROOTBEAN_ID 1, whose first column
		// is built with PubFragment.
		sections.performItemClick(null, 1, 1);
		Intent section = shadowOf(a).getNextStartedActivity();
		assertEquals(1, section.getIntExtra("ROOTBEAN_ID", -1));
		NewMainActivity trials = Robolectric.buildActivity(NewMainActivity.class, section).setup().get();
		assertEquals("\u5ead\u5ba1\u76f4\u64ad", trials.viewPager.getAdapter().getPageTitle(0));
		assertEquals("PubFragment", trials.fragments.get(0).getClass().getSimpleName());
	}

	@Test
	public void newsColumnListsRowsUnderItsLinkGridAndOpensArticles() throws Exception {
		NewMainActivity a = mainScreen();
		// Column 0 with four rows: row 0 for the grid and rows 1 to 3 for articles.
		ListView list = newsList(a, 0, 4);
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("\u8bc9\u8bbc\u670d\u52a1\u4e2d\u5fc3\u542f\u7528",
				((TextView) row.findViewById(R.id.content_list_item_titel)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.content_list_item_icon);
		// The row icon loads asynchronously; the wait ends once it has a drawable.
		await(() -> icon.getDrawable());
		// The carousel sits in the list's parent and must show two pages.
		ViewPager carousel = (ViewPager) ((View) list.getParent()).findViewById(R.id.com_main_carousel);
		assertEquals(View.VISIBLE, carousel.getVisibility());
		assertEquals(2, carousel.getAdapter().getCount());

		// Row 3 opens WebViewAcivity with the article's URL, its id and the xy extra.
		list.performItemClick(row, 3, 3);
		Intent article = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewAcivity.class.getName(), article.getComponent().getClassName());
		assertEquals("http://www.portal.example/palmcity/public/news/3.html", article.getStringExtra("URL"));
		assertEquals("3", article.getStringExtra("id"));
		assertEquals("110.09,34.56", article.getStringExtra("xy"));

		// The grid holds one link, which opens its URL with AD_TITLE.
		AdapterView grid = headerGrid(list);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent link = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewAcivity.class.getName(), link.getComponent().getClassName());
		assertEquals("http://www.portal.example/palmcity/public/news/guide.html", link.getStringExtra("URL"));
		assertEquals("\u8bc9\u8bbc\u670d\u52a1", link.getStringExtra("AD_TITLE"));
	}

	@Test
	public void appTapDownloadsThePackageAndOpensTheInstaller() throws Exception {
		NewMainActivity a = mainScreen();
		// Column 2 has three rows, and its first grid item asks before downloading.
		ListView list = newsList(a, 2, 3);
		headerGrid(list).performItemClick(null, 0, 0);
		// The dialog message is the size text 1KB.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1KB", shadowOf(prompt).getMessage().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The installer is started from the application context, so the wait polls the
		// application's shadow, not the activity's.
		Intent install = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The intent must name the APK MIME type and a non-empty file with a fixed name in the
		// cache path.
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(AppHelper.getCachePath(a), "\u638c\u4e0a\u6cd5\u9662.apk"), apk);
		assertTrue(apk.length() > 0);
	}

	@Test
	public void backAsksThenClosesAndLogsOut() throws Exception {
		NewMainActivity a = mainScreen();
		// Setting is_login first lets the test see the logout clear it.
		a.getSharedPreferences("zshyaccount", 0).edit().putBoolean("is_login", true).commit();
		// Back only shows a dialog; the activity finishes after the positive button and one looper
		// turn.
		a.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(a.isFinishing());
		// The positive button must finish the activity and set is_login to false.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
		assertFalse(a.getSharedPreferences("zshyaccount", 0).getBoolean("is_login", true));
	}

	@Test
	public void rightMenuOpensScreensTogglesSkinAndClearsCache() throws Exception {
		NewMainActivity a = mainScreen();
		// Parallel arrays: each menu item must start the screen at the same index.
		int[] ids = { R.id.menu_album, R.id.menu_login, R.id.menu_feedback, R.id.menu_push_msg, R.id.menu_push_set };
		Class[] screens = { AlbumActivity.class, LoginActivity.class, FeedBackActivity.class,
				PushMsgListActivity.class, PushSetActivity.class };
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}

		// A 4096-byte file in the cache path that the clear-cache item must delete.
		File cached = new File(AppHelper.getCachePath(a), "x.bin");
		cached.getParentFile().mkdirs();
		// 4096 bytes are 4 KB at 1024 bytes each, which matches the 4KB at the end of the expected
		// toast.
		java.nio.file.Files.write(cached.toPath(), new byte[4096]);
		a.findViewById(R.id.menu_clear_cache).performClick();
		assertFalse(cached.exists());
		// The toast must report the amount cleared.
		assertEquals("\u5df2\u6e05\u9664\u7f13\u5b584KB", ShadowToast.getTextOfLatestToast());

		// The skin item finishes this activity and starts NewMainActivity again; the new theme's
		// background must resolve to opaque black.
		a.findViewById(R.id.menu_skin).performClick();
		assertTrue(a.isFinishing());
		FragmentActivity night = Robolectric.buildActivity(NewMainActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		TypedValue background = new TypedValue();
		// The third argument resolves references, so background.data holds the final color value.
		night.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
		assertEquals(0xff000000, background.data);
	}

	@Test
	public void networkLossShowsTheDialog() throws Exception {
		NewMainActivity a = mainScreen();
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// a wifi-only device: it has no mobile network at all
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Wi-Fi is reported as disconnected, so no network is connected.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// The connectivity broadcast must show a dialog about the lost network.
		a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38"));
		// The positive button must then show the disconnected toast.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("\u7f51\u7edc\u65ad\u5f00\uff01", ShadowToast.getTextOfLatestToast());
	}
}
