package betting2

/**
 * The payment operators a ticket can be paid with; the name is what the server receives.
 */
enum class DorriVel {
    /**
     * Renaming a constant changes what the server receives.
     */
    MTN,
    ORANGE,
    MOOV,
    WAVE,
}
