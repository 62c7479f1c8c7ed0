package com.fenvevik.devicesync.model;

import java.util.List;

/**
 * The records read from a meter and the anchor to start from next time.
 */
public final class BloodGlucoseRecordResponse {
    private final List<BloodGlucoseRecord> mBloodGlucoseRecords;
    private final int mLastAnchor;

    public BloodGlucoseRecordResponse(List<BloodGlucoseRecord> records, int lastAnchor) {
        mBloodGlucoseRecords = records;
        mLastAnchor = lastAnchor;
    }

    public List<BloodGlucoseRecord> getBloodGlucoseRecords() {
        return mBloodGlucoseRecords;
    }

    public int getLastAnchor() {
        return mLastAnchor;
    }
}
