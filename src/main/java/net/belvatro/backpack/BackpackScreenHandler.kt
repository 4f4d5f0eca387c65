package net.belvatro.backpack

import net.belvatro.backpack.component.BackpackInventoryComponent
import net.belvatro.backpack.item.BackpackItem
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_1707
import net.minecraft.class_1713
import net.minecraft.class_1799
import net.minecraft.class_3222
import net.minecraft.class_3917

/**
 * Rows are the slot count over nine, rounded up: 18 slots give (18 + 8) / 9 = 2 rows. The !!
 * throws for more than 54 slots, where getTypeFromSlots returns null.
 */
class BackpackScreenHandler(
        syncId: Int,
        playerInventory: class_1661,
        val component: BackpackInventoryComponent)
        : class_1707(
        getTypeFromSlots(component.method_5439())!!,
        syncId,
        playerInventory,
        component,
        (component.method_5439() + 8) / 9) // round up

{

    companion object {
        /**
         * Picks the smallest type whose rows fit the slot count, so 10 slots map to the 18-slot
         * type. Returns null above 54.
         */
        fun getTypeFromSlots(slots: Int): class_3917<class_1707>? {
            return when {
                slots <= 9 -> class_3917.field_18664
                slots <= 18 -> class_3917.field_18665
                slots <= 27 -> class_3917.field_17326
                slots <= 36 -> class_3917.field_18666
                slots <= 45 -> class_3917.field_18667
                slots <= 54 -> class_3917.field_17327
                else -> null
            }
        }
    }

    /**
     * Negative slot ids skip both overrides. Otherwise the first override to return a stack
     * decides the result, and super runs only when both return null.
     */
    override fun method_7593(slotId: Int, clickData: Int, actionType: class_1713, playerEntity: class_1657): class_1799 {
        // if slot doesn't apply to vanilla container, fall through to default slotClick
        return if (slotId >= 0) {
                overrideContainerMovement(slotId, clickData, actionType, playerEntity)
                        ?: overrideBackpackPlacement(slotId, clickData, actionType, playerEntity)
                        ?: super.method_7593(slotId, clickData, actionType, playerEntity)
            } else super.method_7593(slotId, clickData, actionType, playerEntity)
    }

    /** Overrides normal container transfer behaviour for the backpack whose inventory is open:
     *
     *  The open backpack cannot be picked up, moved, thrown or swapped, so it cannot be put inside itself
     *  (where it would become inaccessible).
     *
     * @param slotId The slot clicked.
     * @param clickData The button clicked (as 0-indexed button).
     * @param actionType The type of action performed.
     * @param playerEntity The player performing the action.
     *
     * @return A result if the action has been handled, null otherwise.
     */
    private fun overrideContainerMovement(slotId: Int, clickData: Int, actionType: class_1713, playerEntity: class_1657): class_1799? {
        val slot = method_7611(slotId)
        val stack = slot.method_7677()

        // Any click on the slot holding this backpack's own stack is stopped, except one action
        // type. Action types the inner when does not list return null and fall through to the next
        // override.
        return if (actionType != class_1713.field_7796 && stack == component.stack) { // cancel any duplicate operations
            when (actionType) {
                class_1713.field_7790 -> class_1799.field_8037
                class_1713.field_7794,
                class_1713.field_7791,
                class_1713.field_7795,
                class_1713.field_7789,
                class_1713.field_7793
                -> stack // prevent all picking up/placing.
                else -> null
            }
        } else if (actionType == class_1713.field_7791 && playerEntity.field_7514.method_5438(clickData) == component.stack) { // cancel swaps onto hotbar of backpack - these get finicky
            component.stack // prevent all picking up/placing.
        } else null
    }

    /**
     * Prevents backpacks from being put into the backpack's inventory:
     *
     * Placing a backpack from the cursor into the backpack's inventory closes the screen.
     * Shift-clicking a backpack from another inventory into the backpack is cancelled.
     * Swapping a backpack from the hotbar into the backpack's inventory is cancelled.
     *
     * @param slotId The slot clicked.
     * @param clickData The button clicked (as 0-indexed button).
     * @param actionType The type of action performed.
     * @param playerEntity The player performing the action.
     *
     * @return A result if the action has been handled, null otherwise.
     */
    private fun overrideBackpackPlacement(slotId: Int, clickData: Int, actionType: class_1713, playerEntity: class_1657): class_1799? {
        // Unlike overrideContainerMovement, this indexes the slot list directly, so slotId must be
        // within its size.
        val slot = field_7761[slotId]

        return when (actionType) {
            class_1713.field_7790,
            class_1713.field_7789 -> {
                val cursorStack = playerEntity.field_7514.method_7399()

                // Applies only when the target slot belongs to this backpack's inventory. The cast
                // assumes the player is a class_3222.
                if (cursorStack?.method_7909() is BackpackItem
                        && slot.field_7871 == component) {
                    (playerEntity as class_3222).method_14241()

                    cursorStack
                } else null
            }
            class_1713.field_7794 -> {
                val stack = slot.method_7677()

                // The check is reversed here: a backpack sitting outside this inventory is the one
                // stopped.
                if (stack.method_7909() is BackpackItem && slot.field_7871 != component)
                    stack
                else null
            }
            class_1713.field_7791 -> {
                val swappingWith = playerEntity.field_7514.method_5438(clickData)

                if (swappingWith.method_7909() is BackpackItem && slot.field_7871 == component)
                    swappingWith
                else null
            }
            else -> null
        }
    }
}
