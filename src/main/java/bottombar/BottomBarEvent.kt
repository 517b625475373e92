package bottombar

/**
 * The bottom bar shows or hides.
 */
sealed interface BottomBarEvent {
    /**
     * isVisible holds the new state, not a toggle.
     */
    data class VisibilityChanged(val isVisible: Boolean) : BottomBarEvent
}
