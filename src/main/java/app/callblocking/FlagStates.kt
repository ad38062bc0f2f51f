package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The click actions show and hide menus, dialogs and search through these; each writes the value
// it is given, or reads the current one.

fun writeFlag(flag: MutableState<Boolean>, endIndex: Boolean) { flag.value = endIndex }

fun setDialogVisible(flag: MutableState<Boolean>, endIndex: Boolean) { flag.value = endIndex }

fun setMenuVisible(flag: MutableState<Boolean>, endIndex: Boolean) { flag.value = endIndex }

fun setFlag(flag: MutableState<Boolean>, endIndex: Boolean) { flag.value = endIndex }

fun setSearchVisible(flag: MutableState<Boolean>, endIndex: Boolean) { flag.value = endIndex }

fun setReportDialogVisible(flag: MutableState<Boolean>, endIndex: Boolean) { flag.value = endIndex }

fun isSearchVisible(flag: State<Boolean>): Boolean = flag.value

fun State<Boolean>.readSettingValue(): Boolean = value

fun State<Boolean>.readStateValue(): Boolean = value
