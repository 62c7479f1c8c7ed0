/*
 * Property delegate that holds its value only through a weak reference, so reads return null
 * before any set or once the value has been garbage collected.
 */
package com.belnovel.common

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

internal class WeakReferenceDelegate<T : Any> {
    private var reference: WeakReference<T>? = null

    constructor()

    constructor(ref: T) {
        reference = WeakReference(ref)
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T? {
        return reference?.get()
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        reference = WeakReference(value)
    }
}
