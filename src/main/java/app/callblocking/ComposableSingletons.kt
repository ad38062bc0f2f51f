/*
 * Keeps composable lambdas as fields of a single object, so each lambda is built once and every
 * read of a field returns that same instance instead of a fresh one. Some lambdas look up
 * localized text with stringResource when they run, so the text follows the current resources,
 * while the rest pass an empty string as their second argument.
 */
package app.callblocking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.noads.app.R
import l2.g0_2
import m0.b_2
import m0.e0_2
import m0.e_2
import m0.k0_2
import m0.n0_2
import m0.o_2
import m0.y_2
import o0.fc
import o0.y3_2

/**
 * Global object for reusable Compose lambdas.
 */
object ComposableSingletons {
    /**
     * The second argument here is the localized back label; the more options lambda below follows
     * the same pattern.
     */
    val backButtonLambda: @Composable () -> Unit = {
        y3_2.b(b_2.a(), stringResource(R.string.back))
    }
    
    val messagesIconLambda: @Composable () -> Unit = {
        y3_2.b(e_2.a(), "")
    }
    
    val blockedMessagesTitleLambda: @Composable () -> Unit = {
        fc.b(stringResource(R.string.nav_blocked_messages))
    }
    
    val spamIconLambda: @Composable () -> Unit = {
        y3_2.b(k0_2.a(), "")
    }
    
    /**
     * The style is AppTheme.Typography.titleLarge despite the local name, and it is passed
     * together with g0_2.u as the font weight.
     */
    val spamMessagesTitleLambda: @Composable () -> Unit = {
        val bodyLarge = AppTheme.Typography.titleLarge
        fc.b(
            text = stringResource(R.string.title_spam_messages),
            fontWeight = g0_2.u,
            style = bodyLarge
        )
    }
    
    val moreOptionsIconLambda: @Composable () -> Unit = {
        y3_2.b(e0_2.a(), stringResource(R.string.more_options))
    }
    
    val notSpamIconLambda: @Composable () -> Unit = {
        y3_2.b(o_2.a(), "")
    }
    
    val markAsNotSpamLambda: @Composable () -> Unit = {
        fc.b(stringResource(R.string.mark_as_not_spam))
    }
    
    val viewDetailsLambda: @Composable () -> Unit = {
        fc.b(stringResource(R.string.view_details))
    }
    
    val deleteLambda: @Composable () -> Unit = {
        fc.b(stringResource(R.string.delete))
    }
    
    val otherIconLambda: @Composable () -> Unit = {
        y3_2.b(y_2.a(), "")
    }
    
    val settingsTitleLambda: @Composable () -> Unit = {
        fc.b(stringResource(R.string.settings))
    }
    
    val settingsIconLambda: @Composable () -> Unit = {
        y3_2.b(n0_2.a(), "")
    }
}
