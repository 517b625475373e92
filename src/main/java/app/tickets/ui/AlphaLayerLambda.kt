/*
 * Graphics-layer block that sets the layer's alpha from a State, read each time the block runs.
 */
package app.tickets.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class AlphaLayerLambda(
    private val alpha: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha.value
    }
}
