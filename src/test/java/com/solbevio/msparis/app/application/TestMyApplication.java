package com.solbevio.msparis.app.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric takes this in place of MyApplication: the program's own application, with Fresco's
 * native loader in test mode first (the JVM can load none of Fresco's Android .so files).
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
