package app.command;

import java.util.UUID;

/**
 * The meter's GATT layout. Commands go out on SEND_GENERAL (write with response); answers and
 * acknowledgements come back as notifications on RESPONSE_GENERAL, enabled through CLIENT_CONFIG.
 */
public final class GattUuids {
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Software revision string, read when a command carries no packet. */
    public static final UUID CHARACTERISTIC = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    public static final UUID DESCRIPTOR = CLIENT_CONFIG;
    public static final UUID SEND_GENERAL = UUID.fromString("904db98e-9f34-43b5-a619-6f2527004424");
    public static final UUID RESPONSE_GENERAL = UUID.fromString("f24abed9-356d-4425-9fc9-b395b7cfc80b");
    public static final UUID SEND_GLUCOSE = UUID.fromString("468fa011-6f29-4fa8-831a-e452801dfbc9");
    public static final UUID RESPONSE_GLUCOSE = UUID.fromString("0c1154bc-3f1f-4382-ac25-52e38ba4457c");

    private GattUuids() {
    }
}
