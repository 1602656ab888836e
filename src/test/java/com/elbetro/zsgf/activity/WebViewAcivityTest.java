/*
 * Opens the article screen from the main screen's news column in two ways and checks what each
 * offers. openRow() clicks the fourth row of the first column. openLink() clicks the first cell of
 * the grid above a column's list. Both build WebViewAcivity from the intent the main screen just
 * started. The tests cover the loaded page, the comment, map and browser buttons with the intents
 * they start, the page-finished and error callbacks, the ad overlay with its close button, and the
 * file chooser that answers a page's file request.
 */
package com.elbetro.zsgf.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elbetro.zsgf.server.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Articles opened from the news column: a row tap (comments allowed) or a link tap (its ad). */
@RunWith(RobolectricTestRunner.class)
public class WebViewAcivityTest {
	/**
	 * The URL the row article must load and the one handed to the browser button; compared as an
	 * exact string.
	 */
	static final String PAGE = "http://www.portal.example/palmcity/public/news/3.html";

	@Before
	public void setUp() {
		StubServer.start();
	}

	static WebViewAcivity build(NewMainActivity main) {
		// getNextStartedActivity() consumes the intent, so build() must be called once per click
		// and after it.
		return Robolectric.buildActivity(WebViewAcivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** 要闻, row 诉讼服务中心启用 (it has a location). */
	static WebViewAcivity openRow() throws Exception {
		NewMainActivity main = MainScreenTest.mainScreen();
		ListView list = MainScreenTest.newsList(main, 0, 4);
		// getView(3, null, list) inflates a fresh row; position and id 3 both select the fourth
		// row, the article that has a location.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		return build(main);
	}

	static WebViewAcivity openLink(NewMainActivity main, int column, int rows) throws Exception {
		AdapterView grid = MainScreenTest.headerGrid(MainScreenTest.newsList(main, column, rows));
		// No view is passed; position and id 0 select the first grid cell.
		grid.performItemClick(null, 0, 0);
		return build(main);
	}

	@Test
	public void rowArticleOffersCommentMapAndBrowser() throws Exception {
		WebViewAcivity a = openRow();
		assertEquals(PAGE, shadowOf(a.webView).getLastLoadedUrl());
		// Before the page finishes, the loading dialog is up and the ad overlay is hidden for a
		// row article.
		assertTrue(a.loadingDialog.isShowing());
		assertEquals(View.GONE, a.overlayView.getVisibility());

		ShadowActivity s = shadowOf(a);
		assertEquals(View.VISIBLE, a.findViewById(R.id.web_comment_btn).getVisibility());
		a.findViewById(R.id.web_comment_btn).performClick();
		// Each call returns the next intent in start order, so each button's intent is read right
		// after its click.
		Intent comment = s.getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("3", comment.getStringExtra("id"));
		assertEquals("\u8bc9\u8bbc\u670d\u52a1\u4e2d\u5fc3\u542f\u7528", comment.getStringExtra("title"));
		a.findViewById(R.id.web_map_btn).performClick();
		// The location goes out as longitude first, then latitude.
		assertEquals("110.09,34.56", s.getNextStartedActivity().getStringExtra("xy"));
		a.findViewById(R.id.web_open_btn).performClick();
		assertEquals(PAGE, s.getNextStartedActivity().getStringExtra("URL"));

		// the page finishes: images unblocked, dialog closed; an error shows the bundled page
		shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, PAGE);
		// Network images must be unblocked once the page has finished.
		assertFalse(a.webView.getSettings().getBlockNetworkImage());
		assertFalse(a.loadingDialog.isShowing());
		// An error code with a description must make the screen load the bundled error page in
		// place of the article.
		shadowOf(a.webView).getWebViewClient().onReceivedError(a.webView, -2, "offline.", PAGE);
		assertEquals("file:///android_asset/error_page/error.htm", shadowOf(a.webView).getLastLoadedUrl());
		a.findViewById(R.id.web_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void linkArticleShowsItsAdWithoutCommentAndHidesAMissingAdImage() throws Exception {
		NewMainActivity main = MainScreenTest.mainScreen();
		WebViewAcivity a = openLink(main, 0, 4);
		assertEquals(View.GONE, a.findViewById(R.id.web_comment_btn).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.web_map_btn).getVisibility());
		// The ad image arrives in the background, so the test polls for its drawable before
		// checking the overlay.
		MainScreenTest.await(() -> a.imageView.getDrawable());
		assertEquals(View.VISIBLE, a.overlayView.getVisibility());
		a.findViewById(R.id.web_ad_close).performClick();
		assertEquals(View.GONE, a.overlayView.getVisibility());

		// 公告's link has an ad whose image the server lacks
		WebViewAcivity notice = openLink(main, 1, 3);
		// The notice link from the second column (3 rows) must still load its own page while its
		// ad is being fetched.
		assertEquals("http://www.portal.example/palmcity/public/news/notice.html", shadowOf(notice.webView).getLastLoadedUrl());
		// When the ad image cannot be fetched, the image view must end up hidden.
		MainScreenTest.await(() -> notice.imageView.getVisibility() == View.GONE);
	}

	@Test
	public void pageFileRequestGetsOnlyThePickedFile() throws Exception {
		WebViewAcivity a = openRow();
		final List<Uri[]> answers = new ArrayList<Uri[]>();
		WebChromeClient client = shadowOf(a.webView).getWebChromeClient();
		// Returning true claims the request; the callback must not be answered until a file is
		// picked.
		assertTrue(client.onShowFileChooser(a.webView, new ValueCallback<Uri[]>() {
			@Override
			public void onReceiveValue(Uri[] value) {
				answers.add(value);
			}
		}, null));
		assertTrue(answers.isEmpty());
		// The request must start a chooser for a result instead of answering at once.
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		Uri file = Uri.parse("content://files/1");
		// Delivering RESULT_OK with the picked URI as data must answer the page exactly once, with
		// a one-element array.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file));
		assertEquals(1, answers.size());
		assertArrayEquals(new Uri[] { file }, answers.get(0));
	}
}
