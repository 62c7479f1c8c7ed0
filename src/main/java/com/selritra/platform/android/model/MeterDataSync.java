/*
 * Mutable holder that pairs a launch type with a launch mode, both plain ints with no range
 * checks. Its toString prints both values, for example MeterDataSync{launchType=1, launchMode=2}.
 */
package com.selritra.platform.android.model;

public class MeterDataSync {
    private int launchType;
    private int launchMode;

    public MeterDataSync(int launchType, int launchMode) {
        this.launchType = launchType;
        this.launchMode = launchMode;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public int getLaunchType() {
        return launchType;
    }

    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    @Override
    public String toString() {
        return "MeterDataSync{" +
                "launchType=" + launchType +
                ", launchMode=" + launchMode +
                '}';
    }
}
