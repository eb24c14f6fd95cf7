/*
 * Callback that Biscuit calls on the main thread with a finished batch's CompressResult.
 */
package com.solbevio.msparis.app.commom.util.biscuit;

/**
 * 一批图片压缩完时回调
 */
public interface OnCompressCompletedListener {
    void onCompressCompleted(CompressResult result);
}
