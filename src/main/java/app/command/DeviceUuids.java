package app.command;

import java.util.UUID;

/**
 * The meter's service, and FLAGS: a marker in a profile's service list meaning "matches when the
 * advertisement carries discoverable flags".
 */
public final class DeviceUuids {
    public static final UUID SERVICE = UUID.fromString("4cd2606f-08eb-4d80-8e4b-428a9656572a");
    public static final UUID FLAGS = UUID.fromString("54a7ed33-7d6d-4b3b-b4a7-ebff5cdce689");

    private DeviceUuids() {
    }
}
