/*
 * Shows and hides the soft keyboard through an implementation chosen when the object is built. On
 * API 30 and above, or when built from a WindowInsetsController, Api30SoftInputImpl works through
 * the insets controller and falls back to the view-based path if it finds no controller. Below API
 * 30, ViewSoftInputImpl works from a view's focus and the InputMethodManager. show and hide only
 * forward to the chosen implementation.
 */
package app.ui.compat;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper for accessing features in {@link InputMethodManager}.
 */
public final class SoftInputController {

    /**
     * Set once in a constructor; its runtime type decides which show and hide run.
     */
    public final ViewSoftInputImpl impl;

    /**
     * Constructor for a Window.
     *
     * @param view Any view from the Window to use to access the {@link InputMethodManager}
     */
    public SoftInputController(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new Api30SoftInputImpl(view);
        } else {
            impl = new ViewSoftInputImpl(view);
        }
    }

    /**
     * Constructor for {@link WindowInsetsController}.
     *
     * @param insetsController from the Window onto which this will control.
     */
    @Deprecated
    public SoftInputController(WindowInsetsController insetsController) {
        // This path has no view, so hide skips the InputMethodManager step and relies only on the
        // given controller.
        impl = new Api30SoftInputImpl(insetsController);
    }

    /**
     * Hides the soft keyboard if displayed.
     */
    public void hide() {
        impl.hide();
    }

    /**
     * Shows the soft keyboard.
     */
    public void show() {
        impl.show();
    }

    public static class SoftInputImplBase {
    }

    public static class ViewSoftInputImpl extends SoftInputImplBase {
        public final View view;

        public ViewSoftInputImpl(View view) {
            this.view = view;
        }

        public void show() {
            View view = this.view;
            if (view != null) {
                // Use the view itself if it is a text editor, else whatever currently has focus
                View editor;
                // A text editor, or any view in edit mode, gets focus and is used directly. Any
                // other view defers to whatever currently holds focus under the same root.
                if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                    view.requestFocus();
                    editor = view;
                } else {
                    editor = view.getRootView().findFocus();
                }
                if (editor == null) {
                    // no view we can use has focus, so just take root window content
                    editor = view.getRootView().findViewById(android.R.id.content);
                }

                // Without window focus nothing is posted, so in that case show does nothing.
                if (editor != null && editor.hasWindowFocus()) {
                    editor.post(new androidx.lifecycle.d0_2(editor, 4));
                }
            }
        }

        public void hide() {
            View view = this.view;
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)
                        view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding targets the window that the view's token belongs to. With a null view the
                // method does nothing.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static class Api30SoftInputImpl extends ViewSoftInputImpl {
        public WindowInsetsController insetsController;
        /**
         * Only the view constructor sets view2 and only the controller constructor sets
         * insetsController, so each instance starts with at most one of the two set.
         */
        public View view2;

        public Api30SoftInputImpl(View view) {
            super(view);
            this.view2 = view;
        }

        public Api30SoftInputImpl(WindowInsetsController insetsController) {
            super(null);
            this.insetsController = insetsController;
        }

        @Override
        public final void show() {
            View view = this.view2;
            if (view != null && Build.VERSION.SDK_INT < 33) {
                InputMethodManager imm = (InputMethodManager)
                        view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.isActive();
            }

            WindowInsetsController insetsController = this.insetsController;
            // Without a stored controller, view2 is asked for one on each call rather than once at
            // construction.
            if (insetsController == null) {
                View view2 = this.view2;
                insetsController = view2 != null ? view2.getWindowInsetsController() : null;
            }
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.ime());
            } else {
                // For an instance built from a view, this reuses the focus-based path. For one
                // built from a controller, the base view is null, so nothing happens.
                super.show();
            }
        }

        @Override
        public final void hide() {
            WindowInsetsController insetsController = this.insetsController;
            if (insetsController == null) {
                View view2 = this.view2;
                insetsController = view2 != null ? view2.getWindowInsetsController() : null;
            }
            if (insetsController != null) {
                AtomicBoolean detached = new AtomicBoolean(false);
                ControllableInsetsListener listener = new ControllableInsetsListener(detached);
                // The listener is registered only for the length of this call and is removed
                // below, so the flag can only change while it is registered.
                insetsController.addOnControllableInsetsChangedListener(listener);

                // Fall back to the input method manager unless the listener has set the flag
                if (!detached.get() && view2 != null) {
                    InputMethodManager imm = (InputMethodManager)
                            view2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                insetsController.removeOnControllableInsetsChangedListener(listener);
                // The controller hide runs whether or not the InputMethodManager step ran.
                insetsController.hide(WindowInsets.Type.ime());
            } else {
                // For an instance built from a view, this falls back to the InputMethodManager
                // hide using the base view.
                super.hide();
            }
        }
    }
}
