/*
 * Holds a tremolo's optional depth and speed sub-objects and serialises them into a parameter map.
 * Each setter subscribes this object to the child's changes and then notifies this object's own
 * observers.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

import java.util.HashMap;

public class HITremolo extends HIFoundation {
    private HIDepth depth;
    private HISpeed speed;

    /**
     * Always includes the wrapper id, and nests a child's params only when that child is set, so
     * an empty tremolo yields a map with one entry.
     */
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> dictionary = new HashMap<String, Object>();
        dictionary.put("_wrapperID", uuid);
        if (depth != null) {
            dictionary.put("depth", depth.getParams());
        }
        if (speed != null) {
            dictionary.put("speed", speed.getParams());
        }
        return dictionary;
    }

    public HIDepth getDepth() {
        return depth;
    }

    public HISpeed getSpeed() {
        return speed;
    }

    public void setDepth(HIDepth depth) {
        this.depth = depth;
        // The argument must be non-null, because addObserver is called on it.
        this.depth.addObserver(this.updateObserver);
        setChanged();
        notifyObservers();
    }

    public void setSpeed(HISpeed speed) {
        this.speed = speed;
        this.speed.addObserver(this.updateObserver);
        setChanged();
        notifyObservers();
    }
}
