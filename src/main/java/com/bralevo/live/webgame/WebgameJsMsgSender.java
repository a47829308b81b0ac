/*
 * Builds messages from native code to the page and passes them to the base JsMsgSender, together
 * with "nativeToJsEvent" and the message's full generic type. Native2Js pairs each message with
 * its dotted event name and its type token. The registered serializer writes the Native2Js value
 * as that dotted name. Each on* method wraps one payload in a NativeMessage and sends it.
 */
package com.bralevo.live.webgame;

import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.bralevo.live.webgame.entities.NativeMessage;
import com.bralevo.live.webgame.entities.n2j.N2JDeviceOrientationChange;
import com.bralevo.live.webgame.entities.n2j.N2JGeneralRequestCloseGame;
import com.bralevo.live.webgame.entities.n2j.N2JGeneralSetup;
import com.bralevo.live.webgame.entities.n2j.N2JVideoError;
import com.bralevo.live.webgame.entities.n2j.N2JVideoSnapshotTaken;
import com.bralevo.live.webgame.entities.n2j.N2JVideoStarted;
import com.bralevo.live.webgame.entities.n2j.N2JVideoStatistic;
import com.bralevo.live.webgame.entities.n2j.N2JVideoStopped;

import java.lang.reflect.Type;

public class WebgameJsMsgSender extends JsMsgSender {

	public WebgameJsMsgSender(WebView webView) {
		// Without this adapter, Gson would write the enum as its constant name, such as
		// VIDEO_Started. With it, Gson writes video.started.
		super(webView, new GsonBuilder().registerTypeAdapter(Native2Js.class, new Native2JsSerializer()).create());
	}

	/**
	 * data.name.type gives Gson the full NativeMessage<...> type, so the generic payload field is
	 * serialized with that declared type.
	 */
	public <T> void send(NativeMessage<T> data) {
		send(data, "nativeToJsEvent", data.name.type);
	}
	
	public void onVideoStarted(int width, int height) {
		send(new NativeMessage<>(Native2Js.VIDEO_Started, new N2JVideoStarted(width, height)));
	}
	
	public void onVideoError(String code) {
		send(new NativeMessage<>(Native2Js.VIDEO_Error, new N2JVideoError(code)) );
	}
	
	public void onVideoStopped() {
		// The stopped message carries a new Object as its payload.
		send(new NativeMessage<>(Native2Js.VIDEO_Stopped, new Object()));
	}
	
	public void onVideoStatistic(N2JVideoStatistic videoStatistic) {
		send(new NativeMessage<>(Native2Js.VIDEO_Statistic, videoStatistic));
	}
	
	public void onVideoSnapshotTaken(N2JVideoSnapshotTaken snapshotTaken){
		send(new NativeMessage<>(Native2Js.VIDEO_SnapshotTaken, snapshotTaken));
	}
	
	public void onGeneralSetup(N2JGeneralSetup generalSetup) {
		send(new NativeMessage<>(Native2Js.GENERAL_Setup, generalSetup));
	}

	public void onGeneralRequestCloseGame(boolean scheduled) {
		// The flag is sent as given. Both callers in WebController pass false.
		send(new NativeMessage<>(Native2Js.GENERAL_RequestCloseGame, new N2JGeneralRequestCloseGame(scheduled)));
	}
	
	public void onDeviceOrientationChange(N2JDeviceOrientationChange.Orientation orientation) {
		send(new NativeMessage<>(Native2Js.DEVICE_OrientationChange, new N2JDeviceOrientationChange(orientation)));
	}
	
	public static class Native2JsSerializer implements JsonSerializer<Native2Js>{

		@Override
		public JsonElement serialize(Native2Js src, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src.name);
		}
	}
	
	
	/**
	 * Each TypeToken is an anonymous subclass, so the full generic type, such as
	 * NativeMessage<N2JVideoStarted>, is kept at runtime despite erasure. A class literal cannot
	 * express that type.
	 */
	public enum Native2Js {
		VIDEO_Started("video.started", new TypeToken<NativeMessage<N2JVideoStarted>>() {}.getType()),
		VIDEO_Error("video.error", new TypeToken<NativeMessage<N2JVideoError>>() {}.getType()),
		VIDEO_Stopped("video.stopped", new TypeToken<NativeMessage<N2JVideoStopped>>() {}.getType()),
		VIDEO_Statistic("video.statistic", new TypeToken<NativeMessage<N2JVideoStatistic>>() {}.getType()),
		VIDEO_SnapshotTaken("video.snapshotTaken", new TypeToken<NativeMessage<N2JVideoSnapshotTaken>>() {}.getType()),
		DEVICE_OrientationChange("device.orientationChange", new TypeToken<NativeMessage<N2JDeviceOrientationChange>>() {}.getType()),
		GENERAL_Setup("general.setup", new TypeToken<NativeMessage<N2JGeneralSetup>>() {}.getType()),
		GENERAL_RequestCloseGame("general.requestCloseGame", new TypeToken<NativeMessage<N2JGeneralRequestCloseGame>>() {}.getType()),
		;
		public final String name;
		public final Type type;
		private Native2Js(String name, Type type) {
			this.name = name;
			this.type = type;
		}
	}


}
