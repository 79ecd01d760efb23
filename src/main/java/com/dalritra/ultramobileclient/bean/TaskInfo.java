/*
 * Serializable record for one task: ints, Strings, two untyped Object values and a list of
 * FamilyInfo, each with a plain getter and setter and no validation or conversion. Int fields read
 * 0 and object fields read null until set.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;
import java.util.List;

public class TaskInfo implements Serializable {

    private int duration;
    private String end_date;
    /**
     * Typed Object, so any value can be stored; callers must check its runtime type before
     * casting, or a ClassCastException follows.
     */
    private Object finish_at;
    private int id;
    private String important_date;
    private String note_icon;
    /**
     * Stored as given; nothing here derives it from end_date or remained_date.
     */
    private int remain_days;
    private String remained_date;
    private String remarks;
    /**
     * The getter returns this exact list, so adding or removing FamilyInfo entries through it
     * changes the task. Null until setRemind_person runs.
     */
    private List<FamilyInfo> remind_person;
    /**
     * Plain int with no range check; any value, including negatives, is kept as given.
     */
    private int repeat_type;
    /**
     * Same untyped Object as finish_at; the two need not hold the same runtime type.
     */
    private Object start_at;
    /**
     * A fresh instance reads 0, indistinguishable from a value explicitly set to 0.
     */
    private int status;
    private String title;

    public int getDuration() {
        return duration;
    }

    public String getEnd_date() {
        return end_date;
    }

    public Object getFinish_at() {
        return finish_at;
    }

    public int getId() {
        return id;
    }

    public String getImportant_date() {
        return important_date;
    }

    public String getNote_icon() {
        return note_icon;
    }

    public int getRemain_days() {
        return remain_days;
    }

    public String getRemained_date() {
        return remained_date;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<FamilyInfo> getRemind_person() {
        return remind_person;
    }

    public int getRepeat_type() {
        return repeat_type;
    }

    public Object getStart_at() {
        return start_at;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setFinish_at(Object finish_at) {
        this.finish_at = finish_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImportant_date(String important_date) {
        this.important_date = important_date;
    }

    public void setNote_icon(String note_icon) {
        this.note_icon = note_icon;
    }

    public void setRemain_days(int remain_days) {
        this.remain_days = remain_days;
    }

    public void setRemained_date(String remained_date) {
        this.remained_date = remained_date;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRemind_person(List<FamilyInfo> remind_person) {
        this.remind_person = remind_person;
    }

    public void setRepeat_type(int repeat_type) {
        this.repeat_type = repeat_type;
    }

    public void setStart_at(Object start_at) {
        this.start_at = start_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
