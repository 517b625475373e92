package ui.form

/**
 * Only title must be given, because icon falls back to a default resource.
 */
data class EmptyData(
        val title: String,
        // Drawable resource id shown with the empty state
        val icon: Int = 2131231048,
)
