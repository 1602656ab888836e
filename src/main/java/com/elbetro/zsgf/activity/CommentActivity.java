/*
 * Shows a comment form for one item and holds the values the send listener reads: commentInput,
 * title, commentUrl, deviceId and subscriberId. onCreate takes the title, id and optional target
 * URL from the intent, wires the back and send buttons, and records the phone's ids. postComment
 * is a static, blocking HTTP call that sends eight UTF-8 multipart text fields and returns the
 * first line of the reply, or null when the request fails.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 发表评论页面
 */
public class CommentActivity extends Activity {
	/**
	 * Default endpoint, used when the intent has no "comment_url" extra or an empty one.
	 */
	static final String COMMENT_ACTION = "http://www.portal.example/palmcity/comment.action";

	EditText commentInput;
	/**
	 * Filled from the intent in onCreate; title may stay null, and the send listener then passes
	 * an empty string.
	 */
	String title, contentId, commentUrl;
	/**
	 * deviceId comes from TelephonyManager; subscriberId is set only when the SIM is ready and
	 * otherwise stays null.
	 */
	String deviceId, subscriberId;

	/**
	 * Blocks on the network, so it must not run on the UI thread. The parameters map to parts in
	 * the order orderName, programName, comment, postTime, IMEI, IMSI, token, password.
	 */
	public static String postComment(String url, String orderName,
			String programName, String comment, String postTime, String imei,
			String imsi, String token, String password) {
		String line = null;
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		// Each exception below is only printed, and the method returns whatever line holds at that
		// point, which is null if reading never completed.
		try {
			multipartEntity.addPart("orderName", new StringBody(orderName, Charset.forName("UTF-8")));
			multipartEntity.addPart("programName", new StringBody(programName, Charset.forName("UTF-8")));
			multipartEntity.addPart("comment", new StringBody(comment, Charset.forName("UTF-8")));
			multipartEntity.addPart("postTime", new StringBody(postTime, Charset.forName("UTF-8")));
			multipartEntity.addPart("IMEI", new StringBody(imei, Charset.forName("UTF-8")));
			multipartEntity.addPart("IMSI", new StringBody(imsi, Charset.forName("UTF-8")));
			multipartEntity.addPart("token", new StringBody(token, Charset.forName("UTF-8")));
			multipartEntity.addPart("password", new StringBody(password, Charset.forName("UTF-8")));
			httppost.setEntity(multipartEntity);
			// Blocks until the server answers.
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();
			System.out.println("*******");
			System.out.println(response.getStatusLine());
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					resEntity.getContent(), "utf-8"));
			// Only the first line of the body is returned; any further lines are ignored, and an
			// empty body gives null.
			line = reader.readLine();
			if (line != null) {
				System.out.println("line---->" + line);
			} else {
				System.out.println("-----------------");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return line;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_comment_page);
		title = getIntent().getStringExtra("title");
		contentId = getIntent().getStringExtra("id");
		commentUrl = getIntent().getStringExtra("comment_url");
		// An empty extra counts as missing, so "" also falls back to COMMENT_ACTION.
		if (commentUrl == null || commentUrl.length() == 0) {
			commentUrl = COMMENT_ACTION;
		}
		((TextView) findViewById(R.id.comment_title_tv)).setText(title);
		commentInput = (EditText) findViewById(R.id.comment_et);
		findViewById(R.id.back_comment).setOnClickListener(new CommentBackListener(this));
		findViewById(R.id.comment_send_btn).setOnClickListener(new CommentSendListener(this));
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		// Without a ready SIM, subscriberId stays null.
		if (tm.getSimState() == TelephonyManager.SIM_STATE_READY)
			subscriberId = tm.getSubscriberId();
	}
}
