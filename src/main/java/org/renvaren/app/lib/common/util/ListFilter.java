package org.renvaren.app.lib.common.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the subfolders of a folder, not its files.
 */
public class ListFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		// A name that is a file or does not exist is rejected.
		return new File(dir, name).isDirectory();
	}
}
