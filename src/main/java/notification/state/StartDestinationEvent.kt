package notification.state

/**
 * The one event of the start: find the first screen.
 */
object StartDestinationEvent
