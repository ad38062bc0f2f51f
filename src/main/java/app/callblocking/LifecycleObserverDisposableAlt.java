/*
 * Holds an owner and observer fixed at construction. Every a() call fetches q() from the owner and
 * hands the stored observer to its c.
 */
package app.callblocking;

/**
 * Simple disposable that removes a lifecycle observer when disposed.
 */
public final class LifecycleObserverDisposableAlt implements s0.p0_2 {
    public final androidx.lifecycle.t_2 owner;
    public final androidx.lifecycle.r_2 observer;

    public LifecycleObserverDisposableAlt(androidx.lifecycle.t_2 owner, androidx.lifecycle.r_2 observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void a() {
        owner.q().c(observer);
    }
}
