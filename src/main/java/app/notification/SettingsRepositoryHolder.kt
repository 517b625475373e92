/*
 * Keeps one InfoRepositoryImpl, reachable through the read-only repository property.
 */
package app.notification

import app.info.InfoRepositoryImpl

class SettingsRepositoryHolder constructor(val repository: InfoRepositoryImpl)
