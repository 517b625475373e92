package lang

/**
 * Extends Error, so catch blocks for Exception do not catch it.
 */
class StubError(message: String) : Error(message)
