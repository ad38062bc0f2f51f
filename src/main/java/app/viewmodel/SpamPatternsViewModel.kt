/*
 * At creation, loads every spam pattern once in viewModelScope and folds the load result into a
 * SpamPatternsCallback, which is given this view model.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.GetAllPatternsAction
import app.repository.SpamDetector
import com.evdezo.smsmanager.domain.model.SpamPattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The stored spam patterns, enabled or not. */
class SpamPatternsViewModel(spamDetector: SpamDetector) : ViewModel() {

    /**
     * Holds an empty list until a value is assigned.
     */
    internal val spamPatternsState = MutableStateFlow<List<SpamPattern>>(emptyList())

    init {
        viewModelScope.launch { GetAllPatternsAction(spamDetector)().fold(SpamPatternsCallback(this@SpamPatternsViewModel)) }
    }
}
