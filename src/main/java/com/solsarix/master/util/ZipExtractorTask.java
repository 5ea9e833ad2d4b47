/*
 * Extracts a zip into a folder on a background thread, then calls the callback on the main thread.
 * Each entry is written under the output folder by its stored name. Folder entries are skipped
 * because copy creates parent folders. When replaceAll is false, files that already exist are
 * kept.
 */
package com.solsarix.master.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.*;
import java.util.zip.*;

public class ZipExtractorTask extends AsyncTask<Void, Void, Void> {

    public interface CallBack {
        void success();
    }

    private final File in;
    private final File out;
    private final boolean replaceAll;
    private final CallBack callBack;

    public ZipExtractorTask(String in, String out, Context context, boolean replaceAll, CallBack callBack) {
        this.in = new File(in);
        this.out = new File(out);
        this.replaceAll = replaceAll;
        this.callBack = callBack;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(in))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(out, entry.getName());
                if (!entry.isDirectory() && (replaceAll || !file.exists())) {
                    // Passes the zip stream itself, and copy reads it until the current entry
                    // ends. copy does not close it, so getNextEntry can move to the next entry.
                    FileUtils.copy(zip, file);
                }
            }
        } catch (IOException e) {
            // An I/O error stops extraction partway and is only logged. doInBackground still
            // returns normally, so success is called anyway.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callBack.success();
    }
}
