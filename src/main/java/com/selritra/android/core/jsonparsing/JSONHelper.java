/*
 * Converts between raw response bytes or strings and DataObject DTOs using a Gson set up for the
 * framework's list interfaces, and pulls single values out of JSON text. GetDTO hands two response
 * types their raw text. For any other type it loads the named class, wraps a top-level array in an
 * object under "restaurants", and parses, returning null on most failures instead of throwing.
 * GetJSONString serializes with the list factories plus the int dictionary factory, leaving out
 * static and transient fields.
 */
package com.selritra.android.core.jsonparsing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.diabetes.sync.dtos.AddressAutoPopulateResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalFoodResponseDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Modifier;

public class JSONHelper
{
    public static DataObject GetDTO(byte[] bytes, String dataElementClassFullName)
    {
        // new String(bytes) and getBytes use the platform default charset, which on Android is
        // UTF-8.
        String data = new String(bytes);

        // These two DTOs receive the unparsed body in a single string field and never go through
        // Gson.
        if(dataElementClassFullName.equals(ExternalFoodResponseDTO.class.getName()))
        {
            ExternalFoodResponseDTO dto = new ExternalFoodResponseDTO();
            dto.ExternalFoodResponse = data;
            return dto;
        }
        else if(dataElementClassFullName.equals(AddressAutoPopulateResponseDTO.class.getName()))
        {
            AddressAutoPopulateResponseDTO dto = new AddressAutoPopulateResponseDTO();
            dto.AddressAutoPopulateResponse = data;
            return dto;
        }

        // A new Gson is built on every call. Unlike GetJSONString it registers no
        // IntWDObjectDictionary factory, so dictionary fields are not read through that adapter.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new IIntListTypeAdapterFactory());
        gsonBuilder.registerTypeAdapterFactory(new IDoubleListTypeAdapterFactory());
        gsonBuilder.registerTypeAdapterFactory(new IStringListTypeAdapterFactory());
        gsonBuilder.registerTypeAdapterFactory(new IWDObjectListTypeAdapterFactory());
        Gson gson = gsonBuilder.create();

        Class cls = null;
        try
        {
            // An unknown class name prints the trace and returns null; a class that is not a
            // DataObject makes asSubclass throw ClassCastException, which this catch does not
            // handle.
            cls = Class.forName(dataElementClassFullName).asSubclass(DataObject.class);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }

        if(isJSONArray(data))
        {
            try
            {
                // A top-level array such as [{...}] becomes {"restaurants":[{...}]}, so it can
                // fill a field named restaurants on the target class.
                data = "{\"restaurants\":" + data + "}";
            }
            catch (Exception e)
            {
                return null;
            }
        }

        try
        {
            // A syntax error or a type mismatch during parsing gives null rather than an
            // exception.
            return (DataObject) gson.fromJson(data, cls);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static DataObject GetDTO(String data, String dataElementClassFullName)
    {
        return GetDTO(data.getBytes(), dataElementClassFullName);
    }

    public static String GetJSONString(DataObject object)
    {
        // OutOfMemoryError is an Error, not an Exception, so the outer catch is what turns an
        // object too large to serialize into a null result.
        try
        {
            try
            {
                GsonBuilder builder = new GsonBuilder();

                builder.registerTypeAdapterFactory(new IIntListTypeAdapterFactory());
                builder.registerTypeAdapterFactory(new IDoubleListTypeAdapterFactory());
                builder.registerTypeAdapterFactory(new IStringListTypeAdapterFactory());
                builder.registerTypeAdapterFactory(new IWDObjectListTypeAdapterFactory());
                builder.registerTypeAdapterFactory(new IntWDObjectDictionaryTypeAdapterFactory());

                builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);

                Gson gson = builder.create();

                String jsonString = gson.toJson(object);
                return jsonString;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }
        catch (OutOfMemoryError oError)
        {
            oError.getStackTrace();
            return null;
        }
    }

    /**
     * Parses the bytes as one JSON object and returns the value under key as text; Android's
     * getString turns a number such as 5 into "5", and a missing key or bad JSON prints the trace
     * and gives null.
     */
    public static String GetJSONStringFromJSONString(byte[] bytes, String key)
    {
        try
        {
            JSONObject object = new JSONObject(new String(bytes));
            return object.getString(key);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when the text parses as a JSON array such as "[1,2]"; an object such as "{}" or
     * malformed text makes the constructor throw JSONException, giving false.
     */
    public static boolean isJSONArray(String jsonStr)
    {
        try
        {
            JSONArray jsonArray = new JSONArray(jsonStr);
        }
        catch (JSONException e)
        {
            return false;
        }
        return true;
    }
}
