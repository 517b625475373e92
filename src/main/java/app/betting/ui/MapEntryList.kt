/*
 * Fills a lazy list with one item per map entry, showing each key as a small heading above its
 * value in bold; as a function object it can be passed directly as a lazy list's content block.
 */
package app.betting.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.getBodyMediumBold

class MapEntryList(private val entries: Map<String, String>) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(
            count = entries.entries.size,
            key = { index: Int -> entries.entries.elementAt(index).key },
            itemContent = { index: Int ->
                val (key, value) = entries.entries.elementAt(index)
                Text(text = key, style = MaterialTheme.typography.body2)
                Spacer(Modifier.height(4.dp))
                Text(text = value, style = MaterialTheme.typography.getBodyMediumBold())
            },
        )
    }
}
