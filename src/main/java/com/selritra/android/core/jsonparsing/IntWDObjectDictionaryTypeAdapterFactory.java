/*
 * Reads and writes IntWDObjectDictionary fields as JSON objects whose names are the decimal int
 * keys. Like the IWDObjectList adapter, read finds the value class through WDObjectTypeFinder from
 * the last segment of the field's JSON path. Write instead picks an adapter from each value's own
 * runtime class. create serves only the exact dictionary class and returns a nullSafe adapter.
 */
package com.selritra.android.core.jsonparsing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.selritra.android.core.collections.IntWDObjectDictionary;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObject;

import java.io.IOException;

public class IntWDObjectDictionaryTypeAdapterFactory implements TypeAdapterFactory
{
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
    {
        Class<?> rawType = type.getRawType();
        if(! IntWDObjectDictionary.class.equals(rawType))
            return null;

        TypeAdapter delegate = gson.getDelegateAdapter(this, type );
        IntWDObjectDictionaryAdapter adapter = new IntWDObjectDictionaryAdapter(gson, delegate);
        return (TypeAdapter<T>) adapter.nullSafe();
    }

    static class IntWDObjectDictionaryAdapter extends TypeAdapter<IntWDObjectDictionary>
    {
        private final Gson gson;

        IntWDObjectDictionaryAdapter(Gson gson, TypeAdapter <IntWDObjectDictionary> delegate)
        {
            this.gson = gson;
        }

        @Override public IntWDObjectDictionary read(JsonReader in) throws IOException
        {
            // The path is read before the object is entered, so it names the dictionary field
            // itself, for example $.entries, whose last segment selects the value class.
            String path = in.getPath();
            if(in.peek() == JsonToken.NULL)
            {
                in.nextNull();
                return null;
            }
            Class<?> clazz = WDObjectTypeFinder.getClass(path);
            TypeAdapter elementTypeAdapter = gson.getAdapter(clazz);
            IntWDObjectDictionary list = new IntWDObjectDictionary();

            in.beginObject();
            while (in.hasNext())
            {
                // Names are the int keys written as strings, so "7" is stored under key 7.
                int key = Integer.parseInt(in.nextName());
                IWDObject val = null;
                // Unlike the list adapter, a value that fails to parse is only printed and
                // skipped, so its key is left out. A non-numeric name such as "a", however, throws
                // from parseInt above, outside this try, and ends the whole read.
                try
                {
                    val = (IWDObject) elementTypeAdapter.read(in);
                    list.AddItem(key, val);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            in.endObject();
            return list;
        }

        @Override public void write(JsonWriter out, IntWDObjectDictionary value) throws IOException
        {
            if(value == null)
            {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Writes every entry; an empty dictionary is written as {}.
            IIntList keys = value.GetKeys();
            for( int i = 0;  i < keys.Count(); i++ )
            {
                int key = keys.GetItem(i);
                // The adapter is looked up for each entry, so values of different classes are each
                // written with their own class's adapter.
                TypeAdapter elementTypeAdapter = gson.getAdapter(value.GetItem(key).getClass());
                // key+"" gives the decimal text, so key 7 becomes the name "7", which read parses
                // back to 7.
                out.name(key+"");
                elementTypeAdapter.write(out, value.GetItem(key));
            }
            out.endObject();
        }
    }
}
