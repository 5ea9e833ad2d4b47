/*
 * An anonymous NanoHTTPD on port 8089 maps each request path straight onto a file. For example,
 * /index.html reads external storage plus UN_ZIP_PATH plus /index.html. The file is sent with a
 * type guessed from its extension. URL is the matching loopback address that pages load from.
 */
package com.solsarix.master.util;

import android.os.Environment;

import com.solsarix.master.constant.PathConstants;

import java.io.*;

import fi.iki.elonen.NanoHTTPD;

/**
 * 本地web服务：提供 External/german 下的文件，只启动一次
 */
public class ServerUtil {

    public static final int PORT = 8089;
    public static final String URL = "http://127.0.0.1:" + PORT + "/";
    private static NanoHTTPD server;

    /**
     * Synchronized together with the null check, so concurrent callers create at most one server.
     * The hostname passed by later calls is ignored.
     */
    public static synchronized void createHttpServer(String hostname) {
        if (server != null) {
            return;
        }
        server = new NanoHTTPD(hostname, PORT) {
            @Override
            public Response serve(IHTTPSession session) {
                File file = new File(Environment.getExternalStorageDirectory() + PathConstants.UN_ZIP_PATH, session.getUri());
                try {
                    // A missing file or a folder makes FileInputStream throw
                    // FileNotFoundException, which becomes the 404 below. NanoHTTPD sends
                    // file.length() bytes from the stream.
                    return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()), new FileInputStream(file), file.length());
                } catch (IOException e) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
                }
            }
        };
        try {
            // A failed start is only logged. server is already assigned, so later calls return
            // early without trying again.
            server.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
