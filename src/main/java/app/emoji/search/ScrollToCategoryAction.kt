/*
 * Tab click handler that stores its fixed category position into the shared selected-category
 * index.
 */
package app.emoji.search

import androidx.compose.runtime.MutableIntState

internal class ScrollToCategoryAction(
    private val index: Int,
    private val selectedCategory: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedCategory.intValue = index
    }
}
