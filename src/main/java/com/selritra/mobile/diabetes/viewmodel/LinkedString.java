/*
 * Removes a start tag and an end tag from a string and records the tag-free text. It also records
 * the start and end positions that the tagged span has in that text.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class LinkedString implements IWDObject{
    public static final String CLASS_NAME = "LinkedString";

    public int startIndex;
    public int endIndex;
    public String content;

    public LinkedString() {
    }

    public LinkedString(String string, String startTag, String endTag) {
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

        this.startIndex = stringService.IndexOf(string, startTag);
        // The start tag's length is subtracted because that tag comes before the end tag and is
        // removed from content. Example: "ab<x>cd</x>" gives startIndex 2, endIndex 7-3=4 and
        // content "abcd", where positions 2 to 4 hold "cd".
        this.endIndex = stringService.IndexOf(string, endTag) - stringService.GetStringLength(startTag);
        this.content = stringService.ReplaceAll(stringService.ReplaceAll(string, startTag, ""), endTag, "");
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
