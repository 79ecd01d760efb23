/*
 * Two counters, both 0 until set; nothing enforces finish_num not exceeding total_num.
 * ReportHomeInfo and TaskManageInfo each hold one as clock_task.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class HomeTaskInfo implements Serializable {
    private int finish_num;
    private int total_num;

    public int getFinish_num() {
        return finish_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setFinish_num(int finish_num) {
        this.finish_num = finish_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
}
