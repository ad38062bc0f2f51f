/*
 * Checks that SettingsViewModel and SpamPrefixesViewModel write through to the started app's
 * database. Settings changes are confirmed by a new SettingsRepository over the same database and
 * by a second view model taken from Koin. The prefix test checks both the view model's list and
 * the raw stored string.
 */
package app.viewmodel

import app.repository.SettingsRepository
import app.ui.theme.ThemeMode
import com.evdezo.smsmanager.app.SmsManagerApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingsAndPrefixesTest : AppKoinTest() {

    @Test
    fun settingsChangedOnScreenAreReadBackByANewStoreAndShown() {
        val vm = get<SettingsViewModel>()
        vm.setThemeMode(ThemeMode.DARK)
        vm.setFontScaleStep(14)
        vm.updateNotificationsEnabled(false)
        vm.updateBlockingEnabled(false)
        // The writes land asynchronously and possibly one by one, so the check waits until all
        // four changes are visible together.
        val stored = await { SettingsRepository(db).getSettings().getOrNull()?.takeIf { !it.notificationsEnabled && !it.blockingEnabled && it.fontScaleStep != 0 && it.themeMode != ThemeMode.SYSTEM } }
        assertEquals(ThemeMode.DARK, stored.themeMode)
        assertEquals(10, stored.fontScaleStep) // the store clamps the step to 0..10
        val reopened = get<SettingsViewModel>()
        await { reopened.settings.value.takeIf { it.themeMode == ThemeMode.DARK && !it.notificationsEnabled } }
    }

    @Test
    fun aSpamPrefixIsStoredNormalizedAndListedWhileAnInvalidOneIsDropped() {
        val vm = get<SpamPrefixesViewModel>()
        // "+98 990" is reduced to the digits 98990. "ab" and "12" are dropped, and the one entry
        // kept is marked as not default.
        vm.updatePrefixes(listOf("+98 990", "ab", "12"))
        assertEquals(listOf(SpamPrefixEntry("98990", isDefault = false)), await { vm.prefixes.value.ifEmpty { null } })
        assertEquals("98990", runBlocking { db.settingsDao().getSettings()!!.spamSenderPrefixes })
    }
}
