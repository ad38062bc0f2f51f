package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evdezo.smsmanager.data.db.AppDatabase
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** Base of the tests run in the started app (@Config(application = SmsManagerApplication::class)). */
abstract class AppKoinTest {
    protected val ctx: Application = ApplicationProvider.getApplicationContext()
    protected val db get() = get<AppDatabase>()

    @Before
    fun installKeyStore() = AndroidKeyStoreProvider.install()

    @After
    fun stopApp() {
        stopKoin()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.let {
            (it.get(null) as AppDatabase?)?.close(); it.set(null, null)
        }
    }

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
