/*
 * Checks that the feedback text and contact field are filled in, then mails them on a background
 * thread and reports the outcome in a toast.
 */
package com.elbetro.zsgf.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elbetro.zsgf.util.MailSender;

final class FeedBackSubmitClickListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackSubmitClickListener(FeedBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String content = activity.contentInput.getText().toString();
		String from = activity.fromInput.getText().toString();
		// EditText text never turns into a null string here, so in practice these checks reject
		// only empty input. Whitespace alone still passes.
		if (content == null || content.equals("") || from == null
				|| from.equals("")) {
			Toast.makeText(activity,
					"反馈的信息和联系方式不能为空哦！",
					Toast.LENGTH_LONG).show();
		} else {
			// the mail goes out off the main thread, which may not use the network
			final String subject = "来自" + from + "的反馈信息", body = content;
			new Thread() {
				@Override
				public void run() {
					String result;
					try {
						// The same address is used as the sending account, the sender and the
						// recipient.
						MailSender mailSender = new MailSender("feedback@mail.example",
								"MAIL_PASSWORD_PLACEHOLDER");
						mailSender.send(subject, body, "feedback@mail.example", "feedback@mail.example");
						result = "发送成功！";
					} catch (Exception e) {
						Log.e("SendMail", e.getMessage(), e);
						// The exception message is appended to the failure text, so the user sees
						// the cause.
						result = "发送失败" + e.getMessage();
					}
					final String text = result;
					// Toasts must be shown from the UI thread, so the result is posted back to it.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
						}
					});
				}
			}.start();
		}
	}

}
