/*
 * Stand-in for the support library's action bar activity (ProGuard-obfuscated name): the
 * framework's Activity with the two members the code calls.
 */
package android.support.v7.a;

import android.support.v4.a.x;

public class e extends android.app.Activity {

    /** getSupportFragmentManager */
    public x f() {
        return new x(getFragmentManager());
    }

    /** getSupportActionBar */
    public a g() {
        return new a(getActionBar());
    }
}
