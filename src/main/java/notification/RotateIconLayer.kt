/*
 * Singleton graphics-layer block that rotates its content 180 degrees, turning it upside down.
 */
package notification

import androidx.compose.ui.graphics.GraphicsLayerScope

object RotateIconLayer : (GraphicsLayerScope) -> Unit {
    operator override fun invoke(graphicsLayer: GraphicsLayerScope) {
		graphicsLayer.rotationZ = 180f
	}
}
