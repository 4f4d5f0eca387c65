/*
 * Registers the backpack item and attaches an inventory component to it. onInitialize registers
 * BackpackItem under the id backpack:backpack. registerItemComponentFactories binds INVENTORY to
 * that same id, so each backpack stack gets its own BackpackInventoryComponent, built from that
 * stack.
 */
package net.belvatro.backpack

import dev.onyxstudios.cca.api.v3.component.ComponentRegistryV3
import dev.onyxstudios.cca.api.v3.item.ItemComponentFactoryRegistry
import dev.onyxstudios.cca.api.v3.item.ItemComponentInitializer
import net.belvatro.backpack.component.BackpackInventoryComponent
import net.fabricmc.api.ModInitializer
import net.belvatro.backpack.item.BackpackItem
import net.minecraft.class_2378
import net.minecraft.class_2960

object Backpack : ModInitializer, ItemComponentInitializer {
    /**
     * The component key is stored under the id backpack:inventory, separate from the item id used
     * above.
     */
    val INVENTORY = ComponentRegistryV3.INSTANCE.getOrCreate(class_2960("backpack", "inventory"), BackpackInventoryComponent::class.java)

    override fun onInitialize() {
        class_2378.method_10230(class_2378.field_11142,
                class_2960("backpack", "backpack"),
                BackpackItem)
    }

    override fun registerItemComponentFactories(registry: ItemComponentFactoryRegistry) {
        registry.registerFor(class_2960("backpack", "backpack"), INVENTORY, ::BackpackInventoryComponent)
    }
}
