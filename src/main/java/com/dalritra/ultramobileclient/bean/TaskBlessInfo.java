package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

/**
 * The family's wish shown on the task screen.
 */
public class TaskBlessInfo implements Serializable {
    private Integer id;
    private String content;

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
