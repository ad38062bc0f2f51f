package app.callblocking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import com.noads.app.R

/** The (question, answer) string pairs the FAQ lists: those the resources hold. */
private val faqItems = listOf(R.string.faq_trust_title to R.string.faq_trust_body)

/** The questions and answers: title, trust card, then one expandable card per pair; none is open at first. */
@Composable
internal fun FaqScreen() {
    val selectedIndex = remember { mutableStateOf(-1) }
    Surface(Modifier.fillMaxSize()) {
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = ConversationListBuilder(faqItems, false, selectedIndex) {}
        )
    }
}

/** The card of pair [index]: a tap opens it (closing the open one), a tap on the open one closes it. */
internal fun ListItemContent(messages: List<Pair<Int, Int>>, selectedIndex: MutableState<Int>): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        Card(onClick = { selectedIndex.value = if (selectedIndex.value == index) -1 else index }, modifier = Modifier.fillMaxWidth()) {
            ExpandableCardContent(selectedIndex.value == index, messages[index].first, messages[index].second)(this)
        }
    }

/** The answer shown under an open card's question. */
@Composable
internal fun ExpandableCardItems(answer: Int) {
    Text(stringResource(answer), modifier = Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTheme.typography.bodyMedium)
}
