/*
 * Reads and writes a field declared directly on the given class by reflection. Access checks are
 * lifted only around the single get or set, and a null instance targets a static field.
 */
package com.brivirel.ads.hacker

object ReflectionUtils {

    fun <T> getFieldValue(sourceClass: Class<*>, name: String, instance: Any? = null): T {
        val field = sourceClass.getDeclaredField(name)
        field.isAccessible = true
        val value = field.get(instance)
        field.isAccessible = false
        return value as T
    }

    fun setFieldValue(sourceClass: Class<*>, name: String, instance: Any? = null, value: Any) {
        val field = sourceClass.getDeclaredField(name)
        field.isAccessible = true
        field[instance] = value
        field.isAccessible = false
    }
}
