// Part of the stand-in for WMRouter; its top comment is in com/sankuai/waimai/router/Router.kt.
package com.sankuai.waimai.router.service

/** The implementations of each interface that the generated service inits put, made on load. */
object ServiceLoader {
    /** The generated service inits of this build, which WMRouter's build plugin would list. */
    private val serviceInits = listOf("com.sankuai.waimai.router.generated.service.ServiceInit_4f177069eb9c469126020b5478e84f28")
    private val implementations = HashMap<Class<*>, MutableMap<String, Class<*>>>()
    private val loaded by lazy { serviceInits.forEach { Class.forName(it).getMethod("init").invoke(null) } }

    /** [singleton] (one shared instance) has no use here: each load makes its instances once. */
    @JvmStatic
    fun put(interfaceClass: Class<*>, key: String, implementation: Class<*>, singleton: Boolean) {
        implementations.getOrPut(interfaceClass) { LinkedHashMap() }[key] = implementation
    }

    fun <T> load(interfaceClass: Class<T>): List<T> {
        loaded
        return implementations[interfaceClass].orEmpty().values.map { interfaceClass.cast(it.getDeclaredConstructor().newInstance())!! }
    }
}
