/*
 * Stores one owner and one observer, both final. Each a() call passes that same observer to c on
 * whatever the owner's q() returns.
 */
package app.callblocking;

/**
 * Simple disposable that removes a lifecycle observer when disposed.
 */
public final class LifecycleObserverDisposable implements s0.p0_2 {
    public final androidx.lifecycle.t_2 owner;
    public final androidx.lifecycle.r_2 observer;

    public LifecycleObserverDisposable(androidx.lifecycle.t_2 owner, androidx.lifecycle.r_2 observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void a() {
        owner.q().c(observer);
    }
}
