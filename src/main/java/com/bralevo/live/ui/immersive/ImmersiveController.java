/*
 * Static helpers switch a window between immersive sticky full screen and the normal system bars,
 * and report the navigation bar height. The stored preference is read again on every check. init
 * picks the mode once for a window, while showImmersive can be called again on any view to reapply
 * the flags.
 */
package com.bralevo.live.ui.immersive;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.bralevo.live.CommonApplication;

/**
 * Full-screen (immersive sticky) mode: on when the device supports it and the user's setting
 * "com.bralevo.prefs.immersive_mode" (on by default) allows it.
 */
public class ImmersiveController {

    private static final String PREFERENCE_KEY = "com.bralevo.prefs.immersive_mode";

    /**
     * The layout flags keep content laid out as if the bars were hidden, so it does not shift when
     * the bars reappear.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isEnabled() {
        return isImmersiveSupported()
                && CommonApplication.getInstance().getUserPreferences().getBoolean(PREFERENCE_KEY, true);
    }

    public static void init(Window window) {
        if (isEnabled()) {
            showImmersive(window.getDecorView());
        } else {
            showNavigationPanel(window);
        }
    }

    public static void showImmersive(View view) {
        // A null view or a disabled setting leaves the current system UI flags unchanged.
        if (view != null && isEnabled()) {
            view.setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    public static void showNavigationPanel(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the platform's own dimension by name; when that resource is missing, the height
        // is 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
