package app.callblocking

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import o0.u3_2

/**
 * Top bar icon button showing the back icon.
 */
@Composable
fun TopBarLambda(navController: NavController) {
    // Uses the shared back-button lambda, so the content instance stays the same across
    // recompositions.
    u3_2.a(
        onClick = NavigateBackAction(navController),
        content = ComposableSingletons.backButtonLambda
    )
}
