// Stand-in for Cardinal Components API 2.7's ComponentV3 and component keys.
package dev.onyxstudios.cca.api.v3.component

import nerdhub.cardinal.components.api.component.Component
import net.minecraft.class_1799
import net.minecraft.class_2487
import net.minecraft.class_2960

interface ComponentV3 : Component {
    fun readFromNbt(tag: class_2487)
    fun writeToNbt(tag: class_2487)
}

class ComponentKey<C : Component>(val id: class_2960) {
    @Suppress("UNCHECKED_CAST")
    fun get(provider: Any) = (provider as class_1799).components.getValue(id) as C
}

object ComponentRegistryV3 {
    val INSTANCE get() = this
    /**
     * componentClass is ignored here; the library checks it against any key already registered
     * under that id.
     */
    fun <C : Component> getOrCreate(id: class_2960, componentClass: Class<C>) = ComponentKey<C>(id)
}
