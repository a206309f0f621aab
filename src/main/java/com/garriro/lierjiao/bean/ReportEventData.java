package com.garriro.lierjiao.bean;

/**
 * Answer to a behaviour upload: how many events arrived.
 */
public class ReportEventData {

    private int received;

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }
}
