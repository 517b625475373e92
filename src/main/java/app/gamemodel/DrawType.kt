package app.gamemodel

/**
 * When a draw ends, against the device's clock: today, tomorrow or not known.
 */
enum class DrawType { OPEN, TOMORROW, UNKNOWN }
