/*
 * File-copy helpers. copy streams any input into a file, and saveFile writes a byte array through
 * it. copyAssets walks an assets folder recursively and copies each leaf to the same relative path
 * under the destination.
 */
package com.solsarix.master.util;

import android.content.Context;

import java.io.*;

public class FileUtils {

    /**
     * 把assets下的assetDir整个复制到destDir
     */
    public static void copyAssets(Context context, String assetDir, String destDir) {
        try {
            String[] names = context.getAssets().list(assetDir);
            // An empty listing is taken as a file, so the path is opened and copied. Each
            // recursive call catches its own IOException, so one failing entry does not stop its
            // siblings.
            if (names.length == 0) {
                try (InputStream in = context.getAssets().open(assetDir)) {
                    copy(in, new File(destDir));
                }
                return;
            }
            for (String name : names) {
                copyAssets(context, assetDir + "/" + name, destDir + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveFile(byte[] data, File file) throws IOException {
        copy(new ByteArrayInputStream(data), file);
    }

    public static void copy(InputStream in, File file) throws IOException {
        // Creates missing parent folders first. The result of mkdirs is not checked, so a failure
        // shows up as the FileOutputStream error.
        file.getParentFile().mkdirs();
        // Truncates an existing file. Only the output is closed, and the caller keeps and closes
        // the input. This lets ZipExtractorTask pass its zip stream entry after entry.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
