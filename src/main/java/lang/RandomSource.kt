/*
 * Produces a TraversalSource value by casting ma_2.n's content to pa_2 and converting Z()'s result
 * to Int. A companion helper turns 64 bits into a double.
 */
package lang

import app.measurement.TraversalSource
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.pa_2

class RandomSource : TraversalSource {
    override fun get(): Any {
        return (ma_2.n.get() as pa_2).Z().toInt()
    }

     /**
      * Worked example: bits 4097 shifts to 2, and 2*2048 = 4096; adding the low 11 bits (1) gives
      * 4097.0.
      */
     companion object {
         // Reads the 64 bits as an unsigned value.
         fun bitsToUnitDouble(bits: Long): Double =
             (bits ushr 11).toDouble() * 2048 + (bits and 0x7ffL)
    }
}
