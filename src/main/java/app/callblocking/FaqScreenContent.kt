/*
 * Holds fixed composable lambdas for a messaging screen with filters and an FAQ list, kept in one
 * object so each lambda is created once and can be handed to other composables as a slot such as
 * an icon, a label or item content. Most are a single Text or Icon. Text comes from string
 * resources that are read during composition, so labels follow the current locale. The receiver
 * types (RowScope, ColumnScope, LazyItemScope) limit each lambda to the matching kind of slot.
 * divider wraps card in a full-width Card, so composing divider is the only shown way card is
 * drawn.
 */
package app.callblocking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.noads.app.R
import app.ui.theme.AppTheme

object FaqScreenContent {
    /**
     * Draws a bold fixed name in titleLarge above a tagline in the primary color, both aligned to
     * the top and start of the column.
     */
    val herobanner1: @Composable () -> Unit = @Composable {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text("No Ads", fontWeight = FontWeight.Bold, style = AppTheme.typography.titleLarge)
                    Text(stringResource(id = R.string.tagline), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium, style = AppTheme.typography.bodySmall)
                }
            }
    /**
     * The description comes from a resource so screen readers can announce the action. Several
     * icons below pass an empty string instead.
     */
    val icon: @Composable () -> Unit = @Composable { Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.more_options)) }
    val text: @Composable () -> Unit = @Composable { Text(stringResource(R.string.settings)) }
    val icon2: @Composable () -> Unit = @Composable { Icon(m0.n0_2.a(), contentDescription = "") }
    val icon3: @Composable () -> Unit = @Composable { Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.new_message)) }
    val text2: @Composable () -> Unit = @Composable { Text(stringResource(R.string.search_hint)) }
    val icon4: @Composable () -> Unit = @Composable { Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search)) }
    val icon5: @Composable () -> Unit = @Composable { Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.clear_search)) }
    val text3: @Composable () -> Unit = @Composable { Text(stringResource(R.string.filter_safe)) }
    /**
     * A null description marks the 16dp icon as decorative, so any spoken label has to come from
     * text placed beside it. The other 16dp filter icons below follow the same pattern.
     */
    val icon6: @Composable () -> Unit = @Composable { Icon(m0.o0_2.a(), contentDescription = null, modifier = Modifier.size(16.dp)) }
    val text4: @Composable () -> Unit = @Composable { Text(stringResource(R.string.filter_blocked)) }
    val icon7: @Composable () -> Unit = @Composable { Icon(m0.e_2.a(), contentDescription = null, modifier = Modifier.size(16.dp)) }
    val text5: @Composable () -> Unit = @Composable { Text(stringResource(R.string.filter_spam)) }
    val icon8: @Composable () -> Unit = @Composable { Icon(m0.j0_2.a(), contentDescription = null, modifier = Modifier.size(16.dp)) }
    val text6: @Composable () -> Unit = @Composable { Text(stringResource(R.string.filter_faq)) }
    val icon9: @Composable () -> Unit = @Composable { Icon(m0.v_2.a(), contentDescription = null, modifier = Modifier.size(16.dp)) }
    /**
     * From here to text16 the fields alternate between a label and an icon. Each label resolves
     * its string when it is composed.
     */
    val text7: @Composable () -> Unit = @Composable { Text(stringResource(R.string.mark_as_read)) }
    val icon10: @Composable () -> Unit = @Composable { Icon(Icons.Filled.MarkEmailRead, contentDescription = "") }
    val icon11: @Composable () -> Unit = @Composable { Icon(m0.i0_2.a(), contentDescription = "") }
    val text8: @Composable () -> Unit = @Composable { Text(stringResource(R.string.mark_as_not_ads)) }
    /**
     * Despite its name, text9 holds an Icon, so it belongs in an icon slot. The same applies to
     * text11, text13, text15 and text18.
     */
    val text9: @Composable () -> Unit = @Composable { Icon(m0.j0_2.a(), contentDescription = "") }
    val text10: @Composable () -> Unit = @Composable { Text(stringResource(R.string.mark_as_ads)) }
    val text11: @Composable () -> Unit = @Composable { Icon(m0.j0_2.a(), contentDescription = "") }
    val text12: @Composable () -> Unit = @Composable { Text(stringResource(R.string.mark_as_not_suspicious)) }
    val text13: @Composable () -> Unit = @Composable { Icon(m0.e_2.a(), contentDescription = "") }
    val text14: @Composable () -> Unit = @Composable { Text(stringResource(R.string.mark_as_suspicious)) }
    val text15: @Composable () -> Unit = @Composable { Icon(m0.e_2.a(), contentDescription = "") }
    val text16: @Composable () -> Unit = @Composable { Text(stringResource(R.string.mark_as_safe)) }
    val icon12: @Composable () -> Unit = @Composable { Icon(m0.t0_2.a(), contentDescription = "") }
    val text18: @Composable () -> Unit = @Composable { Icon(m0.o0_2.a(), contentDescription = "") }
    val text19: @Composable () -> Unit = @Composable { Text(stringResource(R.string.delete_conversation)) }
    val icon13: @Composable () -> Unit = @Composable { Icon(m0.o_2.a(), contentDescription = "") }
    /**
     * The RowScope receiver lets this be passed wherever a Row-scoped content lambda is expected.
     * The error color makes the delete label stand out from the cancel label.
     */
    val text20: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(R.string.delete), color = MaterialTheme.colorScheme.error) }
    /**
     * Uses the same receiver as the delete label, with the default text color.
     */
    val text21: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(R.string.cancel)) }
    val text22: @Composable () -> Unit = @Composable { Text(stringResource(R.string.delete_conversation_title)) }
    /**
     * This can only be invoked inside a lazy list item. Filling the width lets the centered
     * alignment apply across the whole row.
     */
    val text23: @Composable LazyItemScope.() -> Unit = @Composable { Text(stringResource(R.string.faq_title), modifier = Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = AppTheme.typography.headlineSmall) }
    /**
     * The ColumnScope receiver matches Card's content parameter, which is how divider passes this
     * lambda in.
     */
    val card: @Composable ColumnScope.() -> Unit = @Composable {
                // The 20dp padding keeps the content off the card's edges. Center alignment
                // applies to the icon and title, which do not fill the width.
                Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // A 48dp icon tinted with the primary color and a null description, so it is
                    // skipped by accessibility services.
                    Icon(m0.t0_2.a(), contentDescription = null, modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.primary)
                    // The spacers are 10dp below the icon and 6dp below the title.
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(stringResource(id = R.string.faq_trust_title), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = AppTheme.typography.titleMedium)
                    Spacer(modifier = Modifier.height(6.dp))
                    // The body fills the width and is start-aligned, unlike the centered title, so
                    // wrapped lines line up on one edge. onPrimaryContainer is the text color
                    // meant for the primaryContainer background that divider sets.
                    Text(stringResource(id = R.string.faq_trust_body), modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.onPrimaryContainer, textAlign = TextAlign.Start, style = AppTheme.typography.bodyLarge)
                }
            }
    /**
     * Lays out an 18dp icon, an 8dp gap and a labelLarge label in a row. The RowScope receiver
     * fits a Row-scoped content slot.
     */
    private val button: @Composable RowScope.() -> Unit = @Composable {
                Icon(m0.b0_2.a(), contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(stringResource(R.string.faq_buy_action), style = AppTheme.typography.labelLarge)
            }
    /**
     * A full-width Card on a primaryContainer background with card as its content, so drawing this
     * item draws the icon, title and body above.
     */
    val divider: @Composable LazyItemScope.() -> Unit = @Composable { Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer), content = card) }
}
