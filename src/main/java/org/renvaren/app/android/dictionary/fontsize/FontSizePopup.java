/*
 * Gives FontSizePopupBase the popup_fontsize layout and the seek bar id inside it. The activity,
 * project and anchor view are passed straight through to the base constructor.
 */
package org.renvaren.app.android.dictionary.fontsize;

import android.app.Activity;
import android.view.View;

import org.renvaren.app.android.common.popup.FontSizePopupBase;
import org.renvaren.app.android.dictionary.LayoutResIds;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.lib.model.Project;

public class FontSizePopup extends FontSizePopupBase {

    public FontSizePopup(Activity activity, Project project, View relativeToView) {
        super(activity, project, relativeToView);
    }

    @Override
    protected int getLayoutId() {
        return LayoutResIds.popup_fontsize;
    }

    @Override
    protected int getSeekBarId() {
        return ViewResIds.seekBar1;
    }
}
