/*
 * Wraps a ResourceProvider and exposes it as the public source property.
 */
package app.ticket.holder

import resources.ResourceProvider

class ResourceProviderHolder(val source: ResourceProvider) {

}
