package app.callblocking

import androidx.activity.result.ActivityResult

/** For launchers whose result nothing reads (the default-SMS-app request). */
internal object NoOpActivityResult : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {}
}
