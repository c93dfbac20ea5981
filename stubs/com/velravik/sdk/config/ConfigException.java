package com.velravik.sdk.config;

/** Stand-in for the camera SDK's refusal of a server setting. */
public class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
