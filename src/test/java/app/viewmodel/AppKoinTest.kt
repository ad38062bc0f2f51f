package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evdezo.smsmanager.data.db.AppDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Base of the tests run in the started app. */
abstract class AppKoinTest {
    protected val ctx: Application = ApplicationProvider.getApplicationContext()
    protected val db get() = get<AppDatabase>()

    protected inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs the main looper, where view-model work resumes, until [probe] gives a value. */
    protected fun <T : Any> await(probe: suspend () -> T?): T = runBlocking {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return@runBlocking it }
            delay(10)
        }
        error("timed out")
    }
}
