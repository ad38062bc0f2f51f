/*
 * Runs a task once, just before the next draw of a view, and then unregisters itself. add
 * registers one listener both as a pre-draw listener and as an attach-state listener. The first
 * onPreDraw removes both registrations and then runs the task, while a detach removes them without
 * running it. Each attach refreshes the cached observer.
 */
package app.ui.compat;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Registers an {@link ViewTreeObserver.OnPreDrawListener} that can be removed on the first call
 * without having to hold on to an instance of the listener.
 */
public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {

    public final View view;
    public final Runnable runnable;
    public ViewTreeObserver viewTreeObserver;

    /**
     * The constructor is private, so instances only come from add, which registers both roles.
     */
    private OneShotPreDrawListener(View view, Runnable runnable) {
        this.view = view;
        this.viewTreeObserver = view.getViewTreeObserver();
        this.runnable = runnable;
    }

    public static void add(View view, Runnable runnable) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }

        OneShotPreDrawListener listener = new OneShotPreDrawListener(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    @Override
    public boolean onPreDraw() {
        // A ViewTreeObserver that is no longer alive throws when modified, so in that case the
        // view's current observer is used instead.
        if (this.viewTreeObserver.isAlive()) {
            this.viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        this.view.removeOnAttachStateChangeListener(this);
        this.runnable.run();

        // Returning true lets the current draw go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        this.viewTreeObserver = view.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (this.viewTreeObserver.isAlive()) {
            this.viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        this.view.removeOnAttachStateChangeListener(this);
    }
}
