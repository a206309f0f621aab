// Stand-in for the Qiyi ad SDK's entry point: init takes the OAID from the custom hook.
package com.mcto.sspsdk;

import android.content.Context;

public class QySdk {
    private static final QyClient CLIENT = new QyClient();
    private static String oaid = "";
    static long fillMillis = 100;

    public static void init(Context context, String id, QyCustomMade customMade) {
        oaid = customMade.getOaid();
    }

    /** The OAID the SDK sends with its requests. */
    public static String getOaid() {
        return oaid;
    }

    /** How long the stand-in network takes to answer a load (a slower answer than the slot's timeout times out). */
    public static void setFillMillis(long millis) {
        fillMillis = millis;
    }

    public static String getSdkVersion() {
        return "stand-in-1.0";
    }

    public static QyClient getAdClient() {
        return CLIENT;
    }
}
