package com.fenvevik.devicesync.model;

/**
 * The operations of one device, as handed out by OneTouchDevice.operations().
 */
public final class OneTouchOperation extends OneTouchBaseOperation {
    OneTouchOperation(OneTouchDevice oneTouchDevice) {
        super(oneTouchDevice);
    }
}
