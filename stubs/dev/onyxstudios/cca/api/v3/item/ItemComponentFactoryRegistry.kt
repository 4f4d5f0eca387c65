// Stand-in for Cardinal Components API 2.7: a new stack of a registered item gets its own component.
package dev.onyxstudios.cca.api.v3.item

import dev.onyxstudios.cca.api.v3.component.ComponentKey
import nerdhub.cardinal.components.api.component.Component
import net.minecraft.class_1799
import net.minecraft.class_2960

interface ItemComponentInitializer {
    fun registerItemComponentFactories(registry: ItemComponentFactoryRegistry)
}

fun interface ItemComponentFactory<C : Component> {
    fun createForStack(stack: class_1799): C
}

object ItemComponentFactoryRegistry {
    private val factories = ArrayList<Triple<class_2960, class_2960, ItemComponentFactory<*>>>()

    fun <C : Component> registerFor(itemId: class_2960, key: ComponentKey<C>, factory: ItemComponentFactory<C>) {
        factories += Triple(itemId, key.id, factory)
    }

    internal fun createFor(stack: class_1799) = factories.filter { it.first == stack.id }.associate { it.second to it.third.createForStack(stack) }
}
