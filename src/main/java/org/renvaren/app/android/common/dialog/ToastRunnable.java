/*
 * Shows a short toast with a fixed message for the owning fragment; BaseDialogFragment.showToast
 * posts it to the UI thread.
 */
package org.renvaren.app.android.common.dialog;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final BaseDialogFragment owner;
    final String message;

    ToastRunnable(BaseDialogFragment dialog, String msg) {
        owner = dialog;
        message = msg;
    }

    @Override
    public void run() {
        // The activity is looked up when the runnable runs, not when it is created.
        Toast.makeText(owner.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
