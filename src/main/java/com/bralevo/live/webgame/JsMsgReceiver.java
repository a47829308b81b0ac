/*
 * Receives messages from page JavaScript as JSON strings whose "name" selects a Js2Native event.
 * Each known event is moved to the main thread and parsed with Gson into a JsMessage of that
 * event's payload type. It is then passed to every registered JsMsgCallbacks in registration
 * order. Unknown or unparseable messages are logged and dropped. The enum carries both the name
 * used by the page and the Gson type of its message.
 */
package com.bralevo.live.webgame;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bralevo.live.webgame.entities.JsMessage;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralAnalytics;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralChatSetVisible;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralClientReady;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralCloseGame;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralLogout;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralOpenCashier;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralOpenLobby;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralOpenUrl;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralUpdateSettings;
import com.bralevo.live.webgame.entities.j2n.J2NVideoSetBackground;
import com.bralevo.live.webgame.entities.j2n.J2NVideoSetRect;
import com.bralevo.live.webgame.entities.j2n.J2NVideoSetVisible;
import com.bralevo.live.webgame.entities.j2n.J2NVideoStartStreaming;
import com.bralevo.live.webgame.entities.j2n.J2NVideoStopStreaming;
import com.bralevo.live.webgame.entities.j2n.J2NVideoTakeSnapshot;
import com.bralevo.live.webgame.entities.n2j.N2JGeneralSetup;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsMsgReceiver {
    public static final String TAG = JsMsgReceiver.class.getSimpleName();

    /**
     * JavascriptInterface methods are called on a WebView background thread, so every dispatch to
     * the callbacks is posted through this main-thread handler.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The hierarchy adapter lets any Js2Native field in a message, written as its page-side name,
     * be read back through findEvent.
     */
    Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(Js2Native.class, new Js2NativeDeserializer())
            .create();

    /**
     * Listeners are kept in registration order, and one added twice is called twice. Nothing here
     * removes entries.
     */
    ArrayList<JsMsgCallbacks> callbacks = new ArrayList<>();

    /**
     * Handles a message exactly as jsToNativeEvent does, under the second name postMessage.
     */
    @JavascriptInterface
    public void postMessage(String arg) {
        jsToNativeEvent(arg);
    }

    @JavascriptInterface
    public void jsToNativeEvent(final String msg) {
        Log.i(TAG, msg);
        final Js2Native event;
        try {
            // Only "name" is read here. A message that is not JSON, or has no string name, throws
            // JSONException and is dropped before anything is posted.
            event = Js2Native.findEvent(new JSONObject(msg).getString("name"));
        } catch (JSONException e) {
            Log.w(TAG, "Error parsing json from JS ", e);
            return;
        }
        // findEvent returns null for a name that no constant has, such as "video.pause".
        if (event == null) {
            Log.w(TAG, "Unknown event from JS");
            return;
        }
        // The raw msg string is captured, not the parsed JSONObject, so Gson parses the whole
        // message on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch(event) {
                    case VIDEO_StartStreaming:
                        // event.type is the full generic JsMessage type, so data comes back as the
                        // payload class rather than a map.
                        JsMessage<J2NVideoStartStreaming> jsMsg = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            c.startStreaming(jsMsg.data.url);
                        }
                        break;
                    case VIDEO_SetRect:
                        JsMessage<J2NVideoSetRect> jsMsgRect = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            c.setRect(jsMsgRect.data.rect);
                        }
                        break;
                    case VIDEO_SetVisible:
                        JsMessage<J2NVideoSetVisible> jsMsgVis = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            c.setVisible(jsMsgVis.data.value);
                        }
                        break;
                    // Stop and snapshot need no fields, so the message is not parsed beyond its
                    // name; client ready, lobby and cashier work the same way.
                    case VIDEO_StopStreaming:
                        for (JsMsgCallbacks c : callbacks) {
                            c.stopStreaming();
                        }
                        break;
                    case VIDEO_SetBackground:
                        JsMessage<J2NVideoSetBackground> jsMsgBg = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            c.setBackground(jsMsgBg.data.color);
                        }
                        break;
                    case VIDEO_TakeSnapshot:
                        for (JsMsgCallbacks c : callbacks) {
                            c.takeSnapshot();
                        }
                        break;
                    case GENERAL_ClientReady:
                        for (JsMsgCallbacks c : callbacks) {
                            c.clientReady();
                        }
                        break;
                    case GENERAL_CloseGame:
                        JsMessage<J2NGeneralCloseGame> jsMsgCloseGame = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            // The whole payload object is passed, whereas the video events pass
                            // single fields.
                            c.closeGame(jsMsgCloseGame.data);
                        }
                        break;
                    case GENERAL_UpdateSettings:
                        JsMessage<J2NGeneralUpdateSettings> jsMsgUpdateSettings = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            c.updateSettings(jsMsgUpdateSettings.data);
                        }
                        break;
                    case GENERAL_Analytics:
                        JsMessage<J2NGeneralAnalytics> jsMsgAnalytics = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            c.analytics(jsMsgAnalytics.data);
                        }
                        break;
                    case GENERAL_OpenLobby:
                        for (JsMsgCallbacks c : callbacks) {
                            c.openLobby();
                        }
                        break;
                    case GENERAL_OpenCashier:
                        for (JsMsgCallbacks c : callbacks) {
                            c.openCashier();
                        }
                        break;
                    case GENERAL_ChatVisibility:
                        JsMessage<J2NGeneralChatSetVisible> jsMsgChatVisible = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            c.setChatVisible(jsMsgChatVisible.data.visible);
                        }
                        break;
                    case GENERAL_OpenUrl:
                        JsMessage<J2NGeneralOpenUrl> jsMsgOpenUrl = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            c.openUrl(jsMsgOpenUrl.data.url);
                        }
                        break;
                    case GENERAL_Logout:
                        JsMessage<J2NGeneralLogout> jsMsgLogout = gson.fromJson(msg, event.type);
                        for (JsMsgCallbacks c : callbacks) {
                            c.logout(jsMsgLogout.data.message);
                        }
                        break;
                    // Each of the 15 constants has its own case, so only a constant without one
                    // would reach here and be ignored.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Adds to the list read by every later dispatch. Events already posted but not yet run also
     * reach the new listener, because the loop reads the list when it runs.
     */
    public void addOnJsMsgCallback(JsMsgCallbacks callbacks) {
        this.callbacks.add(callbacks);
    }

    /**
     * Every method has an empty body, so a subclass overrides only the events it handles and the
     * others are ignored.
     */
    public static abstract class JsMsgCallbacks {
        public void startStreaming(String uri) {}
        public void setRect(J2NVideoSetRect.Rect rc) {}
        public void setVisible(boolean value) {}
        public void stopStreaming() {}
        public void setBackground(String color) {}
        public void takeSnapshot() {}
        public void clientReady() {}
        public void closeGame(J2NGeneralCloseGame data) {}
        public void updateSettings(N2JGeneralSetup.Settings data) {}
        public void analytics(J2NGeneralAnalytics data) {}
        public void openLobby() {}
        public void openCashier() {}
        public void openUrl(String url) {}
        public void logout(String message) {}
        public void setChatVisible(boolean visible) {}
    }

    /**
     * Reads the element as a string, so the enum appears in JSON as its page-side name, such as
     * "video.setRect". An unknown name becomes null rather than an error.
     */
    public static class Js2NativeDeserializer implements JsonDeserializer<Js2Native> {

        @Override
        public Js2Native deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return Js2Native.findEvent(json.getAsString());
        }
    }

    /**
     * Each constant pairs the event name sent by JavaScript with the Gson type used to read its
     * whole message.
     */
    public static enum Js2Native {
        /**
         * The anonymous TypeToken subclass keeps the generic argument, which a plain class literal
         * would lose.
         */
        VIDEO_StartStreaming("video.startStreaming", new TypeToken<JsMessage<J2NVideoStartStreaming>>(){}.getType()),
        VIDEO_SetRect("video.setRect", new TypeToken<JsMessage<J2NVideoSetRect>>(){}.getType()),
        VIDEO_SetVisible("video.setVisible", new TypeToken<JsMessage<J2NVideoSetVisible>>(){}.getType()),
        VIDEO_StopStreaming("video.stopStreaming", new TypeToken<JsMessage<J2NVideoStopStreaming>>(){}.getType()),
        VIDEO_SetBackground("video.setBackground", new TypeToken<JsMessage<J2NVideoSetBackground>>(){}.getType()),
        VIDEO_TakeSnapshot("video.takeSnapshot", new TypeToken<JsMessage<J2NVideoTakeSnapshot>>(){}.getType()),
        GENERAL_ClientReady("general.clientReady", new TypeToken<JsMessage<J2NGeneralClientReady>>(){}.getType()),
        GENERAL_CloseGame("general.closeGame", new TypeToken<JsMessage<J2NGeneralCloseGame>>(){}.getType()),
        GENERAL_UpdateSettings("general.updateSettings", new TypeToken<JsMessage<J2NGeneralUpdateSettings>>(){}.getType()),
        GENERAL_Analytics("general.analytics", new TypeToken<JsMessage<J2NGeneralAnalytics>>(){}.getType()),
        GENERAL_OpenLobby("general.openLobby", new TypeToken<JsMessage<J2NGeneralOpenLobby>>(){}.getType()),
        GENERAL_OpenCashier("general.openCashier", new TypeToken<JsMessage<J2NGeneralOpenCashier>>(){}.getType()),
        GENERAL_OpenUrl("general.openUrl", new TypeToken<JsMessage<J2NGeneralOpenUrl>>(){}.getType()),
        GENERAL_Logout("general.logout", new TypeToken<JsMessage<J2NGeneralLogout>>(){}.getType()),
        GENERAL_ChatVisibility("general.chatVisibility", new TypeToken<JsMessage<J2NGeneralChatSetVisible>>(){}.getType());

        /**
         * Holds the dotted page-side name, such as general.openUrl, which is different from the
         * enum's own name().
         */
        public final String name;
        /**
         * Passed straight to Gson.fromJson in the dispatch switch.
         */
        public final Type type;

        Js2Native(String name, Type tp) {
            this.name = name;
            this.type = tp;
        }

        /**
         * A linear, case-sensitive scan over all constants. A null or unmatched name returns null,
         * which both callers treat as an unknown event.
         */
        public static Js2Native findEvent(String name) {
            for (Js2Native ev : Js2Native.values()) {
                if (ev.name.equals(name)) {
                    return ev;
                }
            }
            return null;
        }
    }
}
