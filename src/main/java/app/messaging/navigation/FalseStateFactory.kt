/*
 * Each call returns a new Compose boolean state that starts at false, for use as a factory
 * function.
 */
package app.messaging.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateFactory: () -> MutableState<Boolean> {
        override fun invoke(): MutableState<Boolean> {
            return mutableStateOf(value = false)
        }
    }
