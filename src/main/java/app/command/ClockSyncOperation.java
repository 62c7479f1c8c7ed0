/*
 * Sets the meter's clock by running a single SetClockCommand with the given time through the
 * shared DeviceOperation flow; it gathers no data, so its result is always null and both result
 * hooks ignore what they receive.
 */
package app.command;

import android.content.Context;

import ble.command.BleCommand;
import ble.response.SetClockCommand;

import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Command for setting the devices time to the time provided.
 */
public final class ClockSyncOperation extends DeviceOperation<Void> {
  /**
   * Time value passed unchanged to SetClockCommand.
   */
  private final long clockTime;

  /**
   * The start is logged when the object is built, before execute runs.
   */
  public ClockSyncOperation(Context context, HiddenCompletionListener<Void> completionListener,
      OneTouchDevice device, long clockTime) {
    super(context, completionListener, device);
    LoggingService.getInstance().log(context, StringType.CLOCK_OPERATION_STARTED.get());
    this.clockTime = clockTime;
  }

  @Override
  Void buildResult() {
    return null;
  }

  @Override
  void handleStringResult(String result, BleCommandType commandType) {}

  @Override
  void handleBytesResult(byte[] result, BleCommand bleCommand) {
    //nothing to handle
  }

  @Override
  BleCommand[] createCommands() {
    // With one command in the queue, the session ends after this write and reports a null result.
    return new BleCommand[]{new SetClockCommand(clockTime)};
  }
}
