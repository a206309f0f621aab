/*
 * Answer bean for task/common_card_process; the progress is a double, so fractional percentages
 * survive parsing.
 */
package com.garriro.lierjiao.bean;

/**
 * Charging progress, 0..100.
 */
public class CommonCardTaskProcess {

    private double show_process;

    public double getShow_process() {
        return show_process;
    }

    public void setShow_process(double show_process) {
        this.show_process = show_process;
    }
}
