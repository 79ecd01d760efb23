/*
 * Serializable usage-time point for one date, with its weekday label and two use-time totals.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class ChartInfo implements Serializable {
    private Integer all_day_total_use_time;
    private String date;
    private String day_of_the_week;
    private Integer total_use_time;

    /**
     * Returns 0 instead of null when the field was never set, so callers can add or chart values
     * without null checks. For example, a day with all_day_total_use_time absent contributes 0 to
     * a weekly sum.
     */
    public Integer getAll_day_total_use_time() {
        return all_day_total_use_time==null?0:all_day_total_use_time;
    }

    public String getDate() {
        return date;
    }

    public String getDay_of_the_week() {
        return day_of_the_week;
    }

    public Integer getTotal_use_time() {
        return total_use_time==null?0:total_use_time;
    }

    public void setAll_day_total_use_time(Integer all_day_total_use_time) {
        this.all_day_total_use_time = all_day_total_use_time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay_of_the_week(String day_of_the_week) {
        this.day_of_the_week = day_of_the_week;
    }

    public void setTotal_use_time(Integer total_use_time) {
        this.total_use_time = total_use_time;
    }
}
