// Stand-in for Highcharts (not served by the registry): the base of every option object. It keeps
// the options set on it and tells its observers (the object or view holding it) of each change.
package com.highsoft.highcharts.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

public class HIFoundation extends Observable {
    protected String uuid = UUID.randomUUID().toString();
    protected final Observer updateObserver = (observable, arg) -> {
        setChanged();
        notifyObservers(arg);
    };
    private final HashMap<String, Object> options = new HashMap<>();

    protected Object get(String name) {
        return options.get(name);
    }

    protected void set(String name, Object value) {
        options.put(name, value);
        if (value instanceof HIFoundation) {
            ((HIFoundation) value).addObserver(updateObserver);
        }
        setChanged();
        notifyObservers();
    }

    /**
     * The options as plain maps and lists, nested objects included.
     */
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("_wrapperID", uuid);
        for (Map.Entry<String, Object> entry : options.entrySet()) {
            params.put(entry.getKey(), toParam(entry.getValue()));
        }
        return params;
    }

    private static Object toParam(Object value) {
        if (value instanceof HIFoundation) {
            return ((HIFoundation) value).getParams();
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(toParam(item));
            }
            return list;
        }
        return value;
    }
}
