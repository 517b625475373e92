package model

/**
 * One week of results: its title and its draws grouped under each day's title.
 */
data class ResultItem(val title: String, val groups: Map<String, List<DrawResultCard>>)
