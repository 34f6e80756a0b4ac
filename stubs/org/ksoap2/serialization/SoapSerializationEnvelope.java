package org.ksoap2.serialization;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Stand-in for ksoap2's SoapSerializationEnvelope (not served by any registry): writes the SOAP 1.1
 * envelope (version 110) of {@link #bodyOut} and reads a reply's Body into {@link #bodyIn}.
 */
public class SoapSerializationEnvelope {
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public Object bodyOut;
    public SoapObject bodyIn;
    /** .NET style: the request's properties are in the request's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
    }

    /** The first property of the reply's response element. */
    public Object getResponse() {
        return bodyIn.getProperty(0);
    }

    public String write() throws IOException {
        SoapObject body = (SoapObject) bodyOut;
        StringWriter writer = new StringWriter();
        XmlSerializer out = Xml.newSerializer();
        out.setOutput(writer);
        out.startDocument("utf-8", null);
        out.setPrefix("v", ENV);
        out.startTag(ENV, "Envelope").startTag(ENV, "Body");
        out.setPrefix(dotNet ? "" : "n0", body.namespace);
        out.startTag(body.namespace, body.name);
        String propertyNamespace = dotNet ? body.namespace : "";
        for (PropertyInfo property : body.properties) {
            out.startTag(propertyNamespace, property.name).text(String.valueOf(property.value)).endTag(propertyNamespace, property.name);
        }
        out.endTag(body.namespace, body.name).endTag(ENV, "Body").endTag(ENV, "Envelope").endDocument();
        return writer.toString();
    }

    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                parser.nextTag();
                bodyIn = (SoapObject) read(parser, true);
                return;
            }
        }
        throw new XmlPullParserException("No SOAP Body");
    }

    /** The element the parser is on: a SoapObject of its child elements, or its text when it has none. */
    private static Object read(XmlPullParser parser, boolean object) throws IOException, XmlPullParserException {
        SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                PropertyInfo property = new PropertyInfo();
                property.name = parser.getName();
                property.value = read(parser, false);
                element.addProperty(property);
            } else {
                text.append(parser.getText());
            }
        }
        return object || !element.properties.isEmpty() ? element : text.toString();
    }
}
