package com.mideto.tables.app;

/**
 * The loaded state of the app that the ad loaders are handed.
 */
public interface AppState {
}
