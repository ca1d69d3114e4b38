// Stand-in for the DLNA library's local media server, handed on to NanoHTTPD: serves files by absolute path.
package com.android.cast.dlna.dms;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;

import fi.iki.elonen.NanoHTTPD;

public class MediaServer {
    private final Context context;
    private NanoHTTPD server;

    public MediaServer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts on a free port. */
    public void start() {
        server = new NanoHTTPD(0) {
            @Override
            public Response serve(IHTTPSession session) {
                File file = new File(session.getUri());
                if (!file.isFile()) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
                }
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                if (mime == null) {
                    String name = file.getName();
                    mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
                }
                try {
                    return newFixedLengthResponse(Response.Status.OK, mime == null ? "application/octet-stream" : mime,
                            new FileInputStream(file), file.length());
                } catch (IOException e) {
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
                }
            }
        };
        try {
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop();
    }

    /** http://<Wi-Fi IPv4, or 127.0.0.1 without one>:<port> */
    public String getBaseUrl() {
        WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        String host = ip == 0 ? "127.0.0.1"
                : (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
        return "http://" + host + ":" + server.getListeningPort();
    }

    /** What the control point registers as the local media server. */
    public MediaServer getDevice() {
        return this;
    }
}
