/*
 * Graphics-layer block that turns its content by 180 degrees.
 */
package app.betting.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

object RotateArrowLayer : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = 180f
    }

}
