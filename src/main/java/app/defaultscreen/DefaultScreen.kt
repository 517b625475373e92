/*
 * Draws the welcome screen from the WelcomeViewModel's state, which supplies every text and the
 * help link shown. The two taps become WelcomeAction values handed to handleAction. The view model
 * comes from Hilt by default, so a caller can pass its own.
 */
package app.defaultscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ResourceImage
import ci.lotobonheur.android.R
import ui.SecondaryButton
import welcome.WelcomeViewModel
import welcomeaction.WelcomeAction

/**
 * The welcome screen: the app's name, the way to register, and a help link.
 */
@Composable
fun DefaultScreen(viewModel: WelcomeViewModel = hiltViewModel()) {
    // Collected as Compose state, so each new state from the view model redraws the texts.
    val state by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ResourceImage(resId = R.drawable.icon_balls)
        Text(text = state.welcomeToMessage, style = MaterialTheme.typography.h3, textAlign = TextAlign.Center)
        Text(text = state.appTitle, style = MaterialTheme.typography.h2, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(32.dp))
        // The register tap sends RegistrationClicked, which carries no data.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = state.registerButtonTitle,
            onClick = { viewModel.handleAction(WelcomeAction.RegistrationClicked) },
        )
        // The link is read from state at tap time, so the help tap sends whatever helpLink the
        // latest state holds.
        TextButton(onClick = { viewModel.handleAction(WelcomeAction.LinkClicked(state.helpLink)) }) {
            Text(text = state.helpButtonTitle)
        }
    }
}
