// Stand-in for the Qiyi SDK's customisation hook: the app may supply the device's OAID.
package com.mcto.sspsdk;

public class QyCustomMade {
    public String getOaid() {
        return "";
    }
}
