/*
 * Pairs a time string with a list of RecordDetailInfo; ReportHomeInfo holds a list of these,
 * giving two levels of nesting. Both fields are null until set.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;
import java.util.List;

public class ReportRecordInfo implements Serializable {
    private List<RecordDetailInfo> record;
    private String time;

    public List<RecordDetailInfo> getRecord() {
        return record;
    }

    public String getTime() {
        return time;
    }

    public void setRecord(List<RecordDetailInfo> record) {
        this.record = record;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
