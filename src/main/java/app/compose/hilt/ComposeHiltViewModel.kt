/*
 * Builds a Hilt view-model factory for a view-model store owner inside a composable by walking the
 * composition's context up to its hosting ComponentActivity. Owners without a default factory get
 * null, and a context chain that ends before any activity throws.
 */
package app.compose.hilt

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@Composable
fun ViewModelStoreOwner.createHiltViewModelFactory(): ViewModelProvider.Factory? = when (this) {
    is HasDefaultViewModelProviderFactory -> {
        val context = LocalContext.current
        // The owner's own default factory becomes Hilt's delegate.
        val delegateFactory = this.defaultViewModelProviderFactory
        var baseContext = context

        // Unwrap the context chain until the hosting activity is reached
        while (true) {
            if (baseContext is ContextWrapper) {
                // An activity is itself a ContextWrapper, so it must be tested before unwrapping
                // further.
                if (baseContext is ComponentActivity) {
                    break
                }
                baseContext = baseContext.baseContext
            } else {
                // Reached when the chain bottoms out in a plain Context with no activity above it.
                throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: $baseContext")
            }
        }

        HiltViewModelFactory.createInternal(baseContext as ComponentActivity, delegateFactory)
    }

    else -> null
}
