/*
 * Keeps a ResourceProvider in a private field; the class declares no members.
 */
package app.core

import resources.ResourceProvider

class ResourcesProvider(
    private val resources: ResourceProvider
)
