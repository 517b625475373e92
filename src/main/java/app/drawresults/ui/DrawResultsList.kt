/*
 * Renders one week's results as day headings, each followed by that day's cards, either always
 * shown or behind a header that toggles them. drawWeekResults picks the layout from variant and
 * owns the expanded flag, while expandableHeader only reports clicks. drawResultsList does the
 * day-by-day output and is shared by every branch.
 */
package app.drawresults.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColors
import app.ui.theme.TypographyStyles
import app.ui.theme.outline
import model.ResultItem

/**
 * Composant d'affichage des résultats d'une semaine, groupés par jour
 */
@Composable
fun drawWeekResults(item: ResultItem, variant: Int) {
    // The flag starts collapsed, and rememberSaveable keeps it across recomposition and
    // saved-state restore. Variant 0 never reads it.
    var isExpanded by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        when (variant){
            0->{
                // Affichage direct, sans en-tête dépliable
                Text(
                    text = item.title,
                    color = MaterialTheme.colors.onBackground,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = TypographyStyles.bodyLargeBold
                )
                drawResultsList(item)
            }
            // Variant 1 puts a divider and an 11 dp gap above the toggling header. Any other
            // value, such as 2 or -1, falls to else, which is the same layout without the divider.
            1->{
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = ThemeColors.outline(MaterialTheme.colors)
                )
                Spacer(modifier = Modifier.height(11.dp))
                // En-tête avec icône dépliable
                expandableHeader(
                    title =item.title,
                    onClickAction = { isExpanded = !isExpanded },
                    expanded = isExpanded)
                // The days are composed only while expanded, so collapsing removes them from the
                // layout instead of hiding them.
                if (isExpanded) {
                    drawResultsList(item)
                }
            }
            else->{
                // En-tête avec icône dépliable
                expandableHeader(
                    title =item.title,
                    onClickAction = { isExpanded = !isExpanded },
                    expanded = isExpanded)
                if (isExpanded) {
                    drawResultsList(item)
                }
            }
        }
    }
}

/**
 * Each group's key is the day heading and its value is that day's cards, output in the
 * collection's iteration order. For example, two days with 2 and 1 cards give gaps of 16, 8, 8, 8,
 * 16, 8, 8 and then a final 16. With no groups, only the bottom 16 dp remains.
 */
@Composable
fun drawResultsList(item: ResultItem) {
    // Jours de cette semaine
    item.groups.forEach { day ->
        // Nom du jour
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = day.key,
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TypographyStyles.labelLargeBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Tirages du jour
        day.value.forEach { resultat ->
            drawDailyResultCard(resultat)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
    // Espace en bas
    Spacer(modifier = Modifier.height(16.dp))
}
