package org.ksoap2.serialization;

/** SKELETON */
public class PropertyInfo {
    public String name;
    public Object value;
}
