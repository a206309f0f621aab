package com.garriro.lierjiao.bean;

/**
 * Whether the voice red packet is open today, with the reason when not.
 */
public class VoiceStatus {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
