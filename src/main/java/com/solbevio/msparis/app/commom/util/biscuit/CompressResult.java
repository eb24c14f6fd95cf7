/*
 * Holds one batch's outcome: output paths that were compressed or kept, and input paths that
 * failed.
 */
package com.solbevio.msparis.app.commom.util.biscuit;

import java.util.ArrayList;
import java.util.List;

/**
 * 一批图片的压缩结果：压好的文件路径，和压缩失败的原图路径。
 */
public class CompressResult {
    public List<String> mSuccessPaths = new ArrayList<>();
    public List<String> mExceptionPaths = new ArrayList<>();
}
