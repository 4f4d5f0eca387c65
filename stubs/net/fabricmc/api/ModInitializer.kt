// Stand-in for Fabric Loader's ModInitializer, the "main" entrypoint.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}
