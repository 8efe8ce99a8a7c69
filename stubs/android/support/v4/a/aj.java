/*
 * Stand-in for the support library's fragment state pager adapter (ProGuard-obfuscated name), on
 * the real android.support.v4.view.PagerAdapter: each page is a fragment added to the pager, and a
 * page whose position is POSITION_NONE is removed and made again. The one-letter members are the
 * ones the code overrides and calls; the PagerAdapter methods hand on to them.
 */
package android.support.v4.a;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class aj extends PagerAdapter {
    private final FragmentManager manager;
    private final SparseArray<n> pages = new SparseArray<n>();
    private FragmentTransaction transaction;
    private n primary;

    public aj(x manager) {
        this.manager = manager.manager;
    }

    /** getItem */
    public abstract n a(int position);

    /** getCount */
    public abstract int b();

    /** getItemPosition */
    public int a(Object object) {
        return POSITION_UNCHANGED;
    }

    /** getPageTitle */
    public CharSequence b(int position) {
        return null;
    }

    /** instantiateItem: the page at that position, made and added when there is none yet */
    public Object a(ViewGroup container, int position) {
        n page = pages.get(position);
        if (page == null) {
            page = a(position);
            page.setMenuVisibility(false);
            pages.put(position, page);
            pendingTransaction().add(container.getId(), page);
        }
        return page;
    }

    /** destroyItem */
    public void a(ViewGroup container, int position, Object object) {
        if (pages.get(position) == object)
            pages.remove(position);
        pendingTransaction().remove((n) object);
    }

    /** setPrimaryItem */
    public void b(ViewGroup container, int position, Object object) {
        n page = (n) object;
        if (page != primary) {
            if (primary != null)
                primary.setMenuVisibility(false);
            if (page != null)
                page.setMenuVisibility(true);
            primary = page;
        }
    }

    private FragmentTransaction pendingTransaction() {
        if (transaction == null)
            transaction = manager.beginTransaction();
        return transaction;
    }

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return b(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        return a(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            manager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((n) object).getView() == view;
    }
}
