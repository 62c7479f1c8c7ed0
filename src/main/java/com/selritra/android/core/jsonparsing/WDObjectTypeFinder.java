/*
 * Maps a JSON field name to the element class that the IWDObject list and dictionary adapters use,
 * via a table loaded from an asset. loadMapperJson must run before any getClass call, because
 * getClass reads the static mapperJson that only the loader sets.
 */
package com.selritra.android.core.jsonparsing;

import android.content.Context;

import com.selritra.android.core.utils.AssetsToFileSystemCopier;

import org.json.JSONException;
import org.json.JSONObject;

public class WDObjectTypeFinder
{
    private static JSONObject mapperJson;

    public static Class<?> getClass(String path)
    {
        // Only the text after the last dot is the key, so "$.meals" looks up "meals"; a path with
        // no dot is used whole.
        int lastIndexOfDot = path.lastIndexOf('.');
        if(lastIndexOfDot > -1)
            path = path.substring(lastIndexOfDot +1);

        try
        {
            return Class.forName(mapperJson.getString(path));
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Reached when the key is absent from the table or the mapped class name cannot be loaded.
        return null;
    }

    public static void loadMapperJson(Context context) throws JSONException
    {
        String mapperJsonStr = AssetsToFileSystemCopier.getResourceFileAsString(
                context, "wdobjectmapper", "IWDObjectListTypeMapper.json");
        mapperJson = new JSONObject(mapperJsonStr).getJSONObject("IWDObjectListTypeMapper");
    }
}
