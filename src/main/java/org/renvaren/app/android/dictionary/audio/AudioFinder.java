/*
 * Finds a local audio file by name and tries wider sources in turn. It first checks the folders
 * the NetworkUtil reports as used, then the entry's own folder under each audio root along with
 * its subfolders, then the NetworkUtil's general lookup. The folder of a found file is passed to
 * markFolderUsed. Two flags carry state between calls: foldersScanned stops loadUsedFolders from
 * running more than once, and folderFallback turns the entry-folder search off or on.
 */
package org.renvaren.app.android.dictionary.audio;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.renvaren.app.android.common.NetworkUtil;
import org.renvaren.app.android.common.util.AudioFolder;
import org.renvaren.app.android.common.util.StorageUtils;
import org.renvaren.app.lib.common.data.ContentItem;
import org.renvaren.app.lib.common.util.StringUtils;

public class AudioFinder {
    private NetworkUtil source;
    private Context context;
    /**
     * Set only after loadUsedFolders has run. While the used-folder list is non-empty it stays
     * false, so the list is checked again on every call.
     */
    private boolean foldersScanned = false;
    /**
     * Starts true. searchEntryFolders clears it when no audio root holds the entry's folder, and
     * findAudioFile then skips that search until getAudioFolder or setFolderFallback sets it
     * again.
     */
    private boolean folderFallback = true;

    public AudioFinder(Context context, NetworkUtil source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Checks for fileName in every immediate subfolder first, then recurses into the subfolders in
     * order and returns the first hit. With subfolders b and c holding root/c/x and root/b/d/x, it
     * finds root/c/x before the recursion reaches root/b/d/x. It returns null when listSubfolders
     * gives null or nothing matches, and it never checks files that sit directly in folder.
     */
    private String findInFolders(String fileName, String folder) {
        String audioFilePath = null;
        List<String> folders = StorageUtils.listSubfolders(folder);
        if (folders != null) {
            //check subfolders for file
            for (String subfolder : folders) {
                String path = StorageUtils.joinPath(StorageUtils.joinPath(folder, subfolder), fileName);
                if (!StorageUtils.fileExists(path))
                    path = null;
                else
                    audioFilePath = path;
                if (audioFilePath != null)
                    break;
            }
            if (audioFilePath == null) {
                for (String subfolder : folders) {
                    String innerFolder = StorageUtils.joinPath(folder, subfolder);
                    audioFilePath = findInFolders(fileName, innerFolder);
                    if (audioFilePath != null)
                        break;
                }
            }
        }

        return audioFilePath;
    }

    private List<String> getFolders() {
        return source.getUsedFolders();
    }

    /**
     * Goes through the audio roots in order. For each root it looks for fileName directly in
     * root/<entry folder name> and then in that folder's subfolders, and it stops at the first
     * root that yields a file.
     */
    private String searchEntryFolders(ContentItem entry, String fileName) {
        String audioFilePath = null;
        //check entry folder for file
        boolean anyScanned = false;
        List<AudioFolder> folders = source.getFolders();
        for (AudioFolder folder : folders) {
            String entryFolderPath = StorageUtils.joinPath(folder.getPath(), entry.getFolderName());
            if (StorageUtils.isDirectory(entryFolderPath)) {
                Log.i("Audio", "Looking in folder: " + entryFolderPath);
                anyScanned = true;
                String path = StorageUtils.joinPath(entryFolderPath, fileName);
                if (!StorageUtils.fileExists(path))
                    path = null;
                else
                    audioFilePath = path;
                if (audioFilePath == null) {
                    audioFilePath = findInFolders(fileName, entryFolderPath);
                }
            } else {
                Log.i("Audio", "Folder not found: " + entryFolderPath);
            }

            if (audioFilePath != null)
                break;
        }

        // Covers two cases, no audio roots at all or no root containing the entry's folder. Either
        // way, this fallback is switched off for later calls.
        if (!anyScanned)
            folderFallback = false;

        return audioFilePath;
    }

    public String getAudioPath(String fileName) {
        return StorageUtils.getLocalFilePath(context, fileName, "audio");
    }

    /**
     * Sets folderFallback back on whatever findExternalAudio returns.
     */
    public String getAudioFolder(ContentItem entry) {
        String audioFilePath = source.findExternalAudio(entry.getFolderName());
        folderFallback = true;
        return audioFilePath;
    }

    /**
     * Returns null for a blank fileName without querying any source. Otherwise it tries the used
     * folders, then the entry folders (only when entry is non-null and folderFallback is set),
     * then source.findAudio, and the first non-null path wins.
     */
    public String findAudioFile(ContentItem entry, String fileName) {
        String audioFilePath = null;
        if (StringUtils.isNotBlank(fileName)) {
            Log.i("Audio", "Looking for audio file: " + fileName);
            // Loads the used folders only when the list is empty and no load has happened yet. The
            // list is then read again so the newly loaded folders are searched.
            if (!foldersScanned) {
                List<String> folders = getFolders();
                if (folders.isEmpty()) {
                    source.loadUsedFolders();
                    foldersScanned = true;
                }
            }
            List<String> folders = getFolders();
            audioFilePath = source.findAudioInFolders(fileName, folders);

            //try backup approaches to find file
            if (audioFilePath == null && entry != null && folderFallback) {
                audioFilePath = searchEntryFolders(entry, fileName);
            }

            if (audioFilePath == null) {
                audioFilePath = source.findAudio(fileName);
            }

            if (audioFilePath != null)
                Log.i("Audio", "File found: " + audioFilePath);
            else
                Log.i("Audio", "File not found: " + fileName);

            // Records the folder that contains the hit.
            if (audioFilePath != null) {
                //flag that folder has audio
                String folder = StorageUtils.getFolder(audioFilePath);
                source.markFolderUsed(folder);
            }
        }

        return audioFilePath;
    }

    public void setFolderFallback(boolean val) {
        folderFallback = val;
    }
}
