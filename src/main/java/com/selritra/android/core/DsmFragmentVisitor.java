/*
 * Tracks which Fragment is current and which came before it, and keeps a text log of each change.
 * setCurrentActivity moves the current reference into the previous slot, stores the new Fragment,
 * and adds two lines to the log. printFragmentVisit writes that log to standard output. Both
 * Fragments are held through weak references, so either getter can return null once its Fragment
 * has been garbage-collected.
 */
package com.selritra.android.core;

import androidx.fragment.app.Fragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This class performs 3 tasks:
 * a. Keep track of Fragments visited.
 * b. Return the last visited Fragment.
 * c. Print all Fragment's.
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class DsmFragmentVisitor {
    // Entries are only ever added, never removed; each call to setCurrentActivity that is not
    // skipped adds exactly two.
    private final ArrayList<String> fragmentLog = new ArrayList<>();
    private WeakReference<Fragment> currentFragment;
    private WeakReference<Fragment> previousFragment;

    public Fragment getCurrentFragment() {
        if (this.currentFragment != null) {
            return this.currentFragment.get();
        }
        return null;
    }

    public Fragment getPreviousFragment() {
        if (this.previousFragment != null) {
            return this.previousFragment.get();
        }
        return null;
    }

    // Throws NullPointerException when fragment is null, and returns false when no current
    // Fragment is set or it has been collected.
    public boolean isCurrentFragment(Fragment fragment) {
        return fragment.equals(getCurrentFragment());
    }

    public void printFragmentVisit() {
        System.out.println("------------------------ Fragment Log Starts ------------------------");
        for (int i = 0; i < this.fragmentLog.size(); ++i) {
            System.out.println(this.fragmentLog.get(i));
        }
        System.out.println("------------------------  Fragment Log Ends  ------------------------");
    }

    public void setCurrentActivity(Fragment fragment) {
        // A repeat call with the Fragment that is already current changes nothing and logs
        // nothing, but a null argument is always recorded.
        if (this.currentFragment != null && fragment != null && fragment.equals(this.currentFragment.get())) {
            return;
        }
        // The reference object itself is moved, so if the old current Fragment was already
        // collected, getPreviousFragment also yields null.
        this.previousFragment = this.currentFragment;
        this.currentFragment = new WeakReference<>(fragment);
        if (fragment != null) {
            this.fragmentLog.add("Current-Fragment: " + fragment.getClass().getName());
        } else {
            this.fragmentLog.add("Current-Fragment: " + null);
        }
        Fragment previousFragment = getPreviousFragment();
        if (previousFragment != null) {
            this.fragmentLog.add("Previous-Fragment: " + previousFragment.getClass().getName());
        } else {
            this.fragmentLog.add("Previous-Activity: " + null);
        }
    }
}
