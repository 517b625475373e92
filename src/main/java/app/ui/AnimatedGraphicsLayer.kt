/*
 * Copies animated scale, alpha and transform origin onto a graphics layer, with the one scale used
 * for both axes. The State values are read each time the block runs, not when the object is built,
 * so each call gets the current animation values.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class AnimatedGraphicsLayer(
    private val transformOrigin: MutableState<TransformOrigin>,
    private val scale: State<Float>,
    private val alpha: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.scaleX = scale.value
        scope.scaleY = scale.value
        scope.alpha = alpha.value
        scope.transformOrigin = transformOrigin.value
    }
}
