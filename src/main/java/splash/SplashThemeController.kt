/*
 * Switches the activity from its splash theme to the post-splash theme and decides whether an
 * update is required or recommended. The activity is held untyped and cast where used: to
 * MainActivity for theming and to InfoRepositoryImpl for stored preferences. Every version
 * comparison goes through isVersionOutdated.
 */
package splash

import android.content.res.Resources
import android.util.TypedValue
import app.gamemodel.AppInfo
import app.gamemodel.ForceUpdateConfig
import app.info.InfoRepositoryImpl
import app.preferences.PreferenceKey
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.MainActivity

open class SplashThemeController(
    val activity: Any
) {

    open fun applySplashTheme() {
        val activityInternal = activity as MainActivity
        val theme = activityInternal.theme
        val value = TypedValue()

        // One TypedValue is reused, so each lookup overwrites the last; applyPostSplashTheme then
        // resolves into it again.
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true)

        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
            theme.getDrawable(value.resourceId)
        }

        theme.resolveAttribute(R.attr.splashScreenIconSize, value, true)

        // Apply the post-splash theme
        applyPostSplashTheme(theme, value)
    }

    /**
     * The required check runs first, so REQUIRED wins. For example, required "1.4" against "1.3.5"
     * gives REQUIRED, while required "1.3" with recommended "1.3.6" gives RECOMMENDED unless that
     * version is stored as ignored; null means no update.
     */
    suspend fun checkUpdate(appInfo: AppInfo): ForceUpdateConfig? {
        val currentVersion = "1.3.5"
        if (isVersionOutdated(currentVersion, appInfo.requiredVersion)) {
            return ForceUpdateConfig.REQUIRED
        }
        return if (isUpdateAvailable(currentVersion, appInfo.recommendedVersion)) {
            ForceUpdateConfig.RECOMMENDED
        } else null
    }

    fun applyPostSplashTheme(theme: Resources.Theme, value: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
            val themeId = value.resourceId
            // A resource id of 0 means none, so the theme only changes for a real resource.
            if (themeId != 0) {
                (activity as MainActivity).setTheme(themeId)
            }
        }
    }

    suspend fun isUpdateAvailable(
        currentVersion: String,
        recommendedVersion: String
    ): Boolean {
        // The activity must also be an InfoRepositoryImpl here, or the cast throws.
        val keyValueStorage = (activity as InfoRepositoryImpl).keyValueStorage
        val ignoreUpdate: String =
            keyValueStorage.get(PreferenceKey.IgnoreRecommendedKey.instance, "")
        // A recommended version matching the stored ignored one yields false.
        if (recommendedVersion == ignoreUpdate) {
            return false
        }
        return isVersionOutdated(currentVersion, recommendedVersion)
    }


    companion object {
        // True when availableVersion is a dotted version without letters that is newer than currentVersion
        fun isVersionOutdated(currentVersion: String, availableVersion: String): Boolean {
            if (availableVersion.contains(".")) {
                for (element in availableVersion) {
                    if (element.isLetter()) {
                        return false
                    }
                }
                val current = currentVersion.split(".").map { it.toIntOrNull() ?: 0 }
                val available = availableVersion.split(".").map { it.toIntOrNull() ?: 0 }
                // Non-numeric parts count as 0, the shorter list is padded with zeros, and the
                // first differing part decides. "1.3.5" against "1.10" compares 3 with 10 and
                // returns true, while "1.3" against "1.3.0" ends equal and returns false.
                for (i in 0 until maxOf(current.size, available.size)) {
                    val currentPart = current.getOrElse(i) { 0 }
                    val availablePart = available.getOrElse(i) { 0 }
                    if (currentPart != availablePart) {
                        return currentPart < availablePart
                    }
                }
                return false
            }
            return false
        }
    }



}
