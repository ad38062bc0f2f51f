/*
 * Posts one delayed task per token, by default after 90 minutes, through the handler held as a,
 * and can cancel it later. The map e, guarded by lock d, keeps the pending task for each token so
 * that a() can cancel that exact task.
 */
package t4

import androidx.room.j0_2
import java.util.concurrent.TimeUnit
import r4.y_2
import scheduling.e_2
import scheduling.f0_2
import scheduling.z_2

class d_2 @JvmOverloads constructor(
    val a: y_2,
    val b: f0_2,
    val c: Long = TimeUnit.MINUTES.toMillis(90),
) {
    val e = mutableMapOf<z_2, Runnable>()
    val d = Any()

    fun b(token: z_2) {
        // Task posted to run once the delay c has passed
        val task = j0_2(this, 7, token)
        
        synchronized(d) {
            e[token] = task
        }
        
        (a as e_2).a.postDelayed(task, c)
    }

    fun a(token: z_2) {
        val task = synchronized(d) {
            e.remove(token)
        }
        
        // A token with no pending task does nothing, and the map entry is removed under the lock
        // before the callback is cancelled outside it.
        task?.let { (a as e_2).a.removeCallbacks(it) }
    }
}
