/*
 * Wraps a SettingsViewModel as a callable (Boolean) -> Unit whose invoke passes the flag straight
 * to updateNotificationsEnabled on that receiver.
 */
package app.callblocking

import app.viewmodel.SettingsViewModel

internal class UpdateNotificationsEnabledReference(
    receiver: SettingsViewModel,
) : kotlin.jvm.internal.FunctionReferenceImpl(1, receiver, SettingsViewModel::class.java, "updateNotificationsEnabled", "updateNotificationsEnabled(Z)V", 0),
    (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        (receiver as SettingsViewModel).updateNotificationsEnabled(p)
    }
}
