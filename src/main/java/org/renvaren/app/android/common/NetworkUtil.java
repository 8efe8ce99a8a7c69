package org.renvaren.app.android.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.renvaren.app.android.common.util.AudioFolder;
import org.renvaren.app.android.common.util.FolderScanner;
import org.renvaren.app.android.common.util.StorageUtils;
import org.renvaren.app.android.common.util.StringCipher;
import org.renvaren.app.lib.common.AppHost;
import org.renvaren.app.lib.common.CompressedTextReader;
import org.renvaren.app.lib.common.model.Options;
import org.renvaren.app.lib.common.util.StringUtils;

/**
 * Utility class for contacting the network and interacting with audio files
 */
public class NetworkUtil extends CompressedTextReader{
	
	private Context context;
	private List<AudioFolder> folders;
	private List<String> usedFolders; 
	private List<String> searchFolders;
	private AppHost config;
	private String lastError;
	/**
	 * Set only by loadUsedFolders, to the number of entries in the list afterwards.
	 */
	private int audioFolderCount = 0; 
	
	public NetworkUtil(Context context, AppHost config) {
		this.context = context;
		this.config = config;
		// Null means the folders have not been scanned; getFolders scans once on first use.
		folders = null;
		usedFolders = new ArrayList<String>(); 
		// While null, findAudio searches every known folder recursively.
		searchFolders = null;
	}
	
	/**
	 * Verifies that there is network connectivity
	 * 
	 * @param activity		The current activity
	 * @return
	 */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Also true while a connection is still being set up.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    
	/**
	 * Gets the name of the file that contains the most recently used audio folders
	 * 
	 * @return
	 */
	private String getUsedFoldersFile() {
		String fileName = "";
		
		File path = context.getFilesDir();
		// Returns "" when the files directory is unavailable.
		if (path != null)
			fileName = StorageUtils.joinPath(path.getPath(), "audio-folders");
		
		return fileName;
	}
	
	/**
	 * Finds the writable external audio folder.
	 * 
	 * @return The full path to the audio folder.
	 */
	public String findExternalAudio(String audioFile) {
		// try for the "standard" path first (API level 19 - KitKat)
		String file = null;
		// On API 19 and above, file is always set here, so the known-folder and largest-folder
		// searches run only on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			file = StorageUtils.joinPath(Environment.getExternalStorageDirectory().getPath(), audioFile);
		
		// next, try the "known folders"
		if (file == null) {
			// The first known folder where the item already exists as a directory wins.
			boolean exists;
			for (AudioFolder folder : getFolders()) {
				file = StorageUtils.joinPath(folder.getPath(), audioFile);
				exists = StorageUtils.isDirectory(file);
				if (exists)
					break;
				file = null;
			}
		}
		
		// still not found? choose the largest audio folder
		if (file == null) {
			// Null when no available folder has a size above 0; file then stays null.
			AudioFolder folder = findLargestFolder();
			if (folder != null)
				file = StorageUtils.joinPath(folder.getPath(), audioFile);
		}

		// if the item we just found is not writable, use the fallback
		if (file != null) {
			// If a file cannot be written inside it, the external storage root is used instead.
			if (!StorageUtils.isWritable(StorageUtils.joinPath(file, "test.tmp")))
				file = StorageUtils.joinPath(Environment.getExternalStorageDirectory().getPath(), audioFile);
		}
		return file;
	}

	/**
	 * Looks for the given filename in the given folder
	 * 
	 * @param folder		The folder in which to look
	 * @param filename		The filename.
	 * @return	The path to the file, or null if it is not found 
	 */
	public String findAudioFile(String folder, String filename) {
		// if it's in this folder - done
		String path = StorageUtils.joinPath(folder, filename);
		// Depth-first: the file directly in folder is checked first, then each subfolder in
		// listing order; null if not found anywhere.
		if (!StorageUtils.fileExists(path))
			path = null;
		
		// if it's not in this folder, search for each of the subfolders
		if (path == null) {
			List<String> subfolders = StorageUtils.listSubfolders(folder);
			if (subfolders != null) {
				for (String subfolder : subfolders) {
					path = findAudioFile(StorageUtils.joinPath(folder, subfolder), filename);
					if (path != null)
						break;
				}
			}
		}

		return path;
	}

	/**
	 * Finds the full path of the given audio file
	 * @param filename	The filename of the audio file
	 * @return	The full path to the audio file
	 */
	public String findAudioInFolders(String filename, Collection<String> folders) {
		String path = null;
		
		for (String folder : folders) {
			// Entries that are not directories are skipped, and subfolders are not searched; the
			// first folder containing the file wins.
			if (StorageUtils.isDirectory(folder)) {
				// find the location of the file
				Log.i("Audio", "Looking in folder: " + folder);
				path = StorageUtils.joinPath(folder, filename);
				if (!StorageUtils.fileExists(path))
					path = null;
				if (path != null)
					break;
			}
		}

		return path;
	}

	@Override
	public StringBuilder loadText(String filename, boolean isEncoded) {
		StringBuilder sb = null;
		String line;
		
		StringCipher help = new StringCipher("MJmsLtinlyaomd"); 
		
		try {
			InputStream stream = context.getAssets().open(filename);
			
			BufferedReader br = new BufferedReader(new InputStreamReader(stream));
	        sb = new StringBuilder();
	        String encoded = null;
	        while ((line = br.readLine()) != null) {
	           // When encoded, only the last line is kept and decoded; earlier lines are
	           // discarded.
	           if (isEncoded)
	           		encoded = line;
	           else {
	               sb.append(line);
	               sb.append("\n");
	           }
	        }
	        stream.close();
	        if (isEncoded)
	        	sb.append(help.decode(encoded));
		} catch (IOException e) {
			lastError = "Could not open file: " + filename;
			Log.e("Assets", lastError);
		}
		
		// Null when the asset cannot be opened; lastError holds the reason.
		return sb;
	}
	
	/**
	 * Returns a list of the paths of all of the known audio folders
	 * @return
	 */
	public List<AudioFolder> getFolders() {
		if (folders == null)
			folders = FolderScanner.findFolders();
		return folders;
	}

	/**
	 * Decodes the access code held in the configuration
	 * @param config
	 */
	public void storeAccessCode(AppHost config) {
		StringCipher help = new StringCipher("MJmsLtinlyaomd");
		// The access hint is stored encoded; its decoded value becomes the cipher key used by
		// encodeAccessCode.
		String code = config.createSession().getAccess().getAccessHint();
		config.createSession().getAccess().setAccessCode(help.decode(code));
	}
	
	/**
	 * Reads the specified file (from the assets folder) as text.
	 * 
	 * @param filename		The filename within the assets folder
	 * 
	 * @return The contents of the file.
	 */
	public String readAssetText(String filename)
	{
		String text = null;
		
		try {
			InputStream stream = context.getAssets().open(filename);
			text = readCompressedText(stream);
		} catch (IOException e) {
			lastError = "Could not open file: " + filename;
			Log.e("Assets", lastError);
		}
		
		// Null when the asset cannot be opened; lastError holds the reason.
		return text;
	}
	
	/**
	 * Reads the configuration options (expiry) from the specified path
	 */
	public void loadConfigFolders() {
		Options options = config.createSession().getOptions();
		// Does nothing when options are disabled.
		if (options.isEnabled()) {
			String text = readTextFile(options.getSourceUrl());
			options.setContent(text);
		}
	}
	
	public String findInAllFolders(String filename) {
		String path = null;

		for (AudioFolder folder : getFolders()) {
			// find the file at this location
			path = findAudioFile(folder.getPath(), filename);
			if (path != null)
				break;
		}
		
		return path;
	}

	public AudioFolder findLargestFolder() {
		AudioFolder largestFolder = null;
		long largestSize = 0;
		
		for (AudioFolder folder : getFolders()) {
			// Unavailable folders are skipped, and on equal sizes the earlier folder is kept.
			if (!folder.isUnavailable() && folder.getSize() > largestSize) {
				largestSize = folder.getSize();
				largestFolder = folder; 
			}
		}
		
		return largestFolder;
	}
	
	public String findAudio(String filename) {
		String file;
		
		// Uses searchFolders when set, which gives a flat search; otherwise all known folders are
		// searched recursively.
		if (searchFolders != null) {
			Log.i("Audio", "Looking in all audio folders");
			file = findAudioInFolders(filename, searchFolders);
		}
		else {
			Log.i("Audio", "Looking in all folders");
			file = findInAllFolders(filename);
		}
		
		return file;
	}

	/**
	 * Gets the list of folders that have been used by the application (in decreasing chronological order)
	 */
	public List<String> getUsedFolders() {
		return usedFolders;
	}
	
	/**
	 * Loads most recently used audio folders
	 */
	public void loadUsedFolders() {
		String fileName = getUsedFoldersFile();
		if (StorageUtils.fileExists(fileName)) {
			try {
				String line;
				InputStream stream = new FileInputStream(fileName);
				
				BufferedReader br = new BufferedReader(new InputStreamReader(stream));
		        while ((line = br.readLine()) != null) {
		        	// Blank lines are skipped, and entries are appended to whatever the list
		        	// already holds.
		        	if (StringUtils.isNotBlank(line))
		        		usedFolders.add(line);
		        }
		        // After a read error, the lines read before it are kept.
		        stream.close();
			} catch (IOException e) {
				// just use the known folders
			}
			audioFolderCount = usedFolders.size();
			Log.i("Audio", "Loaded used audio folders: " + Integer.toString(audioFolderCount));
		}
	}

	public void markFolderUsed(String folderName) {
		// The folder is moved to the front with any earlier copy removed: [B, A, C] marked A
		// becomes [A, B, C].
		if (usedFolders.size() == 0)
			usedFolders.add(folderName);
		else if (!usedFolders.get(0).equals(folderName)) {
			usedFolders.remove(folderName);
			usedFolders.add(0, folderName);
		}
		// The file is rewritten on every call, even when the folder is already first.
		saveUsedFolders();
	}

	/**
	 * Writes the most recently used audio folders back to their file
	 */
	private void saveUsedFolders() {
		try {
			// One folder per line, most recent first, the format loadUsedFolders reads; write
			// errors are logged only.
			FileWriter writer = new FileWriter(getUsedFoldersFile());
			for (String folder : usedFolders)
				writer.write(folder + "\n");
			writer.close();
		} catch (IOException e) {
			Log.e("Audio", "Could not save the used audio folders");
		}
	}
}
