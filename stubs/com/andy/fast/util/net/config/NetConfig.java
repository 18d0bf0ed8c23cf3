// Stand-in for the app framework's network configuration, written for this project.
package com.andy.fast.util.net.config;

import android.content.Context;

/**
 * Holds the host that relative request and download URLs are appended to. The last build() wins.
 */
public final class NetConfig {
    private static volatile String host;

    private NetConfig() {
    }

    public static Builder init(Context context) {
        return new Builder();
    }

    public static String getHost() {
        return host;
    }

    /**
     * An absolute http(s) URL is returned as is; anything else is appended to the host.
     */
    public static String resolveUrl(String url) {
        String u = url == null ? "" : url;
        String lower = u.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return u;
        }
        String h = host;
        if (h == null || h.isEmpty()) {
            return u;
        }
        if (h.endsWith("/") && u.startsWith("/")) {
            return h + u.substring(1);
        }
        return h + u;
    }

    public static final class Builder {
        private String host;

        private Builder() {
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public void build() {
            NetConfig.host = this.host;
        }
    }
}
