/*
 * Serializable bundle of one InUseInfo plus five values, with plain accessors and no checks. Every
 * field is an object type, so each getter returns null until its setter has run.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class MonitorInfo implements Serializable{

    /**
     * The getter hands back the stored InUseInfo itself, so changes made through it show up here.
     */
    private InUseInfo in_using;
    private String live_url;
    private Integer monitor_id;
    private Integer pull_stream_id;
    /**
     * time_limit and time_limit_msg are set independently; nothing keeps them consistent.
     */
    private Integer time_limit;
    private String time_limit_msg;

    public InUseInfo getIn_using() {
        return in_using;
    }

    public String getLive_url() {
        return live_url;
    }

    public Integer getMonitor_id() {
        return monitor_id;
    }

    public Integer getPull_stream_id() {
        return pull_stream_id;
    }

    public Integer getTime_limit() {
        return time_limit;
    }

    public String getTime_limit_msg() {
        return time_limit_msg;
    }

    public void setIn_using(InUseInfo in_using) {
        this.in_using = in_using;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public void setMonitor_id(Integer monitor_id) {
        this.monitor_id = monitor_id;
    }

    public void setPull_stream_id(Integer pull_stream_id) {
        this.pull_stream_id = pull_stream_id;
    }

    public void setTime_limit(Integer time_limit) {
        this.time_limit = time_limit;
    }

    public void setTime_limit_msg(String time_limit_msg) {
        this.time_limit_msg = time_limit_msg;
    }
}
