package app.results2

import com.google.android.gms.internal.measurement.i7_2
import resources.ResourceProvider

/**
 * The analytics object arrives both directly and inside the holder.
 */
class AnalyticsTracker(
    private val resources: ResourceProvider,
    private val holder: AnalyticsHolder,
    private val analytics: i7_2,
)
