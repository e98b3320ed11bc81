// GroMore ad SDK stand-in (not served): only what the plug-in calls.
package com.bytedance.msdk.api.v2;

public class GMAdConfig
{
    public static class Builder
    {
        /**
         * Ignored here, while GroMore's builder keeps the app ID.
         */
        public Builder setAppId(String appId) { return this; }

        public Builder setAppName(String appName) { return this; }

        public GMAdConfig build() { return new GMAdConfig(); }
    }
}
