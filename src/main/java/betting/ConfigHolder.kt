package betting

import gamerepository.GameRepositoryImpl

/**
 * Wraps a single GameRepositoryImpl instance.
 */
class ConfigHolder(val config: GameRepositoryImpl)
