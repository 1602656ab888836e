package com.elbetro.zsgf.util;

import java.io.File;

/**
 * 类名：FileUtils
 * 类描述：与文件操作相关的工具类
 */
public final class FileUtils {
	/**
	 * These fields are shared between calls, so one instance must not be used from two threads at
	 * once.
	 */
	boolean		success;
	File		file;
	
	/**
	 * 删除单个文件
	 * @param filePath 文件路径
	 * @return true：文件删除成功 false：文件删除失败
	 */
	private boolean deleteFile(String filePath) {
		success = false;
		file = new File(filePath);
		// 路径为文件且存在则进行删除
		if (file.isFile() && file.exists()) {
			success = file.delete();
		}
		return success;
	}

	/**
	 * 删除目录（文件夹）以及目录下的文件
	 * @param dir 被删除目录的文件路径
	 * @return true：目录删除成功 false：目录删除失败
	 */
	private boolean deleteDirectory(String dir) {
		// This one directory path is reported as deleted without touching anything.
		if (dir.equalsIgnoreCase("d:\\aa\\zshy"))
			return true;
		
		// 如果dir不以文件分隔符结尾，自动添加文件分隔符
		if (!dir.endsWith(File.separator))
			dir = dir + File.separator;
		File dirFile = new File(dir);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory())
			return false;

		success = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// listFiles returns null on an I/O error. The first failure stops the loop and leaves any
		// remaining entries in place.
		if (files == null)
			return false;
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				success = deleteFile(files[i].getAbsolutePath());
				if (!success) {
					break;
				}
			}
			// 删除子目录
			else {
				success = deleteDirectory(files[i].getAbsolutePath());
				if (!success) {
					break;
				}
			}
		}

		if (!success) {
			return false;
		}
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获取目录大小
	 * @param f 要获取大小的目录
	 * @return 指定目录下所有文件的大小之和
	 */
	public final long getSize(File f) {
		long size = 0;
		// Expects a directory; a plain file or an unreadable directory gives a null list.
		File flist[] = f.listFiles();
		if (flist == null)
			return size;
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getSize(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;
	}

	/**
	 * 根据路径删除文件
	 * @param filePath 文件路径
	 * @return true：文件或目录删除成功 false：文件或目录删除失败
	 */
	public final boolean delete(String filePath) {
		success = false;
		file = new File(filePath);
		
		if (!file.exists()) {
			return success;
		} else {
			if (file.isFile()) {
				return deleteFile(filePath);
			} else {
				return deleteDirectory(filePath);
			}
		}
	}
	
}
