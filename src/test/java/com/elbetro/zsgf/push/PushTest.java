/*
 * Checks the push message list and content screens and the alias and tag settings. receive()
 * broadcasts a message-received intent carrying a title and a message, then idles the main looper
 * so the app's receiver handles it before a screen is opened. keepNetwork() saves the active
 * network before each test. setNetwork() switches connectivity off by setting null and back on by
 * restoring that saved object.
 */
package com.elbetro.zsgf.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.elbetro.zsgf.activity.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private static void receive(String title, String content) {
		Context ctx = RuntimeEnvironment.getApplication();
		// The category is the app's package name, and title and content travel in the library's
		// own extra keys.
		ctx.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.addCategory(ctx.getPackageName())
				.putExtra(JPushInterface.EXTRA_TITLE, title)
				.putExtra(JPushInterface.EXTRA_MESSAGE, content));
		ShadowLooper.idleMainLooper();
	}

	private ConnectivityManager cm;
	private NetworkInfo network;

	@Before
	public void keepNetwork() {
		cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept per test because setNetwork(false) replaces it with null, and restoring needs the
		// original object.
		network = cm.getActiveNetworkInfo();
	}

	private void setNetwork(boolean up) {
		shadowOf(cm).setActiveNetworkInfo(up ? network : null);
	}

	@Test
	public void receivedMessagesAreListedNewestFirstAndOpen() {
		receive("开庭公告", "<p>明日开庭</p>");
		receive("裁判文书", "http://www.zsfy.gov.cn/news/1.htm");
		PushMsgListActivity list = Robolectric.setupActivity(PushMsgListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.push_msg_listview);
		// Two messages were received; the one received last must be listed first.
		assertEquals(2, lv.getAdapter().getCount());
		TextView title = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.push_listitem_title);
		assertEquals("裁判文书", title.getText().toString());

		lv.performItemClick(null, 0, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(PushContentActivity.class.getName(), next.getComponent().getClassName());
		PushContentActivity content = Robolectric.buildActivity(PushContentActivity.class, next).setup().get();
		assertEquals("裁判文书", ((TextView) content.findViewById(R.id.push_content_title)).getText().toString());
		// Content that is a URL must be loaded as the page itself.
		assertEquals("http://www.zsfy.gov.cn/news/1.htm", shadowOf(content.webView).getLastLoadedUrl());

		list.findViewById(R.id.push_list_back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void aliasAndTagsReachTheCallbacks() {
		PushSetActivity set = Robolectric.setupActivity(PushSetActivity.class);
		set.aliasEditText.setText("user1");
		set.findViewById(R.id.push_alias_btn).performClick();
		ShadowLooper.idleMainLooper();
		// The success toast comes from the alias callback, which runs only after the looper is
		// idled.
		assertEquals("Set tag and alias success", ShadowToast.getTextOfLatestToast());
		// Clearing it means the next assertion can only pass on a new toast from the tags request.
		ShadowToast.reset();
		set.tagsEditText.setText("法官, 律师");
		set.findViewById(R.id.push_tags_btn).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Set tag and alias success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void timeoutIsRetriedOnlyWhileConnected() {
		PushSetActivity set = Robolectric.setupActivity(PushSetActivity.class);
		String timeout = "Failed to set alias and tags due to timeout. Try again after 60s.";
		// With no network, a timeout must toast and queue no retry.
		setNetwork(false);
		set.tagsEditText.setText("法官");
		set.findViewById(R.id.push_tags_btn).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(timeout, ShadowToast.getTextOfLatestToast());
		assertFalse(set.handler.hasMessages(1002));

		set.aliasEditText.setText("user1");
		set.findViewById(R.id.push_alias_btn).performClick();
		// Connectivity returns before the looper runs the alias callback, so the callback sees a
		// network and must queue a retry.
		setNetwork(true);
		ShadowLooper.idleMainLooper();
		assertEquals(timeout, ShadowToast.getTextOfLatestToast());
		assertTrue(set.handler.hasMessages(1001));
		// Advancing the clock 60 seconds runs the queued retry, which must then succeed.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("Set tag and alias success", ShadowToast.getTextOfLatestToast());
	}
}
