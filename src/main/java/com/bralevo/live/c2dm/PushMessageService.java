/*
 * Handles push traffic from the legacy GCM client library. It registers the device with the
 * configured sender, reports each registration token to a push backend and turns received messages
 * into notifications. On a new token, sendRegistrationIdToServer uses a length-prefixed JSON
 * socket protocol when the ezPush settings are complete, and otherwise posts the token over HTTP.
 * Depending on config, a message becomes either a rich notification built from the android_*
 * bundle keys or a plain one built from "payload". Taps broadcast ACTION_NOTIFICATION_CLICK with
 * title and message extras, which PushMessageOpenReceiver handles.
 */
package com.bralevo.live.c2dm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.utils.Utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageService extends GCMBaseIntentService {

	/**
	 * Extra keys for the title and text in the tap intent, read back when the dialog is shown.
	 */
	public final static String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
	public final static String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";

	public final static String ACTION_NOTIFICATION_CLICK = "com.bralevo.live.c2dm.ACTION_NOTIFICATION_CLICK";
	public final static String ACTION_OPEN_NOTIFICATION = "com.bralevo.live.c2dm.ACTION_OPEN_NOTIFICATION";

	/**
	 * Bundle keys of an ezPush message; only message, header, banner, icon and sound are read
	 * here.
	 */
	public final static String EXTRA_MESSAGE = "message"; 

	public final static String EXTRA_HEADER = "android_header"; 
	public final static String EXTRA_BANNER = "android_banner"; 
	public final static String EXTRA_ICON = "android_icon"; 
	public final static String EXTRA_CUSTOM_ICON = "android_custom_icon"; 
	public final static String EXTRA_SOUND = "android_sound"; 
	
	/**
	 * Fixed id used by the plain notification path, so each new plain notification replaces the
	 * previous one.
	 */
	private final static int NOTIFICATION_ID = 100500;
	
	/**
	 * Read once when the class loads, so CommonApplication must exist by then, and later config
	 * changes do not affect it.
	 */
	private final static String sender = CommonApplication.getInstance().getConfig().integration.googleProjectId;
    
    /**
     * Endpoint for the HTTP fallback registration.
     */
    private static final String registerUrl = "http://casino.example/api/private/v1.0/addAndroidToken"; 
    
    /**
     * Hands the configured project id to the GCM base class as the sender whose messages it
     * accepts.
     */
    public PushMessageService() {
		super(sender);
        Log.d("GCMBaseIntentService", "PushMessageService created with sender=" + sender);
	}

    @Override
    protected void onMessage(Context context, Intent intent) {
    	// Messages are dropped entirely when push notifications are disabled in config.
    	if (CommonApplication.getInstance().getConfig().integration.enablePushNotifications) {
            if(UIConfigUtils.isEzPushEnabled()) {
                Utils.logD("GCMBaseIntentService", "Received message: " + intent.getExtras());
                showNotification(context, intent.getExtras());
            } else {
                // The plain path shows only the payload, with an empty title.
                final String payload = intent.getStringExtra("payload");
                Utils.logD("GCMBaseIntentService", "Received message: payload = " + payload);
                showNotification(context, "", payload);
            }
    	}
    }
    
    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.d("GCMBaseIntentService", "onRegistered with registrationId=" + registrationId);
        // ANDROID_ID serves as the device id that is sent alongside the token.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        sendRegistrationIdToServer(deviceId, registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
    }

    @Override
    protected void onError(Context context, String errorId) {
        Log.e("GCMBaseIntentService", "onError with errorId=" + errorId);
    }

    /**
     * Only starts GCM registration; the token arrives later in onRegistered, which passes it on.
     */
    public static void register(Context context) {
    	if (!CommonApplication.getInstance().getConfig().integration.enablePushNotifications) {
    		Utils.logD("GCMBaseIntentService", "Pushes disabled in app config");
    	} else {
            Utils.logD("GCMBaseIntentService", "register");
            GCMRegistrar.register(context, sender);
    	}
    }
    
    private void showNotification(Context context, Bundle msg) {

    	NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);

        Intent intent = new Intent(ACTION_NOTIFICATION_CLICK);
        
        CharSequence message = msg.getString(EXTRA_MESSAGE);
        CharSequence title = msg.getString(EXTRA_HEADER);

		intent.putExtra(NOTIFICATION_TITLE, title);
		intent.putExtra(NOTIFICATION_MESSAGE, message);
		
        // The request code is the intent's hash code, while the plain variant always uses 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        
		NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
		        .setSmallIcon(R.drawable.icon)
		        .setTicker(message)
			    .setContentTitle(title)
			    .setContentText(message)
			    .setContentIntent(pendingIntent)
			    .setAutoCancel(true);

		// The sound value is parsed as a URI.
		if (msg.containsKey(EXTRA_SOUND)) {
			nb.setSound(Uri.parse(msg.getString(EXTRA_SOUND)));
		}
			
		// The banner and icon are downloaded before the notification is posted, and a failed
		// download leaves that image out.
		if (msg.containsKey(EXTRA_BANNER)) {
			String link = msg.getString(EXTRA_BANNER);
			Bitmap bitmap = loadBitmap(link);
			if (bitmap != null) {
				NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
									        .setBigContentTitle(title)
									        .setSummaryText(message)
									        .bigPicture(bitmap);
				nb.setStyle(style);
			}
		}
		if (msg.containsKey(EXTRA_ICON)) {
			String link = msg.getString(EXTRA_ICON);
			Bitmap bitmap = loadBitmap(link);
			if (bitmap != null) {
				nb.setLargeIcon(bitmap);
			}
		}
		
		Notification notification = nb.build();
		
        // The notification object's hash code serves as its id, unlike the fixed NOTIFICATION_ID
        // of the plain variant.
        notificationManager.notify(notification.hashCode(), notification);
    }

	/**
	 * Returns null on any I/O failure, including a malformed URL, and decodeStream also yields
	 * null for data that is not an image. The stream is closed and the connection disconnected on
	 * every path.
	 */
	private Bitmap loadBitmap(String link) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(link);
			connection = (HttpURLConnection)url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(input);
			} finally {
				input.close();
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

    /**
     * Cancels and reuses NOTIFICATION_ID, so only the newest plain notification stays visible; its
     * tap intent is built with request code 0 and FLAG_ONE_SHOT.
     */
    @Deprecated
	public static void showNotification(Context context, String title, String message) {

    	NotificationManager notificationManager = 
    			(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);

        notificationManager.cancel(NOTIFICATION_ID);
        
        Intent intent = new Intent(ACTION_NOTIFICATION_CLICK);
		intent.putExtra(NOTIFICATION_TITLE, title);
		intent.putExtra(NOTIFICATION_MESSAGE, message);
		
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        
		Notification notification = new NotificationCompat.Builder(context)
		        .setSmallIcon(R.drawable.icon)
			    .setContentTitle(title)
			    .setContentText(message)
			    .setContentIntent(pendingIntent)
			    .setAutoCancel(true)
			    .build();

        notificationManager.notify(NOTIFICATION_ID, notification);
	}

	
	private static void sendRegistrationIdToServer(final String deviceId, final String registrationId) {

		String ip = CommonApplication.getInstance().getConfig().integration.ezPushServerIp;
		int port = CommonApplication.getInstance().getConfig().integration.ezPushPort;
		boolean ssl = CommonApplication.getInstance().getConfig().integration.ezPushSSL;
		
		String appCode = CommonApplication.getInstance().getConfig().integration.ezPushAppCode;
		// The socket path runs only when ip is non-null, port is non-zero and appCode is non-null;
		// otherwise the token goes over HTTP.
		if(ip != null && port != 0 && appCode!= null) {
			Socket socket = null;
			try {
				socket = SocketFactory.createSocket(ip, port, ssl, 5000L);
				Log.d("GCMBaseIntentService", "Socket opened: " + ip +":"+port);
				
				// Two requests share one connection and must stay in this order. The first creates
				// a context, and its reply's contextId is required in the registration request
				// that follows.
				String toSend = "{\"qualifier\":\"pt.openapi.context/createContextRequest\",\"data\":{\"properties\":null}}";
				Log.d("GCMBaseIntentService", "Stream request: " + toSend);
				sendString(socket, toSend);
				String msg = readString(socket);
				JSONObject jo = new JSONObject(msg);
				// optString returns an empty string when contextId is missing, so the registration
				// request is still sent.
				String contextId = jo.getJSONObject("data").optString("contextId");

				toSend = String.format("{\"qualifier\":\"pt.openapi.push.devreg/registerDevice/1.0\",\"contextId\":\"%s\",\"data\":{\"_id\":{\"hwid\":\"%s\",\"applicationId\":\"%s\"},\"pushToken\":\"%s\",\"platform\":2}}", contextId, deviceId, appCode, registrationId);
				Log.d("GCMBaseIntentService", "Stream request: " + toSend);
				sendString(socket, toSend);
				// The registration reply is read to complete the exchange, but its content is not
				// inspected.
				readString(socket);

				socket.close();
				return;				

			} catch (IOException e) {
				Log.w("GCMBaseIntentService", "Socket handling exception", e);
			} catch (JSONException e) {
				Log.w("GCMBaseIntentService", "Json handling exception", e);
			} finally {
				if (socket != null) {
					try { socket.close(); } catch (IOException ex) {
						Log.d("GCMBaseIntentService", "Socket handling exception", ex);
					}
				}
			}
		} else {
			sendRegistrationIdToServerHttp(deviceId, registrationId);
		}
		
	}

	/**
	 * Reads one frame: a 4-byte big-endian length, then exactly that many bytes decoded with the
	 * platform charset. readFully throws EOFException if the stream ends early.
	 */
	private static String readString(Socket socket) throws IOException {
		Log.d("GCMBaseIntentService", "Stream response");
		byte[] len = new byte[4];
		DataInputStream in = new DataInputStream(socket.getInputStream());
		in.readFully(len);
		int lenInt = ByteBuffer.wrap(len).getInt();
		byte[] bytes = new byte[lenInt];
		in.readFully(bytes);
		String msg = new String(bytes);
		Log.d("GCMBaseIntentService", msg);
		return msg;
	}

	private static void sendString(Socket socket, String toSend)
			throws IOException {
		// Writes the length prefix big-endian before the body. For example, a 60-character ASCII
		// string goes out as 00 00 00 3C followed by 60 bytes.
		byte[] bytes = ByteBuffer.allocate(4).putInt(toSend.length()).array();
		socket.getOutputStream().write(bytes);
		socket.getOutputStream().write(toSend.getBytes());
		socket.getOutputStream().flush();
	}
	
	/**
	 * Posts deviceid and token as a URL-encoded form and logs each response line. I/O errors are
	 * logged once and not retried.
	 */
	private static void sendRegistrationIdToServerHttp(final String deviceId, final String registrationId) {
        Utils.logD("GCMBaseIntentService", "Sending registration ID to my application server");
		HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(registerUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("deviceid", deviceId));
            nameValuePairs.add(new BasicNameValuePair("token", registrationId));
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";
            Utils.logD("GCMBaseIntentService", "HttpResponse");
			while ((line = rd.readLine()) != null) {	
				Utils.logD("GCMBaseIntentService", line);	
			}
		} catch (IOException e) {
            Utils.logError("GCMBaseIntentService", "Error in sending RegistrationId", e);
			e.printStackTrace();
		}
        

	}	

}
