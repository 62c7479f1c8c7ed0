/*
 * Holds the commands of one operation in the order they must be sent and hands them out one at a
 * time. Building the queue primes every command for the device type, clears its packet state and
 * inserts two extra commands ahead of the first Flex command. Callers then repeat nextOperation,
 * send, and completeCurrentOperation until isFinished.
 */
package app.command;

import androidx.annotation.NonNull;

import ble.command.BleCommand;
import ble.response.PremiumModeCommand;
import ble.response.ReadDieIdCommand;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import packet.OutgoingMessage;
import packet.PacketBase;

import java.util.LinkedList;

/**
 * Iterator for a queue of bluetooth commands
 */
final class OperationQueue {
    private final BleCommand[] operations;
    private final OneTouchDeviceType deviceType;
    private BleCommand currentOperation;
    private LinkedList<BleCommand> pending = new LinkedList<>();

    private OperationQueue(BleCommand[] operations, OneTouchDeviceType deviceType) {
        this.operations = operations;
        this.deviceType = deviceType;
        prepareOperations();
        nextOperation();
    }

    public static OperationQueueBuilder builder() {
        return new OperationQueueBuilder();
    }

    /**
     * The die ID read and the premium mode command are inserted only once, before the first Flex
     * command, even when several commands are Flex.
     */
    private void prepareOperations() {
        boolean premiumModeAdded = false;
        for (BleCommand operation : operations) {
            operation.setDeviceType(deviceType);

            // Resetting outgoing chunks and received payload data lets a command object used in an
            // earlier run be sent again from the start.
            OutgoingMessage outgoing = operation.getPacket();
            if (outgoing != null) {
                outgoing.clearChunks();
                outgoing.reset();
            }

            PacketBase payload = operation.getPayload();
            if (payload != null) payload.resetReceived();

            if (!premiumModeAdded && operation.isFlexDevice()) {
                pending.add(new ReadDieIdCommand());
                pending.add(new PremiumModeCommand());
                premiumModeAdded = true;
            }
            pending.add(operation);
        }
    }

    @NonNull
    BleCommand nextOperation() {
        if (!pending.isEmpty()) {
            currentOperation = pending.peek();
        }
        return currentOperation;
    }

    boolean isFinished() {
        return pending.isEmpty();
    }

    /**
     * Calling this on an empty queue does nothing.
     */
    void completeCurrentOperation() {
        if (!pending.isEmpty()) {
            pending.remove();
        }
    }

    final static class OperationQueueBuilder {
        private BleCommand[] operations;
        private OneTouchDeviceType deviceType;

        OperationQueueBuilder setDeviceType(OneTouchDeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        OperationQueueBuilder setOperations(BleCommand... operations) {
            this.operations = operations;
            return this;
        }

        @NonNull
        OperationQueue build() {
            return new OperationQueue(operations, deviceType);
        }
    }
}
