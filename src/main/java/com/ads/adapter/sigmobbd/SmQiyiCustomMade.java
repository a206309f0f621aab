/*
 * Supplies the device OAID from DeviceIds to the QySdk through a QyCustomMade override; the config
 * it holds is not read here.
 */
package com.ads.adapter.sigmobbd;

import com.mcto.sspsdk.QyCustomMade;
import com.garriro.lierjiao.utils.DeviceIds;

class SmQiyiCustomMade extends QyCustomMade {
    final SmQiyiCustomConfig config;

    SmQiyiCustomMade(SmQiyiCustomConfig config) {
        this.config = config;
    }

    @Override
    public String getOaid() {
        return DeviceIds.getOaid();
    }
}
