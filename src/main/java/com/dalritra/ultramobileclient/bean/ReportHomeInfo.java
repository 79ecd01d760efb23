/*
 * Serializable aggregate of one HomeTaskInfo, one InUseInfo, a list of ReportRecordInfo, a count
 * and a time string. Getters return the stored references, not copies.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;
import java.util.List;

public class ReportHomeInfo implements Serializable {

    private HomeTaskInfo clock_task;
    private InUseInfo in_using;
    private List<ReportRecordInfo> list;
    /**
     * Set on its own; nothing ties it to list.size(), so the two may differ, e.g. total 30
     * alongside a list of 10.
     */
    private int total;
    /**
     * Kept as text; this class never parses it.
     */
    private String total_use_time;

    public HomeTaskInfo getClock_task() {
        return clock_task;
    }

    public InUseInfo getIn_using() {
        return in_using;
    }

    public List<ReportRecordInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getTotal_use_time() {
        return total_use_time;
    }

    public void setClock_task(HomeTaskInfo clock_task) {
        this.clock_task = clock_task;
    }

    public void setIn_using(InUseInfo in_using) {
        this.in_using = in_using;
    }

    public void setList(List<ReportRecordInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_use_time(String total_use_time) {
        this.total_use_time = total_use_time;
    }
}
