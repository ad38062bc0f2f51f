// Typealias: minified name of androidx.work.ExistingPeriodicWorkPolicy.
package r4

typealias g_2 = androidx.work.ExistingPeriodicWorkPolicy
