/*
 * Reads and writes IWDObjectList fields, choosing the element class at run time. On read, the last
 * segment of the field's JSON path is looked up through WDObjectTypeFinder to find the class whose
 * Gson adapter parses every element. On write, the runtime class of the first item picks the
 * adapter for all items. Like the other list factories, create serves only the exact interface
 * type and wraps the adapter in nullSafe.
 */
package com.selritra.android.core.jsonparsing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

import java.io.IOException;

public final class IWDObjectListTypeAdapterFactory implements TypeAdapterFactory
{
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
    {
        Class<?> rawType = type.getRawType();
        if(!IWDObjectList.class.equals(rawType))
            return null;

        TypeAdapter delegate = gson.getDelegateAdapter(this, type );
        IWDObjectListAdapter adapter = new IWDObjectListAdapter(gson, delegate);
        return (TypeAdapter<T>) adapter.nullSafe();
    }

    static class IWDObjectListAdapter extends TypeAdapter<IWDObjectList>
    {
        private final Gson gson;

        IWDObjectListAdapter(Gson gson, TypeAdapter <IWDObjectList> delegate)
        {
            this.gson = gson;
        }

        @Override public IWDObjectList read(JsonReader in) throws IOException
        {
            // The path is taken before anything is consumed, so it names the field that holds the
            // array, for example $.meals, not an element inside it.
            String path = in.getPath();
            if(in.peek() == JsonToken.NULL)
            {
                in.nextNull();
                return null;
            }
            // getClass returns null when the path's last segment has no entry in the mapping or
            // the mapped class cannot be loaded.
            Class<?> clazz = WDObjectTypeFinder.getClass(path);
            TypeAdapter elementTypeAdapter = gson.getAdapter(clazz);
            IWDObjectList list = new WDObjectList();

            in.beginArray();
            while (in.hasNext())
            {
                IWDObject val = null;
                // An element that throws while being read is logged and the read of the whole list
                // fails.
                try
                {
                    // An element that fails is printed and rethrown as an IOException, so one bad
                    // element makes the whole list unreadable.
                    val = (IWDObject) elementTypeAdapter.read(in);
                    list.AddItem(val);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    throw new IOException(e);
                }
            }
            in.endArray();
            return list;
        }

        @Override public void write(JsonWriter out, IWDObjectList value) throws IOException
        {
            if(value == null)
            {
                out.nullValue();
                return;
            }
            out.beginArray();
            if( value.Count() > 0)
            {
                // Every item is written with the adapter of item 0's class, so a list holding
                // items of different classes is written as if each were of the first item's class.
                TypeAdapter elementTypeAdapter = gson.getAdapter(value.GetItem(0).getClass());
                for( int i = 0;  i < value.Count(); i++ )
                {
                    elementTypeAdapter.write(out, value.GetItem(i));
                }
            }
            out.endArray();
        }
    }
}
