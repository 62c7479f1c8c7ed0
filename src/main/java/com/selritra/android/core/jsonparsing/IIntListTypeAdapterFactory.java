/*
 * Lets Gson read and write IIntList fields as JSON arrays of integers, backed by IntList. create
 * serves only the exact IIntList interface type and returns null otherwise, so subclasses and
 * other types are left to Gson's other adapters. The adapter is returned wrapped in nullSafe.
 */
package com.selritra.android.core.jsonparsing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.selritra.android.core.collections.IntList;
import com.selritra.framework.IIntList;

import java.io.IOException;

public final class IIntListTypeAdapterFactory implements TypeAdapterFactory
{
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
    {
        Class<?> rawType = type.getRawType();
        if(!IIntList.class.equals(rawType))
            return null;

        TypeAdapter delegate = gson.getDelegateAdapter(this, type );
        IIntListAdapter adapter = new IIntListAdapter(gson, delegate);
        // Because of nullSafe, a JSON null or a null field is handled before read or write, so
        // their own null branches only run for unwrapped use.
        return (TypeAdapter<T>) adapter.nullSafe();
    }

    static class IIntListAdapter extends TypeAdapter<IIntList>
    {
        private final Gson gson;

        IIntListAdapter(Gson gson, TypeAdapter <IIntList> delegate)
        {
            this.gson = gson;
        }

        @Override public IIntList read(JsonReader in) throws IOException
        {
            if(in.peek() == JsonToken.NULL)
            {
                in.nextNull();
                return null;
            }

            // Gson's Integer adapter reads each element, so [3, 4] adds 3 then 4, while a value
            // such as 3.5 makes it throw JsonSyntaxException and ends the read.
            TypeAdapter elementTypeAdapter = gson.getAdapter(Integer.class);
            IIntList list = new IntList();

            in.beginArray();
            while (in.hasNext())
            {
                Integer val = (Integer) elementTypeAdapter.read(in);
                list.AddItem(val);
            }
            in.endArray();
            return list;
        }

        @Override public void write(JsonWriter out, IIntList value) throws IOException
        {
            if(value == null)
            {
                out.nullValue();
                return;
            }
            out.beginArray();
            // The Count check only avoids the adapter lookup; an empty list is still written as
            // [].
            if( value.Count() > 0)
            {
                TypeAdapter elementTypeAdapter = gson.getAdapter(Integer.class);
                for( int i = 0;  i < value.Count(); i++ )
                {
                    elementTypeAdapter.write(out, value.GetItem(i));
                }
            }
            out.endArray();
        }
    }
}
