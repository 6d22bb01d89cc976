// Stands in for the Qiniu SDK's Configuration: upload settings (only the zone is set, and uploads here follow the token).
package com.qiniu.android.storage;

import com.qiniu.android.common.AutoZone;

public final class Configuration {

    private Configuration() {
    }

    public static class Builder {

        public Builder zone(AutoZone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
