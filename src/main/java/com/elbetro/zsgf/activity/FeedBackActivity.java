/*
 * Sets up the feedback page: it binds the content and contact fields and hands this activity to
 * the back and submit listeners.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

/**
 * 意见反馈页面：反馈内容和联系方式以邮件发出
 */
public class FeedBackActivity extends Activity {
	/**
	 * Set in onCreate and read by the submit listener; they are null before onCreate runs.
	 */
	EditText contentInput, fromInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_feedback_page);
		contentInput = (EditText) findViewById(R.id.content_et);
		fromInput = (EditText) findViewById(R.id.from_et);
		findViewById(R.id.back_feedback).setOnClickListener(new FeedBackBackClickListener(this));
		findViewById(R.id.submit_btn).setOnClickListener(new FeedBackSubmitClickListener(this));
	}
}
