/*
 * Builds the call-blocking screen's lazy list in a fixed order: the blocking switch, sync status,
 * prefixes section and conversation header, then the rules or an empty placeholder, then a
 * call-log heading and either the blocked calls or their placeholder. The rule and blocked-call
 * lists are read from their State holders each time the builder runs, so each build shows the
 * lists as they are at that moment. Each section is a small item object that receives only the
 * shared view model, context or state it needs from this builder's fields.
 */
package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope
import app.viewmodel.CallBlockViewModel
import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity
import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity
import kotlinx.coroutines.CoroutineScope

internal class BlockListBuilder(
    private val blockedFlagState: State<Boolean>,
    private val viewModelRef: CallBlockViewModel,
    private val appContext: Context,
    private val isLoadingState: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val navigator: CoroutineScope,
    private val snackbarState: SnackbarHostState,
    private val titleText: String,
    private val subtitleText: String,
    private val footerText: String,
    private val ruleListState: State<List<CallBlockRuleEntity>>,
    private val blockedCallListState: State<List<BlockedCallEntity>>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(content = CallBlockingSwitchItem(blockedFlagState, viewModelRef, appContext).content)
        lazyListScope.item { SyncStatusItem(isLoadingState, blockedFlagState, appContext) }
        lazyListScope.item(content = CallBlockingComposables.prefixesLambda)
        lazyListScope.item {
            ConversationHeaderItem(
                queryState, navigator, viewModelRef, snackbarState,
                titleText, subtitleText, footerText
            )
        }
        // Reading the list once keeps count, keys, content types and row content on the same
        // snapshot; with three rules, indices 0 to 2 serve all four.
        val rules = ruleListState.value
        if (rules.isEmpty()) {
            lazyListScope.item(content = CallBlockingComposables.emptyListLambda)
        } else {
            // Keys and content types are produced per index from the same rules list that the row
            // content reads.
            lazyListScope.items(
                count = rules.size,
                key = IndexedItemMapper6(RuleKeySelector, rules),
                contentType = IndexedItemMapper4(NullMapper, rules)
            ) {
                CallBlockRuleItem(rules, viewModelRef)(this, it)
            }
        }
        lazyListScope.item(content = CallBlockingComposables.callLogLambda)
        val blocked = blockedCallListState.value
        if (blocked.isEmpty()) {
            lazyListScope.item(content = CallBlockingComposables.callLogEmptyLambda)
        } else {
            // This extra row above the blocked calls is added only when at least one blocked call
            // exists.
            lazyListScope.item { ConversationItemContent2(viewModelRef)(this) }
            lazyListScope.items(
                count = blocked.size,
                key = IndexedItemMapper6(BlockedCallKeyMapper, blocked),
                contentType = ListItemMapper(NullMapper, blocked)
            ) {
                BlockedCallItemContent(blocked)(it)
            }
        }
    }
}
