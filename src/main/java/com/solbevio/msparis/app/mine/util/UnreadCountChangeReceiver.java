/*
 * Empty class with no members or behavior.
 */
package com.solbevio.msparis.app.mine.util;

public class UnreadCountChangeReceiver{
}
