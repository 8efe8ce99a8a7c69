package org.renvaren.app.lib.common.data;

/**
 * Content whose files, such as audio, may be kept in a folder of its own.
 */
public interface ContentItem
{
	String getFolderName();
}
