/*
 * Defines the backpack item, which never stacks. Using it on a server world opens a screen over
 * that stack's own component inventory, titled with the stack's name. The stack comes back
 * unchanged either way.
 */
package net.belvatro.backpack.item

import net.belvatro.backpack.Backpack
import net.belvatro.backpack.BackpackScreenHandler
import net.minecraft.*

// Does not stack: two backpacks in a stack would share one inventory.
object BackpackItem : class_1792(class_1792.class_1793().method_7889(1)) {
    override fun method_7836(world: class_1937, user: class_1657, hand: class_1268): class_1271<class_1799> {
        // The stack is read from the used hand once, and the menu factory below captures it.
        val stack = user.method_5998(hand)
        if (!world.field_9236) {
            user.method_17355(class_747({ syncId, playerInventory, _ ->
                BackpackScreenHandler(syncId, playerInventory, Backpack.INVENTORY.get(stack))
            }, stack.method_7964()))
        }
        return class_1271.method_22427(stack)
    }
}
