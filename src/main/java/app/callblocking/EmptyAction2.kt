package app.callblocking

// The navigator is not used; the action does nothing.
private fun EmptyAction2(navigator: NavigationController): () -> Unit {
    return {}
}
