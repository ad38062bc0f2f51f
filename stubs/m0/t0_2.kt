// Adapter: minified name of androidx.compose.material.icons.filled.VerifiedUserKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser

object t0_2 {
    fun a() = Icons.Filled.VerifiedUser
}
