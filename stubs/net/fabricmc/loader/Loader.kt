// Stand-in for Fabric Loader's start: calls the entrypoints of fabric.mod.json (Kotlin objects).
package net.fabricmc.loader

import com.google.gson.JsonParser
import dev.onyxstudios.cca.api.v3.item.ItemComponentFactoryRegistry
import dev.onyxstudios.cca.api.v3.item.ItemComponentInitializer
import net.fabricmc.api.ModInitializer

object Loader {
    fun start() {
        val mods = javaClass.classLoader.getResources("fabric.mod.json").toList()
                .map { JsonParser.parseString(it.readText()).asJsonObject["entrypoints"].asJsonObject }
        fun entrypoints(name: String) = mods.flatMap { it.getAsJsonArray(name) ?: emptyList() }
                .map { Class.forName(it.asJsonObject["value"].asString).getField("INSTANCE").get(null) }
        entrypoints("main").forEach { (it as ModInitializer).onInitialize() }
        entrypoints("cardinal-components-item").forEach { (it as ItemComponentInitializer).registerItemComponentFactories(ItemComponentFactoryRegistry) }
    }
}
