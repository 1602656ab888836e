/*
 * Storage directory paths built from the platform separator; with '/', configDir is
 * '/zsgf/download/config'. The final paths are fixed when the class loads.
 */
package com.elbetro.zsgf.util;

import java.io.File;

/**
 * 类名：StoragePaths
 * 类描述：定义储存时所使用的相关文件夹路径
 */
public final class StoragePaths {
	public static String separator = File.separator;
	public static final String rootDir = separator + "zsgf";
	public static final String downloadDir = rootDir + separator + "download";
	public static final String configDir = downloadDir + separator + "config";
	public static final String htmlCacheDir = downloadDir + separator + "html_cache";
}
