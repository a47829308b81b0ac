/*
 * Supplies login credentials: either a fixed username and password, or a username pattern whose
 * trailing digit range is replaced by a random number on each request. Reader turns each JSON
 * object with username and password keys into a pattern-based provider, which is how Parser reads
 * a credentials file.
 */
package com.bralevo.live.config;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface CredentialsProvider {
    String USERNAME = "username";
    String PASSWORD = "password";
    String generateUsername();
    String getPassword();
    String getUsernamePattern();

    class FixedCredentialsProvider implements CredentialsProvider {
        final String username;
        final String password;
        public FixedCredentialsProvider(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public String generateUsername() {
            return username;
        }

        @Override
        public String getUsernamePattern() {
            // Returns the raw username text; for the pattern subclass that is the unexpanded
            // pattern.
            return username;
        }

        @Override
        public String getPassword() {
            return password;
        }
    }
    interface Generator {
        String generate();
    }
    class PatternCredentialsProvider extends FixedCredentialsProvider {
        private final Generator generator;

        public PatternCredentialsProvider(String usernamePattern, String password) {
            super(usernamePattern, password);
            // The generator is built once; a pattern without a trailing range generates itself
            // unchanged.
            generator = ConfigUtils.fromPattern(usernamePattern);
        }

        @Override
        public String generateUsername() {
            return generator.generate();
        }
    }
    class Reader implements JsonDeserializer<CredentialsProvider> {

        @Override
        public CredentialsProvider deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            // Both keys are required: for a missing key get returns null and getAsString throws
            // NullPointerException.
            String username = jsonObject.get(USERNAME).getAsString();
            String password = jsonObject.get(PASSWORD).getAsString();
            return new CredentialsProvider.PatternCredentialsProvider(username, password);
        }
    }
}
