/*
 * Loads pattern suggestions once, when the view model is created. It exposes them as read-only
 * flows, along with loading, error, dismissal and selection state. The analysis runs on
 * viewModelScope. fold then passes its result to one of two handlers that each receive this view
 * model.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links2.PatternSuggestionRunner
import app.links2.PatternFactoryHolder
import app.links2.SpamDatabaseHolder
import app.links2.SuggestedPattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SuggestedPatternsViewModel(
    private val getSuggestedPatterns: PatternSuggestionRunner,
    addSuggestedPattern: PatternFactoryHolder,
    dismissSuggestedPattern: SpamDatabaseHolder
) : ViewModel() {
    
    internal val suggestedPatterns = MutableStateFlow<List<SuggestedPattern>>(emptyList())
    val suggestions: StateFlow<List<SuggestedPattern>> get() = suggestedPatterns.asStateFlow()

    /** Pattern texts left out of [suggestions]. */
    internal val dismissedPatterns = MutableStateFlow<Set<String>>(emptySet())
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading.asStateFlow()
    
    /**
     * Starts as null, meaning no error has been reported.
     */
    internal val errorState = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> get() = errorState.asStateFlow()
    
    private val _selected = MutableStateFlow<Set<String>>(emptySet())
    val selected: StateFlow<Set<String>> get() = _selected.asStateFlow()
    
    /**
     * Runs at construction, so suggestions load without any call from the screen.
     */
    init {
        loadSuggestions()
    }
    
    private fun loadSuggestions() {
        viewModelScope.launch {
            _isLoading.value = true
            val result = getSuggestedPatterns.analyzeAndSuggest()
            // The flag is cleared before fold, so both handlers run with isLoading already false.
            _isLoading.value = false
            result.fold(
                FilterPatternsCallback(owner = this@SuggestedPatternsViewModel),
                SpamDetectionResultHandler(viewModel = this@SuggestedPatternsViewModel)
            )
        }
    }
}
