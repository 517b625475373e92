package gamedata

import game.api.GameApi

/**
 * The game endpoints as the repository reaches them.
 */
class GameDataSource(api: GameApi) : GameApi by api
