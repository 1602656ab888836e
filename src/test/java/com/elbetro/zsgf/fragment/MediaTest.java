/*
 * Exercises the trial lists, the recorded-trial detail, the video player, weather and the phone
 * book, all reached from the main screen's left menu and loading from StubServer. column() taps a
 * menu section, builds the NewMainActivity that tap starts, pages its ViewPager to a column and
 * finds the fragment by its simple class name. await() then polls until background loads land,
 * draining the main looper between sleeps. Two tests stop the server: one checks the error toasts,
 * one destroys an activity before its queued loads run. Both restart the server in finally so
 * later tests in the class still find it.
 */
package com.elbetro.zsgf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbetro.zsgf.activity.MainScreenTest;
import com.elbetro.zsgf.activity.NewMainActivity;
import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.activity.VideoViewBuffer;
import com.elbetro.zsgf.activity.VodDetailActivity;
import com.elbetro.zsgf.server.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Live and recorded trials, the player, weather and the phone book against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

	/**
	 * Started once for the whole class, so any test that stops the server must restart it before
	 * returning.
	 */
	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/** Taps a section of the main screen's left menu, then the column that shows the fragment. */
	static <T extends Fragment> T column(NewMainActivity main, int section, int column, Class<T> type) {
		((ListView) main.findViewById(R.id.main_section_list)).performItemClick(null, section, section);
		// The section tap starts a new NewMainActivity rather than switching in place, so the
		// fragment lives in this second instance, not in main.
		FragmentActivity a = Robolectric.buildActivity(NewMainActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		((ViewPager) a.findViewById(R.id.main_viewpager)).setCurrentItem(column);
		// The lookup only works if each fragment is added with its simple class name as tag;
		// otherwise it yields null, and cast(null) returns null without throwing.
		return type.cast(a.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
	}

	static <T extends Fragment> T column(int section, int column, Class<T> type) throws InterruptedException {
		return column(MainScreenTest.mainScreen(), section, column, type);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 200 tries 25 ms apart, about five seconds; the condition is tested before each
		// sleep, so a condition already met costs no wait, and the final assert reports a timeout.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
		assertTrue(done.getAsBoolean());
	}

	static String text(AdapterView list, int pos, int id) {
		// A null convertView makes the adapter inflate a fresh row, so the text read does not
		// depend on which rows the list has laid out.
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	static int rows(ListView lv) {
		// Footers are not trials; a paged list with 5 trials and a load-more footer has a count of
		// 6 and 5 rows.
		return lv.getCount() - lv.getFooterViewsCount();
	}

	@Test
	public void liveListShowsTrialsAndTapPlaysItsUrl() throws Exception {
		PubFragment f = column(1, 0, PubFragment.class);
		FragmentActivity a = f.getActivity();
		ListView lv = (ListView) f.getView().findViewById(R.id.vod_list);
		await(() -> lv.getAdapter() != null);
		// Seven entries; tapping position 6, the last, must start the player with that trial's
		// full stream URL.
		assertEquals(7, lv.getCount());
		assertEquals("张某盗窃案", text(lv, 0, R.id.title_tv));
		assertEquals("第一法庭", text(lv, 0, R.id.room_tv));
		assertEquals("2014-05-01 09:00", text(lv, 0, R.id.time_tv));
		lv.performItemClick(null, 6, 6);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoViewBuffer.class.getName(), play.getComponent().getClassName());
		assertEquals("http://203.0.113.24:9191/live/7.flv", play.getStringExtra("URL"));
	}

	@Test
	public void pagedListAppendsPageOneOnFooterAndStopsAtLastPage() throws Exception {
		PubpageFragment f = column(1, 1, PubpageFragment.class);
		ListView lv = (ListView) f.getView().findViewById(R.id.vod_list);
		await(() -> lv.getAdapter() != null);
		assertEquals(5, rows(lv));
		// Page one adds two rows, 5 to 7; the seventh row must be the last trial of that page.
		moreUntilTheLastPage(lv, 7);
		assertEquals("孙某劳动争议案", text(lv, 6, R.id.title_tv));
		// the footer, clicked through the list as a key press does, opens no trial
		lv.performItemClick(null, 7, 7);
		// The footer now sits at position 7, and a click on it through the list must start no
		// activity.
		assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
	}

	/** The footer loads the last page (page 1); the next tap toasts at once and asks for nothing. */
	static void moreUntilTheLastPage(ListView lv, int all) throws InterruptedException {
		// The footer is the adapter's last item; its view is built once and clicked twice below.
		View footer = lv.getAdapter().getView(lv.getCount() - 1, null, lv);
		footer.performClick();
		// Waits until the extra rows are in and the loading dialog is gone; getLatestDialog() must
		// be non-null here, so the footer's click must have shown a dialog.
		await(() -> rows(lv) == all && !ShadowDialog.getLatestDialog().isShowing());
		// No "no data" toast may appear while a page is still left to load.
		assertFalse(ShadowToast.showedToast("暂无数据！"));
		footer.performClick();
		// The second click is past the last page: it must toast at once, open no dialog and leave
		// the row count unchanged.
		assertTrue(ShadowToast.showedToast("暂无数据！"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(all, rows(lv));
	}

	@Test
	public void recordedTrialShowsEpisodesAndPlaysTheChosenOne() throws Exception {
		VodFragment f = column(1, 2, VodFragment.class);
		FragmentActivity a = f.getActivity();
		ListView lv = (ListView) f.getView().findViewById(R.id.vod_list);
		await(() -> lv.getAdapter() != null);
		// The recorded list starts with 10 rows and has 12 after the last page.
		assertEquals(10, rows(lv));
		moreUntilTheLastPage(lv, 12);
		// Row 0 is still the first trial after the append, so pages are added at the end.
		assertEquals("周某诈骗案", text(lv, 0, R.id.title_tv));
		lv.performItemClick(null, 0, 0);
		VodDetailActivity d = Robolectric.buildActivity(VodDetailActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("周某诈骗案", ((TextView) d.findViewById(R.id.vod_detail_title)).getText().toString());
		assertEquals("共有3集", ((TextView) d.findViewById(R.id.vod_detail_total_num)).getText().toString());
		AdapterView grid = (AdapterView) d.findViewById(R.id.vod_gridview);
		assertEquals(3, grid.getCount());
		assertEquals("第2集", text(grid, 1, R.id.vod_detail_gridview_item_tv));
		// Position 1 in the episode grid must play the second episode's file.
		grid.performItemClick(null, 1, 1);
		VideoViewBuffer p = Robolectric.buildActivity(VideoViewBuffer.class,
				shadowOf(d).getNextStartedActivity()).setup().get();
		assertEquals("http://203.0.113.10:9191/vod/1-2.mp4",
				shadowOf((android.widget.VideoView) p.findViewById(R.id.buffer)).getVideoURIString());
		d.findViewById(R.id.back_vod_detail).performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void playerFollowsBufferingAndRateEvents() throws Exception {
		PubFragment f = column(1, 0, PubFragment.class);
		ListView lv = (ListView) f.getView().findViewById(R.id.vod_list);
		await(() -> lv.getAdapter() != null);
		lv.performItemClick(null, 0, 0);
		VideoViewBuffer p = Robolectric.buildActivity(VideoViewBuffer.class,
				shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
		android.widget.VideoView video = (android.widget.VideoView) p.findViewById(R.id.buffer);
		View bar = p.findViewById(R.id.probar);
		TextView rate = (TextView) p.findViewById(R.id.download_rate);
		// The info events below reach the player only if the screen's prepared listener registers
		// its info listener on this MediaPlayer.
		MediaPlayer mp = new MediaPlayer();
		shadowOf(video).getOnPreparedListener().onPrepared(mp);
		ShadowMediaPlayer player = shadowOf(mp);
		// Buffering end must resume playback and hide the progress bar and rate text.
		player.invokeInfoListener(io.vov.vitamio.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		assertTrue(video.isPlaying());
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.GONE, rate.getVisibility());
		// Buffering start must pause playback and show both views again.
		player.invokeInfoListener(io.vov.vitamio.MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
		assertFalse(video.isPlaying());
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.VISIBLE, rate.getVisibility());
		// The rate event's extra is the figure shown: 120 becomes "120kb/s  " with two trailing
		// spaces.
		player.invokeInfoListener(io.vov.vitamio.MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED, 120);
		assertEquals("120kb/s  ", rate.getText().toString());
	}

	@Test
	public void weatherShowsTodayAndThreeMoreDays() throws Exception {
		WeatherFragment f = column(2, 0, WeatherFragment.class);
		View v = f.getView();
		AdapterView grid = (AdapterView) v.findViewById(R.id.com_weather_gridview);
		await(() -> grid.getAdapter() != null);
		// The header joins weekday, date and the current temperature; today's range is shown
		// separately.
		assertEquals("周一 05月06日 (实时：22℃)", ((TextView) v.findViewById(R.id.date)).getText().toString());
		assertEquals("晴", ((TextView) v.findViewById(R.id.weather)).getText().toString());
		assertEquals("25 ~ 13℃", ((TextView) v.findViewById(R.id.temperature)).getText().toString());
		// The grid holds the following three days only, not today.
		assertEquals(3, grid.getCount());
		String[] days = { "周二", "周三", "周四" };
		for (int i = 0; i < 3; i++)
			assertEquals(days[i], text(grid, i, R.id.com_date_item));
		assertEquals("小雨", text(grid, 2, R.id.com_weather_item));
	}

	@Test
	public void phoneBookSwitchesCategoryAndAsksBeforeCalling() throws Exception {
		TelephoneFragment f = column(2, 1, TelephoneFragment.class);
		FragmentActivity a = f.getActivity();
		ListView cats = (ListView) f.getView().findViewById(R.id.category_list);
		ListView nums = (ListView) f.getView().findViewById(R.id.num_list);
		await(() -> cats.getAdapter() != null && nums.getAdapter() != null);
		assertEquals(3, cats.getCount());
		assertEquals("业务庭室", text(cats, 1, R.id.category_item_tv));
		assertEquals("院长办公室", text(nums, 0, R.id.num_item_name));
		// Choosing another category reloads the numbers in the background, hence the wait for its
		// three entries.
		cats.performItemClick(null, 1, 1);
		await(() -> nums.getCount() == 3);
		assertEquals("刑事审判庭", text(nums, 2, R.id.num_item_name));
		// The chosen category is drawn red and the others black.
		assertEquals(Color.RED, ((TextView) cats.getAdapter().getView(1, null, cats)
				.findViewById(R.id.category_item_tv)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) cats.getAdapter().getView(0, null, cats)
				.findViewById(R.id.category_item_tv)).getCurrentTextColor());
		nums.performItemClick(null, 2, 2);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The prompt wraps the name in tabs and quotes, and no call may start before it is
		// confirmed.
		assertEquals("是否给\t\"刑事审判庭\"\t打电话？", shadowOf(ask).getMessage().toString());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		// Confirming must start an ACTION_CALL with the entry's number as a tel: URI once the
		// looper has run.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0913-4361013", call.getDataString());
	}

	@Test
	public void withoutServerListsAndWeatherTellTheUser() throws Exception {
		NewMainActivity main = MainScreenTest.mainScreen();
		// Stopped after the main screen is built, so only the two column screens' loads fail, and
		// each must show its own toast.
		StubServer.stop();
		try {
			column(main, 1, 0, PubFragment.class);
			column(main, 2, 0, WeatherFragment.class);
			await(() -> ShadowToast.showedToast("暂无直播数据！") && ShadowToast.showedToast("网络不太给力哦！"));
		} finally {
			StubServer.start();
		}
	}

	@Test
	public void leavingTheTrialsBeforeTheirLoadsFailIsQuiet() throws Exception {
		NewMainActivity main = MainScreenTest.mainScreen();
		// Holds AsyncTask work until runAll(), so the loads started by paging to the second column
		// cannot run yet.
		PausedExecutorService network = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(network);
		((ListView) main.findViewById(R.id.main_section_list)).performItemClick(null, 1, 1);
		ActivityController<NewMainActivity> trials = Robolectric.buildActivity(NewMainActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		((ViewPager) trials.get().findViewById(R.id.main_viewpager)).setCurrentItem(1);
		// The activity is destroyed before its loads run, and the server is then stopped, so the
		// queued loads fail.
		trials.pause().stop().destroy();
		StubServer.stop();
		try {
			// At least one load must have been queued, or the check below would pass vacuously.
			assertTrue(network.runAll() > 0);
			ShadowLooper.idleMainLooper();
			// A failure that arrives after the screen is gone must not show the "no data" toast.
			assertFalse(ShadowToast.showedToast("暂无数据！"));
		} finally {
			StubServer.start();
		}
	}
}
