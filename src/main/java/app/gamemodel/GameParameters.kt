/*
 * Root of the game tree: every GameOption entry plus one GameInfoLimits for the whole game.
 */
package app.gamemodel

data class GameParameters(
    val gameOptions: List<GameOption>,
    val limits: GameInfoLimits
)
