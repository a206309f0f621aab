/*
 * Answer bean for task/appoint_card_process and task/sign_in. It carries the number of videos the
 * appoint-card task has counted and its sign state, both ints that read 0 when absent.
 */
package com.garriro.lierjiao.bean;

/**
 * Appoint-card task progress: videos watched, sign state 0/1/2.
 */
public class AppointCardTaskProcess {

    private int video_process;
    private int qiandao_process;

    public int getVideo_process() {
        return video_process;
    }

    public void setVideo_process(int video_process) {
        this.video_process = video_process;
    }

    public int getQiandao_process() {
        return qiandao_process;
    }

    public void setQiandao_process(int qiandao_process) {
        this.qiandao_process = qiandao_process;
    }
}
