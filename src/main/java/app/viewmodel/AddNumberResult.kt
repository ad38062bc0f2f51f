package app.viewmodel

/** Outcome of CallBlockViewModel.addBlockRule. */
enum class AddNumberResult { ADDED, DUPLICATE, INVALID, FAILED }
