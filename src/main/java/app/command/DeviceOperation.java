/*
 * Runs one meter operation. execute builds an OperationQueue from the device type and the
 * subclass's createCommands and hands it to the shared BleConnectionManager, using the device
 * identifier. Callbacks are relayed back: string and byte results go to the subclass hooks as they
 * arrive, and buildResult is asked for the final value only once the manager reports success or
 * failure. The outcome reaches the HiddenCompletionListener, and then the optional
 * OperationCompletionListener is told the run has ended, however it ended.
 */
package app.command;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ble.command.BleCommand;

import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.listener.OperationCompletionListener;
import com.fenvevik.devicesync.model.BloodGlucoseRecordResponse;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Base class for the operations run against a meter.
 * Subclasses will override {@link #createCommands()} and {@link #handleBytesResult(byte[], BleCommand)}.
 *
 * The execution is managed by the {@link #execute(OperationCompletionListener)} where results
 * are reported through {@link HiddenCompletionListener} defined when creating the command.
 *
 * @see HiddenCompletionListener
 */
public abstract class DeviceOperation<T> {
  private final Context context;
  private final HiddenCompletionListener<T> listener;
  protected final OneTouchDevice device;

  DeviceOperation(@NonNull Context context, HiddenCompletionListener<T> listener,
                         OneTouchDevice device) {
    this.context = context;
    this.listener = listener;
    this.device = device;
  }

  /**
   * Called only after the manager has finished, so it sees every result handled during the
   * session.
   */
  abstract T buildResult();

  abstract void handleStringResult(String result, BleCommandType commandType);

  //bytes characteristics
  abstract void handleBytesResult(byte[] result, BleCommand command);

  abstract BleCommand[] createCommands();

  /**
   * Each call builds a new queue from createCommands and starts a session on the shared manager,
   * replacing any session that manager was running.
   */
  public void execute(@Nullable final OperationCompletionListener completionListener) {
    OperationQueue operationQueue = OperationQueue.builder()
            .setDeviceType(device.getType())
            .setOperations(createCommands())
            .build();
    // The device identifier is used as the Bluetooth address of the remote device.
    BleConnectionManager.getInstance(context).connect(device.getIdentifier(), operationQueue,
            new BleConnectionManager.OperationCallback() {
              @Override
              public void onSuccess() {
                // Both success overloads are called; the second gets the result built at this
                // point.
                listener.onSuccess(device);
                listener.onSuccess(device, buildResult());
                LoggingService.getInstance().log(context, StringType.OPERATION_COMPLETE.get());
                if (completionListener != null) {
                  completionListener.onComplete();
                }
              }

              @Override
              public void onFailure(OneTouchError reason) {
                // Glucose record operations still report the records retrieved before the failure
                if (DeviceOperation.this instanceof GlucoseRecordsOperation
                    && !((BloodGlucoseRecordResponse)buildResult())
                    .getBloodGlucoseRecords().isEmpty()) {
                  // buildResult runs again here after the check above, so the listener gets a
                  // freshly built response with the records gathered before the failure.
                  listener.onFailButRetrievedSomeRecords(reason,
                      device,
                      buildResult());
                } else {
                  listener.onFailure(reason);
                }
                String error = String.format(StringType.OPERATION_FAILED.get(), reason.name());
                LoggingService.getInstance().log(context, error);
                // The completion listener is told about every finished run, successful or not.
                if (completionListener != null) {
                  completionListener.onComplete();
                }
              }

              // Results are forwarded to the subclass as they arrive, before the session ends.
              @Override
              public void onStringResult(String result, BleCommandType commandType) {
                handleStringResult(result, commandType);
              }

              @Override
              public void onBytesResult(byte[] result, BleCommand command) {
                handleBytesResult(result, command);
              }
            });
  }
}
