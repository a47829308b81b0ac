package com.bralevo.live.config;

import java.util.List;

/**
 * Source of the values saved from the config screen, merged into the parsed config.
 */
public interface ConfigPrefsInterface {
    void read(Parser parser, Parser.PreParsingConfig preParsingConfig, List<ConfigOptionHolder> options);

    CredentialsProvider getSavedCredentials();
}
