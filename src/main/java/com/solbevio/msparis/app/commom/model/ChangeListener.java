/*
 * Single-method callback that ChangeMode uses to report a boolean outcome.
 */
package com.solbevio.msparis.app.commom.model;

public interface ChangeListener {
    void change(boolean is_change);
}
