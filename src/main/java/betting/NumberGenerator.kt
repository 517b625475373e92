/*
 * Holds a game repository and exposes it unchanged.
 */
package betting

import gamerepository.GameRepositoryImpl

class NumberGenerator(val repository: GameRepositoryImpl)
