package com.welvenor.greymatterlottery.app.navigation2.routes

import app.navigation2.NavigationArgsCodec

/**
 * The codec of route arguments, for code that has none injected.
 */
val navigationArgsCodec = NavigationArgsCodec()
