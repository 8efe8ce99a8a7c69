/*
 * Stand-in for the support library's FragmentTransaction (ProGuard-obfuscated name): a wrapper
 * around the framework's FragmentTransaction with the members the code calls.
 */
package android.support.v4.a;

import android.app.FragmentTransaction;

public final class ak {
    final FragmentTransaction transaction;

    ak(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** remove */
    public ak a(n fragment) {
        transaction.remove(fragment);
        return this;
    }
}
