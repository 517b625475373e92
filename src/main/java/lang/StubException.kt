package lang

/**
 * Unchecked, so callers need not declare or catch it.
 */
class StubException(message: String) : RuntimeException(message)
