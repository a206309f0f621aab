// Stand-in for ViseLog's log config (renamed): allow-log switch and tag prefix.
package com.vise.a.c;

public class a {

    public boolean allowLog = true;
    public String tagPrefix = "";

    public a a(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public a b(boolean showBorders) {
        return this;
    }

    public a a(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }
}
