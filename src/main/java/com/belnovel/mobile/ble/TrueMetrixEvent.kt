/*
 * Decodes a meter event frame into an event flag, a sequence number and a glucose event tag, and
 * compares frames by their bytes.
 */
package com.belnovel.mobile.ble

import com.belnovel.mobile.record.Diabetes
import java.nio.ByteBuffer

internal data class TrueMetrixEvent(
  private val byteArray: ByteArray
) {
  // Flags is first byte, we only care about the second bit
  val hasEvent = (byteArray[0].toInt() and 2) != 0

  /**
   * Reads a big-endian signed short from bytes 1 and 2: 0x00, 0x05 gives 5, while 0xFF, 0xFE gives
   * -2.
   */
  val sequenceNumber: Int = ByteBuffer.wrap(byteArray).getShort(1).toInt()

  // Glucose event tag is the 4th byte
  val glucoseEvent = when (byteArray[3].toInt()) {
    3 -> Diabetes.Event.EXERCISE
    4 -> Diabetes.Event.SICK
    5 -> Diabetes.Event.MEDICATION
    6 -> Diabetes.Event.OTHER
    else -> Diabetes.Event.NONE
  }

  /**
   * Overridden so that two events built from equal bytes are equal; the default for an array
   * property would compare references.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as TrueMetrixEvent

    if (!byteArray.contentEquals(other.byteArray)) return false
    if (sequenceNumber != other.sequenceNumber) return false
    if (glucoseEvent != other.glucoseEvent) return false
    return hasEvent == other.hasEvent
  }

  override fun hashCode(): Int {
    var result = byteArray.contentHashCode()
    result = 31 * result + sequenceNumber
    result = 31 * result + glucoseEvent.hashCode()
    result = 31 * result + hasEvent.hashCode()
    return result
  }
}
