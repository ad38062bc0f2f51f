// Typealias: minified name of androidx.activity.compose.ManagedActivityResultLauncher.
package c

typealias p_2<I, O> = androidx.activity.compose.ManagedActivityResultLauncher<I, O>
