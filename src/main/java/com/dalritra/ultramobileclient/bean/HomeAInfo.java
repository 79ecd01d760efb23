/*
 * Serializable wrapper for one list of HomeBInfo; getTools returns null until setTools runs.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;
import java.util.List;

public class HomeAInfo implements Serializable{
    private List<HomeBInfo> tools;

    public List<HomeBInfo> getTools() {
        return tools;
    }

    public void setTools(List<HomeBInfo> tools) {
        this.tools = tools;
    }



}
