package com.elbetro.zsgf.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.elbetro.zsgf.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebViewAcivityTest {
	static final String PAGE = "http://www.portal.example/palmcity/news/1.htm";

	@Before
	public void setUp() {
		StubServer.start();
	}

	static WebViewAcivity open(String ad, String allowComment, String xy) {
		Intent intent = new Intent().putExtra("URL", PAGE).putExtra("title", "\u516c\u544a")
				.putExtra("AD_TITLE", "\u5e7f\u544a").putExtra("AD_IMAGE", ad).putExtra("AD_URL", "")
				.putExtra("isAllowComment", allowComment).putExtra("id", "7")
				.putExtra("comment_url", "http://www.portal.example/palmcity/comment.action").putExtra("xy", xy);
		return Robolectric.buildActivity(WebViewAcivity.class, intent).setup().get();
	}

	static void waitFor(WebViewAcivity a, boolean image) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			if (image ? a.imageView.getDrawable() != null : a.imageView.getVisibility() == View.GONE)
				return;
			Thread.sleep(50);
		}
		fail("no ad result");
	}

	@Test
	public void articleOpensWithPageAdAndButtons() throws Exception {
		WebViewAcivity a = open("http://www.portal.example/palmcity/public/img/red.png", "y", "113.395,22.5205");
		assertSame(a, WebViewAcivity.getInstance());
		assertEquals(PAGE, shadowOf(a.webView).getLastLoadedUrl());
		assertTrue(a.loadingDialog.isShowing());
		waitFor(a, true);
		assertEquals(View.VISIBLE, a.overlayView.getVisibility());
		a.findViewById(R.id.web_ad_close).performClick();
		assertEquals(View.GONE, a.overlayView.getVisibility());

		ShadowActivity s = shadowOf(a);
		a.findViewById(R.id.web_comment_btn).performClick();
		Intent comment = s.getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("7", comment.getStringExtra("id"));
		assertEquals("\u516c\u544a", comment.getStringExtra("title"));
		a.findViewById(R.id.web_map_btn).performClick();
		assertEquals("113.395,22.5205", s.getNextStartedActivity().getStringExtra("xy"));
		a.findViewById(R.id.web_open_btn).performClick();
		assertEquals(PAGE, s.getNextStartedActivity().getStringExtra("URL"));

		// the page finishes: images unblocked, dialog closed; an error shows the bundled page
		shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, PAGE);
		assertFalse(a.webView.getSettings().getBlockNetworkImage());
		assertFalse(a.loadingDialog.isShowing());
		shadowOf(a.webView).getWebViewClient().onReceivedError(a.webView, -2, "offline.", PAGE);
		assertEquals("file:///android_asset/error_page/error.htm", shadowOf(a.webView).getLastLoadedUrl());
		a.findViewById(R.id.web_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void noCommentNoLocationAndAMissingAdImageIsHidden() throws Exception {
		WebViewAcivity a = open("http://www.portal.example/palmcity/public/img/none.png", "n", null);
		assertEquals(View.GONE, a.findViewById(R.id.web_comment_btn).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.web_map_btn).getVisibility());
		waitFor(a, false);
	}

	@Test
	public void pageFileRequestPicksAFileForThePage() {
		WebViewAcivity a = open("", "n", null);
		assertEquals(View.GONE, a.overlayView.getVisibility());
		final Uri[][] got = new Uri[1][];
		WebChromeClient client = shadowOf(a.webView).getWebChromeClient();
		assertTrue(client.onShowFileChooser(a.webView, new ValueCallback<Uri[]>() {
			@Override
			public void onReceiveValue(Uri[] value) {
				got[0] = value;
			}
		}, null));
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		Uri file = Uri.parse("content://files/1");
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file));
		assertArrayEquals(new Uri[] { file }, got[0]);
	}
}
