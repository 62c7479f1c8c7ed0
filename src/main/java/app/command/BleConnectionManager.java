/*
 * Drives one command session against a meter over GATT. connect stores the address, queue and
 * callback, connectDevice opens or reuses a cached connection, and the platform callbacks then
 * move through service discovery, enabling notifications on the response characteristic, and
 * sending each queued command. Commands with a packet are written chunk by chunk, and each chunk
 * waits for a one-byte acknowledgement. Multi-byte notifications are response chunks that are
 * gathered, acknowledged and turned into a byte result, while commands without a packet become
 * characteristic reads. Progress lives in the shared sequenceState, and a single TimeoutTimer,
 * restarted on each event, works with reportGattFailure and notifyFailure to turn stalls or GATT
 * errors into failure callbacks.
 */
package app.command;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ble.command.BleCommand;
import ble.response.PremiumModeCommand;
import ble.response.ReadDieIdCommand;
import util.ByteUtils;
import packet.OutgoingMessage;
import packet.PacketChunk;
import packet.ResponsePacket;

import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.licensecheck.LicenseChecker;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BleOperationSequenceState;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.model.BluetoothCharacteristics;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Manages the Bluetooth GATT connection to a meter and sends the queued commands to it.
 */
public final class BleConnectionManager {
  /**
   * Set true only right after connectGatt and cleared by the next state change, so
   * onConnectionStateChange acts on one event per new connection and ignores later ones.
   */
  private boolean connected;
  private OperationCallback callback;
  private final Context context;
  private BluetoothGatt gatt;
  private BluetoothCharacteristics characteristics;
  /**
   * True while a write accepted by the platform still awaits onCharacteristicWrite; while it is
   * set, writePacket queues chunks in pendingWrites instead of writing, so only one write is in
   * flight.
   */
  private boolean writing;
  private BluetoothAdapter bluetoothAdapter;
  private String deviceAddress;
  private OperationQueue commandSession;
  /**
   * Die id parsed from the latest READ_DIE_ID response; sendCommand copies it into any
   * ENABLE_PREMIUM_MODE command, so that read must come first, in this or an earlier session of
   * the shared instance.
   */
  private String dieId;
  private final LinkedList<byte[]> pendingWrites = new LinkedList<>();
  /**
   * Step the current command is in; onCharacteristicWrite reads it to decide what a finished write
   * means.
   */
  private BleOperationSequenceState sequenceState;
  private static BleConnectionManager instance;
  private TimeoutTimer timeoutTimer;
  /**
   * Chooses the timeout error: false means the connection never came up, true means it did and a
   * later step stalled.
   */
  private boolean discovering;
  /**
   * Open connections cached by device address, so a later connect to the same address calls
   * discoverServices on the existing connection instead of connectGatt.
   */
  private Map<String, BluetoothGatt> gattByAddress;

  /**
   * Lazily creates the single shared manager; the context from the first call is kept, and later
   * context arguments are ignored.
   */
  public static BleConnectionManager getInstance(Context context) {
    if (instance == null) {
      instance = new BleConnectionManager(context);
    }
    return instance;
  }

  /**
   * Drops the cached connections without disconnecting or closing them, so the next connect to any
   * address opens a new connection.
   */
  public void clearGattMap() {
    gattByAddress.clear();
  }

  private BleConnectionManager(Context context) {
    this.context = context;
    gattByAddress = new HashMap<>();
  }

  /**
   * Handles the GATT events reported by the remote device.
   */
  private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    // On success it marks discovery as reached, pauses 300 ms, maps the characteristics (which
    // also starts the notification descriptor write) and restarts the timer; the flow resumes in
    // onDescriptorWrite.
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      if (status == BluetoothGatt.GATT_SUCCESS) {
        discovering = true;
        sleepBriefly();
        saveCharacteristics(gatt.getServices());
        timeoutTimer.restart();
      } else {
        reportGattFailure(gatt, false, OneTouchError.OPERATION_FAILED
                .setReason(BleConnectionManager.class.getSimpleName()
                        + " Gatt failure on onServicesDiscovered with status code " + status + ".")
        );
      }
    }

    // Proceeds on the descriptor's UUID alone: a completed write to the client configuration
    // descriptor means notifications are on, so the session's first command is sent; for any other
    // descriptor the status only appears in the failure reason.
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      if (GattUuids.CLIENT_CONFIG.compareTo(descriptor.getUuid()) == 0) {
        timeoutTimer.restart();
        handleSequenceState(null, BleOperationSequenceState.SEND_ICD_COMMAND);
      } else {
        reportGattFailure(BleConnectionManager.this.gatt, true, OneTouchError.OPERATION_FAILED
                .setReason(BleConnectionManager.class.getSimpleName()
                        + " Gatt failure on onDescriptorWrite with status code " + status + ".")
        );

      }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                     int status) {
      BleCommandType commandType = commandSession.nextOperation().getCommandType();
      if (status == BluetoothGatt.GATT_SUCCESS) {
        timeoutTimer.restart();
        boolean isSoftwareRevision = commandType == BleCommandType.READ_SOFTWARE_REVISION;
        boolean isManufacturerName = commandType == BleCommandType.READ_MANUFACTURER_NAME;
        // Only software revision and manufacturer name reads are reported and completed; a
        // successful read for any other command type restarts the timer but leaves the session on
        // that command.
        if (isSoftwareRevision || isManufacturerName) {
          callback.onStringResult(characteristic.getStringValue(0), commandType);
          onCommandSucceeded();
        }
      } else {
        reportGattFailure(gatt, true, OneTouchError.OPERATION_FAILED
                .setReason(BleConnectionManager.class.getSimpleName()
                        + " Gatt failure on onCharacteristicRead with status code " + status + ".")
        );

      }
    }

    // A successful connection leads to service discovery after a 300 ms pause. A clean disconnect
    // cancels the timer and calls connectDevice, which finds the cached connection for the address
    // and calls discoverServices on it instead of connectGatt.
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      if (!connected) {
        return;
      }
      connected = false;
      if (status == BluetoothGatt.GATT_SUCCESS) {
        // Set before the state is checked, so any timeout from here on is reported as a timeout
        // rather than as a failed connection.
        discovering = true;
        if (newState == BluetoothProfile.STATE_CONNECTED) {
          LoggingService.getInstance().log(context,
                  String.format(StringType.CONNECTED_TO.get(), gatt.getDevice().getName())
          );
          sleepBriefly();
          gatt.discoverServices();
          timeoutTimer.restart();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
          timeoutTimer.cancel();
          connectDevice();
        }
      } else {
        reportGattFailure(gatt, true, OneTouchError.FAILED_TO_CONNECT
                .setReason(BleConnectionManager.class.getSimpleName()
                        + " Gatt failure on onConnectionStateChange with status code " + status + ".")
        );
      }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
      timeoutTimer.restart();
      byte[] rawResponse = characteristic.getValue();
      // A notification longer than one byte is a response chunk; a single byte is taken as the
      // acknowledgement of the chunk last written.
      boolean isResponsePacket = rawResponse.length > 1;
      if (isResponsePacket) {
        handleResponse(rawResponse);
      } else {
        PacketChunk currentChunk = commandSession.nextOperation().getPacket().currentChunk();
        byte[] expectedAck = currentChunk.getAckBytes();
        // Only the first ack byte is compared. On a match, sendCommand writes the same packet's
        // next chunk or, when none is left, switches to waiting for the response; a mismatch
        // leaves only the timer restart above.
        if (rawResponse[0] == expectedAck[0]) {
          handleSequenceState(null, BleOperationSequenceState.SEND_ICD_COMMAND);
        }
      }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                      int status) {
      // The finished write frees the channel, so the oldest queued chunk is sent next whether or
      // not this write succeeded.
      writing = false;
      if (!pendingWrites.isEmpty()) {
        writePacket(pendingWrites.pop());
      }
      if (status == BluetoothGatt.GATT_SUCCESS) {
        // After the ack for a failed response the timer is not restarted, because handleResponse
        // has already reported the failure and cancelled the timer.
        if (sequenceState != BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_FAIL) {
          timeoutTimer.restart();
        }
        // When the ack for a complete, parsed response has been written, the command is completed
        // and the next one is sent. Writes made in the waiting states need nothing here, because
        // the next step comes from the acknowledgement notification.
        if (sequenceState
                == BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_SUCCEED) {
          onCommandSucceeded();
        } else if (sequenceState == BleOperationSequenceState.SEND_ICD_COMMAND) {
          handleSequenceState(null, BleOperationSequenceState.SEND_ICD_COMMAND);
        }
      } else {
        reportGattFailure(BleConnectionManager.this.gatt, true, OneTouchError.OPERATION_FAILED
                .setReason(BleConnectionManager.class.getSimpleName()
                        + " Gatt failure on onCharacteristicWrite with status code " + status)
        );
      }
    }
  };

  /**
   * The address, queue and callback replace those of any earlier session, since every caller
   * shares this manager.
   */
  public void connect(String deviceAddress, OperationQueue commandSession,
               OperationCallback callback) {
    this.deviceAddress = deviceAddress;
    this.commandSession = commandSession;
    this.callback = callback;
    connectDevice();
  }

  /**
   * The gatt callback will send events requesting the characteristics of this class to send/read data.
   * Each time a communication operation is completed from the BLE remote device the onCommandSucceeded
   * method will be called which completes the current operation in the {@link #commandSession} object.
   *
   * <p>Upon completion, if the queue is finished (no more operations to process) then this object will
   * be responsible for calling {@link OperationCallback#onSuccess()}.
   */
  private void onCommandSucceeded() {
    LoggingService.getInstance().log(context, StringType.COMMAND_SUCCEEDED.get());
    commandSession.completeCurrentOperation();
    handleSequenceState(null, BleOperationSequenceState.SEND_ICD_COMMAND);
  }

  /**
   * Resets the write and discovery flags for a fresh attempt; checkBluetoothState reports its own
   * failures, so a false result simply ends the attempt here.
   */
  private void connectDevice() {
    writing = false;
    discovering = false;
    if (checkBluetoothState()) {
      final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
      if (device == null) {
        callback.onFailure(OneTouchError.NO_ERROR
                .setReason(BleConnectionManager.class.getSimpleName() + " device not found. it's null.")
        );
        return;
      }

      // The connection work and the new timer are set up on the main looper, which the timer also
      // runs on.
      final Looper looper = context.getMainLooper();
      Handler handler = new Handler(looper);
      handler.post(new Runnable() {
        @Override
        public void run() {
          // A cached connection is reused by rediscovering services, and connected is left
          // unchanged; otherwise connectGatt opens a connection with autoConnect set and caches it
          // for the address.
          if (gattByAddress.get(deviceAddress)!=null) {
            gatt = gattByAddress.get(deviceAddress);
            gatt.discoverServices();
          } else {
            gatt = device.connectGatt(context, true, gattCallback);
            connected = true;
            gattByAddress.put(deviceAddress,gatt);
          }

          // Any running timer is cancelled before the new one replaces it, so only the newest
          // timer can fire.
          if (timeoutTimer != null && !timeoutTimer.isCancelled()) {
            timeoutTimer.cancel();
          }

          timeoutTimer = new TimeoutTimer(looper, new TimeoutTimer.TimeoutListener() {
            @Override
            public void onTimeout() {
              bluetoothAdapter.cancelDiscovery();
              if (discovering) {
                notifyFailure(OneTouchError.OPERATION_TIMED_OUT.setReason(BleConnectionManager.class.getSimpleName()
                        + " timeout occurred while discovering service."));
              } else {
                notifyFailure(OneTouchError.FAILED_TO_CONNECT.setReason(BleConnectionManager.class.getSimpleName()
                        + " timeout occurred while connecting to gatt."));
              }
            }
          });
        }
      });
    }
  }

  /**
   * Turns on local notification delivery, then writes the enable value to the client configuration
   * descriptor; completion arrives in onDescriptorWrite, which sends the first command.
   */
  private void enableNotification(BluetoothGattCharacteristic characteristic) {
    gatt.setCharacteristicNotification(characteristic, true);
    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(GattUuids.CLIENT_CONFIG);
    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    gatt.writeDescriptor(descriptor);
  }

  /**
   * An invalid license overrides the error passed in: with Bluetooth off and the license invalid,
   * the callback receives OPERATION_FAILED with the license reason, not BLUETOOTH_OFF.
   */
  private void notifyFailure(@NonNull OneTouchError error) {
    if (timeoutTimer != null && !timeoutTimer.isCancelled()) {
      timeoutTimer.cancel();
    }
    error = LicenseChecker.checkLicense(context) ? error : OneTouchError.OPERATION_FAILED
            .setReason(BleConnectionManager.class.getSimpleName() + " Native license is invalid.");
    callback.onFailure(error);
  }

  /**
   * While a write is pending, chunks join the tail of pendingWrites, and onCharacteristicWrite
   * sends them from the head in order.
   */
  private void writePacket(byte[] chunk) {
    if (writing) {
      pendingWrites.add(chunk);
    } else {
      BluetoothGattCharacteristic characteristic = characteristics.getSendGeneralCharacteristicUuid();
      characteristic.setValue(chunk);
      characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
      // writing takes writeCharacteristic's result, so it stays false when the platform does not
      // accept the write and no completion callback is due.
      writing = gatt.writeCharacteristic(characteristic);
    }
  }

  /**
   * onSuccess fires once the queue is finished, onStringResult for software revision and
   * manufacturer name reads, and onBytesResult for each parsed response payload.
   */
  interface OperationCallback {
    void onSuccess();

    void onFailure(OneTouchError reason);

    void onStringResult(String value, BleCommandType commandType);

    void onBytesResult(byte[] value, BleCommand command);
  }

  /**
   * Called for each new command and again after each acknowledged chunk to send that command's
   * next chunk.
   */
  private void sendCommand() {
    BleCommand command = commandSession.nextOperation();
    LoggingService.getInstance().log(context, String.format(StringType.COMMAND_STARTED.get(),
            command.getCommandType().name()));
    if (command.getCommandType() == BleCommandType.ENABLE_PREMIUM_MODE) {
      PremiumModeCommand premiumModeCommand = (PremiumModeCommand) command;
      // The premium mode key is replaced by the die id read earlier whenever the two differ.
      if (!premiumModeCommand.getKey().equals(dieId)) {
        premiumModeCommand.setKey(dieId);
      }
    }
    OutgoingMessage pkt = command.getPacket();
    if (pkt != null) {
      PacketChunk chunk = pkt.nextChunk();
      // A null chunk means every chunk has been sent, so nothing is written and the manager waits
      // for the response notifications.
      if (chunk != null) {
        if (chunk.getSequence() != null) {
          LoggingService.getInstance().log(context,
                  String.format(StringType.SENT_PACKET.get(), ByteUtils.toHex(chunk.getAckBytes())));
        }
        sequenceState = BleOperationSequenceState.WAITING_FOR_ACKNOWLEDGEMENT;
        writePacket(chunk.getRaw());
      } else {
        sequenceState = BleOperationSequenceState.WAITING_FOR_RESPONSE;
      }
    } else {
      // Commands without a packet are plain characteristic reads whose result arrives in
      // onCharacteristicRead; any exception, such as one from a missing service, is reported as a
      // failure.
      BluetoothGattService service = gatt.getService(command.getServiceUuid());
      try {
        gatt.readCharacteristic(service.getCharacteristic(command.getCharacteristicUuid()));
      } catch (Exception e) {
        reportGattFailure(gatt, true, OneTouchError.OPERATION_FAILED
                .setReason(BleConnectionManager.class.getSimpleName()
                        + " failed to read characteristic for "
                        + command.getCommandType().name() + ": " + e + ".")
        );
      }
    }
  }

  /**
   * Checks run in order: Bluetooth service, adapter, adapter enabled, license. The first check
   * that fails logs, reports through notifyFailure and returns false; when all pass,
   * bluetoothAdapter is left set for the later calls that use it.
   */
  private boolean checkBluetoothState() {
    BluetoothManager bluetoothManager = (BluetoothManager) context
            .getSystemService(Context.BLUETOOTH_SERVICE);
    if (bluetoothManager == null) {
      OneTouchError error = OneTouchError.BLUETOOTH_NOT_SUPPORTED;
      logServiceError(error);
      notifyFailure(error.setReason(BleConnectionManager.class.getSimpleName()
              + " failed because of bluetooth not supported."));
      return false;
    }

    bluetoothAdapter = bluetoothManager.getAdapter();
    if (bluetoothAdapter == null) {
      OneTouchError error = OneTouchError.BLUETOOTH_NOT_SUPPORTED;
      logServiceError(error);
      notifyFailure(error.setReason(BleConnectionManager.class.getSimpleName()
              + " failed because bluetooth is not supported."));
      return false;
    }

    if (!bluetoothAdapter.isEnabled()) {
      OneTouchError error = OneTouchError.BLUETOOTH_OFF;
      logServiceError(error);
      notifyFailure(error.setReason(BleConnectionManager.class.getSimpleName()
              + " failed because bluetooth is off."));
      return false;
    }

    if (!LicenseChecker.checkLicense(context)) {
      OneTouchError error = OneTouchError.OPERATION_FAILED;
      logServiceError(error);
      notifyFailure(error.setReason(BleConnectionManager.class.getSimpleName()
              + " native license is invalid."));
      return false;
    }
    return true;
  }

  private void logServiceError(OneTouchError errorType) {
    String error = String.format(StringType.BLUETOOTH_SERVICE_ERROR.get(), errorType);
    LoggingService.getInstance().log(context, error);
  }

  /**
   * Every discovery starts a fresh characteristics holder. A null service list is reported as a
   * failure; otherwise each characteristic of each service is matched by UUID.
   */
  private void saveCharacteristics(List<BluetoothGattService> gattServices) {
    characteristics = new BluetoothCharacteristics();
    if (gattServices == null) {
      reportGattFailure(gatt, true, OneTouchError.OPERATION_FAILED
              .setReason(BleConnectionManager.class.getSimpleName()
                      + " Doesn't found any gattServices while saving BLE characteristics and services."
                      + " it's null.")
      );
    } else {
      LoggingService.getInstance().log(context, String.format(StringType.DISCOVERED_SERVICES.get(),
              gattServices.size()));
      for (BluetoothGattService gattService : gattServices) {
        for (BluetoothGattCharacteristic gattChar : gattService.getCharacteristics()) {
          assignCharacteristic(gattChar);
        }
        LoggingService.getInstance().log(context,
                String.format(StringType.DISCOVERED_CHARACTERISTICS.get(),
                        gattService.getCharacteristics().size()));
      }
    }
  }

  /**
   * Characteristics with other UUIDs are ignored, and the setters store the characteristic objects
   * themselves. The response-general one also gets notifications enabled, which starts the
   * descriptor write that leads to the first command.
   */
  private void assignCharacteristic(BluetoothGattCharacteristic characteristic) {
    if (GattUuids.SEND_GLUCOSE.compareTo(characteristic.getUuid()) == 0) {
      characteristics.setSendGlucoseCharacteristicUuid(characteristic);
    } else if (GattUuids.RESPONSE_GLUCOSE.compareTo(characteristic.getUuid()) == 0) {
      characteristics.setResponseGlucoseCharacteristicUuid(characteristic);
    } else if (GattUuids.RESPONSE_GENERAL.compareTo(characteristic.getUuid()) == 0) {
      characteristics.setResponseGeneralCharacteristicUuid(characteristic);
      enableNotification(characteristic);
    } else if (GattUuids.SEND_GENERAL.compareTo(characteristic.getUuid()) == 0) {
      characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
      characteristics.setSendGeneralCharacteristicUuid(characteristic);
    }
  }

  /**
   * Gathers response chunks into the current command's ResponsePacket and acknowledges each one;
   * the acknowledgement state chosen here decides what onCharacteristicWrite does once that ack is
   * written.
   */
  private void handleResponse(byte[] rawResponse) {
    PacketChunk chunk = new PacketChunk(rawResponse);
    if (chunk.isValidChunk()) {
      ResponsePacket response = commandSession.nextOperation().getPayload();
      response.appendChunk(chunk);
      // Until hasMatchingSequence holds, each chunk is acknowledged and the manager waits for more
      // chunks.
      if (!response.hasMatchingSequence()) {
        handleSequenceState(chunk, BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_WAIT);
      } else {
        byte[] payload = response.extractPayload(response.getData());
        if (payload != null) {
          BleCommand bleCommand = commandSession.nextOperation();
          // A die id read is kept for later premium mode commands before the payload is passed to
          // the callback.
          if (bleCommand.getCommandType() == BleCommandType.READ_DIE_ID) {
            ReadDieIdCommand readDieIdCommand = (ReadDieIdCommand) bleCommand;
            dieId = readDieIdCommand.parseDieId(payload);
          }
          callback.onBytesResult(payload, bleCommand);
          LoggingService.getInstance().log(context,
                  String.format(StringType.VALUE_UPDATED.get(), ByteUtils.toHex(payload)));
          // The command is not completed yet; onCharacteristicWrite completes it once this ack has
          // been written.
          handleSequenceState(chunk, BleOperationSequenceState
                  .SEND_ACKNOWLEDGEMENT_AND_SUCCEED);
        } else {
          OneTouchError error = response.toError();
          // The ack is queued before the failure is reported, and reporting the failure cancels
          // the timer.
          handleSequenceState(chunk, BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_FAIL);
          reportGattFailure(gatt, true, error
                  .setReason(BleConnectionManager.class.getSimpleName()
                          + " failed to parse response from meter."
                          + " Error: " + error.name() + "."));
        }
      }
    } else {
      // An invalid chunk gets no ack because the chunk passed on is null, and no failure is
      // reported, so nothing more happens until the next event or the timeout.
      handleSequenceState(null, BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_FAIL);
    }
  }

  /**
   * Reports nothing while the current timer is cancelled, as it is after success or an earlier
   * failure, so errors that arrive after the session has ended produce no further callback.
   */
  private void reportGattFailure(BluetoothGatt gatt, boolean closeGatt, OneTouchError reason) {
    if (timeoutTimer != null && timeoutTimer.isCancelled()) {
      return;
    }
    notifyFailure(reason);
  }

  /**
   * Records the new state, but whenever the queue is finished it reports success instead of acting
   * on that state, so the transition after the last completed command ends the session.
   */
  private void handleSequenceState(@Nullable PacketChunk chunk, @NonNull BleOperationSequenceState nextState) {
    sequenceState = nextState;
    if (commandSession.isFinished()) {
      callback.onSuccess();
      timeoutTimer.cancel();
      sleepBriefly();
      bluetoothAdapter.cancelDiscovery();
      return;
    }

    switch (nextState) {
      // The three acknowledgement states all write the received chunk's ack bytes and differ only
      // in log text; their follow-up happens in onCharacteristicWrite, and with a null chunk
      // nothing is written.
      case SEND_ACKNOWLEDGEMENT_AND_SUCCEED:
        if (chunk != null) {
          LoggingService.getInstance().log(context, String.format(
                  StringType.SENT_ACK_AND_SUCCEEDED.get(),
                  ByteUtils.toHex(chunk.getRaw())));
          writePacket(chunk.getAckBytes());
        }
        break;
      case SEND_ACKNOWLEDGEMENT_AND_FAIL:
        if (chunk != null) {
          LoggingService.getInstance().log(context, String.format(StringType.SENT_ACK_AND_FAILED
                  .get(), ByteUtils.toHex(chunk.getRaw())));
          writePacket(chunk.getAckBytes());
        }
        break;
      case SEND_ICD_COMMAND:
        sendCommand();
        break;
      case SEND_ACKNOWLEDGEMENT_AND_WAIT:
        if (chunk != null) {
          LoggingService.getInstance().log(context, String.format(StringType.SENT_ACK_AND_WAITING
                  .get(), ByteUtils.toHex(chunk.getRaw())));
          writePacket(chunk.getAckBytes());
        }
        break;
      default:
    }
  }

  /**
   * Closes and forgets the cached connection for that address; an address with no cached
   * connection is ignored.
   */
  public void disconnect(String deviceAddress) {
    BluetoothGatt gattToDisconnect = gattByAddress.get(deviceAddress);

    if (gattToDisconnect != null) {
      gattToDisconnect.disconnect();
      gattToDisconnect.close();
      gattByAddress.remove(deviceAddress);
    }
  }

  /**
   * Blocks the calling thread for 300 ms and ignores interruption; it runs before discovery,
   * before characteristics are saved and after a finished session.
   */
  private void sleepBriefly() {
    try {
      Thread.sleep(300);
    } catch (Exception ignored) {
    }
  }
}
