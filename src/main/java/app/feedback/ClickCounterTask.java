package app.feedback;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.StrictMode;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

@TargetApi(9)
@SuppressLint(value={"NewApi"})
public class ClickCounterTask
extends AsyncTask<Void, Void, String> {

	public String packageTo;
	@SuppressLint(value={"NewApi"})
	public final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	public String packageFrom,clickType;

	public ClickCounterTask(String packageTo,String packageFrom,String clickType)
	{
		this.packageTo = packageTo;
		this.packageFrom = packageFrom;
		this.clickType = clickType;
	}
	
	// Reports the click to the counter web service; the response is read but not used.
	@Override
	public String doInBackground(Void... params) {
		StrictMode.setThreadPolicy(policy); 
		SoapObject request = new SoapObject("ns_allclickcounter", "clickcount_bypackagename");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		PropertyInfo property = new PropertyInfo();
		property.name="packagefrom";
		property.value=packageFrom; 
		request.addProperty(property);

		property = new PropertyInfo();
		property.name="packageto";
		property.value=packageTo; 
		request.addProperty(property);

		property = new PropertyInfo();
		property.name="type";
		property.value=clickType; 
		request.addProperty(property);

		envelope.bodyOut = request;
		envelope.dotNet = true;
		String SOAPaction = "ns_allclickcounter/clickcount_bypackagename";
		HttpTransportSE httpTransport = new HttpTransportSE("http://clickcounter.example/ws_allclickcounter.asmx");
		try {
			httpTransport.call(SOAPaction, envelope);
		} catch (IOException e) {
			return null;
		} catch (XmlPullParserException e){
			return null;
		}
		try {
			SoapObject response = (SoapObject)envelope.getResponse();
			response.getProperty(0).toString();
		} catch (Exception e){
		}
		return null;
	}
	
}
