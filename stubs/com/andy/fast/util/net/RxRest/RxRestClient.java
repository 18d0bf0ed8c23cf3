// Stand-in for the app framework's Rx HTTP client, written for this project.
package com.andy.fast.util.net.RxRest;

import com.andy.fast.util.net.config.NetConfig;
import com.andy.fast.util.net.listener.UploadProgressListener;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * One HTTP request, run with HttpURLConnection when the returned Observable is subscribed.
 * Relative URLs are appended to NetConfig's host. A non-2xx status is an IOException.
 */
public final class RxRestClient {
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, Object> params;
    private final UploadProgressListener uploadListener;

    private RxRestClient(Builder b) {
        this.url = b.url;
        this.headers = b.headers == null ? Collections.<String, String>emptyMap() : b.headers;
        this.params = b.params == null ? Collections.<String, Object>emptyMap() : b.params;
        this.uploadListener = b.uploadListener;
    }

    public static Builder create() {
        return new Builder();
    }

    public Observable<String> get() {
        return call("GET", null, false);
    }

    public Observable<String> delete() {
        return call("DELETE", null, false);
    }

    public Observable<String> post() {
        return call("POST", "application/x-www-form-urlencoded", false);
    }

    public Observable<String> put() {
        return call("PUT", "application/x-www-form-urlencoded", false);
    }

    public Observable<String> postRaw() {
        return call("POST", "application/json", false);
    }

    public Observable<String> upload() {
        return call("POST", "multipart/form-data", false);
    }

    public Observable<String> uploadProgress() {
        return call("POST", "multipart/form-data", true);
    }

    private Observable<String> call(final String method, final String contentType, final boolean reportProgress) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return execute(method, contentType, reportProgress);
            }
        });
    }

    private String execute(String method, String contentType, boolean reportProgress) throws IOException {
        String target = NetConfig.resolveUrl(url);
        byte[] body = null;
        if (contentType == null) {
            String query = formEncode();
            if (!query.isEmpty()) {
                target += (target.contains("?") ? "&" : "?") + query;
            }
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            body = formEncode().getBytes(StandardCharsets.UTF_8);
        } else if (contentType.startsWith("application/json")) {
            body = new GsonBuilder().disableHtmlEscaping().create().toJson(params).getBytes(StandardCharsets.UTF_8);
        } else {
            String boundary = "----RxRestBoundary" + UUID.randomUUID().toString().replace("-", "");
            body = multipart(boundary);
            contentType = "multipart/form-data; boundary=" + boundary;
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey() != null && h.getValue() != null) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (body != null) {
                conn.setRequestProperty("Content-Type", contentType);
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    int written = 0;
                    while (written < body.length) {
                        int n = Math.min(8192, body.length - written);
                        out.write(body, written, n);
                        written += n;
                        if (reportProgress && uploadListener != null) {
                            uploadListener.onProgress(written, body.length);
                        }
                    }
                }
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                InputStream err = conn.getErrorStream();
                if (err != null) {
                    err.close();
                }
                throw new IOException("HTTP " + status + " " + conn.getResponseMessage() + " for " + method + " " + target);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** key=value pairs joined with '&', UTF-8 URL-encoded; null values are left out. */
    private String formEncode() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> p : params.entrySet()) {
            if (p.getKey() == null || p.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> p : params.entrySet()) {
            if (p.getKey() == null || p.getValue() == null) {
                continue;
            }
            write(out, "--" + boundary + "\r\n");
            Object value = p.getValue();
            if (value instanceof File) {
                File f = (File) value;
                write(out, "Content-Disposition: form-data; name=\"" + p.getKey() + "\"; filename=\""
                        + f.getName() + "\"\r\n");
                write(out, "Content-Type: application/octet-stream\r\n\r\n");
                out.write(Files.readAllBytes(f.toPath()));
            } else {
                write(out, "Content-Disposition: form-data; name=\"" + p.getKey() + "\"\r\n\r\n");
                write(out, String.valueOf(value));
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static final class Builder {
        private String url;
        private Map<String, String> headers;
        private Map<String, Object> params;
        private UploadProgressListener uploadListener;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder uploadListener(UploadProgressListener uploadListener) {
            this.uploadListener = uploadListener;
            return this;
        }

        public RxRestClient build() {
            return new RxRestClient(this);
        }
    }
}
