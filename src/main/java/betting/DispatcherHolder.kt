package betting

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Wraps only a coroutine dispatcher; holds no other state.
 */
class DispatcherHolder(val dispatcher: CoroutineDispatcher)
