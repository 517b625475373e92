package paging

/**
 * One page of a paged endpoint: the page's items and where it stands among the pages.
 */
interface PagedResponse<T> {
    val currentPage: Int?
    val totalPages: Int?
    val data: List<T>?
}
