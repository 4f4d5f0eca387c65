package net.belvatro.backpack

import net.fabricmc.api.ModInitializer
import net.belvatro.backpack.item.BackpackItem
import net.minecraft.class_2378
import net.minecraft.class_2960

object Backpack : ModInitializer {
    override fun onInitialize() {
        // Registers BackpackItem under the id backpack:backpack, once, when the mod initialises.
        class_2378.method_10230(class_2378.field_11142,
                class_2960("backpack", "backpack"),
                BackpackItem)
    }
}
