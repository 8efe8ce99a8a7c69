/*
 * Checks playing an entry's audio link in three cases. A file already in the audio folder plays
 * and its folder is recorded. A missing file is offered for download from the configured web
 * source and is played once the download succeeds. Without a network connection, the user is told
 * so. Each test opens the first entry, aboa, before clicking its link.
 */
package com.obbetro.ghana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.lib.common.config.WebSource;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	private Screens app;
	private final List<MediaPlayer> players = new ArrayList<>();
	private final File audioFolder = new File(Environment.getExternalStorageDirectory(), "twi");
	private final File audioFile = new File(audioFolder, "aboa.mp3");

	@Before
	public void openAboa() {
		// Robolectric's media player needs each data source registered beforehand; here the file's
		// path gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioFile.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Collects every player the app creates, so that played can check the newest one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		app = Screens.start();
		app.tap(app.list(0), 0);
	}

	private void clickAudioLink() {
		WebView page = app.pageView(app.currentPage());
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("href='A-aboa.mp3'"));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/A-aboa.mp3");
		Screens.settle();
	}

	private void writeAudio(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Only the file's existence matters here; the shadowed player does not read its bytes.
			out.write(new byte[256]);
		}
	}

	private boolean played(File file) {
		// True only when the most recently created player has started and plays exactly that file.
		return !players.isEmpty() && shadowOf(players.get(players.size() - 1)).getState() == ShadowMediaPlayer.State.STARTED
			&& shadowOf(players.get(players.size() - 1)).getDataSource().equals(DataSource.toDataSource(file.getPath()));
	}

	@Test
	public void fileInTheAudioFolderPlaysAndItsFolderIsRemembered() throws IOException {
		writeAudio(audioFile);
		clickAudioLink();
		assertTrue(played(audioFile));
		File used = new File(app.main.getFilesDir(), "audio-folders");
		// The app records the folder it played from as one line in its private audio-folders file.
		assertEquals(audioFolder.getPath() + "\n", new String(Files.readAllBytes(used.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void missingFileIsDownloadedFromTheSourceAndPlayedWhenDone() throws IOException {
		((AppApplication) app.main.getApplication()).getLexicon().getSettings().setAudioSource(new WebSource("http://localhost/audio"));
		clickAudioLink();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Download audio file?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle();

		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.main.getSystemService(Context.DOWNLOAD_SERVICE));
		// The app keeps the ID of its pending download in the settings, which lets the test find
		// the request it queued.
		long id = ((AppApplication) app.main.getApplication()).getLexicon().getSettings().getDownloadId();
		ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
		assertEquals("http://localhost/audio/aboa.mp3", request.getUri().toString());
		assertEquals(audioFile.getPath(), request.getDestination().getPath());
		// The file is written before the status changes, so that it is there to play when the app
		// reacts to the finished download.
		writeAudio(audioFile);
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// Playback follows on background work, hence the repeated wait rather than a single
		// settle.
		Screens.waitFor(() -> played(audioFile));
	}

	@Test
	public void missingFileWithoutAConnectionSaysSo() {
		((AppApplication) app.main.getApplication()).getLexicon().getSettings().setAudioSource(new WebSource("http://localhost/audio"));
		// A null active network counts as no connection.
		shadowOf((ConnectivityManager) app.main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		clickAudioLink();
		assertEquals("Please check your internet connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
