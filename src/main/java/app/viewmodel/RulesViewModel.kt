package app.viewmodel

import androidx.lifecycle.ViewModel

/** Block-rule management; the app registers it but no screen uses it yet. */
class RulesViewModel : ViewModel()
