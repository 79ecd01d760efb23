/*
 * Serializable summary combining one HomeTaskInfo, one TaskBlessInfo and three int counters, with
 * plain accessors. The nested objects are null and the counters 0 until set.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class TaskManageInfo implements Serializable {
    /**
     * Same type ReportHomeInfo holds as clock_task; since setters store references, one instance
     * can be shared by both.
     */
    private HomeTaskInfo clock_task;
    private TaskBlessInfo family_hope;
    /**
     * The three counters are set independently; nothing here sums them or checks them against
     * clock_task's totals.
     */
    private int important_num;
    private int long_goals_num;
    private int note_num;

    public HomeTaskInfo getClock_task() {
        return clock_task;
    }

    public TaskBlessInfo getFamily_hope() {
        return family_hope;
    }

    public int getImportant_num() {
        return important_num;
    }

    public int getLong_goals_num() {
        return long_goals_num;
    }

    public int getNote_num() {
        return note_num;
    }

    public void setClock_task(HomeTaskInfo clock_task) {
        this.clock_task = clock_task;
    }

    public void setFamily_hope(TaskBlessInfo family_hope) {
        this.family_hope = family_hope;
    }

    public void setImportant_num(int important_num) {
        this.important_num = important_num;
    }

    public void setLong_goals_num(int long_goals_num) {
        this.long_goals_num = long_goals_num;
    }

    public void setNote_num(int note_num) {
        this.note_num = note_num;
    }
}
