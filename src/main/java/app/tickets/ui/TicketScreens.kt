/*
 * Renders one ticket history entry. TicketDetails stacks an optional accent strip, a status row,
 * date and serial labels, and an expandable combination section. CombinationDetails keeps a
 * saveable expanded flag that is toggled by tapping its header. That flag drives the arrow's
 * rotation and, when true, adds a TicketCard below the header. TicketCard draws a bordered surface
 * with rows of circular holes along both side edges around the ticket content. Divider and
 * StatusRow both use isWinning to pick their accent styling.
 */
package app.tickets.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.tickets.history2.UiTicketHistory
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalTypography
import ci.lotobonheur.android.R

@Composable
fun TicketCard(
    modifier: Modifier,
    ticket: UiTicketHistory
) {
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        border = BorderStroke(1.dp, SolidColor(LocalAppColors.current.surface))
    ) {
        // Holes are placed every 24dp, starting one spacing below the top, on both sides. For
        // example, at density 2 the spacing is 48px, so on a 200px-tall canvas holes land at y =
        // 48, 96, 144 and 192: four per side.
        Canvas(modifier = Modifier,
            onDraw = {
                val holeRadius = 15f
                val holeX = 10f
                val spacing = 24.dp.toPx() // line's padding

                var y = spacing
                while (y < size.height) {
                    drawCircle(
                        color = Color(0XFF3E4245),
                        radius = holeRadius,
                        center = Offset(x = holeX, y = y),
                    )
                    // The right-hand hole mirrors the left one, so its centre is holeX in from the
                    // right edge.
                    drawCircle(
                        color = Color(0XFF3E4245),
                        radius = holeRadius,
                        center = Offset(x = size.width - holeX, y = y)
                    )

                    y += spacing
                }
            })


        TicketDetailsContent(ticket)()
    }
}

@Composable
fun TicketDetails(ticket: UiTicketHistory) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Divider emits nothing for non-winning tickets, so no space is reserved for it.
            Divider(ticket.isWinning)
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                StatusRow(ticket.drawName, ticket.status, ticket.isWinning)
                Spacer(modifier = Modifier.height(4.dp))
                // The accessibility label is the localized field title, a space, then the raw
                // value. Screen readers hear what the value is, not just the bare date.
                StyledLabel.drawLabel(
                    text = ticket.date,
                    a11yLabel = stringResource(R.string.tickets_screen_date_title) + " ${ticket.date}",
                    textStyle = LocalTypography.current.labelMediumBold
                )
                StyledLabel.drawLabel(
                    text = ticket.serialNumber,
                    a11yLabel = stringResource(R.string.tickets_screen_serial_number_title) + " ${ticket.serialNumber}",
                    textStyle = LocalTypography.current.labelMediumBold
                )
                CombinationDetails(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 4.dp),
                    ticket = ticket
                )
            }
        }
    }
}

@Composable
fun CombinationDetails(modifier: Modifier, ticket: UiTicketHistory) {
    // rememberSaveable keeps the open or closed state across configuration changes. Each
    // CombinationDetails call holds its own flag.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Animates between 0 and 180 degrees, so the arrow flips smoothly instead of jumping when the
    // flag changes.
    val angle by animateFloatAsState(targetValue = if (expanded) 180f else 0f)

    // The clip comes before clickable, so the ripple is confined to the small rounded shape.
    Row(modifier = modifier
        .clip(MaterialTheme.shapes.small)
        .clickable(enabled = true) {
            expanded = !expanded
        },

        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Text(
            text = stringResource(R.string.tickets_screen_combination_details_title),
            color = LocalAppColors.current.accent,
            fontWeight = FontWeight.Medium,
            style = LocalTypography.current.labelSmall
        )

        // contentDescription is null because the title text already names the section and the
        // arrow is decorative.
        Icon(
            painter = painterResource(R.drawable.ticket_history_expand_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .graphicsLayer {
                    rotationZ = angle
                })
    }

    // The card is emitted after the Row, not inside it, so the parent Column stacks it below the
    // header. It appears and disappears without animation; only the arrow animates.
    if (expanded) {
        TicketCard(Modifier.padding(bottom = 17.dp), ticket)
    }
}

@Composable
fun StatusRow(label: String, status: String, isWinning: Boolean) {
    // SpaceBetween pushes the status badge to the far right, opposite the draw name.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = label,
            fontWeight = FontWeight.Bold,
            style = LocalTypography.current.bodyMedium
        )

        // Winning tickets get the accent background, which matches the accent strip Divider draws
        // above them.
        StyledLabel.drawLabel(
            text = status,
            a11yLabel = stringResource(R.string.tickets_screen_status_title) + " $status",
            backgroundColor = if (isWinning) LocalAppColors.current.accent else LocalAppColors.current.surface,
            textStyle = LocalTypography.current.labelMediumBold
        )
    }
}

@Composable
fun Divider(isWinning: Boolean) {
    // Height is fixed at 4dp and the strip spans the full width, outside the 16dp horizontal
    // padding applied to the details column.
    if (isWinning) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(LocalAppColors.current.accent, RectangleShape)
        )
    }
}
