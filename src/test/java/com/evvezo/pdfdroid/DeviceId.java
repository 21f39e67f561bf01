/*
 * Gives Robolectric's secure settings a fixed ANDROID_ID before each application is created, so
 * the hashed device id is the same on every run.
 */
package com.evvezo.pdfdroid;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host stand-in: the device's ANDROID_ID, which Robolectric leaves null and Global.onCreate hashes.
 * Registered under META-INF/services, it runs before the application is created, for every test
 * and for the start.
 */
public class DeviceId implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "8e2b5c71d0a94f36");
    }
}
