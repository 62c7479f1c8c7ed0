/*
 * Base for meter commands. Each subclass fixes its command type and fills the outgoing packet
 * through setData, either in its constructor or in setDeviceType. setData builds the
 * OutgoingMessage and the ResponsePacket together, so both stay null until it has run. The service
 * and characteristic UUIDs default to shared constants and are protected so subclasses can replace
 * them.
 */
package ble.command;

import app.command.DeviceUuids;
import app.command.GattUuids;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;

import packet.OutgoingMessage;
import packet.ResponsePacket;

import java.util.UUID;

public abstract class BleCommand {
  protected UUID serviceUuid = DeviceUuids.SERVICE;
  protected UUID characteristicUuid = GattUuids.CHARACTERISTIC;
  protected UUID descriptorUuid = GattUuids.DESCRIPTOR;
  private boolean flexDevice;
  private OutgoingMessage packet;
  private ResponsePacket payload;
  protected OneTouchDeviceType deviceType;

  public OutgoingMessage getPacket() {
    return this.packet;
  }

  public void setDeviceType(OneTouchDeviceType deviceType) {
    this.deviceType = deviceType;
  }

  /**
   * Each call replaces the flex flag, packet and payload together. The payload is built from the
   * packet's data, not from the raw bytes.
   */
  public void setData(byte[] payload, boolean flexDevice) {
    this.flexDevice = flexDevice;
    this.packet = new OutgoingMessage(payload);
    this.payload = new ResponsePacket(this.packet.getData());
  }

  public ResponsePacket getPayload() {
    return this.payload;
  }

  public UUID getCharacteristicUuid() {
    return this.characteristicUuid;
  }

  public UUID getServiceUuid() {
    return this.serviceUuid;
  }

  public abstract BleCommandType getCommandType();

  public boolean isFlexDevice() {
    return this.flexDevice;
  }

  @Override
  public String toString() {
    return this.getCommandType().toString();
  }
}
