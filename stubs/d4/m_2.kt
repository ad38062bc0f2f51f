// Typealias: minified name of androidx.navigation.NavController.
package d4

typealias m_2 = androidx.navigation.NavController
