package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

/**
 * Java serializes enums by name, so renaming a constant breaks stored TaskType values.
 */
public enum  TaskType implements Serializable {
    TASK_MATTER,//待办事项
    TASK_GENERAL,//普通任务
    TASK_MEMO,//大事记
    TASK_LONG //长期目标
}
