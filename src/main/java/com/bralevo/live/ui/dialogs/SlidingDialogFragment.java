/*
 * Base for panels shown either as a normal dialog or inside the activity's drawer layout with id
 * drawer. On resume in a layout with that drawer, it hides the game navigation menu and opens the
 * drawer from the start edge. When the drawer closes, it restores the menu, removes itself and
 * calls onClose. close dismisses or closes the drawer depending on getShowsDialog. On a device
 * orientation change the panel is shown again through a presenter: dialog mode shows a fresh
 * clone, drawer mode re-adds this same instance.
 */
package com.bralevo.live.ui.dialogs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.dialogs.SlidingDialogPresenter;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.U;

public abstract class SlidingDialogFragment extends LiveDialogFragment {

    public static final String TAG = SlidingDialogFragment.class.getSimpleName();

    private DrawerLayout.DrawerListener drawerListener;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches so they do not fall through to views under the panel.
        view.setClickable(true);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        final DrawerLayout drawerLayout = getDrawer();
        if (drawerLayout != null) {
            // onResume can run many times, so the old listener is removed first to keep only one
            // registered and make the close handling run once per close.
            if (drawerListener != null) {
                drawerLayout.removeDrawerListener(drawerListener);
            }
            drawerLayout.addDrawerListener(drawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    getMenu().setVisibility(View.VISIBLE);
                    // Each drawer close tears the panel down: the fragment is removed, the
                    // listener unregisters itself so later closes leave this fragment alone, and
                    // onClose runs last for subclass cleanup.
                    getFragmentManager().beginTransaction().remove(SlidingDialogFragment.this).commit();
                    drawerLayout.removeDrawerListener(this);
                    onClose();
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
            // Posting defers opening the drawer until the view hierarchy has handled its current
            // work.
            drawerLayout.post(() -> {
                getMenu().setVisibility(View.GONE);
                drawerLayout.openDrawer(Gravity.START);
            });
        }
    }

    protected void onClose() {
    }

    protected DrawerLayout getDrawer() {
        // The drawer is searched from the root view, so it can sit anywhere in the window; without
        // one this returns null and onResume skips the drawer setup.
        return (DrawerLayout) getView().getRootView().findViewById(R.id.drawer);
    }

    private View getMenu() {
        return getView().getRootView().findViewById(R.id.game_navigation_drawer);
    }

    protected void initView(View view) {
        initDismiss(view);
    }

    @Override
    protected void initDismiss(View view) {
        // In dialog mode the close button dismisses directly; in drawer mode it goes through
        // close, so the onDrawerClosed teardown runs.
        if (getShowsDialog()) {
            addDismissListener(view.findViewById(R.id.dialog_close_button), getDialog());
        } else if (getView() != null) {
            getView().findViewById(R.id.dialog_close_button).setOnClickListener(v -> close());
        }
    }

    public void close() {
        if (getShowsDialog()) {
            dismiss();
            return;
        }
        // Closing the drawers fires onDrawerClosed, which removes this fragment and calls onClose.
        getDrawer().closeDrawers();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change in the device and orientation value re-shows the panel. The stored value
        // is updated afterwards, so the next change is compared against the new state.
        if (orientation != CommonApplication.getDeviceAndOrientation()) {
            handleConfigurationChange();
            orientation = CommonApplication.getDeviceAndOrientation();
        }
    }

    protected void handleConfigurationChange() {
        AbstractLiveActivity activity = (AbstractLiveActivity) getActivity();
        if (getShowsDialog()) {
            // The activity is captured before dismissing, and posting lets the dismissal finish
            // before the clone is shown.
            dismiss();
            U.handler().post(() ->
                    activity.getDialogAdapter().getPresenter().show(activity.getSupportFragmentManager(), newClone()));
        } else {
            // Drawer mode removes and re-adds this same instance, so its fields survive; dialog
            // mode builds a new object that carries only the arguments.
            getDrawer().removeDrawerListener(drawerListener);
            getFragmentManager().beginTransaction().remove(this).commit();
            U.handler().post(() ->
                    new SlidingDialogPresenter().show(activity.getSupportFragmentManager(), this));
        }
    }

    protected Fragment newClone() {
        try {
            // Needs an accessible no-argument constructor; if reflection fails the error is logged
            // and null is returned.
            SlidingDialogFragment newFragment = getClass().newInstance();
            newFragment.setArguments(getArguments());
            return newFragment;
        } catch (java.lang.InstantiationException e) {
            Log.w(TAG, e);
        } catch (IllegalAccessException e) {
            Log.w(TAG, e);
        }
        return null;
    }
}
