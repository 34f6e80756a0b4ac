package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ksoap2's SoapObject (not served by any registry): a SOAP element, its namespace,
 * name and child properties.
 */
public class SoapObject {
    public final String namespace, name;
    public final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    /** The value of the index-th property: a SoapObject, or the text of an element without children. */
    public Object getProperty(int index) {
        return properties.get(index).value;
    }
}
