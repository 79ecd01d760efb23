package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

/**
 * One usage record: when it started and what was used.
 */
public class RecordDetailInfo implements Serializable {
    private String start_time;
    private String content;

    public String getStart_time() {
        return start_time;
    }

    public String getContent() {
        return content;
    }
}
