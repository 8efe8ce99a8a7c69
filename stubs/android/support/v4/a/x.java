/*
 * Stand-in for the support library's FragmentManager (ProGuard-obfuscated name): a wrapper around
 * the framework's FragmentManager with the members the code calls.
 */
package android.support.v4.a;

import android.app.FragmentManager;

public final class x {
    final FragmentManager manager;

    public x(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public ak a() {
        return new ak(manager.beginTransaction());
    }

    /** findFragmentByTag */
    public n a(String tag) {
        return (n) manager.findFragmentByTag(tag);
    }
}
