/*
 * Sets a meter's clock in two steps on its command characteristic: a configuration request, then
 * the current local time. Each step subscribes to indications, writes its payload and waits for
 * the first matching reply. The second step starts only after the first completes, and an error in
 * either ends the chain.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.UUID

internal fun requestAndSendTrueMetrixTime(connection: RxBleConnection) =
  sendTrueMetrixCommand(connection, SET_DATE_TIME_OPERAND.toByte(), byteArrayOf(CONFIGURATION_REQUEST_OPERATOR.toByte(), SET_DATE_TIME_OPERAND.toByte()))
    .andThen(sendTrueMetrixCommand(connection, DATE_TIME_OPCODE.toByte(), configureTimeInCharacteristic()))

private fun sendTrueMetrixCommand(
  connection: RxBleConnection,
  operand: Byte,
  characteristic: ByteArray,
) = connection.setupIndication(TRUE_METRIX_COMMAND_CHARACTERISTIC)
  .flatMapSingle { notification ->
    notification.mergeWith(connection.writeCharacteristic(TRUE_METRIX_COMMAND_CHARACTERISTIC, characteristic).ignoreElement())
      .filter { it[2] == operand }
      .map {
        if (it[3] == 0x00.toByte()) {
          it
        } else {
          throw BelnovelBluetoothException(BluetoothError.CommunicationFailure, "Command failed")
        }
      }
      .firstOrError()
  }
  .firstOrError()
  .ignoreElement()

val TRUE_METRIX_CUSTOM_SERVICE: UUID = UUID.fromString("00A215BD-9B02-4E5A-9A65-98F1095F4755")
val TRUE_METRIX_COMMAND_CHARACTERISTIC: UUID = UUID.fromString("448AF2D8-36A2-42A1-86B5-F51207C36760")
val TRUE_METRIX_EVENT_CHARACTERISTIC: UUID = UUID.fromString("D6D5556B-CFD1-4C5C-9FEC-417CF023A6CA")

private const val SET_DATE_TIME_OPERAND = 1
private const val CONFIGURATION_REQUEST_OPERATOR = 11
private const val DATE_TIME_OPCODE = 7

private fun configureTimeInCharacteristic(): ByteArray {
  val calendar = GregorianCalendar()
  // The payload is the opcode, a two-digit year, the month moved from Calendar's 0-11 to 1-12,
  // then day, hour, minute and second in the default time zone.
  return byteArrayOf(
    DATE_TIME_OPCODE.toByte(),
    (calendar[Calendar.YEAR] % 100).toByte(),
    (calendar[Calendar.MONTH] + 1).toByte(),
    calendar[Calendar.DATE].toByte(),
    calendar[Calendar.HOUR_OF_DAY].toByte(),
    calendar[Calendar.MINUTE].toByte(),
    calendar[Calendar.SECOND].toByte()
  )
}
