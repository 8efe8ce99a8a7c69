package org.renvaren.app.android.dictionary.browse;

import java.io.File;
import java.io.IOException;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import org.renvaren.app.android.common.components.CustomisedWebView;
import org.renvaren.app.android.dictionary.DictionaryApp;
import org.renvaren.app.android.dictionary.audio.AudioFinder;
import org.renvaren.app.lib.common.config.WebSource;
import org.renvaren.app.lib.common.util.StringUtils;

/**
 * A page of the viewer: an HTML page in a web view, with links to other entries and to audio,
 * and pinch zoom.
 */
public abstract class EntryFragment extends BaseFragment {

	protected View view;
	protected CustomisedWebView webView;
	OnEntrySelectedListener entryListener;
	ZoomListener zoomListener;
	long lastZoomTime = 0;
	private boolean refreshing = false;
	private final DownloadListener downloadListener = new DownloadListener();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement both interfaces, or these casts throw
		// ClassCastException on attach.
		entryListener = (OnEntrySelectedListener) activity;
		zoomListener = (ZoomListener) activity;
	}

	/** The language of the page's labels. */
	protected String getApp() {
		return getConfig().getLanguage();
	}

	protected void setupWebView(CustomisedWebView webView) {
		webView.setWebViewClient(new UrlClickHandler(this));
		webView.setBackgroundColor(Color.parseColor(getConfig().getBackgroundColor()));
		// One detector for the web view, kept across touches so that a pinch can span many events.
		final ScaleGestureDetector detector = new ScaleGestureDetector(getActivity(), new PinchZoomListener(this));
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				// Returning false leaves the touch unconsumed, so the web view still scrolls and
				// follows links.
				return false;
			}
		});
	}

	/** Shows the page again in the config's text size. */
	public void setFontSize(int fontSize) {
		loadContent();
	}

	public void setZoom(int fontSize) {
		setFontSize(fontSize);
	}

	/** Shows the page again in the config's colours. */
	public void applyTheme() {
		webView.setBackgroundColor(Color.parseColor(getConfig().getBackgroundColor()));
		loadContent();
	}

	/**
	 * Plays an audio file: the file at that path, or the one of that name in the audio folders.
	 * A file that is in none of them is offered for download from the config's audio source.
	 */
	public void playAudio(String fileName) {
		DictionaryApp app = (DictionaryApp) getActivity().getApplicationContext();
		AudioFinder finder = new AudioFinder(getActivity(), app.getNetworkUtil());
		// A relative name is looked up in the audio folders, and a null path means it was not
		// found.
		String path = new File(fileName).isAbsolute() ? fileName : finder.findAudioFile(getProject(), fileName);
		WebSource source = getConfig().getAudioSource();
		if (path != null) {
			play(path);
		} else if (source == null || StringUtils.isBlank(source.getBaseUrl())) {
			showAlert(getLocalizedString("Audio_File_Not_Found"));
		} else if (!checkConnection()) {
			showAlert(getLocalizedString("Audio_Check_Connection"));
		} else {
			confirmDownload(buildUrl(source, fileName), finder.getAudioFolder(getProject()));
		}
	}

	private void play(String path) {
		// A new player for each play. On failure it is released at once.
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (IOException e) {
			player.release();
			showAlert(getLocalizedString("Audio_File_Not_Found"));
		}
	}

	private void confirmDownload(final String url, final String folder) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		createMessageView(builder, getLocalizedString("Audio_Download_Title"));
		builder.setMessage(getLocalizedString("Audio_Download_Confirm"));
		builder.setNegativeButton(getLocalizedString("Button_No"), null);
		builder.setPositiveButton(getLocalizedString("Button_Yes"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startDownload(url, folder);
			}
		});
		showDialog(builder.create());
	}

	/** Downloads the file into the audio folder and plays it when the download has succeeded. */
	private void startDownload(String url, String folder) {
		// The key on the app context marks a URL whose download has begun, so another tap does not
		// queue it twice.
		if (!getAppContext().hasKey(url)) {
			getAppContext().addKey(url);
			// The folder must exist before DownloadManager writes into it.
			new File(folder).mkdirs();
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			// The file name comes from the URL with each %20 turned into a space, e.g. "a%20b.mp3"
			// becomes "a b.mp3".
			request.setDestinationUri(Uri.fromFile(new File(folder, StringUtils.getFileName(url).replaceAll("%20", " "))));
			// The id from enqueue is kept on the config as the download under way.
			getConfig().setDownloadId(getDownloadManager().enqueue(request));
			showProgressDialog(getProject(), getLocalizedString("Audio_Downloading"), "ui.message-box");
			setRefreshing(true);
			new PeriodicUpdateTask(this).execute(url, folder);
		}
	}

	void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	/** A finished download plays only while the page is still shown. */
	boolean isRefreshEnabled() {
		// isAdded is false once the fragment has left its activity.
		return isAdded();
	}

	DownloadListener getDownloadListener() {
		return downloadListener;
	}
}
