/*
 * Static file helpers: a size formatter with 1024-based units, recursive delete, recursive size
 * and listing, and reading a whole stream into bytes. getPathSize reports its total through
 * formatSize.
 */
package com.quadanex.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具类
 *
 *
 */
public class FileUtils {
	/**
	 * Shared by every listFilesRecursive call and only emptied by clearFileList, so a scan without
	 * clearing first appends to earlier results.
	 */
	private static List<File> fileList=new ArrayList<File>();

	/**
	 * 转换数据大小单位
	 */
	public static String formatSize(long length) {
		// Picks the unit by threshold and keeps two decimals: 1536 gives 1.5 and then "1.50KB",
		// 512 gives "512.00B", and 3221225472 gives "3.00G".
		String result = null;
		DecimalFormat df = new DecimalFormat("#.00");
		if (length < 1024) {
			if(length==0){
				return "0B";
			}
			result = df.format((double) length) + "B";
		} else if (length < 1024 * 1024) {
			result = df.format((double) length / 1024) + "KB";
		} else if (length < 1024 * 1024 * 1024) {
			result = df.format((double) length / (1024 * 1024)) + "M";
		} else {
			result = df.format((double) length / (1024 * 1024 * 1024)) + "G";
		}
		return result;
	}

	/**
	 * 清空文件列表
	 */
	public static void clearFileList() {
		fileList.clear();
	}

	/**
	 *
	 * 删除该路径下所有文件以及文件夹
	 */
	public static void deletePath(String path){
		File file=new File(path);
		deleteDirectory(file);
	}

	/**
	 * 递归删除目录下的所有文件及子目录下所有文件
	 *
	 */
	public static void deleteDirectory(File file){
		//如果当前文件夹存在并且是一个目录
		if(file != null && file.exists() && file.isDirectory()){
			//获取当前文件夹下的文件或目录数组
			File files[] = file.listFiles();
			// Plain files are deleted directly and subdirectories are emptied recursively first,
			// because File.delete does not remove a non-empty directory.
			for (int i = 0; i < files.length; i++) {
				//如果是文件，直接删除文件
				if (files[i].isFile()) {
					files[i].delete();
				//如果是目录，再调用一次该函数
				} else if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				}
			}
			//最后删除这个路径
			file.delete();
		}
	}

	/**
	 * 获取文件夹大小
	 *
	 */
	public static String getPathSize(String path){
		// A plain file uses its own length, which is 0 for a missing path and gives "0B". Any
		// exception ends the count, and the size summed so far is returned.
		long length = 0;
		File file = new File(path);
		try {
			if(file.isDirectory()){
				File[] fs = file.listFiles();
				for (File f : fs) {
					if (f.isDirectory()) {
						// Files in subdirectories are counted recursively.
						length += getDirLength(f);
					}else {
						length += f.length();
					}
				}
			}else {
				length = file.length();
			}
		}catch (Exception e){
			new StringBuilder().append("getLogMessage7: ---->>>").append(e.getMessage());
		}
		return formatSize(length);
	}

	/**
	 * A directory whose listing is null counts as zero bytes.
	 */
	private static long getDirLength(File dir) {
		long len = 0;
		File[] fs = dir.listFiles();
		if (fs != null) {
			for (File f : fs) {
				len += f.isDirectory() ? getDirLength(f) : f.length();
			}
		}
		return len;
	}

	/**
	 * 递归列出文件夹下所有文件
	 */
	public static List<File> listFilesRecursive(String path) {
		// Adds files to the shared static list, and recursion goes through this same method. The
		// list itself is returned, not a copy.
		File dir = new File(path);
		try {
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (File file : files) {
					if (file.isDirectory()) {
						listFilesRecursive(file.getPath());
					}else {
						fileList.add(file);
					}
				}
			}
		}catch (Exception e){
			new StringBuilder().append("getLogMessage79: ---->>>").append(e.getMessage());
			return fileList;
		}
		return fileList;
	}

	/**
	 * Reads in 4096-byte chunks until read returns -1. The stream is left open for the caller to
	 * close.
	 */
	public static byte[] readStreamBytes(InputStream inStream) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while (-1 != (len = inStream.read(buffer))) {
			outputStream.write(buffer, 0, len);
		}
		return outputStream.toByteArray();
	}
}
