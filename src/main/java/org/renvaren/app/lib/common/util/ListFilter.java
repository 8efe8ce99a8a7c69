package org.renvaren.app.lib.common.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files of a folder, not its subfolders.
 */
public class ListFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		return new File(dir, name).isFile();
	}
}
