/*
 * Builds the call blocking screen and wraps RoleManager checks for the call screening role.
 * CallBlockingScreen collects the view model's blocked numbers, blocked calls and stats as Compose
 * state. It also keeps the input text, snackbar host and coroutine scope across recompositions,
 * and hands them all to CallBlockTabContent inside a Scaffold. Both role helpers swallow every
 * exception, so callers get a silent no-op or false rather than a crash.
 */
package app.callblocking

import android.app.role.RoleManager
import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.viewmodel.CallBlockViewModel
import com.noads.app.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun CallBlockingScreen(
    navController: NavController,
    viewModel: CallBlockViewModel = koinViewModel(),
) {
    // collectAsState without an initial value needs StateFlows. Each new value recomposes the
    // readers below.
    val blockedNumbers = viewModel.blockedNumbers.collectAsState()
    val blockedCalls = viewModel.blockedCalls.collectAsState()
    val blockStats = viewModel.blockStats.collectAsState()
    val numberInput = remember { mutableStateOf("") }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Only the first value is read here. LifecycleObserverEffect gets the same holder and is registered
    // again whenever lifecycleOwner changes.
    val screeningRoleHeld = remember { mutableStateOf(isCallScreeningRoleHeld(context)) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, LifecycleObserverEffect(lifecycleOwner, context, screeningRoleHeld))
    // stringResource works only during composition, so the snackbar messages are resolved here and
    // passed down as plain strings.
    val addedMessage = stringResource(R.string.call_blocking_added)
    val duplicateMessage = stringResource(R.string.call_blocking_duplicate)
    val invalidMessage = stringResource(R.string.call_blocking_invalid)
    Scaffold(
        topBar = { BlockingTopBarContent(navController)() },
        snackbarHost = { SnackbarHostContent(snackbarHostState)() },
        content = { padding ->
            CallBlockTabContent(
                padding, blockStats, viewModel, context, screeningRoleHeld, numberInput, scope,
                snackbarHostState, addedMessage, duplicateMessage, invalidMessage, blockedNumbers, blockedCalls,
            )
        },
    )
}

/**
 * Starts the system role request only when the role exists on the device and is not already held.
 * Otherwise it returns with no effect.
 */
fun requestCallScreeningRole(context: Context) {
    try {
        // The !! turns a missing RoleManager into an exception, which the empty catch below
        // absorbs.
        val roleManager = context.getSystemService(RoleManager::class.java)!!
        if (roleManager.isRoleAvailable("android.app.role.CALL_SCREENING")
            && !roleManager.isRoleHeld("android.app.role.CALL_SCREENING")
        ) {
            context.startActivity(roleManager.createRequestRoleIntent("android.app.role.CALL_SCREENING"))
        }
    } catch (e: Exception) {
    }
}

/**
 * Returns true only when the role is both available and held. A missing service or any thrown
 * exception gives false.
 */
fun isCallScreeningRoleHeld(context: Context): Boolean {
    try {
        val roleManager = context.getSystemService(RoleManager::class.java)!!
        if (roleManager.isRoleAvailable("android.app.role.CALL_SCREENING")
            && roleManager.isRoleHeld("android.app.role.CALL_SCREENING")
        ) {
            return true
        }
    } catch (e: Exception) {
    }
    return false
}
