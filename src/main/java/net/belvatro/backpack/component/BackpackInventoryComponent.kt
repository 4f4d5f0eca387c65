/*
 * Holds an 18-slot inventory belonging to one backpack item stack and saves it to and from NBT.
 * The same object is the component on the stack and the inventory a container screen reads and
 * writes through slot calls. Writes change the array directly, and the dirty hook does nothing.
 * Slots are stored in index order under the key items.
 */
package net.belvatro.backpack.component

import dev.onyxstudios.cca.api.v3.component.ComponentV3
import nerdhub.cardinal.components.api.component.Component
import nerdhub.cardinal.components.api.util.ItemComponent
import net.minecraft.class_1263
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_2487
import net.minecraft.class_2499

/**
 * A BackpackItem will contain a BackpackInventoryComponent.
 * The BackpackInventoryComponent should be added to the BackpackItem's ItemStack.
 */
class BackpackInventoryComponent(
        val stack: class_1799
) : ItemComponent<BackpackInventoryComponent>, ComponentV3, class_1263  {

    // backpacks always have 18 slots
    val items: Array<class_1799> = Array(18) { class_1799.field_8037 }

    override fun method_5431() {}

    override fun method_5448() {
        items.fill(class_1799.field_8037)
    }

    override fun method_5447(slot: Int, stack: class_1799) {
        items[slot] = stack
    }

    override fun method_5442(): Boolean =
            items.all { itemStack: class_1799 -> itemStack.method_7960() }

    override fun method_5434(slot: Int, amount: Int): class_1799
            = method_5438(slot).method_7971(amount)

    /**
     * Returns the old stack and puts the empty stack in its place. For an index outside 0..17, the
     * read returns the empty stack but the write throws.
     */
    override fun method_5441(slot: Int): class_1799 {
        val current = method_5438(slot)
        method_5447(slot, class_1799.field_8037)
        return current
    }

    override fun method_5438(slot: Int): class_1799 {
        return try {
            items[slot]
        } catch (e: IndexOutOfBoundsException) {
            class_1799.field_8037
        }
    }

    /**
     * Usable only while this exact stack object, compared by identity, is among
     * player.method_5877(). A stack with equal contents does not count.
     */
    override fun method_5443(player: class_1657): Boolean
            = player.method_5877().any { it === stack }

    override fun method_5439(): Int = items.size

    override fun copyFrom(other: BackpackInventoryComponent) {
        for (i in items.indices) {
            items[i] = other.items[i].method_7972()
        }
    }

    override fun writeToNbt(tag: class_2487) {
        val listTag = class_2499()
        items.forEach { stack ->
            listTag.add(stack.method_7953(class_2487()))
        }
        tag.method_10566("items", listTag)
    }

    override fun readFromNbt(tag: class_2487) {
        val listTag = tag.method_10554("items", 10)
        // Fills slots from index 0 in list order, and slots past the list's end keep their stacks.
        // For example, a 5-entry list leaves slots 5..17 untouched.
        for (i in 0 until listTag.size) {
            items[i] = class_1799.method_7915(listTag.method_10602(i))
        }
    }

    override fun isComponentEqual(other: Component): Boolean {
        if (other !is BackpackInventoryComponent) {
            return false
        }

        if (other.items.size != items.size) return false

        for (i in items.indices) {
            if (!class_1799.method_7973(other.items[i], items[i])) {
                return false
            }
        }
        return true
    }
}
