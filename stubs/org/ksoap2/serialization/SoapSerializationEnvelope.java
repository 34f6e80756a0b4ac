package org.ksoap2.serialization;

/** SKELETON */
public class SoapSerializationEnvelope {
    public Object bodyOut;
    public boolean dotNet;
    public SoapSerializationEnvelope(int version) {}
    public Object getResponse() throws org.ksoap2.SoapFault { return null; }
}
