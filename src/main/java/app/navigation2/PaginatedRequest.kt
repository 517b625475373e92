package app.navigation2

/**
 * Offset and limit are passed through unchanged, with no range check here.
 */
abstract class PaginatedRequest<T>(
    val offset: Int,
    val limit: Int
) : RouteArgument<T>
