/*
 * Declares private composables that each render one localized string resource as Text, some with a
 * theme style. The RuleFormComposables object exposes the close label and the message-details
 * title as stored composable lambdas, so other files can reuse them without seeing the private
 * functions.
 */
package app.ui.rules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.noads.app.R

@Composable private fun RuleTypeLabel() { Text(stringResource(R.string.rule_type)) }
@Composable private fun CloseButtonLabel() {
    Text(stringResource(R.string.close))
}
@Composable private fun MessageDetailsTitle() {
    Text(stringResource(R.string.message_details), style = AppTheme.Typography.titleLarge)
}
@Composable private fun RuleNameLabel() { Text(stringResource(R.string.rule_name)) }
@Composable private fun RuleNameHint() { Text(stringResource(R.string.rule_name_hint)) }
@Composable private fun PatternRegexLabel() { Text(stringResource(R.string.pattern_regex)) }
@Composable private fun PatternRegexHint() { Text(stringResource(R.string.pattern_regex_hint)) }
@Composable private fun DescriptionOptionalLabel() { Text(stringResource(R.string.description_optional)) }
@Composable private fun DescriptionHint() { Text(stringResource(R.string.description_hint)) }
@Composable private fun CancelButtonLabel() {
    Text(stringResource(R.string.cancel))
}
@Composable private fun SaveButtonLabel() {
    Text(stringResource(R.string.save))
}

internal object RuleFormComposables {
    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so this lambda can be
     * passed directly as a button's content.
     */
    val closeButtonContent: @Composable RowScope.() -> Unit = { CloseButtonLabel() }
    /**
     * Wraps the title, styled with titleLarge, for slots that take a plain composable lambda.
     */
    val messageDetailsTitleContent: @Composable () -> Unit = { MessageDetailsTitle() }
}
