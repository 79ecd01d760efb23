package com.dalritra.ultramobileclient.ui.task;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.ui.device.ScreenTest;

import org.junit.Test;

import app.presenter.DeviceTaskPresenter;

public class TaskScreensTest extends ScreenTest {

    @Test
    public void overviewAndTaskListShowTheDevicesTasks() {
        signIn();
        int deviceId = bindDevice("UUID-TASK1");
        Screen screen = new Screen();
        new DeviceTaskPresenter(screen).addTask(1, deviceId, "阅读", "30", "第三章");
        screen.await(1);
        TaskManageActivity manage = open(TaskManageActivity.class, TaskManageActivity::launch);
        until(() -> text(manage, R.id.tv_task_general).equals("已完成0/1"));

        TaskGeneralActivity general = next(manage, TaskGeneralActivity.class,
                overview -> overview.findViewById(R.id.cl_task_general).performClick());
        RecyclerView tasks = general.findViewById(R.id.rlv_task);
        until(() -> rows(tasks) == 1);
        assertEquals("阅读", rowText(tasks, 0, R.id.tv_task_title));
    }
}
