/*
 * Sets light or dark appearance for a window's status and navigation bars, through an
 * implementation picked once at construction. On API 30 and above the public constructor picks
 * Api30Impl, which sets the insets controller appearance and also, when it has a window, the decor
 * view's system UI flags. Below 30 it picks Api23Impl, which inherits status-bar handling from
 * Api21Impl and adds navigation-bar handling. Both of those work by editing window flags and decor
 * visibility bits. Any call a class does not override falls to the empty base.
 */
package app.ui.compat;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public final class WindowInsetsControllerCompat {

    /** Base implementation; does nothing. */
    public static class BaseImpl {

        /**
         * A subclass that does not override this, such as WindowImplBase, leaves the status bar as
         * it is.
         */
        public void setAppearanceLightStatusBars(boolean isLight) {
            // noop
        }

        /**
         * Api21Impl does not override this, so by itself it leaves the navigation bar unchanged;
         * Api23Impl adds that override.
         */
        public void setAppearanceLightNavigationBars(boolean isLight) {
            // noop
        }
    }

    /** Implementation for API 30 and above. */
    public static class Api30Impl extends BaseImpl {

        public final WindowInsetsController controller;
        /**
         * Not final: only the window constructor sets it, after delegating. An instance built from
         * a controller alone keeps it null and skips every decor-view step.
         */
        public Window window;

        public Api30Impl(Window window, WindowInsetsControllerCompat compatController,
                  SoftInputController softInputController) {
            this(window.getInsetsController(), compatController, softInputController);
            // this(...) must come first, so window is still null while the other constructor runs
            // and is assigned right after.
            this.window = window;
        }

        public Api30Impl(WindowInsetsController insetsController,
                  WindowInsetsControllerCompat compatController,
                  SoftInputController softInputController) {
            // created and discarded
            new s.c0_2<>();
            this.controller = insetsController;
        }

        @Override
        public final void setAppearanceLightStatusBars(boolean isLight) {
            if (isLight) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    // Turning the bar light ORs the bit into the current flags, so 0x10 becomes
                    // 0x2010 and the navigation bit is kept.
                    decorView.setSystemUiVisibility(
                            decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                SystemBarsAppearance.setLightStatusBar(controller);

            } else {
                if (window != null) {
                    View decorView = window.getDecorView();
                    // Turning it off ANDs with the complement: 0x2010 & ~0x2000 leaves 0x10, so
                    // only this bar's bit is cleared.
                    decorView.setSystemUiVisibility(
                            decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                }
                SystemBarsAppearance.clearLightStatusBar(controller);
            }
        }

        @Override
        public final void setAppearanceLightNavigationBars(boolean isLight) {
            if (isLight) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(
                            decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }

                SystemBarsAppearance.setLightNavigationBar(controller);
            } else {
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(
                            decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                SystemBarsAppearance.clearLightNavigationBar(controller);
            }
        }
    }

    /** Implementation of {@link WindowInsetsControllerCompat} for SDKs below 30. */
    public static class Api23Impl extends Api21Impl {
        public Api23Impl(Window window, SoftInputController softInputController) {
            super(window, softInputController);
        }

        @Override
        public final void setAppearanceLightNavigationBars(boolean isLight) {
            if (isLight) {
                // A light-bar flag only takes effect when the window draws the bar background
                // itself and the bar is not translucent, so both window flags are set first.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                // Turning the bar dark only clears the visibility bit; the window flags set by an
                // earlier light call stay in place.
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility()
                                & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }


    /** Window based implementation handling the status bar appearance. */
    public static class Api21Impl extends WindowImplBase {
        public Api21Impl(Window window, SoftInputController softInputController) {
            super(window, softInputController);
        }

        @Override
        public final void setAppearanceLightStatusBars(boolean isLight) {
            if (isLight) {
                // Same preconditions as the navigation case: clear the translucent status flag and
                // have the window draw bar backgrounds before setting the bit.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /** Base implementation which only knows the {@link Window}. */
    public static class WindowImplBase extends BaseImpl {
        /**
         * Shared by Api21Impl and Api23Impl for all of their flag and decor-view changes.
         */
        public final Window window;
        public WindowImplBase(Window window, SoftInputController softInputController) {
            this.window = window;
        }
    }

    /**
     * A constructor chooses this once; the two public setters only forward to it.
     */
    public final BaseImpl impl;

    /**
     * Creates an instance against the {@link WindowInsetsController} to give fine control over the
     * system bars.
     *
     * @param insetsController insets controller to control system bars.
     */
    @Deprecated
    private WindowInsetsControllerCompat(WindowInsetsController insetsController) {
        this.impl = new Api30Impl(
                insetsController,
                this,
                new SoftInputController(insetsController)
        );
    }

    /**
     * Setting color scheme of the statusBar. {@code true} for light colored statusBar,
     * i.e. dark icons on light statusBar, {@code false} for dark statusBar with light icons.
     */
    public void setAppearanceLightStatusBars(boolean isLight) {
        impl.setAppearanceLightStatusBars(isLight);
    }

    /**
     * Setting color scheme of the navigationBar. {@code true} for light colored navigationBar,
     * i.e. dark icons on light navigationBar, {@code false} for dark navigationBar with light icons.
     */
    public void setAppearanceLightNavigationBars(boolean isLight) {
        impl.setAppearanceLightNavigationBars(isLight);
    }

    public WindowInsetsControllerCompat(Window window, View view) {
        SoftInputController softInputController = new SoftInputController(view);
        // The view is used only to build the SoftInputController; the API level alone picks the
        // implementation.
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new Api30Impl(window, this, softInputController);
        } else {
            // Every device below API 30 gets Api23Impl, which covers both bars through its
            // Api21Impl parent.
            impl = new Api23Impl(window, softInputController);
        }
    }
}
