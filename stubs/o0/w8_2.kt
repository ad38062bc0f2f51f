// Typealias: minified name of androidx.compose.material3.SnackbarHostState.
package o0

typealias w8_2 = androidx.compose.material3.SnackbarHostState
