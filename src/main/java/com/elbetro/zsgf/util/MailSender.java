/*
 * Sends plain-text UTF-8 mail over authenticated SMTP on port 25. The class acts as its own
 * Authenticator, so the session asks it for the user and password. The host is derived from the
 * account's domain, and JsseProvider is registered once when the class loads.
 */
package com.elbetro.zsgf.util;

import java.security.Security;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 类名：MailSender
 * 类描述：以账号所在域的SMTP服务器（smtp.域名）发送纯文本邮件
 */
public class MailSender extends javax.mail.Authenticator {
	private final String	user;
	private final String	password;
	private final Session	session;

	static {
		Security.addProvider(new JsseProvider());
	}

	public MailSender(String user, String password) {
		this.user = user;
		this.password = password;
		Properties props = new Properties();
		props.setProperty("mail.transport.protocol", "smtp");
		props.setProperty("mail.host", "smtp." + user.substring(user.indexOf('@') + 1));
		props.setProperty("mail.smtp.port", "25");
		props.setProperty("mail.smtp.auth", "true");
		session = Session.getInstance(props, this);
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	/**
	 * 发送邮件
	 * @param recipients 收件人，多个以逗号分隔
	 */
	public synchronized void send(String subject, String body, String sender,
			String recipients) throws Exception {
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(sender));
		message.setSubject(subject, "UTF-8");
		message.setDataHandler(new DataHandler(new ByteArrayDataSource(this,
				body.getBytes("UTF-8"), "text/plain; charset=UTF-8")));
		// InternetAddress.parse splits the comma list and throws on malformed addresses.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
		Transport.send(message);
	}
}
