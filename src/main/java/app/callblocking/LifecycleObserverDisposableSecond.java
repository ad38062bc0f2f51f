/*
 * Keeps the owner and observer given to the constructor unchanged. Calling a() looks up the
 * owner's q() and passes the observer to c on it.
 */
package app.callblocking;

/**
 * Simple disposable that removes a lifecycle observer when disposed.
 */
public final class LifecycleObserverDisposableSecond implements s0.p0_2 {
    public final androidx.lifecycle.t_2 owner;
    public final androidx.lifecycle.r_2 observer;

    public LifecycleObserverDisposableSecond(androidx.lifecycle.t_2 owner, androidx.lifecycle.r_2 observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void a() {
        owner.q().c(observer);
    }
}
