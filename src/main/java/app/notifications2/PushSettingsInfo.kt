/*
 * Groups the msisdn, push token, device OS type and details, and active category names.
 */
package app.notifications2

data class PushSettingsInfo(
    val msisdn: String,
    val pushToken: String,
    val deviceOsType: String,
    val deviceDetails: String,
    val activeCategories: List<String>
)
