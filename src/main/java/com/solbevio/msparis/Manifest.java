/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.solbevio.msparis;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.solbevio.msparis.permission.JPUSH_MESSAGE";
    }
}
