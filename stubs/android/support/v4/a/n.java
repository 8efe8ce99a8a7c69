/*
 * Stand-in for the support library's Fragment, which the code names by its ProGuard-obfuscated
 * name. Only the members that the code calls, each wired to the framework lifecycle call it stands
 * for. It extends the framework's DialogFragment so that m (the dialog fragment) can extend it;
 * fragments that are not an m never open a dialog.
 */
package android.support.v4.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n extends android.app.DialogFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(this instanceof m))
            setShowsDialog(false);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        e(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        e();
    }

    @Override
    public void onResume() {
        super.onResume();
        r();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        d();
    }

    /** onAttach */
    public void a(Activity activity) {
    }

    /** onCreate */
    public void a(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated */
    public void e(Bundle savedInstanceState) {
    }

    /** onStart */
    public void e() {
    }

    /** onResume */
    public void r() {
    }

    /** onDetach */
    public void d() {
    }

    /** getActivity */
    public final Activity j() {
        return getActivity();
    }

    /** getArguments */
    public final Bundle i() {
        return getArguments();
    }

    /** setArguments */
    public final void g(Bundle args) {
        setArguments(args);
    }

    /** getView */
    public final View q() {
        return getView();
    }

    /** getChildFragmentManager */
    public final x m() {
        return new x(getChildFragmentManager());
    }

    /** isAdded */
    public final boolean o() {
        return isAdded();
    }
}
