package paging

/**
 * A page of a paged endpoint: its items, the page it is (1-based) and how many pages there are.
 */
interface PagedResponse<T> {
    /**
     * All three are nullable, so a response may leave out any of them.
     */
    val data: List<T>?
    val currentPage: Int?
    val totalPages: Int?
}
