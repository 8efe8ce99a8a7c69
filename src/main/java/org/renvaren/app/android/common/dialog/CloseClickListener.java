/*
 * Forwards the close button's click to the owner's onCloseClicked, so subclasses such as
 * AccessCodeDialog can add steps to closing.
 */
package org.renvaren.app.android.common.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BaseWebDialog owner;

    CloseClickListener(BaseWebDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.onCloseClicked();
    }
}
