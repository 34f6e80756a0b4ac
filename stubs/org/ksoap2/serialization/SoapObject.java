package org.ksoap2.serialization;

/** SKELETON */
public class SoapObject {
    public SoapObject(String namespace, String name) {}
    public SoapObject addProperty(PropertyInfo info) { return this; }
    public Object getProperty(int index) { return null; }
}
