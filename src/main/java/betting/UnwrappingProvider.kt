@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package betting

import app.measurement.TraversalSource
import com.google.android.gms.internal.measurement.md_2
import com.google.android.gms.internal.measurement.nd_2
import kotlin.createFailure
import kotlinx.coroutines.CompletedExceptionally

class UnwrappingProvider(
) : TraversalSource {

    companion object {
        // Turns an exceptionally completed coroutine state into a failed result value.
        @JvmStatic
        fun unwrapResult(result: Any?): Any? {
            // Exceptional states are converted to a failure Result so callers see a Result-shaped
            // value rather than the internal state object.
            if (result is CompletedExceptionally) {
                return createFailure(result.cause)
            }
            return result
        }
    }

    override fun provide(): Any? = run {
        // The cast fails unless the stored value is an md_2.
        val md2 = nd_2.n.get() as md_2
        md2.a()
    }
}
