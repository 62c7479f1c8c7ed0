/*
 * Lets Gson read and write IStringList fields as JSON arrays of strings, backed by StringList.
 * create serves only the exact IStringList interface type and returns null for every other type,
 * so Gson keeps searching its other factories. The returned adapter is wrapped in nullSafe.
 */
package com.selritra.android.core.jsonparsing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.selritra.android.core.collections.StringList;
import com.selritra.framework.IStringList;

import java.io.IOException;

public final class IStringListTypeAdapterFactory implements TypeAdapterFactory
{
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
    {
        Class<?> rawType = type.getRawType();
        if(! IStringList.class.equals(rawType))
            return null;

        TypeAdapter delegate = gson.getDelegateAdapter(this, type );
        IStringListAdapter adapter = new IStringListAdapter(gson, delegate);
        // nullSafe writes and reads JSON null itself, so the null branches in read and write only
        // matter when the adapter is used unwrapped.
        return (TypeAdapter<T>) adapter.nullSafe();
    }

    static class IStringListAdapter extends TypeAdapter<IStringList>
    {
        private final Gson gson;

        IStringListAdapter(Gson gson, TypeAdapter <IStringList> delegate)
        {
            this.gson = gson;
        }

        @Override public IStringList read(JsonReader in) throws IOException
        {
            if(in.peek() == JsonToken.NULL)
            {
                in.nextNull();
                return null;
            }

            // Gson's String adapter also accepts numbers and booleans as text, so [1, true, "a"]
            // becomes the three strings "1", "true" and "a", in array order.
            TypeAdapter elementTypeAdapter = gson.getAdapter(String.class);
            IStringList list = new StringList();

            in.beginArray();
            while (in.hasNext())
            {
                String val = (String) elementTypeAdapter.read(in);
                list.AddItem(val);
            }
            in.endArray();
            return list;
        }

        @Override public void write(JsonWriter out, IStringList value) throws IOException
        {
            if(value == null)
            {
                out.nullValue();
                return;
            }
            out.beginArray();
            // This guard only skips the adapter lookup; an empty list still comes out as [].
            if( value.Count() > 0)
            {
                TypeAdapter elementTypeAdapter = gson.getAdapter(String.class);
                for( int i = 0;  i < value.Count(); i++ )
                {
                    elementTypeAdapter.write(out, value.GetItem(i));
                }
            }
            out.endArray();
        }
    }
}
