package org.ksoap2.serialization;

/** Stand-in for ksoap2's PropertyInfo (not served by any registry): a named value of a SOAP element. */
public class PropertyInfo {
    public String name;
    public Object value;
}
