// Stand-in for Cardinal Components API 2.7's Component.
package nerdhub.cardinal.components.api.component

interface Component {
    fun isComponentEqual(other: Component): Boolean
}
