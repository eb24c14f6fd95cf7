/*
 * Reads a whole file as UTF-8 text and writes or appends UTF-8 text, reporting failures as null or
 * false instead of throwing.
 */
package com.mireno.frame.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 本地缓存文件的读写（如接口结果的缓存）。
 */
public class TXFileUtils {

    /**
     * 读出整个文件；没有文件或读不了时为 null
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The file length, taken before reading, sizes the buffer.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked for, so this loops until the buffer is full
            // or the stream ends. If the file shrank in the meantime, only the bytes actually read
            // are decoded.
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(bytes, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 把文本存到 dir + name（append 为 true 时接在后面）
     */
    public static boolean saveStrToSD(String dir, String name, boolean append, String content) {
        // The path is plain concatenation, so dir must end with a separator.
        File file = new File(dir + name);
        File parent = file.getParentFile();
        // Missing parent directories are created first; a failure there returns false before any
        // write.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            // A null content is written as the text "null".
            out.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
