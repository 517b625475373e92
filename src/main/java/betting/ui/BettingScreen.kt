/*
 * Renders the betting slip screen from the view model's UI state: a top bar, either one slip or a
 * list of multi-bet slips, an add-combination button and a prize breakdown, with error and loading
 * layers stacked above. Every user action goes back through viewModel.onEvent, so the screen keeps
 * no state of its own except the scroll position. The state is collected with lifecycle awareness,
 * so collection pauses while the screen is below the started state.
 */
package betting.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.betting.model.BettingSlipEvent
import app.betting.model.BettingSlipStatus
import app.betting.ui.AddCombinationButton
import app.betting.ui.BettingSlipScreen
import app.betting.ui.MultiBetInformationScreen
import app.betting.ui.PrizeBreakdown
import app.betting.viewmodel.BettingViewModel
import app.ui.components.ErrorContent
import app.ui.components.GreyMatterLoading
import app.ui.components.TitledTopAppBar
import app.ui.theme.ThemeColors
import ci.lotobonheur.android.R

/**
 * Both parameters have defaults. Without arguments, Hilt supplies a view model scoped to the
 * current navigation destination, and the scroll state is remembered across recompositions.
 */
@Composable
fun BettingScreen(
    viewModel: BettingViewModel = hiltViewModel(),
    scrollState: ScrollState = rememberScrollState(),
) {
    // The by delegate reads the current value, so each field access below makes this function
    // recompose when the state changes.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The top bar is shown only while errorData is null; it fades and collapses when an error
    // appears, so the content area grows by the bar's height, and it returns once the error
    // clears.
    Scaffold(
        modifier = Modifier.background(
            color = MaterialTheme.colors.background,
        ),
        topBar = {
            AnimatedVisibility(
                visible = uiState.errorData == null,
                enter = fadeIn() + expandVertically(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                // The back arrow only sends OnBackClicked; what happens next depends on the view
                // model's event handling.
                TitledTopAppBar(
                    title = stringResource(id = R.string.new_bet_screen_title),
                    icon = R.drawable.icon_back_arrow,
                    onIconClick = { viewModel.onEvent(BettingSlipEvent.OnBackClicked) },
                    iconStartPadding = 8f,
                )
            }
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .fillMaxSize()
            ) {
                // fillMaxSize comes before verticalScroll, so the column is at least the viewport
                // height and SpaceBetween pushes the prize breakdown to the bottom when the slips
                // are short; when they overflow, the whole column scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(state = scrollState),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                    ) {
                        // The subject is bound to a local val because a delegated property cannot
                        // be smart-cast, and the MultiBet branch needs the cast to read
                        // bettingSlips.
                        when (val bettingSlipStatus = uiState.bettingSlipStatus) {
                            is BettingSlipStatus.MultiBet -> {
                                Column {
                                    // Emits one slip screen per entry, all sharing the same
                                    // stake-multiple warning. No keys are given, so entries are
                                    // matched by position across recompositions.
                                    bettingSlipStatus.bettingSlips.forEach { multiBetInformation ->
                                        MultiBetInformationScreen(
                                            multiBetInformation = multiBetInformation,
                                            stakeMultipleWarning = uiState.prizeData.stakeMultipleWarning,
                                            viewModel = viewModel,
                                        )
                                    }
                                }
                            }

                            // SingleBet is matched by equality rather than by type, and its slip
                            // comes from initialBettingSlip rather than from the status.
                            BettingSlipStatus.SingleBet -> {
                                BettingSlipScreen(
                                    bettingSlip = uiState.initialBettingSlip,
                                    stakeMultipleWarning = uiState.prizeData.stakeMultipleWarning,
                                    viewModel = viewModel,
                                )
                            }

                        }
                        // Always composed; visibility and enablement are passed as flags for the
                        // button itself to apply.
                        AddCombinationButton(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            isVisible = uiState.isAddBettingSlipVisible,
                            isEnabled = uiState.isAddBettingSlipEnabled,
                            onEvent = viewModel::onEvent,
                        )
                    }
                    PrizeBreakdown(
                        prizeData = uiState.prizeData,
                        onEvent = viewModel::onEvent,
                    )
                }
                // Drawn after the scrolling column in the Box, so the error content overlays the
                // column, which stays composed underneath.
                uiState.errorData?.let {
                    ErrorContent(data = it)
                }
                // Drawn last, so it sits above both the content and the error. It appears at once
                // with no enter animation and fades out when loading ends.
                AnimatedVisibility(
                    visible = uiState.isLoading,
                    enter = EnterTransition.None,
                    exit = fadeOut(),
                ) {
                    // Paints a surface-coloured background over whatever lies beneath while
                    // loading.
                    GreyMatterLoading(
                        modifier = Modifier.background(
                            color = ThemeColors.surface,
                        ),
                    )
                }
            }
        },
    )
}
