/*
 * Wraps a ResourceProvider in a private property and declares no members.
 */
package betting.mapper

import resources.ResourceProvider

class BetSlipResources(private val resources: ResourceProvider) {

}
