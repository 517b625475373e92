/*
 * Creates an a_2 whose a starts out holding everything from initialExtras.a.
 */
package app.viewmodel

import app.viewmodel.a_2

internal class CopiedExtras(
    initialExtras: a_2
) : a_2() {

    constructor() : this(a_2.a_3.b)

    init {
        this.a += initialExtras.a
    }
}
