/*
 * Shows a multi-bet slip as a collapsible section that swaps between a compact header and a header
 * followed by the full slip form. The expanded flag comes from the passed information. Tapping
 * either header only sends an expand event with the slip id to the view model, which must supply
 * new information before the view changes.
 */
package app.betting.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.ui.components.ResourceImage
import app.ui.theme.ThemeColors
import app.ui.theme.TypographyStyles
import app.betting.model.BettingSlipEvent
import app.betting.model.MultiBettingSlipInformation
import app.betting.viewmodel.BettingViewModel
import ci.lotobonheur.android.R

@Composable
fun MultiBetInformationScreen(
    multiBetInformation: MultiBettingSlipInformation,
    stakeMultipleWarning: String,
    viewModel: BettingViewModel
) {
    // Animates only when isExpanded flips, for example from false to true after the view model
    // handles an expand click.
    AnimatedContent(targetState = multiBetInformation.isExpanded, label = "") { targetState ->
        if (targetState.not()) {
            // Collapsed layout: the whole grey block, not just the header row, is the tap target.
            Column(
                modifier = Modifier
                    .background(ThemeColors.paleGrey)
                    .fillMaxWidth()
                    .clickable {
                        // The event carries only the slip id; the screen keeps no state of its own
                        // and waits for new information.
                        viewModel.onEvent(BettingSlipEvent.OnExpandClicked(multiBetInformation.data.id))
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween pins the label to the left and the arrow to the right across the
                // full width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = multiBetInformation.label,
                        color = ThemeColors.primary,
                        style = TypographyStyles.labelLargeBold
                    )
                    ResourceImage(Modifier.size(24.dp), R.drawable.ticket_history_expand_arrow)
                }
                // A 1dp full-width primary-coloured line under the header.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(ThemeColors.primary)
                )
            }
        } else {
            // Expanded layout: 34dp top padding and no grey background, unlike the collapsed
            // block.
            Column(modifier = Modifier.padding(top = 34.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Only the header row is clickable here, so taps inside the form below do not send
                // the expand event.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            viewModel.onEvent(BettingSlipEvent.OnExpandClicked(multiBetInformation.data.id))
                        }
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = multiBetInformation.label,
                        color = ThemeColors.primary,
                        style = TypographyStyles.labelLargeBold
                    )
                    // Same arrow drawable as the collapsed state, drawn rotated by
                    // RotateArrowLayer.
                    ResourceImage(
                        Modifier
                            .size(24.dp)
                            .graphicsLayer(RotateArrowLayer),
                        R.drawable.ticket_history_expand_arrow
                    )
                }

                // The form gets the slip data, the stake warning and the same view model, placed
                // 22dp below the header.
                BettingSlipForm(multiBetInformation.data, stakeMultipleWarning, viewModel, Modifier.padding(top = 22.dp))
            }
        }
    }
}
