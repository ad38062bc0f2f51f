/*
 * Raises the view model's loading flag, fetches prefixes through its use case, and on success
 * replaces the prefix list with entries all marked non-default.
 */
package app.viewmodel

/**
 * Represents the asynchronous work scheduled by [SpamPrefixesViewModel] to load spam prefixes.
 */
internal class LoadPrefixesCoroutine(
    private val viewModel: SpamPrefixesViewModel
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        
        // On error the existing prefix list is kept unchanged.
        viewModel.getPrefixesUc()
            .fold(
                onSuccess = { prefixes ->
                    viewModel.prefixes.value = prefixes.map { prefix ->
                        SpamPrefixEntry(
                            prefix = prefix,
                            isDefault = false
                        )
                    }
                },
                onError = { }
            )
        
        viewModel.isLoading.value = false
    }
}
