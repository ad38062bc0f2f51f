/*
 * Holds fixed composable lambdas for the settings screen: title, back icon, list entries, a
 * license key placeholder and dialog button texts. Each lambda is a property of a singleton
 * object, so it is built once and callers pass the same instance on every recomposition. Text
 * comes from string resources through stringResource, resolved during composition against the
 * current configuration. Lambdas with a LazyItemScope receiver serve as lazy list item content,
 * the RowScope one fits a button's content slot, and the rest fit plain composable slots.
 */
package app.callblocking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.sms.ui.sectionHeader as SectionHeader
import app.sms.ui.listItem as SettingsItem
import app.ui.theme.AppTypography

object SettingsScreen {

    // Settings content
    val settingsTitleContent: @Composable () -> Unit = {
        var txt = stringResource(com.noads.app.R.string.settings_title)
        var style = AppTypography.titleLarge
        Text(txt, fontWeight = FontWeight.Bold, style = style)
    }

    val backButtonContent: @Composable () -> Unit = {
        var v = Icons.Filled.ArrowBack
        var desc = stringResource(com.noads.app.R.string.back)
        Icon(v, desc)
    }

    /**
     * This is the only list entry here that passes both a title and a description, through the
     * SettingsItem alias of listItem.
     */
    val spamDetectionItemContent: @Composable LazyItemScope.() -> Unit = {
        var title = stringResource(com.noads.app.R.string.spam_detection)
        var desc = stringResource(com.noads.app.R.string.spam_detection_desc)
        SettingsItem(title, desc)
    }

    /**
     * The blocking, notifications, call blocking, appearance and about entries share one shape: a
     * single resource string passed to the SectionHeader alias.
     */
    val blockingItemContent: @Composable LazyItemScope.() -> Unit = {
        var title = stringResource(com.noads.app.R.string.blocking)
        SectionHeader(title)
    }

    val notificationsItemContent: @Composable LazyItemScope.() -> Unit = {
        var title = stringResource(com.noads.app.R.string.notifications)
        SectionHeader(title)
    }

    val callBlockingItemContent: @Composable LazyItemScope.() -> Unit = {
        var title = stringResource(com.noads.app.R.string.call_blocking)
        SectionHeader(title)
    }

    val appearanceItemContent: @Composable LazyItemScope.() -> Unit = {
        var title = stringResource(com.noads.app.R.string.appearance)
        SectionHeader(title)
    }

    // About section content
    val aboutSectionItemContent: @Composable LazyItemScope.() -> Unit = {
        var title = stringResource(com.noads.app.R.string.about_section)
        SectionHeader(title)
    }

    // Placeholder shown in place of a license key
    val licenseKeyPlaceholderContent: @Composable () -> Unit = {
        Text("XXXX-XXXX-XXXX")
    }

    // Buttons & dialogs content
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        var txt = stringResource(com.noads.app.R.string.cancel)
        Text(txt)
    }

    /**
     * Unlike cancelButtonContent, this has no RowScope receiver, so it fits any plain composable
     * slot, such as a dialog title.
     */
    val chooseLanguageContent: @Composable () -> Unit = {
        var txt = stringResource(com.noads.app.R.string.choose_language)
        Text(txt)
    }
}
