/*
 * Stand-in for the support library's DialogFragment (ProGuard-obfuscated name): the members the
 * code calls, on the framework's DialogFragment that n extends.
 */
package android.support.v4.a;

import android.app.Dialog;

public class m extends n {

    /** getDialog */
    public final Dialog b() {
        return getDialog();
    }

    /** setStyle */
    public final void a(int style, int theme) {
        setStyle(style, theme);
    }

    /** dismiss */
    public final void a() {
        dismiss();
    }

    /** show */
    public final int a(ak transaction, String tag) {
        return show(transaction.transaction, tag);
    }
}
