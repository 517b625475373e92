/*
 * Holds a game repository and exposes it unchanged.
 */
package betting

import gamerepository.GameRepositoryImpl

class GameParametersProvider(val repository: GameRepositoryImpl)
