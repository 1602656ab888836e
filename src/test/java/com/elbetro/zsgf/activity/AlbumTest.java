/*
 * Robolectric tests of the photo wall, its detail screen and the upload path against StubServer.
 * Every test clears the zshyaccount preferences first, and logIn writes the entries that the like
 * and upload steps then succeed with. Wall contents are compared as sorted title lists, so arrival
 * order does not matter. served parses the server's page lists with XmlParser, shown reads titles
 * from every wall column, and waitFor runs the main looper until the two agree. Gestures reach
 * TryRefreshableView through touch, which builds raw MotionEvents.
 */
package com.elbetro.zsgf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elbetro.zsgf.bean.ImageItem;
import com.elbetro.zsgf.server.StubServer;
import com.elbetro.zsgf.util.XmlParser;
import com.elbetro.zsgf.widget.FlowView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7-9: photo wall, photo detail, photo upload. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

	@Before
	public void setUp() {
		StubServer.start();
		// Starting from empty preferences means no login carries over from an earlier test.
		RuntimeEnvironment.getApplication().getSharedPreferences("zshyaccount", 0).edit().clear().commit();
	}

	private static void logIn() {
		// Writes cur_name, loction_info and server_back, but not is_login.
		RuntimeEnvironment.getApplication().getSharedPreferences("zshyaccount", 0).edit()
				.putString("cur_name", "test").putString("loction_info", "华阴")
				.putString("server_back", "1001").commit();
	}

	/** The titles the server gives for a page of the wall, sorted. */
	private static List<String> served(String key, int... pages) {
		// Builds one URL per page, e.g. key new and page 2 give .../imagelib/new/list_2.xml, and
		// joins the titles of all listed pages.
		List<String> titles = new ArrayList<String>();
		for (int page : pages)
			for (Object o : XmlParser.getLibraryItems("http://www.photo-site.example/palmcity/public/imagelib/"
					+ key + "/list_" + page + ".xml"))
				titles.add(((ImageItem) o).getTitle());
		Collections.sort(titles);
		return titles;
	}

	/** The titles the wall shows, sorted. */
	private static List<String> shown(AlbumActivity a) {
		// Each child of a column is one tile, and its news_title holds the caption.
		List<String> titles = new ArrayList<String>();
		for (LinearLayout column : a.columnLayouts)
			for (int i = 0; i < column.getChildCount(); i++)
				titles.add(((TextView) column.getChildAt(i).findViewById(R.id.news_title)).getText().toString());
		Collections.sort(titles);
		return titles;
	}

	/** Runs the looper until the wall shows the given titles (or a while has passed). */
	private static void waitFor(AlbumActivity a, List<String> titles) throws InterruptedException {
		// Polls up to 300 × 20 ms.
		for (int i = 0; i < 300 && !shown(a).equals(titles); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		// Asserting after the loop shows the lists that differ when the wall never matches.
		assertEquals(titles, shown(a));
	}

	private static String waitForToast(int before) throws InterruptedException {
		// The caller passes the toast count taken before the action, so the latest toast returned
		// is the one that action produced.
		for (int i = 0; i < 300 && ShadowToast.shownToastCount() == before; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private static AlbumActivity openWall() throws InterruptedException {
		AlbumActivity a = Robolectric.setupActivity(AlbumActivity.class);
		waitFor(a, served("new", 1));
		return a;
	}

	private static void touch(View v, int action, float y) {
		// A single-pointer event at x 10; a down and an up at the same y give zero pull, so state
		// stays 0 and only the bottom check can act.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void wallShowsFirstNewPageInTwoColumnsAndTabsReloadFromPageOne() throws Exception {
		AlbumActivity a = openWall();
		assertEquals(2, a.columnLayouts.size());
		assertTrue(a.columnLayouts.get(0).getChildCount() > 0 && a.columnLayouts.get(1).getChildCount() > 0);
		assertEquals("法院风采", a.albumList.get(0).getName());
		// Setting nextPage to 3 first shows that switching tabs resets paging: after page one of
		// hot loads, nextPage must be 2.
		a.nextPage = 3;
		a.findViewById(R.id.hotest_btn).performClick();
		waitFor(a, served("hot", 1));
		assertEquals(2, a.nextPage);

		a.findViewById(R.id.category_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Picking item 1 of the category dialog must close it and switch to key 2.
		shadowOf(dialog).clickOnItem(1);
		assertFalse(dialog.isShowing());
		assertEquals("2", a.currentKey);
		waitFor(a, served("2", 1));
		assertEquals("庭审现场", a.currentName);
	}

	@Test
	public void bottomLoadsNextPagesUntilMaxPageAndPullRefreshesFromPageOne() throws Exception {
		AlbumActivity a = openWall();
		// The first page must overflow the screen; otherwise the wall sits at its bottom without
		// scrolling.
		assertTrue(a.scrollView.canScrollVertically(1));
		// Scrolls to the end so that, on the up event with state 0, scrollY plus height reaches
		// the content height and the bottom listener loads page 2.
		a.scrollView.scrollTo(0, 100000);
		touch(a.refreshView, MotionEvent.ACTION_DOWN, 100);
		touch(a.refreshView, MotionEvent.ACTION_UP, 100);
		waitFor(a, served("new", 1, 2));
		assertEquals(3, a.nextPage);
		// Repeats bottom loads up to 10 times until a toast appears, which happens once a load is
		// tried after maxPage.
		int toasts = ShadowToast.shownToastCount();
		for (int i = 0; i < 10 && ShadowToast.shownToastCount() == toasts; i++) {
			List<String> before = shown(a);
			a.scrollView.scrollTo(0, 100000);
			touch(a.refreshView, MotionEvent.ACTION_DOWN, 100);
			touch(a.refreshView, MotionEvent.ACTION_UP, 100);
			// Each load waits until the wall changes or a toast shows, up to 100 × 20 ms.
			for (int j = 0; j < 100 && shown(a).equals(before) && ShadowToast.shownToastCount() == toasts; j++) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(20);
			}
		}
		assertEquals("暂无更多图片！", ShadowToast.getTextOfLatestToast());
		// After pages 1 to maxPage have loaded, nextPage points one past the last page.
		assertEquals(a.maxPage + 1, a.nextPage);
		int[] pages = new int[a.maxPage];
		for (int p = 0; p < pages.length; p++)
			pages[p] = p + 1;
		waitFor(a, served("new", pages));

		// A pull only works at scroll position 0.
		a.scrollView.scrollTo(0, 0);
		// Down at y 10 and move to y 400 give a pull of 195, which must exceed the header height
		// for state 1.
		touch(a.refreshView, MotionEvent.ACTION_DOWN, 10);
		touch(a.refreshView, MotionEvent.ACTION_MOVE, 400);
		assertEquals(1, a.refreshView.state);
		// Letting go in state 1 starts the refresh and state 4 right away; the page reload then
		// returns state to 0 and nextPage to 2.
		touch(a.refreshView, MotionEvent.ACTION_UP, 400);
		assertEquals(4, a.refreshView.state);
		// The wall shows only page one again, so a pull refresh replaces the loaded pages.
		waitFor(a, served("new", 1));
		assertEquals(0, a.refreshView.state);
		assertEquals(2, a.nextPage);
	}

	@Test
	public void tapOpensDetailAndLikeNeedsLoginThenReachesServer() throws Exception {
		AlbumActivity wall = openWall();
		// The picture in the first tile of the first column.
		FlowView flow = (FlowView) wall.columnLayouts.get(0).getChildAt(0).findViewById(R.id.news_pic);
		flow.performClick();
		Intent intent = shadowOf(wall).getNextStartedActivity();
		assertEquals(AlbumDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(flow.getImageUrl(), intent.getStringExtra("image_url"));

		AlbumDetailActivity d = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
		// Waits up to 300 × 20 ms for the loading dialog to close.
		for (int i = 0; i < 300 && d.loadingDialog.isShowing(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		// The shown bitmap is as wide as the display, so the detail screen sizes the picture to
		// the screen width.
		assertEquals(d.getWindowManager().getDefaultDisplay().getWidth(),
				((BitmapDrawable) d.imageView.getDrawable()).getBitmap().getWidth());
		assertEquals(intent.getStringExtra("image_author"),
				((TextView) d.findViewById(R.id.album_detail_author)).getText().toString());
		assertEquals(((TextView) ((View) flow.getParent()).findViewById(R.id.news_title)).getText().toString(),
				((TextView) d.findViewById(R.id.album_detail_desp)).getText().toString());

		// Without logIn, a like opens the login screen.
		d.findViewById(R.id.like_press).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		logIn();
		int toasts = ShadowToast.shownToastCount();
		// The first like after logIn succeeds, and a second one reports that the picture was
		// already liked.
		d.findViewById(R.id.like_press).performClick();
		assertEquals("点赞成功！", waitForToast(toasts));
		d.findViewById(R.id.like_press).performClick();
		assertEquals("您已经赞过了！", waitForToast(toasts + 1));
	}

	/** Stand-in of the device's media provider, which a camera intent asks to scan its output file. */
	public static final class MediaStandIn extends ContentProvider {
		/**
		 * Answers every call, whatever the method, with a Bundle whose EXTRA_STREAM is a file Uri
		 * for the path in arg; the other provider methods return null or 0.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void cameraAndGalleryStartTheirIntentsAndReturnToUploadPage() throws Exception {
		// Registers the provider under the authority media, which MediaStore uses, so media calls
		// from the camera path reach it.
		Robolectric.setupContentProvider(MediaStandIn.class, "media");
		AlbumActivity a = Robolectric.setupActivity(AlbumActivity.class);
		// Parallel arrays: the camera button must start an image-capture intent with request code
		// 2, and the gallery button a get-content intent with code 6.
		int[] buttons = { R.id.btn_take_photo, R.id.btn_pick_photo };
		String[] actions = { MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_GET_CONTENT };
		int[] codes = { 2, 6 };
		for (int i = 0; i < 2; i++) {
			a.findViewById(R.id.camera_top_iv).performClick();
			assertTrue(a.popup.isShowing());
			a.popup.getContentView().findViewById(buttons[i]).performClick();
			assertFalse(a.popup.isShowing());
			// Both intents must carry an EXTRA_OUTPUT location for the picture.
			org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(actions[i], r.intent.getAction());
			assertEquals(codes[i], r.requestCode);
			assertNotNull(r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
			// Returning RESULT_OK with an empty intent must open the submit screen with ALBUM_FLAG
			// set to the request code.
			shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent());
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(AlbumSumbitActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(codes[i], next.getIntExtra("ALBUM_FLAG", 0));
		}
	}

	@Test
	public void uploadNeedsCategoryThenReachesServer() throws Exception {
		// the gallery writes the picked picture where the wall asks it to
		AlbumActivity a = Robolectric.setupActivity(AlbumActivity.class);
		a.findViewById(R.id.camera_top_iv).performClick();
		a.popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		// The location the wall asked the gallery to write to.
		Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Copies a server image into that file, as a gallery would, so the submit screen has a
		// real picture to preview.
		Files.copy(new File("stubs/server/data/palmcity/public/imagelib/img/1.png").toPath(), new File(out.getPath()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent());
		AlbumSumbitActivity s = Robolectric.buildActivity(AlbumSumbitActivity.class, shadowOf(a).getNextStartedActivity())
				.setup().get();
		assertNotNull(((ImageView) s.findViewById(R.id.album_submit_preview)).getDrawable());
		// Categories load asynchronously; waits up to 300 × 20 ms for the radio buttons, then
		// expects two of them.
		for (int i = 0; i < 300 && s.categoryGroup.getChildCount() == 0; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(2, s.categoryGroup.getChildCount());
		logIn();
		// A nanoTime suffix makes the description unique, so finding it in the server's list
		// proves this upload reached it.
		String outline = "上传测试" + System.nanoTime();
		s.descriptionEdit.setText(outline);
		int toasts = ShadowToast.shownToastCount();
		s.findViewById(R.id.upload_tv).performClick();
		// Without a chosen category, the refusal toast is shown at once, with no wait.
		assertEquals("请选择图片分类！", ShadowToast.getTextOfLatestToast());

		((RadioButton) s.categoryGroup.getChildAt(1)).setChecked(true);
		// With the second category checked, the upload must succeed, finish the screen and appear
		// on page one of key 2.
		s.findViewById(R.id.upload_tv).performClick();
		assertEquals("上传成功！", waitForToast(toasts + 1));
		assertTrue(s.isFinishing());
		// Reads the server's list for key 2 again to confirm the upload is listed there.
		assertTrue(served("2", 1).contains(outline));
	}
}
