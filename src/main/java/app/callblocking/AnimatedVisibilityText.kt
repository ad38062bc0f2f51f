/*
 * Renders a single string resource as large body text in the surface's foreground colour, 10 dp
 * below whatever precedes it; being an extension on AnimatedVisibilityScope, it can only be called
 * inside an animated-visibility block.
 */
package app.callblocking

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import app.ui.theme.Typography

@Composable
private fun AnimatedVisibilityScope.AnimatedVisibilityText(@StringRes noArticle: Int) {
    Text(
        text = stringResource(id = noArticle),
        modifier = Modifier.padding(top = 10.dp),
        color = MaterialTheme.colorScheme.onSurface,
        lineHeight = 26.sp,
        style = Typography.bodyLarge,
    )
}
