package app.viewmodel

import androidx.lifecycle.ViewModel

/** Import of blocked numbers; the app registers it but no screen uses it yet. */
class BlockedNumbersImportViewModel : ViewModel()
