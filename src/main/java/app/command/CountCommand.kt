/*
 * Defines a device operation that produces an Int, supplying its DeviceOperation base with exactly
 * one CountRequest built from the constructor's count and returning the result field as the
 * outcome.
 */
package app.command

import android.content.Context
import ble.command.BleCommand
import ble.response.CountRequest
import com.fenvevik.devicesync.enumeration.BleCommandType
import com.fenvevik.devicesync.model.HiddenCompletionListener
import com.fenvevik.devicesync.model.OneTouchDevice

class CountCommand(context: Context, completionListener: HiddenCompletionListener<Int>, oneTouchDevice: OneTouchDevice, private val count: Int) : DeviceOperation<Int>(context, completionListener, oneTouchDevice) {
    /**
     * Starts at 0 and is the value buildResult returns.
     */
    private var result = 0

    override fun handleStringResult(value: String, type: BleCommandType?) {
    }

    override fun handleBytesResult(response: ByteArray, bleCommand: BleCommand?) {
    }

    override fun createCommands(): Array<BleCommand> {
        // A single-element array, so the operation issues one command.
        return arrayOf(CountRequest(count))
    }

    override fun buildResult(): Int {
        return result
    }
}
