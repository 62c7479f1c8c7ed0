/*
 * Lets Gson read and write IDoubleList fields as plain JSON arrays of numbers, backed by
 * DoubleList. create answers only for the exact IDoubleList interface type and returns null for
 * anything else, including implementing classes, so Gson moves on to its other factories.
 */
package com.selritra.android.core.jsonparsing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.selritra.android.core.collections.DoubleList;
import com.selritra.framework.IDoubleList;

import java.io.IOException;

public final class IDoubleListTypeAdapterFactory implements TypeAdapterFactory
{
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
    {
        Class<?> rawType = type.getRawType();
        if(!IDoubleList.class.equals(rawType))
            return null;

        TypeAdapter delegate = gson.getDelegateAdapter(this, type );
        IDoubleListAdapter adapter = new IDoubleListAdapter(gson, delegate);
        // nullSafe turns JSON null into null before read or write runs, so the null checks inside
        // them only matter when the adapter is used unwrapped.
        return (TypeAdapter<T>) adapter.nullSafe();
    }

    static class IDoubleListAdapter extends TypeAdapter<IDoubleList>
    {
        private final Gson gson;

        IDoubleListAdapter(Gson gson, TypeAdapter <IDoubleList> delegate)
        {
            this.gson = gson;
        }

        @Override public IDoubleList read(JsonReader in) throws IOException
        {
            if(in.peek() == JsonToken.NULL)
            {
                in.nextNull();
                return null;
            }

            // Each element goes through Gson's Double adapter and is added in array order, so [1,
            // 2.5] becomes a list holding 1.0 then 2.5.
            TypeAdapter elementTypeAdapter = gson.getAdapter(Double.class);
            IDoubleList list = new DoubleList();

            in.beginArray();
            while (in.hasNext())
            {
                Double val = (Double) elementTypeAdapter.read(in);
                list.AddItem(val);
            }
            in.endArray();
            return list;
        }

        @Override public void write(JsonWriter out, IDoubleList value) throws IOException
        {
            if(value == null)
            {
                out.nullValue();
                return;
            }
            out.beginArray();
            // The Count check only skips the adapter lookup; an empty list is still written as [].
            if( value.Count() > 0)
            {
                TypeAdapter elementTypeAdapter = gson.getAdapter(Double.class);
                for( int i = 0;  i < value.Count(); i++ )
                {
                    elementTypeAdapter.write(out, value.GetItem(i));
                }
            }
            out.endArray();
        }
    }
}
