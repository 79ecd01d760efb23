package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

/**
 * The family's wish shown on task management; id is null until the first one is saved.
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
