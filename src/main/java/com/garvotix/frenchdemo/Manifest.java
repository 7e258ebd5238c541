/*
 * Exposes one app-specific permission name as a string constant, grouped under a nested permission
 * class.
 */
package com.garvotix.frenchdemo;

public final class Manifest {
    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.garvotix.frenchdemo.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
