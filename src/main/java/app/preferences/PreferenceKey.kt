/*
 * Names each stored preference with a fixed string key. Every subclass exposes one shared instance
 * built with its key. The sealed base lets storage code take only these key types, and name is the
 * string the storage sees.
 */
package app.preferences

/**
 * Two keys with the same name read and write one stored entry, and a subclass can still be built
 * with any other name.
 */
sealed class PreferenceKey(val name: String) {
    class AccessTokenKey(name: String) : PreferenceKey(name) {
        companion object {
            /**
             * Changing a string like this one leaves values already stored under the old name
             * unread.
             */
            val instance = AccessTokenKey("access_token")
        }
    }

    class RefreshTokenKey(name: String) : PreferenceKey(name) {
        companion object {
            val instance = RefreshTokenKey("refresh_token")
        }
    }

    class MsisdnKey(name: String) : PreferenceKey(name) {
        companion object {
            val instance = MsisdnKey("msisdn")
        }
    }

    class MnoKey(name: String) : PreferenceKey(name) {
        companion object {
            val instance = MnoKey("mno")
        }
    }

    class LastDorriVelKey(name: String) : PreferenceKey(name) {
        companion object {
            val instance = LastDorriVelKey("lastDorriVelKey")
        }
    }

    class IgnoreRecommendedKey(name: String) : PreferenceKey(name) {
        companion object {
            val instance = IgnoreRecommendedKey("ignoreRecommendedKey")
        }
    }

    class NotificationTokenKey(name: String) : PreferenceKey(name) {
        companion object {
            val instance = NotificationTokenKey("notificationTokenKey")
        }
    }

    class NotificationGamePlayCategoryKey(name: String) : PreferenceKey(name) {
        companion object {
            val instance = NotificationGamePlayCategoryKey("notificationGamePlayCategoryKey")
        }
    }

    class NotificationAdvertisingCategoryKey(name: String) : PreferenceKey(name) {
        companion object {
            val instance = NotificationAdvertisingCategoryKey("notificationAdvertisingCategoryKey")
        }
    }
}
