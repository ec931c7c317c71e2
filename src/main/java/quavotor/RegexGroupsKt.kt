/*
 * Looks up a regex match group by name, throwing UnsupportedOperationException without named-group
 * support.
 */
package quavotor

@SinceKotlin("1.2")
public fun MatchGroupCollection.getGroupByName(name: String): MatchGroup? =
    (this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
