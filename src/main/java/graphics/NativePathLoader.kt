/*
 * Loads the native path library once, when the object is first accessed.
 */
package graphics

object NativePathLoader {

    init {
        System.loadLibrary("androidx.graphics.path")
    }
}
