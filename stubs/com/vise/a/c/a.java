// Stand-in for ViseLog's log config (renamed): allow-log switch, borders switch and tag prefix.
package com.vise.a.c;

public class a {

    public boolean allowLog = true;
    public boolean showBorders = true;
    public String tagPrefix = "";

    public a a(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public a b(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    public a a(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }
}
