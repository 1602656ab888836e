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
		if (content == null || content.equals("") || from == null
				|| from.equals("")) {
			Toast.makeText(activity,
					"反馈的信息和联系方式不能为空哦！",
					Toast.LENGTH_LONG).show();
		} else {
			try {
				MailSender mailSender = new MailSender("feedback@mail.example",
						"MAIL_PASSWORD_PLACEHOLDER");
				String subject = "来自" + from + "的反馈信息";
				mailSender.send(subject, content, "feedback@mail.example", "feedback@mail.example");
				Toast.makeText(activity, "发送成功！",
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Log.e("SendMail", e.getMessage(), e);
				Toast.makeText(activity, "发送失败" + e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
