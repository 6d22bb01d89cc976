// Stands in for the Qiniu SDK's UploadManager: the token handed out by the shop server is the upload URL; the file's
// bytes are POSTed to it with the key added as a query parameter, on a background thread, and the handler gets the
// key, the outcome and the JSON answer on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class UploadManager {

    public UploadManager(Configuration config) {
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                byte[] body = Files.readAllBytes(Paths.get(filePath));
                String url = token + (token.contains("?") ? "&" : "?") + "key=" + URLEncoder.encode(key, "UTF-8");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                    in.close();
                }
                String answer = text.toString("UTF-8");
                info = new ResponseInfo(status, status == 200 ? null : answer);
                if (answer.trim().startsWith("{")) {
                    response = new JSONObject(answer);
                }
            } catch (Exception e) {
                info = new ResponseInfo(-1, String.valueOf(e));
            }
            final ResponseInfo result = info;
            final JSONObject json = response;
            new Handler(Looper.getMainLooper()).post(() -> completionHandler.complete(key, result, json));
        }).start();
    }
}
