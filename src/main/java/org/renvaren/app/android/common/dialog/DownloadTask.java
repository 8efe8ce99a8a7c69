/*
 * Tracks a download already queued with the system DownloadManager, identified by getDownloadId,
 * and then checks the file it produced. On a worker thread, doInBackground polls the download's
 * status every 500 ms and publishes percent progress until the download succeeds or fails, or the
 * task is cancelled. It then finds the file from params[0] (the URL) and params[1] (the folder)
 * and returns a localized error string, or null. Progress and the result are handled on the UI
 * thread and drive the owner's progressDialog, which must be created before execute to be shown.
 * On success the subclass's onSuccess runs, and getLocalPath gives the file.
 */
package org.renvaren.app.android.common.dialog;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import org.renvaren.app.android.common.util.StorageUtils;
import org.renvaren.app.lib.common.util.StringUtils;

public abstract class DownloadTask extends AsyncTask<String, Integer, String> {
    final BaseDialogFragment owner;

    public DownloadTask(BaseDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * Released when the download finishes if it is set; this class never assigns it.
     */
    private PowerManager.WakeLock wakeLock;
    private String localPath;
    private String sourceUrl;

    protected abstract long getDownloadId();

    protected String doDownload(String... params) {
        boolean complete = false;
        while (!complete && !isCancelled()) {
            DownloadManager.Query q = new DownloadManager.Query();
            long id = getDownloadId();
            q.setFilterById(id);
            DownloadManager downloadManager = this.owner.getDownloadManager();
            Cursor cursor = downloadManager.query(q);
            // An unknown id yields an empty cursor, and the loop keeps polling until the task is
            // cancelled.
            if (cursor.moveToFirst()) {
                switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    // Pending downloads publish nothing and are polled again.
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_RUNNING:
                        int totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        int downloadedColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                        long totalSize = cursor.getInt(totalColumn);
                        long totalDownload = cursor.getInt(downloadedColumn);
                        double d = 0;
                        // Total is -1 until the size is known, and progress stays 0 until then;
                        // 2500 of 10000 bytes gives 25.
                        if (totalSize != -1)
                            d = (totalDownload * 100d / totalSize);
                        publishProgress((int) d);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                    // A failed download stops polling just like a successful one; failure is
                    // caught only by the file checks below.
                    case DownloadManager.STATUS_FAILED:
                        complete = true;
                        break;
                }
            }
            cursor.close();
            if (!complete && !isCancelled())
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                }
        }
        // After cancellation the file checks are skipped and null is returned.
        if (!isCancelled()) {
            String url = params[0];
            sourceUrl = url;
            String fileName = StringUtils.getFileName(sourceUrl);
            // Reverses buildUrl's space encoding, so .../my%20song.mp3 is looked for as "my
            // song.mp3" inside params[1].
            fileName = fileName.replaceAll("%20", " ");
            String fileFolder = params[1];
            localPath = StorageUtils.joinPath(fileFolder, fileName);
            if (!StorageUtils.fileExists(localPath))
                return this.owner.getLocalizedString("Audio_Check_Connection");
            // a file smaller than this limit is treated as a failed download and removed
            if (StorageUtils.getFileSize(localPath) < getMaxProgress()) {
                String error = this.owner.getLocalizedString("Audio_Check_Connection");
                StorageUtils.deleteFile(localPath);
                return error;
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread from onPostExecute. It releases the wake lock and dismisses the dialog
     * if each is set, and removes sourceUrl's key from the app. It then either toasts the
     * localized error or calls onSuccess.
     */
    protected void onDownloadFinished(String error) {
        if (wakeLock != null)
            wakeLock.release();
        if (this.owner.progressDialog != null)
            this.owner.progressDialog.dismiss();
        this.owner.getAppContext().removeKey(sourceUrl);
        if (error != null) {
            Toast.makeText(this.owner.getActivity(), this.owner.getLocalizedString("Audio_Download_Error") + " " + error,
                    Toast.LENGTH_LONG).show();
            Log.e("AB-Audio", "Download failed: " + error);
        } else {
            Log.i("AB-Audio", "Download success: " + localPath);
            onSuccess();
        }
    }

    protected abstract void onSuccess();

    /**
     * The first update turns the dialog into a determinate 0 to 100 bar; progress[0] is the
     * percent published by doDownload.
     */
    protected void updateProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        if (this.owner.progressDialog != null) {
            this.owner.progressDialog.setIndeterminate(false);
            this.owner.progressDialog.setMax(100);
            this.owner.progressDialog.setProgress(progress[0]);
        }
    }

    /**
     * With the default of 100, any file under 100 bytes is deleted as a failed download;
     * subclasses can override the threshold.
     */
    protected long getMaxProgress() {
        return 100;
    }

    @Override
    protected String doInBackground(String... params) {
        return doDownload(params);
    }

    @Override
    protected void onPostExecute(String error) {
        onDownloadFinished(error);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog appears only if the owner built one, for example with showProgressDialog,
        // before execute.
        if (this.owner.progressDialog != null)
            this.owner.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    protected String getLocalPath() {
        return localPath;
    }
}
