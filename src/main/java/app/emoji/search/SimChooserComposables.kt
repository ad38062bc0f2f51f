/*
 * Provides two composable slot lambdas that show the SIM card icon. One is padded and labelled for
 * accessibility with the localized choose-SIM text, and the other is plain and decorative. Each is
 * created once in a private holder object and shared through a public property.
 */
package app.emoji.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SimCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.noads.app.R

object SimChooserComposables {
    val chooseSimTitle: @Composable () -> Unit = ChooseSimTitleSlot.instance
    val chooseSimIcon: @Composable () -> Unit = ChooseSimIconSlot.instance

    private object ChooseSimTitleSlot {
        /**
         * The icon gets 20 dp of padding and the theme's onSurface tint, and the string serves
         * only as its content description.
         */
        val instance: @Composable () -> Unit = {
            val s = stringResource(R.string.choose_sim)
            Icon(
                imageVector = Icons.Default.SimCard,
                modifier = Modifier.padding(20.dp),
                contentDescription = s,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }

    private object ChooseSimIconSlot {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.SimCard,
                contentDescription = null
            )
        }
    }
}
