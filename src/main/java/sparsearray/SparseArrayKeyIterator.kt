/*
 * Iterates the keys of a LongSparseArray by index, rechecking the array's size before each step.
 */
package sparsearray

import android.util.LongSparseArray

class SparseArrayKeyIterator<out E>(
    private val array: LongSparseArray<E>
) : LongIterator() {

    private var index = 0

    override fun hasNext(): Boolean = index < array.size()

    override fun nextLong(): Long = array.keyAt(index++)
}
