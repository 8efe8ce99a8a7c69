package org.renvaren.app.lib.common.util;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
	/**
	 * Creates all missing parent directories as well. A directory that already exists is not an
	 * error.
	 */
	public static void createDirectories(String path) {
		File f = new File(path);
		if (f != null) {
			f.mkdirs();
		}
	}

	public static boolean fileExists(String path) {
		return (StringUtils.isNotBlank(path) ? new File(path).exists() : false);
	}

	public static boolean pathExists(String path) {
		return (StringUtils.isNotBlank(path) ? new File(path).exists() : false);
	}

	/**
	 * Only the platform separator counts. On Windows "a/b/c" gives "". A path with no separator
	 * also gives "".
	 */
	public static String getParentPath(String path) {
		String parentPath = "";

		if (StringUtils.isNotBlank(path)) {
			int i = path.lastIndexOf(File.separator);
			if (i >= 0) {
				parentPath = path.substring(0, i);
			}
		}

		return parentPath;
	}

	/**
	 * This replaces forward slashes or backward slashes with File.separator.
	 * 
	 * Calling it on an HTTP URL might normalize "http://www.example.org" to 
	 * "http:\www.example.org" in Windows. Java's URL class is incapable of using
	 * backward slashes, so avoid using this on an HTTP URL.
	 */
	public static String normalizeSeparators(String path) {
		return path.replace("/", File.separator)
			.replace("\\", File.separator);
	}

	/**
	 * Returns null, not an empty list, when dirPath is not a listable directory. The list is
	 * fixed-size.
	 */
	public static List<String> listFiles(String dirPath) {
		List<String> files = null;

		File f = new File(dirPath);
		if (f.isDirectory()) {
			String[] filenames = f.list(new ListFilter());
			if (filenames != null) {
				files = Arrays.asList(filenames);
			}
		}

		return files;
	}

	public static long getFileLength(String path) {
		long fileLength = 0;

		File file = new File(path);
		if (file != null) {
			// File.length gives 0 for a missing file.
			fileLength = file.length();
		}

		return fileLength;
	}

	public static boolean deleteFile(String path) {
		boolean success = false;
		if (StringUtils.isNotBlank(path)) {
			File file = new File(path);
			if (file != null) {
				success = file.delete();
			}
		}

		return success;
	}

	/**
	 * Tests whether a file could be created at path. Missing parent directories are made and left
	 * in place. A probe file it creates is deleted again, while an existing file stays. Returns
	 * false only when the directories cannot be made or an IOException occurs.
	 */
	public static boolean createFile(String path) {
		boolean success = true;
		boolean directoryPathSuccess = true;
		File file = new File(path);
		try { 
			// make sure the directory is already there
			if (!file.getAbsoluteFile().getParentFile().exists())
				directoryPathSuccess = file.getAbsoluteFile().getParentFile().mkdirs();
			if (directoryPathSuccess) {
				// just instantiating the File doesn't create the file.
				// make a file that the test created go away. It was just a test to make sure we had
				// sufficient permissions; a file that was there already stays.
				if (file.createNewFile())
					file.delete();
			}
			else
				success = directoryPathSuccess;
		}
		catch (IOException e) {
			success = false;
		}
		return success;
	}

}
