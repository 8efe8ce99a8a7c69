package org.renvaren.app.android.common.util;

import java.io.File;
import java.util.List;

import android.content.Context;

import org.renvaren.app.lib.common.util.FileUtils;

/**
 * Paths, folders and files in the device's storage.
 */
public class StorageUtils {
	public static String joinPath(String folder, String name) {
		// A null folder gives the name alone as the path.
		return new File(folder, name).getPath();
	}

	public static boolean isDirectory(String path) {
		// A null path gives false instead of throwing.
		return path != null && new File(path).isDirectory();
	}

	public static boolean fileExists(String path) {
		return FileUtils.fileExists(path);
	}

	/** True when a file can be made at that path. */
	public static boolean isWritable(String path) {
		return FileUtils.createFile(path);
	}

	/** The names of the folder's subfolders, or null when it is no folder. */
	public static List<String> listSubfolders(String folder) {
		return FileUtils.listFiles(folder);
	}

	public static long getFileSize(String path) {
		return FileUtils.getFileLength(path);
	}

	public static boolean deleteFile(String path) {
		return FileUtils.deleteFile(path);
	}

	public static String getFolder(String path) {
		return FileUtils.getParentPath(path);
	}

	/** The path of the file in that subfolder of the app's own storage. */
	public static String getLocalFilePath(Context context, String fileName, String subfolder) {
		// getExternalFilesDir returns null when shared storage is not available. The folder is
		// then just the subfolder name.
		File folder = new File(context.getExternalFilesDir(null), subfolder);
		// The folder is made before its path is returned, so the caller can write the file at
		// once.
		FileUtils.createDirectories(folder.getPath());
		return joinPath(folder.getPath(), fileName);
	}
}
