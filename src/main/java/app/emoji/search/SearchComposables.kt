/*
 * Supplies three ready-made composable slot lambdas for a search field: a localized placeholder
 * text, a gray search icon and a gray clear icon. Each lambda is built once inside a private
 * holder object and exposed through a public property, so every caller reuses the same instance.
 */
package app.emoji.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.noads.app.R

object SearchComposables {
    val searchEmojisText: @Composable () -> Unit = SearchEmojisTextSlot.instance
    val searchButton: @Composable () -> Unit = SearchButtonSlot.instance
    val clearButton: @Composable () -> Unit = ClearButtonSlot.instance

    private object SearchEmojisTextSlot {
        /**
         * The string is read at composition time, so it follows the current locale and
         * configuration.
         */
        val instance: @Composable () -> Unit = {
            val s = stringResource(R.string.search_emojis)
            Text(text = s, style = MaterialTheme.typography.bodyLarge)
        }
    }

    private object SearchButtonSlot {
        /**
         * The content descriptions here are fixed English strings, unlike the localized
         * placeholder text.
         */
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "Search",
                tint = Color.Gray
            )
        }
    }

    private object ClearButtonSlot {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.Clear,
                contentDescription = "Clear",
                tint = Color.Gray
            )
        }
    }
}
