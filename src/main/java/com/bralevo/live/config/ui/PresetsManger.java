/*
 * Builds a fixed, ordered list of connection presets once, when the class is loaded. Each preset
 * comes from a fresh Builder: it seeds a string map with a default for every config key, chained
 * setters overwrite some entries, and build() passes that map to a Preset along with the
 * description, credentials key, casino name and server IP. Integers and booleans are stored as
 * text through String.valueOf, and a regulation is stored as its serialized-name annotation value.
 * Credentials are not resolved when a preset is built: a Preset keeps only a key, and
 * getCredentials looks it up in credentialsMap each time it is called.
 */
package com.bralevo.live.config.ui;

import com.bralevo.live.config.Config;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.CredentialsProvider;
import com.bralevo.live.config.enums.Regulation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class that contains config presets for testing purposes.
 */
public class PresetsManger {
    /**
     * Collects one preset's settings through chained setters. Each setter writes into config and
     * returns this, so a later call for the same key replaces an earlier one. The static block
     * uses each Builder for exactly one preset, so every Preset ends up with its own map.
     */
    private static class Builder {
        /**
         * Kept alongside the "casinoName" map entry because Preset exposes it as a separate field.
         * It stays null until setCasinoName runs, while the map entry starts as "".
         */
        public String casinoName;
        /**
         * Example: the "Live2 Dev" presets never call setServerIp, so Preset.serverIp is null
         * while config.get("serverIp") returns "".
         */
        public String serverIp;
        /**
         * Goes only to Preset.description and is never put into config.
         */
        private String description;
        /**
         * Only a name to look up in credentialsMap. Nothing checks it here, so a missing or
         * misspelled key shows up later as null from Preset.getCredentials.
         */
        private String credentialsKey;
        /**
         * The constructor seeds every key, so a built map always holds all of those keys whichever
         * setters were called.
         */
        private Map<String, String> config = new HashMap<>();

        public Builder() {
            // Every default is a string. Ports, ids and hosts that are not set stay "", except
            // serverPort, which starts as "1237".
            config.put("serverPort", "1237");
            config.put("newLivePort", "");
            config.put("casinoName", "");
            config.put("serverIp", "");
            config.put("newLiveServerIp", "");
            config.put("loginToUMS", "false");
            config.put("enableSSL", "false");
            config.put("systemId", "");
            config.put("live2SystemId", "");
            config.put("regulation", "none");
            config.put("systemId", "");
            // String.valueOf(false) produces "false", the same text as the literal defaults beside
            // it, so code reading the map sees no difference between the two forms.
            config.put("live2Enabled", String.valueOf(false));
            config.put("enableLive2SSL", "false");

            // The domain placeholder and multidomain entries keep these empty or "false" values
            // unless the multidomain setters are called.
            config.put("frontendRootDomainPlaceholder", "");
            config.put("oapiRootDomainPlaceholder", "");
            config.put("baseRootDomain", "");
            config.put("multidomainEnabled", "false");
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Stores the port as decimal text, so 4805 becomes "4805". There is no range check, so a
         * negative value or one above 65535 is stored unchanged.
         */
        public Builder setServerPort(int port) {
            config.put("serverPort", String.valueOf(port));
            return this;
        }

        public Builder setNewliveServerPort(int newLivePort) {
            config.put("newLivePort", String.valueOf(newLivePort));
            return this;
        }

        /**
         * Writes enableLive2SSL, which is separate from the enableSSL key that setSSLEnabled
         * writes. This lets SSL be switched for each server on its own.
         */
        public Builder setNewliveSSLenabled(boolean enabled) {
            config.put("enableLive2SSL", String.valueOf(enabled));
            return this;
        }

        /**
         * Updates both the field and the map entry so they agree. A null argument puts a null
         * value into the HashMap in place of the "" default.
         */
        public Builder setCasinoName(String casinoName) {
            this.casinoName = casinoName;
            config.put("casinoName", casinoName);
            return this;
        }

        /**
         * Same dual write as setCasinoName: the map entry and the field that becomes
         * Preset.serverIp.
         */
        public Builder setServerIp(String serverIp) {
            config.put("serverIp", serverIp);
            this.serverIp = serverIp;
            return this;
        }

        public Builder setNewLiveServerIp(String newLiveServerIp) {
            config.put("newLiveServerIp", newLiveServerIp);
            return this;
        }

        public Builder setLoginToUMS(boolean loginToUMS) {
            config.put("loginToUMS", String.valueOf(loginToUMS));
            return this;
        }

        public Builder setSSLEnabled(boolean sslEnabled) {
            config.put("enableSSL", String.valueOf(sslEnabled));
            return this;
        }

        /**
         * Stored as decimal text, so an id of 0 becomes "0", which differs from the unset default
         * "".
         */
        public Builder setSystemId(int systemId) {
            config.put("systemId", String.valueOf(systemId));
            return this;
        }

        public Builder setLive2SystemId(int live2SystemId) {
            config.put("live2SystemId", String.valueOf(live2SystemId));
            return this;
        }

        /**
         * Stores the value of the SerializedName annotation that ConfigUtils finds for the
         * constant, not the enum name. The default "none" is a plain literal and is not read
         * through that lookup.
         */
        public Builder setRegulation(Regulation regulation) {
            config.put("regulation", ConfigUtils.getSerializedNameAnnotation(regulation).value());
            return this;
        }

        public Builder setLive2Enabled(boolean enabled) {
            config.put("live2Enabled", String.valueOf(enabled));
            return this;
        }

        /**
         * Records only the key. No lookup happens until Preset.getCredentials is called.
         */
        public Builder setCredentials(String credentialsKey) {
            this.credentialsKey = credentialsKey;
            return this;
        }

        public Builder setOapiRootDomainPlaceholder(String placeholder) {
            config.put("oapiRootDomainPlaceholder", placeholder);
            return this;
        }

        public Builder setFrontendRootDomainPlaceholder(String placeholder) {
            config.put("frontendRootDomainPlaceholder", placeholder);
            return this;
        }

        public Builder setBaseRootDomain(String baseRootDomain) {
            config.put("baseRootDomain", baseRootDomain);
            return this;
        }

        public Builder setMultidomainEnabled(boolean multidomainEnabled) {
            config.put("multidomainEnabled", String.valueOf(multidomainEnabled));
            return this;
        }

        /**
         * Preset receives this builder's own map instance, not a copy, so a later setter call on
         * the same builder would also change the built Preset.
         */
        public Preset build() {
            return new Preset(description, credentialsKey, casinoName, serverIp, config);
        }
    }

    /**
     * Immutable as far as the field references go. config is still a mutable HashMap, because
     * final fixes only the reference, not the map's contents.
     */
    public static class Preset {
        public final String description;
        public final String credentialsKey;
        public final String casinoName;
        public final String serverIp;
        public final Map<String, String> config;

        public Preset(String description, String credentialsKey, String casinoName, String serverIp, Map<String, String> config) {
            this.description = description;
            this.credentialsKey = credentialsKey;
            this.casinoName = casinoName;
            this.serverIp = serverIp;
            this.config = config;
        }

        /**
         * @return - preset credentials.
         */
        public CredentialsProvider getCredentials() {
            // Reads credentialsMap at call time, so a change to that package-visible map affects
            // every preset. Example: the "Live QA" preset's key "LiveQACG" yields its
            // PatternCredentialsProvider. A null key, or a key that was never put, returns null,
            // since no null key is stored.
            return credentialsMap.get(credentialsKey);
        }
    }

    /**
     * List order is the order of the add calls in the static block. Descriptions are not unique
     * ("Live2 Dev" appears three times, "Live2 Stable" twice), so position or object identity, not
     * description, tells entries apart. Static initializers run in textual order, so this list and
     * credentialsMap both exist before the static block fills the list.
     */
    static final List<Preset> presets = new ArrayList<>();
    // available credentials pools
    static Map<String, CredentialsProvider> credentialsMap = new HashMap<String, CredentialsProvider>() {
        {
            // The map is an anonymous HashMap subclass filled in its instance initializer. Entries
            // use two provider kinds, pattern-based and fixed. Some keys receive identical
            // arguments, such as stagingKievTest and sichTestCG, but each put creates a separate
            // provider object.
            put("stagingKievTest", new CredentialsProvider.PatternCredentialsProvider("player1-100", "PASSWORD_1"));
            put("stagingItaly5", new CredentialsProvider.PatternCredentialsProvider("PLAYERA1-10", "PASSWORD_2"));
            put("stagingItaly3", new CredentialsProvider.FixedCredentialsProvider("PLAYERB", "PASSWORD_2"));

            // Keys are plain strings matched exactly, case included, by Builder.setCredentials
            // values, for example "RealEur02CG" and "horizonCG".
            put("bralevoCG", new CredentialsProvider.PatternCredentialsProvider("PLAYERC10-80", "PASSWORD_3"));
            put("galiciaCG", new CredentialsProvider.PatternCredentialsProvider("PLAYERD10-20", "PASSWORD_4"));
            put("sichTestCG", new CredentialsProvider.PatternCredentialsProvider("player1-100", "PASSWORD_1"));

            put("extDev1CG", new CredentialsProvider.PatternCredentialsProvider("PLAYERE1-200", "PASSWORD_5"));
            put("RealEur02CG", new CredentialsProvider.PatternCredentialsProvider("PLAYERF01-50", "PASSWORD_6"));
            put("RealEur03CG", new CredentialsProvider.PatternCredentialsProvider("PLAYERF001-050", "PASSWORD_6"));
            put("horizonCG", new CredentialsProvider.PatternCredentialsProvider("playerg100-999", "PASSWORD_7"));
            put("LiveQACG", new CredentialsProvider.PatternCredentialsProvider("playerh1-100", "PASSWORD_1"));

            // This fixed provider is used only by the "Live2 ExtDev" preset, and live2CRTCG only
            // by "Live2 Crt".
            put("extDevStaging", new CredentialsProvider.FixedCredentialsProvider("PLAYERI", "PASSWORD_8"));
            put("live2CRTCG", new CredentialsProvider.FixedCredentialsProvider("PLAYERI02", "PASSWORD_9"));
        }
    };

    static {

        // staging tests
        presets.add(new Builder()
                .setDescription("CasinoStaging11 L1+L2")
                .setServerIp("oapi-staging.example")
                .setServerPort(4805)
                .setNewLiveServerIp("frontend-staging.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casinostaging11")
                .setCredentials("stagingKievTest")
                .setSSLEnabled(true)
                .setSystemId(375)
                .setLive2SystemId(71)
                .setLive2Enabled(true)
                .build()
        );

        // horizon tests
        presets.add(new Builder()
                .setDescription("casinonorth")
                .setServerIp("oapi-north.example")
                .setSystemId(641)
                .setServerPort(4805)
                .setNewLiveServerIp("frontend-eu.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casinonorth")
                .setCredentials("horizonCG")
                .setSSLEnabled(true)
                .setLive2SystemId(498)
                .setLive2Enabled(true)
                .build()
        );

        // Calling setServerPort(1237) leaves the default unchanged, so the map matches one where
        // the call is left out. No Live2 setters run, so live2Enabled stays "false".
        presets.add(new Builder()
                .setDescription("Live QA")
                .setServerIp("172.31.64.118")
                .setServerPort(1237)
                .setCasinoName("casino11001")
                .setCredentials("LiveQACG")
                .build()
        );

        // No port, SSL or system id setter is called, so serverPort stays "1237", enableSSL
        // "false" and systemId "". This preset and the next differ only in description and
        // serverIp.
        presets.add(new Builder()
                .setDescription("Live1 alpha'22")
                .setServerIp("10.147.11.22")
                .setCasinoName("alpha")
                .setCredentials("sichTestCG")
                .build()
        );

        // Same server address as the "casino'90" and "Integration alpha'90" presets, but with a
        // different casino name or credentials pool.
        presets.add(new Builder()
                .setDescription("Live1 alpha'90")
                .setServerIp("203.0.113.90")
                .setCasinoName("alpha")
                .setCredentials("sichTestCG")
                .build()
        );

        //dev tests
        presets.add(new Builder()
                .setDescription("Live2 Dev")
                .setNewLiveServerIp("frontend-dev.example")
                .setNewliveServerPort(4850)
                .setCasinoName("casino800034")
                .setCredentials("extDev1CG")
                .setLive2Enabled(true)
                .build()
        );

        //dev tests
        presets.add(new Builder()
                .setDescription("Live2 Dev")
                .setNewLiveServerIp("frontend-dev.example")
                .setNewliveServerPort(4850)
                .setCasinoName("casino800070")
                .setCredentials("RealEur02CG")
                .setLive2Enabled(true)
                .build()
        );

        //dev tests
        presets.add(new Builder()
                .setDescription("Live2 Dev")
                .setNewLiveServerIp("frontend-dev.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casino810034")
                .setCredentials("RealEur03CG")
                .setLive2Enabled(true)
                .build()
        );

        //Stable tests
        presets.add(new Builder()
                .setDescription("Live2 Stable")
                .setNewLiveServerIp("frontend-uat.example")
                .setNewliveServerPort(4850)
                .setCasinoName("casino800034")
                .setCredentials("extDev1CG")
                .setLive2Enabled(true)
                .setLive2SystemId(8761)
                .build()
        );

        //Stable tests
        presets.add(new Builder()
                .setDescription("Live2 Stable")
                .setNewLiveServerIp("frontend-stable.example")
                .setNewliveServerPort(4850)
                .setCasinoName("casino810034")
                .setCredentials("RealEur03CG")
                .setLive2Enabled(true)
                .build()
        );

        //ExtDev tests
        presets.add(new Builder()
                .setDescription("Live2 ExtDev")
                .setNewLiveServerIp("10.27.32.11")
                .setNewliveServerPort(4850)
                .setCasinoName("casino800022")
                .setCredentials("extDevStaging")
                .setLive2Enabled(true)
                .build()
        );

        //Crt tests
        presets.add(new Builder()
                .setDescription("Live2 Crt")
                .setNewLiveServerIp("frontend-crt.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casino800016")
                .setCredentials("live2CRTCG")
                .setLive2Enabled(true)
                .build()
        );


        presets.add(new Builder()
                .setDescription("casino'90")
                .setServerIp("203.0.113.90")
                .setCasinoName("casino")
                .setCredentials("bralevoCG")
                .build()
        );

        // Sets a regulation but leaves loginToUMS "false", unlike the casinostaging3 and
        // casinostaging5 Italy presets, which set both.
        presets.add(new Builder()
                .setDescription("beta-italy'89")
                .setServerIp("203.0.113.89")
                .setCasinoName("beta")
                .setCredentials("galiciaCG")
                .setRegulation(Regulation.ITALIAN)
                .build()
        );

        // integration L1+L2
        presets.add(new Builder()
                .setDescription("Integration alpha'22 + Live2 integration")
                .setServerIp("10.147.11.22")
                .setNewLiveServerIp("frontend-integration.example")
                .setNewliveServerPort(4850)
                .setCasinoName("alpha")
                .setCredentials("sichTestCG")
                .setLive2SystemId(8743)
                .setLive2Enabled(true)
                .setSystemId(3)
                .build()
        );

        // integration L1+L2
        presets.add(new Builder()
                .setDescription("Integration alpha'22 + Live2 DEV")
                .setServerIp("10.147.11.22")
                .setNewLiveServerIp("frontend-dev.example")
                .setNewliveServerPort(4850)
                .setCasinoName("alpha")
                .setCredentials("sichTestCG")
                .setLive2SystemId(8741)
                .setLive2Enabled(true)
                .setSystemId(3)
                .build()
        );

        // integration L1+L2
        presets.add(new Builder()
                .setDescription("Integration alpha'90 + Live2 integration")
                .setServerIp("203.0.113.90")
                .setNewLiveServerIp("frontend-integration.example")
                .setNewliveServerPort(4850)
                .setCasinoName("alpha")
                .setCredentials("sichTestCG")
                .setLive2SystemId(8743)
                .setLive2Enabled(true)
                .setSystemId(3)
                .build()
        );

        // integration L1+L2
        presets.add(new Builder()
                .setDescription("Integration alpha'90 + Live2 DEV")
                .setServerIp("203.0.113.90")
                .setNewLiveServerIp("frontend-dev.example")
                .setNewliveServerPort(4850)
                .setCasinoName("alpha")
                .setCredentials("sichTestCG")
                .setLive2SystemId(8741)
                .setLive2Enabled(true)
                .setSystemId(3)
                .build()
        );

        // setNewliveSSLenabled(true) is called but setSSLEnabled is not, so this map holds
        // enableSSL "false" on port 4800 and enableLive2SSL "true" on port 4855.
        presets.add(new Builder()
                .setDescription("Staging L1+L2")
                .setServerIp("203.0.113.2")
                .setServerPort(4800)
                .setNewLiveServerIp("frontend-staging.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casinostaging")
                .setCredentials("stagingKievTest")
                .setSystemId(641)
                .setLive2SystemId(71)
                .setLive2Enabled(true)
                .build()
        );

        // Live2 only: serverIp and systemId stay "", and Preset.serverIp is null. Its map equals
        // the one built for "CasinoStaging L2-standalone"; only the description differs.
        presets.add(new Builder()
                .setDescription("Staging standalone")
                .setNewLiveServerIp("frontend-staging.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casinostaging")
                .setCredentials("stagingKievTest")
                .setLive2SystemId(71)
                .setLive2Enabled(true)
                .build()
        );

        // Differs from "Staging standalone" only in casino name and description.
        presets.add(new Builder()
                .setDescription("Staging 11 standalone")
                .setNewLiveServerIp("frontend-staging.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casinostaging11")
                .setCredentials("stagingKievTest")
                .setLive2SystemId(71)
                .setLive2Enabled(true)
                .build()
        );

        // staging 3 italy
        presets.add(new Builder()
                .setDescription("Casinostaging3 Italy")
                .setServerIp("oapi-staging.example")
                .setServerPort(4805)
                .setCasinoName("casinostaging3")
                .setCredentials("stagingItaly3")
                .setSSLEnabled(true)
                .setRegulation(Regulation.ITALIAN)
                .setLoginToUMS(true)
                .setSystemId(67)
                .build()
        );

        // staging 5 italy
        presets.add(new Builder()
                .setDescription("Casinostaging5 Italy")
                .setServerIp("oapi-staging.example")
                .setServerPort(4805)
                .setCasinoName("casinostaging5")
                .setCredentials("stagingItaly5")
                .setSSLEnabled(true)
                .setRegulation(Regulation.ITALIAN)
                .setLoginToUMS(true)
                .setSystemId(67)
                .build()
        );

        // Matches the "CasinoStaging11 L1+L2" preset except for casino name "casinostaging" and
        // systemId 641 instead of 375.
        presets.add(new Builder()
                .setDescription("CasinoStaging L1+L2")
                .setServerIp("oapi-staging.example")
                .setServerPort(4805)
                .setNewLiveServerIp("frontend-staging.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casinostaging")
                .setCredentials("stagingKievTest")
                .setSSLEnabled(true)
                .setSystemId(641)
                .setLive2SystemId(71)
                .setLive2Enabled(true)
                .build()
        );

        // Live1 only: live2Enabled stays "false" and newLiveServerIp stays "", while SSL on the
        // main server is on.
        presets.add(new Builder()
                .setDescription("Casinostaging L1-standalone")
                .setServerIp("oapi-staging.example")
                .setServerPort(4805)
                .setCasinoName("casinostaging")
                .setCredentials("stagingKievTest")
                .setSSLEnabled(true)
                .setSystemId(641)
                .build()
        );

        // Builds the same config as "Staging standalone", so choosing either gives identical
        // connection settings.
        presets.add(new Builder()
                .setDescription("CasinoStaging L2-standalone")
                .setNewLiveServerIp("frontend-staging.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casinostaging")
                .setCredentials("stagingKievTest")
                .setLive2SystemId(71)
                .setLive2Enabled(true)
                .build()
        );

        // Live1-only counterpart of "CasinoStaging11 L1+L2". It keeps systemId 375 and leaves the
        // Live2 entries at their defaults.
        presets.add(new Builder()
                .setDescription("CasinoStaging11 L1-standalone")
                .setServerIp("oapi-staging.example")
                .setServerPort(4805)
                .setCasinoName("casinostaging11")
                .setCredentials("stagingKievTest")
                .setSSLEnabled(true)
                .setSystemId(375)
                .build()
        );

        // Live2-only counterpart, identical in config to "Staging 11 standalone". The multidomain
        // preset that follows sets no serverIp and instead stores a base root domain and two
        // placeholder strings built by prefixing Config.ROOT_DOMAIN_PLACEHOLDER.
        presets.add(new Builder()
                .setDescription("Casinostaging11 L2-standalone")
                .setNewLiveServerIp("frontend-staging.example")
                .setNewliveServerPort(4855)
                .setNewliveSSLenabled(true)
                .setCasinoName("casinostaging11")
                .setCredentials("stagingKievTest")
                .setLive2SystemId(71)
                .setLive2Enabled(true)
                .build()
        );

        //Multidomain tests
        presets.add(new Builder()
                .setDescription("Multidomain alpha'22")
                .setCasinoName("alpha")
                .setCredentials("sichTestCG")
                .setBaseRootDomain("147.11.22")
                .setOapiRootDomainPlaceholder("10." + Config.ROOT_DOMAIN_PLACEHOLDER)
                .setFrontendRootDomainPlaceholder("test." + Config.ROOT_DOMAIN_PLACEHOLDER)
                .setMultidomainEnabled(true)
                .setSystemId(3)
                .build()
        );
    }
}
