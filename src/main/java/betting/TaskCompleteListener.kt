/*
 * Resumes a suspended coroutine from a Task. A result resumes it with success, cancellation
 * cancels it, and an exception resumes it with failure.
 */
package betting

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

class TaskCompleteListener(
    val continuation: Any,
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val cont = continuation as CancellableContinuation<Any?>
        // The exception is checked first, so it wins over isCanceled.
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                cont.cancel(null)
            } else {
                cont.resumeWith(Result.success(task.result))
            }
            return
        }

        cont.resumeWith(Result.failure(exception))
    }
}
