// The host's part: starts the mod through the stand-in loader, then plays a player.
package example

import net.belvatro.backpack.Backpack
import net.belvatro.backpack.item.BackpackItem
import net.fabricmc.loader.Loader
import net.minecraft.*

val stone = class_2378.method_10230(class_2378.field_11142, class_2960("minecraft", "stone"), class_1792(class_1792.class_1793()))

/**
 * An empty stack shows as "-" and any other as its count and registry path, e.g. "5 stone". The !!
 * throws for an unregistered item.
 */
fun show(stack: class_1799) = if (stack.method_7960()) "-" else "${stack.method_7947()} ${class_2378.field_11142.method_10221(stack.method_7909()!!)!!.path}"

fun contents(backpack: class_1799) = Backpack.INVENTORY.get(backpack).items.map(::show)

fun use(player: class_3222, stack: class_1799, isClient: Boolean = false): class_1703? {
    // Hotbar slot 0 is the selected slot, so method_7836 finds the stack in the main hand.
    player.field_7514.method_5447(0, stack)
    BackpackItem.method_7836(class_1937(isClient), player, class_1268.field_5808)
    // A client world opens nothing, so the player's previous screen comes back, which is null at
    // first.
    return player.field_7512
}

// Screen slots: 0-17 the backpack, 18-44 main inventory, 45-53 hotbar.
fun click(player: class_3222, slotId: Int, action: class_1713, clickData: Int = 0) = player.field_7512!!.method_7593(slotId, clickData, action, player)

fun main() {
    Loader.start()
    println("backpack:backpack is ${class_2378.field_11142.method_10223(class_2960("backpack", "backpack"))}")
    val player = class_3222()
    val inventory = player.field_7514
    val backpack = class_1799(BackpackItem)
    inventory.method_5447(1, class_1799(stone, 5))
    inventory.method_5447(2, class_1799(BackpackItem))
    use(player, backpack)
    // Screen slot 46 is hotbar slot 1 (the stone), 45 is hotbar slot 0 (the backpack in use) and
    // 47 is hotbar slot 2 (the other backpack). Slots 17 and 1 are backpack slots.
    for ((what, slotId) in listOf("stone" to 46, "slot 17" to 17, "open backpack" to 45, "other backpack" to 47, "slot 1" to 1)) {
        click(player, slotId, class_1713.field_7790)
        println("click $what: cursor ${show(inventory.method_7399())}, hotbar ${(0..2).map { show(inventory.method_5438(it)) }}")
    }
    // The stack makes a round trip through a tag, so this shows what a save keeps.
    println("saved and loaded: ${contents(class_1799.method_7915(backpack.method_7953(class_2487())))}")
    // Only the copy loses slot 17. method_7973 compares item, count and each component.
    val copy = backpack.method_7972().also { Backpack.INVENTORY.get(it).method_5441(17) }
    println("a copy emptied at slot 17 is equal: ${class_1799.method_7973(copy, backpack)}; the backpack keeps ${contents(backpack)}")
}
