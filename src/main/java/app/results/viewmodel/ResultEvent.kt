package app.results.viewmodel

/**
 * What the results screen reports (the list's loading states), and the one-shot [FiltersCleared]
 * that the view model sends back once the filter is cleared.
 */
sealed interface ResultEvent {
    object LoadStarted : ResultEvent
    data class LoadFinished(val itemCount: Int) : ResultEvent
    data class LoadFailed(val error: Throwable, val retry: () -> Unit) : ResultEvent
    object FilterTopBarActionClicked : ResultEvent
    /**
     * A class rather than an object, so every send is a new instance; the screen matches it by
     * type.
     */
    class FiltersCleared : ResultEvent
}
