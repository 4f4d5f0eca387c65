// Stand-in for Minecraft 1.16, by intermediary names (shared/host-api.md). There is no client.
package net.minecraft

import dev.onyxstudios.cca.api.v3.component.ComponentV3
import dev.onyxstudios.cca.api.v3.item.ItemComponentFactoryRegistry
import nerdhub.cardinal.components.api.util.ItemComponent

data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"
}

class class_2378<T> : HashMap<class_2960, T>() {
    /**
     * An unknown id gives null here; Minecraft's item registry is defaulted and gives air instead.
     */
    fun method_10223(id: class_2960) = get(id)
    fun method_10221(entry: T) = entries.find { it.value == entry }?.key

    companion object {
        val field_11142 = class_2378<class_1792>()

        fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, entry: T) = entry.also { registry[id] = it }
    }
}

open class class_1792(settings: class_1793) {
    class class_1793 {
        /**
         * maxCount is ignored here; Minecraft stores it as the item's stack limit.
         */
        fun method_7889(maxCount: Int) = this
    }

    open fun method_7836(world: class_1937, user: class_1657, hand: class_1268) = class_1271(user.method_5998(hand))
}

class class_1799(private val item: class_1792?, private var count: Int = 1) {
    internal val components = ItemComponentFactoryRegistry.createFor(this)
    internal val id get() = item?.let(class_2378.field_11142::method_10221) ?: class_2960("minecraft", "air")

    fun method_7909() = item
    fun method_7947() = count
    fun method_7960() = item == null || count <= 0
    /**
     * The key keeps the colon, as in item.minecraft:stone; Minecraft's key uses a dot, as in
     * item.minecraft.stone.
     */
    fun method_7964(): class_2561 = class_2588("item.$id")

    fun method_7971(amount: Int) = method_7972().also {
        it.count = minOf(amount, count)
        count -= it.count
    }

    @Suppress("UNCHECKED_CAST")
    fun method_7972() = class_1799(item, count).also { copy ->
        components.forEach { (id, component) -> (copy.components.getValue(id) as ItemComponent<Any>).copyFrom(component) }
    }

    fun method_7953(tag: class_2487) = tag.also {
        tag.method_10582("id", "$id")
        tag.method_10582("Count", "$count")
        components.values.forEach { (it as ComponentV3).writeToNbt(tag) }
    }

    companion object {
        val field_8037 = class_1799(null, 0)

        fun method_7915(tag: class_2487): class_1799 {
            val item = class_2378.field_11142.entries.find { "${it.key}" == tag.method_10558("id") }?.value ?: return field_8037
            return class_1799(item, tag.method_10558("Count").toInt()).also { stack ->
                stack.components.values.forEach { (it as ComponentV3).readFromNbt(tag) }
            }
        }

        fun method_7973(a: class_1799, b: class_1799) =
                a.item == b.item && a.count == b.count && a.components.all { (id, component) -> component.isComponentEqual(b.components.getValue(id)) }
    }
}

class class_1271<T>(val value: T) {
    companion object {
        fun <T> method_22427(value: T) = class_1271(value)
    }
}

class class_1937(val field_9236: Boolean)

enum class class_1268 { field_5808, field_5810 }

interface class_2561

class class_2588(key: String) : class_2561

// A tag's type is its class; only lists of compounds (10) are read.
interface class_2520

class class_2499 : ArrayList<class_2520>(), class_2520 {
    /**
     * A bad index or a non-compound element throws here; Minecraft returns an empty compound.
     */
    fun method_10602(index: Int) = get(index) as class_2487
}

class class_2487 : HashMap<String, Any>(), class_2520 {
    fun method_10566(key: String, tag: class_2520) = put(key, tag)
    fun method_10582(key: String, value: String) = put(key, value)
    fun method_10558(key: String) = get(key) as? String ?: ""
    fun method_10554(key: String, type: Int) = (get(key) as? class_2499)?.takeIf { type == 10 && it.all { tag -> tag is class_2487 } } ?: class_2499()
}

interface class_1263 {
    fun method_5431()
    fun method_5448()
    fun method_5447(slot: Int, stack: class_1799)
    fun method_5442(): Boolean
    fun method_5434(slot: Int, amount: Int): class_1799
    fun method_5441(slot: Int): class_1799
    fun method_5438(slot: Int): class_1799
    fun method_5443(player: class_1657): Boolean
    fun method_5439(): Int
}

// Slots 0-8 hotbar (field_7545 in the main hand), 9-35 main, 40 off hand.
class class_1661 : class_1263 {
    private val stacks = Array(41) { class_1799.field_8037 }
    private var cursor = class_1799.field_8037
    var field_7545 = 0

    fun method_7399() = cursor
    fun method_7396(stack: class_1799) { cursor = stack }
    override fun method_5431() {}
    override fun method_5448() = stacks.fill(class_1799.field_8037)
    override fun method_5447(slot: Int, stack: class_1799) = stacks.set(slot, stack)
    override fun method_5442() = stacks.all { it.method_7960() }
    override fun method_5434(slot: Int, amount: Int) = stacks[slot].method_7971(amount)
    override fun method_5441(slot: Int) = stacks[slot].also { stacks[slot] = class_1799.field_8037 }
    override fun method_5438(slot: Int) = stacks[slot]
    /**
     * Only the owner passes here; Minecraft allows any player within eight blocks while the owner
     * is not removed.
     */
    override fun method_5443(player: class_1657) = player.field_7514 == this
    override fun method_5439() = stacks.size
}

open class class_1657 {
    val field_7514 = class_1661()
    var field_7512: class_1703? = null

    fun method_5998(hand: class_1268) = field_7514.method_5438(if (hand == class_1268.field_5808) field_7514.field_7545 else 40)
    fun method_5877() = class_1268.values().map(::method_5998)
    /**
     * Any player opens a screen here, always with sync id 1; in Minecraft only a server player
     * does, with a sync id that counts up.
     */
    fun method_17355(factory: class_3908) { field_7512 = factory.createMenu(1, field_7514, this) }
}

class class_3222 : class_1657() {
    fun method_14241() {} // there is no client to send the cursor to
}

class class_3917<T> {
    companion object {
        val field_18664 = class_3917<class_1707>()
        val field_18665 = class_3917<class_1707>()
        val field_17326 = class_3917<class_1707>()
        val field_18666 = class_3917<class_1707>()
        val field_18667 = class_3917<class_1707>()
        val field_17327 = class_3917<class_1707>()
    }
}

enum class class_1713 { field_7790, field_7794, field_7791, field_7796, field_7795, field_7789, field_7793 }

class class_1735(val field_7871: class_1263, private val index: Int) {
    fun method_7677() = field_7871.method_5438(index)
    fun method_7673(stack: class_1799) = field_7871.method_5447(index, stack)
}

abstract class class_1703(type: class_3917<*>) {
    val field_7761 = ArrayList<class_1735>()

    fun method_7611(slotId: Int) = field_7761[slotId]

    /**
     * Whole stacks move here, with no merging, splitting or slot checks; Minecraft merges and
     * halves stacks, checks each slot, and hands quick moves to an overridable method.
     */
    open fun method_7593(slotId: Int, clickData: Int, actionType: class_1713, playerEntity: class_1657): class_1799 {
        val slot = field_7761.getOrNull(slotId) ?: return class_1799.field_8037
        val inventory = playerEntity.field_7514
        val stack = slot.method_7677()
        when (actionType) {
            class_1713.field_7790 -> slot.method_7673(inventory.method_7399()).also { inventory.method_7396(stack) }
            class_1713.field_7794 -> field_7761.find { it.field_7871 != slot.field_7871 && it.method_7677().method_7960() }
                    ?.let { it.method_7673(stack); slot.method_7673(class_1799.field_8037) }
            class_1713.field_7791 -> slot.method_7673(inventory.method_5438(clickData)).also { inventory.method_5447(clickData, stack) }
            else -> {}
        }
        return stack
    }
}

open class class_1707(type: class_3917<*>, syncId: Int, playerInventory: class_1661, inventory: class_1263, rows: Int) : class_1703(type) {
    init {
        (0 until rows * 9).mapTo(field_7761) { class_1735(inventory, it) }
        (9..35).mapTo(field_7761) { class_1735(playerInventory, it) }
        (0..8).mapTo(field_7761) { class_1735(playerInventory, it) }
    }
}

fun interface class_1270 {
    fun createMenu(syncId: Int, playerInventory: class_1661, player: class_1657): class_1703
}

interface class_3908 : class_1270

class class_747(factory: class_1270, name: class_2561) : class_3908, class_1270 by factory
