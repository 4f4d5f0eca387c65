// Stand-in for Cardinal Components API 2.7's ItemComponent.
package nerdhub.cardinal.components.api.util

import nerdhub.cardinal.components.api.component.Component

interface ItemComponent<C : Component> : Component {
    fun copyFrom(other: C)
}
