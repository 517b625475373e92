/*
 * Launcher activity that shows the splash screen and asks the start-destination view model for the
 * first route. It renders error, loading and navigation content from that state. Once a route
 * exists it builds the nav host with both injected navigators and begins observing
 * navigate-to-start events. Intents that arrive later are forwarded to the bottom navigator as
 * deep-link events.
 */
package com.welvenor.greymatterlottery.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.ui.components.ErrorContent
import app.ui.components.GreyMatterLoading
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navhost.MainNavHost
import navigation.InjectableActivity
import lottery.navigation.observeNavigateToStart
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.startdestination.viewmodel.StartDestinationViewModel
import app.ui.theme.AppMaterialTheme
import usecase.NavigateToStartUseCase

class MainActivity : InjectableActivity() {

    @Inject
    lateinit var navigator: NavigationEventSource

    @Inject
    lateinit var bottomNavigator: NavigationEventSource

    @Inject
    lateinit var navigateToStart: NavigateToStartUseCase

    private val viewModel: StartDestinationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the splash screen before super.onCreate
        installSplashScreen()

        super.onCreate(savedInstanceState)
        setContent {
            val uiState by viewModel.state.collectAsState()
            // Keyed on Unit, the lookup runs once when the content first composes, not on every
            // state update.
            LaunchedEffect(Unit) { viewModel.handleOnGetStartDestination() }
            AppMaterialTheme.render {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The three checks are independent, so error, spinner and nav host can show
                    // together, and later children draw on top in the Box.
                    with(uiState) {
                        error?.let {
                            ErrorContent(it)
                        }
                        if (isLoading) {
                            GreyMatterLoading()
                        }
                        // An empty destination means no route is known yet, so the nav host and
                        // its observer are not built until one arrives.
                        if (startDestination.isNotEmpty()) {
                            NavigationEffect(this@MainActivity)
                            MainNavHost(
                                navigator = navigator,
                                bottomNavigator = bottomNavigator,
                                startDestination = startDestination
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Forward the intent as a deep link after a short delay
        lifecycleScope.launch {
            delay(100)
            // Deep links go through bottomNavigator, not navigator.
            bottomNavigator.emit(NavigationEvent.DeepLink(intent))
        }
    }

    companion object {
        @Composable
        private fun NavigationEffect(activity: MainActivity) {
            val useCase = activity.navigateToStart
            // The use case stays the same for the activity's life, so observation starts once and
            // is cancelled when this effect leaves composition, for example if startDestination
            // turns empty.
            LaunchedEffect(useCase) {
                activity.observeNavigateToStart()
            }
        }
    }

}
