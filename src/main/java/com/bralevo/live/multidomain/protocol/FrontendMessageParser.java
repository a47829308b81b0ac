/*
 * Turns a JSON frontend message into a FrontendMessageWrapper in two passes. A first Gson pass
 * reads only the envelope fields to get the qualifier. FrontendQualifierResolver maps that
 * qualifier to a concrete Message class, and a second pass with a custom deserializer reads the
 * data field as that class. Unknown qualifiers yield a wrapper whose data is null.
 */
package com.bralevo.live.multidomain.protocol;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.bralevo.live.utils.Utils;

import java.lang.reflect.Type;

public class FrontendMessageParser {
	@NonNull
    public FrontendMessageWrapper parse(String message){
        Utils.logD("FrontendProtocol", "Received " + message);
        Gson gson = new Gson();
        DumbFrontendMessageWrapper intermediateWrapper = gson.fromJson(message, DumbFrontendMessageWrapper.class);
        final Class<? extends Message> messageClass = FrontendQualifierResolver.resolve(intermediateWrapper.qualifier);
		// Fallback kept when the qualifier is unknown: the envelope fields are copied and data
		// stays null.
		FrontendMessageWrapper result = new FrontendMessageWrapper(intermediateWrapper);
		if (messageClass != null){
			GsonBuilder gb = new GsonBuilder().registerTypeAdapter(Message.class, new JsonDeserializer<Message>() {
				@Override
				public Message deserialize(JsonElement  json, Type typeOfT, JsonDeserializationContext context) {
					return new Gson().fromJson(json, messageClass);
				}
		   });

			// Re-parses the whole text; the adapter registered for Message makes Gson build the
			// data field as messageClass instead of the declared Message type.
			result = (gb.create()).fromJson(message, FrontendMessageWrapper.class);
			Utils.logD("FrontendProtocol", "Parsed " + result);
		} else {
			Utils.logD("FrontendProtocol", String.format("Qualifier %s not supported", intermediateWrapper.qualifier));
		}
		return result;

    }
}
