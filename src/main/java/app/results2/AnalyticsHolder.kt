package app.results2

import com.google.android.gms.internal.measurement.i7_2
import resources.ResourceProvider

/**
 * Both dependencies are public so classes given the holder can reach them.
 */
class AnalyticsHolder(
    val resources: ResourceProvider,
    val analytics: i7_2,
)
