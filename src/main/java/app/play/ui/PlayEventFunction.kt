package app.play.ui

import app.play.PlayEvent

/** Where the play list sends its events. */
typealias PlayEventFunction = (PlayEvent) -> Unit
