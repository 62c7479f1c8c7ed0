// Stand-in for Health Connect's mass unit (androidx.health.connect:connect-client, not served by
// the registry): a mass kept in kilograms and read in pounds.
package androidx.health.connect.client.units

class Mass(private val kilograms: Double) {
    val inPounds: Double
        get() = kilograms / KILOGRAMS_PER_POUND

    private companion object {
        const val KILOGRAMS_PER_POUND = 0.45359237
    }
}
