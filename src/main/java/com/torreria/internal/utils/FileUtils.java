package com.torreria.internal.utils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for cached feed files.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Writes the whole stream to file (creating its folder), then closes the stream. The file is
     * written next to its place first and renamed, so a failed write leaves the old file.
     */
    public static void write(@NonNull File file, @NonNull InputStream in) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("Cannot create " + parent);
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (InputStream input = in; OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        if (!tmp.renameTo(file)) {
            if (!file.delete() || !tmp.renameTo(file)) {
                throw new IOException("Cannot move " + tmp + " to " + file);
            }
        }
    }
}
