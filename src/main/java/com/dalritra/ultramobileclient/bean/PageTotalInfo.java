package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list, with the list's total size.
 */
public class PageTotalInfo<T> implements Serializable {
    private List<T> list;
    private int total;
    private int today_finish_task_num;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getToday_finish_task_num() {
        return today_finish_task_num;
    }
}
