package sdk.extensions

import android.os.ext.SdkExtensions

/**
 * Reads the installed extension level for one fixed extension id, not the platform API level.
 */
object SdkExtensionInfo {
    // 1000000 is the extension id of SdkExtensions.AD_SERVICES
    fun getExtensionVersion(): Int = SdkExtensions.getExtensionVersion(
        1000000
    )
}
