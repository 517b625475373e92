/*
 * Holds the play screen's state by combining the draws, loading and error flows into one
 * PlayState. A retry event fetches games and stores either the mapped draw types or a mapped
 * error. An item click encodes the item into a betting route and emits it. Push settings are set
 * once when the view model is created.
 */
package play

import androidx.lifecycle.viewModelScope
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiDrawTypes
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem
import app.play.mapper.DrawTypesMapperDeps
import app.play.mapper.mapDrawTypes
import either.Either
import app.screens.ErrorMapper
import ui.form.ErrorData
import gamerepository.GameRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.NavigationArgsCodec
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.notification.SetPushSettingInfoUseCase
import app.play.PlayEvent
import app.play.PlayState
import viewmodel2.BaseViewModel
import java.net.URLEncoder

class PlayViewModel(
    private val drawRepository: GameRepository,
    private val setPushSettingInfo: SetPushSettingInfoUseCase,
    private val drawTypesMapperDeps: DrawTypesMapperDeps,
    private val errorMapper: ErrorMapper,
    private val navigator: NavigationEventSource,
    private val navigationArgsCodec: NavigationArgsCodec,
) : BaseViewModel<PlayEvent>() {

    private val isLoading = MutableStateFlow(false)
    /**
     * Stays null until a fetch succeeds; a later failure keeps the last draws and only sets the
     * error.
     */
    private val drawsState = MutableStateFlow<List<UiDrawTypes>?>(null)
    private val errorState = MutableStateFlow<ErrorData?>(null)

    /**
     * A change to any of the three flows emits a new PlayState, and PlayState() is shown until the
     * first combined value; collection stops 2 ms after the last subscriber leaves.
     */
    val state: StateFlow<PlayState> = combine(
        drawsState,
        isLoading,
        errorState
    ) { draws, isLoading, error ->
        PlayState(
            uiDrawTypes = draws,
            isLoading = isLoading,
            error = error
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2),
        initialValue = PlayState()
    )

    init {
        viewModelScope.launch {
            setPushSettingInfo.invoke()
        }
    }

    override fun onEvent(event: PlayEvent) {
        if (event == PlayEvent.OnRetryClick) {
            viewModelScope.launch {
                isLoading.update { true }
                when (val result = drawRepository.fetchGames()) {
                    is Either.Left -> {
                        errorState.update {
                            // The lambda given to the mapper is the retry action: it raises the
                            // loading flag and re-sends OnRetryClick, which launches a fresh
                            // fetch.
                            errorMapper.mapError(result.error) {
                                isLoading.update { true }
                                this@PlayViewModel.onEvent(PlayEvent.OnRetryClick)
                            }
                        }
                    }

                    is Either.Right -> {
                        // Success clears any earlier error before the new draws are published.
                        errorState.update { null }
                        drawsState.update { result.value.mapDrawTypes(drawTypesMapperDeps) }
                    }
                }
                // Runs after both branches, so loading ends whether the fetch failed or succeeded.
                isLoading.update { false }
            }
        } else if (event is PlayEvent.OnPlayItemClick) {
            viewModelScope.launch {
                val json = navigationArgsCodec.encode(UiPlayItem::class.java, event.item)
                // Form-encodes the JSON so characters such as '/' or '?' cannot split the route;
                // spaces become '+'.
                val encodedJson = URLEncoder.encode(json, "UTF-8")
                navigator.emit(NavigationEvent.Destination(destination = "betting/$encodedJson"))
            }
        }
    }
}
