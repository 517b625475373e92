package app.notifications2

/**
 * The notification categories a user can consent to.
 */
enum class ConsentType {
    /**
     * Declaration order gives GAME_PLAY ordinal 0 and ADVERTISING ordinal 1.
     */
    GAME_PLAY,
    ADVERTISING,
}
