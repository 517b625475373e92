package carrier

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

/**
 * Whether this device can dial a USSD code: it has telephony and a ready SIM.
 */
class CarrierChecker(private val context: Context) {
    fun supports(shortcode: String?): Boolean {
        // Null, empty or whitespace-only codes are never supported.
        if (shortcode.isNullOrBlank()) return false
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) return false
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        // Any other SIM state, such as absent or locked, gives false.
        return telephony.simState == TelephonyManager.SIM_STATE_READY
    }
}
