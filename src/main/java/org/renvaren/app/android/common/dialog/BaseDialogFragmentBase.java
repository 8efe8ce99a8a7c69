/*
 * Base for DialogFragments. It keeps the attached activity to reach the BaseApplication, caches
 * the app configuration on first request, and routes messages through the host's
 * ActivityCallbacks. The ready flag is only stored here; subclasses set and read it.
 */
package org.renvaren.app.android.common.dialog;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import org.renvaren.app.android.common.ActivityCallbacks;
import org.renvaren.app.android.common.BaseApplication;
import org.renvaren.app.lib.common.AppHost;
import org.renvaren.app.lib.common.util.TextLookup;

public abstract class BaseDialogFragmentBase extends DialogFragment {
    private boolean ready = false;

    public boolean isReady() {
        return ready;
    }

    protected AppHost getProject() {
        // Calling this before attach throws NullPointerException, because getApp returns null
        // then; after the first call the cached value is returned even once detached.
        if (cachedProject == null) {
            cachedProject = getApp().getConfig();
        }
        return cachedProject;
    }

    private Activity activity = null;
    private AppHost cachedProject = null;

    protected BaseApplication getApp() {
        return activity != null ? (BaseApplication) activity.getApplicationContext() : null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    protected void showDialog(String text, String msg ) {
        // The host activity must implement ActivityCallbacks, or the cast throws
        // ClassCastException.
        ActivityCallbacks callback = (ActivityCallbacks)getActivity();
        callback.showMessage(text,msg);
    }

    protected String getLocalizedString(String key) {
        return TextLookup.INSTANCE.lookupText(key);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /** The app whose pages this dialog shows. */
    protected AppHost getSource() {
        return getProject();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
