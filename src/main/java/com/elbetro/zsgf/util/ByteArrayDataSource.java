package com.elbetro.zsgf.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * 类名：ByteArrayDataSource
 * 类描述：以byte数组作为数据来源的DataSource
 */
public final class ByteArrayDataSource implements DataSource {
	final MailSender	owner;
	private byte[]		data;
	private String		contentType;
	
	/**
	 * 构造函数 设置参数
	 * @param mailSender 持有邮件管理的对象
	 * @param bs 传入的byte数组
	 * @param ct conterntType
	 */
	public ByteArrayDataSource(MailSender mailSender, byte[] bs, String ct) {
		owner = mailSender;
		data = bs;
		contentType = ct;
	}

    /**
     * 获取数据的ContentType
     * @return contentType，未设置时为application/octet-stream
     */
	@Override
	public final String getContentType() {
		// A null content type falls back to the generic binary type.
		return contentType == null ? "application/octet-stream" : contentType;
	}
	
	/**
     * 获取数据的InputStream
     * @return new ByteArrayInputStream(data)
     */
	@Override
	public final InputStream getInputStream() {
		// Each call returns a new stream positioned at the start of the same array.
		return new ByteArrayInputStream(data);
	}
	
	/**
     * 获取数据源名称
     * @return ByteArrayDataSource
     */
	@Override
	public final String getName() {
		return "ByteArrayDataSource";
	}
	
	/**
     * 不支持OutputStream
     * @return 无
     * @throws IOException 总是抛出
     */
	@Override
	public final OutputStream getOutputStream() throws IOException {
		// This source is read-only, so writing always fails.
		throw new IOException("Not Supported");
	}
}
