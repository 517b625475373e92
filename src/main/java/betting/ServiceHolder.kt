package betting

import gamerepository.GameRepositoryImpl

/**
 * Wraps a single GameRepositoryImpl instance.
 */
class ServiceHolder(val service: GameRepositoryImpl)
