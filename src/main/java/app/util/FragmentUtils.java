/*
 * Shows one fragment from an indexed list inside a container, creating it on first use and hiding
 * the rest. Fragments are found again by a tag made of the class simple name plus the list index.
 * Every transaction uses commitAllowingStateLoss, so it runs even after state has been saved.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentUtils {
    public static Fragment addFragment(Context context, @NonNull FragmentManager fragmentManager, Class<? extends Fragment> clz, int containerViewId, String tag, Bundle args) {
        FragmentFactory factory = fragmentManager.getFragmentFactory();
        // Instantiating through the manager's FragmentFactory lets a custom factory build the
        // fragment; args are attached before the add is committed.
        Fragment fragment = factory.instantiate(context.getClassLoader(), clz.getName());
        fragment.setArguments(args);
        fragmentManager.beginTransaction().add(containerViewId, fragment, tag).commitAllowingStateLoss();
        return fragment;
    }

    public static Fragment showFragment(FragmentManager fragmentManager, @NonNull Fragment show) {
        // A transaction is committed only when the hidden state would actually change.
        if (show.isHidden()) {
            beginTransaction(fragmentManager).show(show).commitAllowingStateLoss();
        }
        return show;
    }

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction();
    }

    public static Fragment hideFragment(FragmentManager fragmentManager, @NonNull Fragment hideF) {
        if (!hideF.isHidden()) {
            beginTransaction(fragmentManager).hide(hideF).commitAllowingStateLoss();
        }
        return hideF;
    }

    public static void switchFragment(Context context, @NonNull FragmentManager fragmentManager, View containerView, int itemIndex, List<Class<? extends Fragment>> fragmentClasses, Bundle args) {
        int containerId = containerView.getId();
        for (int i = 0; i < fragmentClasses.size(); i++) {
            Class<? extends Fragment> fc = fragmentClasses.get(i);
            // HomeFragment at index 0 gets the tag "HomeFragment0", so the same class at two
            // indexes yields two separate fragments.
            Fragment fragment = fragmentManager.findFragmentByTag(fc.getSimpleName()+i);
            if (fragment != null && i != itemIndex) {
                hideFragment(fragmentManager, fragment);
            }
        }
        String tag = fragmentClasses.get(itemIndex).getSimpleName()+itemIndex;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // args are used only when the fragment is first created; an existing fragment keeps its
        // earlier arguments.
        if (fragment == null) {
            fragment = addFragment(context, fragmentManager, fragmentClasses.get(itemIndex), containerId, tag, args);
        }
        showFragment(fragmentManager, fragment);
    }
}
