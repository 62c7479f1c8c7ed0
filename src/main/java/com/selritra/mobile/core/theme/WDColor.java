/*
 * Wraps a color hex string, returning it as given or prefixed with '#', and reports a fixed class
 * name for the framework object interface.
 */
package com.selritra.mobile.core.theme;

import com.selritra.framework.IWDObject;

public class WDColor implements IWDObject {

    public static final String CLASS_NAME = "WDColor";
    private final String hex;

    public WDColor(String hex) {
        this.hex = hex;
    }

    public String colorHex() {
        return hex;
    }

    public String hashPrefixedColorHex() {
        return "#" + hex;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
