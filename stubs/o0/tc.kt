// Typealias: minified name of androidx.compose.material3.Typography.
package o0

typealias tc = androidx.compose.material3.Typography
