// Typealias: minified name of androidx.activity.result.ActivityResult.
package e

typealias a_2 = androidx.activity.result.ActivityResult
