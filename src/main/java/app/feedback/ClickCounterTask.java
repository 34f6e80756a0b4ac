package app.feedback;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.StrictMode;

import d.a.e.g;
import d.a.e.h;
import d.a.e.j;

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
		h request = new h("ns_allclickcounter", "clickcount_bypackagename");
		j envelope = new j(110);
		g property = new g();
		property.c="packagefrom";
		property.f=packageFrom; 
		request.d_4.addElement(property);

		property = new g();
		property.c="packageto";
		property.f=packageTo; 
		request.d_4.addElement(property);

		property = new g();
		property.c="type";
		property.f=clickType; 
		request.d_4.addElement(property);

		envelope.b = request;
		envelope.m = true;
		String SOAPaction = "ns_allclickcounter/clickcount_bypackagename";
		d.a.f.b_2 httpTransport = new d.a.f.b_2("http://clickcounter.example/ws_allclickcounter.asmx");
		try {
			httpTransport.a(SOAPaction, envelope);
		} catch (IOException e) {
			return null;
		} catch (d.c.a.b_2 e){
			return null;
		}
		try {
			h response = (h)envelope.a();
			response.a(0).toString();
		} catch (Exception e){
		}
		return null;
	}
	
}
