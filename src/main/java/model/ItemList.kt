/*
 * Holds one public, initially empty, mutable list of z3_2 entries.
 */
package model

import a2.z3_2
import java.util.ArrayList

class ItemList {
    val items: ArrayList<z3_2> = arrayListOf()
}
