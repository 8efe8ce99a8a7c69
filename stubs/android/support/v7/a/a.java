/*
 * Stand-in for the support library's action bar (ProGuard-obfuscated name): the framework's
 * action bar, with the one member the code calls.
 */
package android.support.v7.a;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** getHeight; 0 without an action bar */
    public int b() {
        return bar != null ? bar.getHeight() : 0;
    }
}
