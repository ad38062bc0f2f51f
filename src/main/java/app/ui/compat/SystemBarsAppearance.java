package app.ui.compat;

import android.view.WindowInsetsController;

/**
 * Static helpers only. Each call passes a mask of one bit, so other appearance bits are left as
 * they are.
 */
public abstract class SystemBarsAppearance {

    public static void setLightStatusBar(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBar(WindowInsetsController insetsController) {
        // A value of 0 under this mask clears only the light status bar bit.
        insetsController.setSystemBarsAppearance(
                0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBar(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBar(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(
                0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
