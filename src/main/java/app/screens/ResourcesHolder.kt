/*
 * Exposes a ResourceProvider as a public read-only property.
 */
package app.screens

import resources.ResourceProvider

class ResourcesHolder(val resources: ResourceProvider)
