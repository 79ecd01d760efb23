/*
 * Serializable entry pairing date strings with a list of TaskInfo and a selection flag. All fields
 * start null except isChoice, which starts false.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;
import java.util.List;

public class TaskCalendarInfo implements Serializable {
    private String dateStr;
    /**
     * Accessors are isChoice() and setChoice(boolean); setting one entry's flag does not clear it
     * on others.
     */
    private boolean isChoice;
    private String numDay;
    /**
     * Returned as the stored reference, so edits by the caller change this entry's list.
     */
    private List<TaskInfo> taskList;
    private String weekday;

    public String getDateStr() {
        return dateStr;
    }

    public String getNumDay() {
        return numDay;
    }

    public List<TaskInfo> getTaskList() {
        return taskList;
    }

    public String getWeekday() {
        return weekday;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setNumDay(String numDay) {
        this.numDay = numDay;
    }

    public void setTaskList(List<TaskInfo> taskList) {
        this.taskList = taskList;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
