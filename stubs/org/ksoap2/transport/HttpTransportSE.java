package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** SKELETON */
public class HttpTransportSE {
    public HttpTransportSE(String url) {}
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws java.io.IOException, org.xmlpull.v1.XmlPullParserException {}
}
