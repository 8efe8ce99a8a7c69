/*
 * Lists the storage roots as AudioFolders: the external storage directory first, then each other
 * directory under /storage.
 */
package org.renvaren.app.android.common.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.os.Environment;

/**
 * Finds the mounted storage roots: the external storage and the other volumes beside it.
 */
public class FolderScanner {
	public static List<AudioFolder> findFolders() {
		List<AudioFolder> folders = new ArrayList<AudioFolder>();
		File external = Environment.getExternalStorageDirectory();
		if (external != null)
			folders.add(folderOf(external));
		File[] volumes = new File("/storage").listFiles();
		if (volumes != null) {
			for (File volume : volumes) {
				// Skips the external directory so that it is not listed twice; File.equals
				// compares paths.
				if (volume.isDirectory() && (external == null || !volume.equals(external)))
					folders.add(folderOf(volume));
			}
		}
		return folders;
	}

	private static AudioFolder folderOf(File root) {
		// The size is the volume's total space, and an unreadable root is marked unavailable.
		return new AudioFolder(root.getPath(), root.getTotalSpace(), !root.canRead());
	}
}
