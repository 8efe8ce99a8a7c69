/*
 * Base for plain fragments that need helpers bound to the host activity. Alerts, dialogs and
 * message views go through the host, which must implement ActivityCallbacks. A progress dialog is
 * built here and shared with DownloadTask through the protected progressDialog field, and a
 * DownloadManager is looked up lazily. The activity is set in onAttach and cleared in onDetach.
 * Helpers that dereference it directly work only while attached, while getAppContext,
 * getAssetManager and getPreferences return null when detached.
 */
package org.renvaren.app.android.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.widget.TextView;

import org.renvaren.app.android.common.ActivityCallbacks;
import org.renvaren.app.android.common.BaseApplication;
import org.renvaren.app.android.common.NetworkUtil;
import org.renvaren.app.android.common.TypefaceHelper;
import org.renvaren.app.android.common.components.FontProgressDialog;
import org.renvaren.app.android.common.util.ViewUtils;
import org.renvaren.app.lib.common.AppHost;
import org.renvaren.app.lib.common.config.WebSource;
import org.renvaren.app.lib.common.util.TextLookup;

public abstract class BaseDialogFragment extends Fragment {

    /**
     * Filled on the first getDownloadManager call and reused afterwards.
     */
    private DownloadManager downloadManager = null;

    protected BaseApplication getAppContext() {
        return activity != null ? (BaseApplication) activity.getApplicationContext() : null;
    }

    protected Activity activity;

    /**
     * Keeps the activity for the helpers below; cleared again in onDetach().
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected void showAlert(String msg) {
        // getActivity() is cast, so a host that does not implement ActivityCallbacks throws
        // ClassCastException here and in the two helpers below.
        ActivityCallbacks callback = (ActivityCallbacks) getActivity();
        callback.showAlert(msg);
    }

    protected void showDialog(AlertDialog dialog) {
        ActivityCallbacks callback = (ActivityCallbacks) getActivity();
        callback.showDialog(dialog);
    }

    protected TextView createMessageView(AlertDialog.Builder b, String msg) {
        ActivityCallbacks callback = (ActivityCallbacks) getActivity();
        return callback.createDialogTitle(b, msg);
    }

    /**
     * Builds the dialog without showing it; DownloadTask.onPreExecute shows it. It starts
     * indeterminate until the first progress update switches it to a 0 to 100 bar, and it can be
     * cancelled with back.
     */
    protected void showProgressDialog(AppHost project, String message, String styleName) {
        Typeface typeface = TypefaceHelper.INSTANCE.getTypeface(getActivity(), project, styleName);
        progressDialog = new FontProgressDialog(getActivity(), typeface);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
    }

    protected FontProgressDialog progressDialog;

    protected void showToast(String msg) {
        // Posting to the UI thread lets this be called from any thread, including a download
        // worker.
        getActivity().runOnUiThread(new ToastRunnable(this, msg));
    }

    protected void adjustSoftInput() {
        // Keeps the soft keyboard hidden whenever this window gets focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected AssetManager getAssetManager() {
        return activity != null ? activity.getAssets() : null;
    }

    protected boolean checkConnection() {
        return NetworkUtil.isNetworkAvailable(activity);
    }

    protected int getDimensionPixels(int resId) {
        return ViewUtils.getDimensionPixels(activity, resId);
    }

    protected String buildUrl(WebSource webSource, String relUrl) {
        return (webSource.getBaseUrl() + "/" + relUrl).replaceAll(" ", "%20");
    }

    protected DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }

    protected String getLocalizedString(String key) {
        // Text comes from the shared TextLookup singleton, so this works even when no activity is
        // attached.
        return TextLookup.INSTANCE.lookupText(key);
    }

    protected SharedPreferences getPreferences() {
        BaseApplication app = getAppContext();
        if (app != null) {
            return app.getPreferences();
        }
        return null;
    }
}
