/*
 * Holds one InfoRepositoryImpl, exposed through the read-only repository property.
 */
package app.notification

import app.info.InfoRepositoryImpl

class ConfigRepositoryHolder constructor(val repository: InfoRepositoryImpl)
