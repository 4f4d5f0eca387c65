/*
 * Tests the backpack mod: registration, a separate inventory for each stack, opening on use,
 * moving items by screen clicks, keeping the open backpack and other backpacks in place, choosing
 * a screen type, saving and copying. The companion starts the loader once, before any instance
 * exists. Each test then works on its own player, backpack stack and that stack's inventory, taken
 * from the fields. The example helpers put the stack in hotbar slot 0 and click screen slots.
 */
package net.belvatro.backpack

import example.*
import net.belvatro.backpack.item.BackpackItem
import net.fabricmc.loader.Loader
import net.minecraft.*
import net.minecraft.class_1713.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class BackpackTest {
    companion object {
        /**
         * This must run before any field is built, because a stack gets components only from the
         * factories registered when the stack is created.
         */
        init { Loader.start() }
    }

    val player = class_3222()
    val inventory = player.field_7514
    val backpack = class_1799(BackpackItem)
    val items = Backpack.INVENTORY.get(backpack)

    @Test fun `the mod starts and registers the backpack`() {
        assertSame(BackpackItem, class_2378.field_11142.method_10223(class_2960("backpack", "backpack")))
        assertNull(class_2378.field_11142.method_10223(class_2960("backpack", "none")))
    }

    @Test fun `each backpack has its own inventory`() {
        assertNotSame(items, Backpack.INVENTORY.get(class_1799(BackpackItem)))
        items.method_5447(3, class_1799(stone, 5))
        // Slot 3 starts with 5 stone. Splitting off 2 leaves 3, removing takes those 3, and slots
        // 18 and -1 give empty stacks.
        assertEquals(listOf("2 stone", "3 stone", "-", "-"),
                listOf(items.method_5434(3, 2), items.method_5441(3), items.method_5438(18), items.method_5438(-1)).map(::show))
    }

    @Test fun `using it opens its inventory`() {
        // A client world opens nothing, so the new player's screen stays null.
        assertNull(use(player, backpack, isClient = true))
        val screen = use(player, backpack) as BackpackScreenHandler
        // The screen has 18 backpack slots, 27 main slots and 9 hotbar slots.
        assertEquals(54, screen.field_7761.size)
        assertTrue(items.method_5443(player))
        inventory.method_5441(0)
        assertFalse(items.method_5443(player))
    }

    @Test fun `items move in and out`() {
        use(player, backpack)
        inventory.method_5447(9, class_1799(stone, 5))
        // Screen slot 18 is main slot 9, so the stone is picked up there and then dropped into
        // backpack slot 4.
        for (slotId in listOf(18, 4)) click(player, slotId, field_7790)
        assertEquals("5 stone", show(items.method_5438(4)))
        for (slotId in listOf(4, 18)) click(player, slotId, field_7790)
        assertEquals("5 stone", show(inventory.method_5438(9)))
    }

    @Test fun `the open backpack stays put`() {
        use(player, backpack)
        // Screen slot 45 is hotbar slot 0, where use put the open backpack.
        for (action in listOf(field_7790, field_7794, field_7791)) click(player, 45, action, 1)
        click(player, 18, field_7791)
        assertSame(backpack, inventory.method_5438(0))
    }

    @Test fun `no backpack goes into a backpack`() {
        use(player, backpack)
        inventory.method_5447(1, class_1799(BackpackItem))
        // Screen slot 46 is hotbar slot 1, holding the second backpack: pick it up, try backpack
        // slot 1, put it back, then quick-move it and swap it into slot 3.
        for (slotId in listOf(46, 1, 46)) click(player, slotId, field_7790)
        click(player, 46, field_7794)
        click(player, 3, field_7791, 1)
        assertTrue(items.method_5442())
    }

    @Test fun `the smallest screen type that fits`() {
        assertEquals(listOf(class_3917.field_18664, class_3917.field_18665, class_3917.field_17327, null),
                listOf(9, 10, 54, 55).map(BackpackScreenHandler::getTypeFromSlots))
    }

    @Test fun `contents are saved and loaded`() {
        items.method_5447(0, class_1799(stone, 5))
        items.method_5447(17, class_1799(stone, 2))
        val screen = use(player, class_1799.method_7915(backpack.method_7953(class_2487())))!!
        assertEquals(contents(backpack), screen.field_7761.take(18).map { show(it.method_7677()) })
        // The items list holds a list rather than a compound, which method_10554 rejects, so slot
        // 0 must keep its stone.
        items.readFromNbt(class_2487().apply { method_10566("items", class_2499().apply { add(class_2499()) }) })
        assertEquals("5 stone", show(items.method_5438(0)))
    }

    @Test fun `a copy is equal but separate`() {
        items.method_5447(2, class_1799(stone, 4))
        val copy = backpack.method_7972()
        assertTrue(class_1799.method_7973(copy, backpack))
        Backpack.INVENTORY.get(copy).method_5434(2, 1)
        assertEquals("4 stone", show(items.method_5438(2)))
        assertFalse(class_1799.method_7973(copy, backpack))
    }
}
