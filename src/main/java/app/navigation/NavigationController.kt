package app.navigation

import androidx.navigation.NavController

/** The screens' navigator: the app's androidx NavController under the name the screens use. */
typealias NavigationController = NavController

/** Opens [route] on [nav]. */
fun navigateTo(nav: NavController, route: String) = nav.navigate(route)

/** Opens the screen [route] names. */
fun NavController.sendEvent(route: String) = navigate(route)

/** Leaves the current screen. */
fun NavController.back() = popBackStack()
