// Stand-in for the WindMill custom adapter base: the host sets a listener and the bidding type, and each call… method reports to it.
package com.windmill.sdk.custom;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

public abstract class WMCustomAdapter {
    /** What the host (the mediation SDK) hears from an adapter: the call… method's name and its value, or null. */
    public interface Host {
        void on(String callback, Object value);
    }

    private Host host;
    private int biddingType = -1;

    public final void setHost(Host host) {
        this.host = host;
    }

    public final void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public final int getBiddingType() {
        return biddingType;
    }

    final void report(String callback, Object value) {
        if (host != null) {
            host.on(callback, value);
        }
    }

    public final void callLoadSuccess() {
        report("callLoadSuccess", null);
    }

    public final void callLoadFail(WMAdapterError error) {
        report("callLoadFail", error);
    }

    public final void callLoadBiddingSuccess(BidPrice price) {
        report("callLoadBiddingSuccess", price);
    }
}
