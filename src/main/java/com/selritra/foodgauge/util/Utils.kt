package com.selritra.foodgauge.util

import com.selritra.foodgauge.Gauge
import com.selritra.foodgauge.components.Section
import kotlin.math.PI

/**
 * Used for controlled sections modification on demand. Sections will be cleared from gauge, passed
 * to closure and added again to gauge, once changes to them are made.
 */
public fun Gauge.doOnSections(action: Section.() -> Unit) {
    // Works on a copy so every section is changed while detached from the gauge, then added back
    // together.
    val sections = this.sections.toMutableList()
    this.clearSections()
    sections.forEach(action)
    this.addSections(sections)
}

internal fun getRoundAngle(
    diameter: Float,
    radius: Float
): Float {
    // Degrees spanned by an arc as long as diameter; diameter 10, radius 100 gives about 5.73.
    return (diameter * 0.5f * 360 / (PI * radius)).toFloat()
}
