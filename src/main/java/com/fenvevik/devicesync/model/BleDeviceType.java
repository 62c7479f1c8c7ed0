package com.fenvevik.devicesync.model;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * How a meter model shows itself when scanning: the tokens of its advertised name and the services
 * it advertises (null: any).
 */
public final class BleDeviceType {
    private final Collection<String> mNameFilter;
    private final List<UUID> mServices;

    public BleDeviceType(Collection<String> nameFilter, List<UUID> services) {
        mNameFilter = nameFilter;
        mServices = services;
    }

    public Collection<String> getNameFilter() {
        return mNameFilter;
    }

    public List<UUID> getServices() {
        return mServices;
    }
}
