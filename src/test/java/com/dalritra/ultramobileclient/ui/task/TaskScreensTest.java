/*
 * Robolectric screen tests that drive the task feature's activities end to end: the manage
 * overview, the clock-in task list, the important-event calendar, the memo and long-goal lists,
 * and the shared add/edit screen. Each test signs in and binds a device through the inherited
 * helpers, seeds the backend with DeviceTaskPresenter calls, then opens a screen and drives it
 * with clicks, dialog wheels and list taps. Asynchronous results are awaited with until before
 * anything is asserted. Add and edit screens are entered with next and left through confirm, which
 * hands the finished screen's result back to the list that started it so the list can react.
 */
package com.dalritra.ultramobileclient.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritra.ultramobileclient.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritra.ultramobileclient.bean.FamilyInfo;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.ui.device.ScreenTest;
import com.fendadex.common.utils.DateUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.function.Consumer;

import app.presenter.DeviceTaskPresenter;

public class TaskScreensTest extends ScreenTest {

    @Test
    public void overviewAndTaskListShowTheDevicesTasks() {
        signIn();
        int deviceId = bindDevice("UUID-TASK1");
        Screen screen = new Screen();
        // The task is added straight through the presenter, and await(1) blocks until event 1
        // arrives, so the backend already holds it when the manage screen first loads.
        new DeviceTaskPresenter(screen).addTask(1, deviceId, "阅读", "30", "第三章");
        screen.await(1);
        ActivityController<TaskManageActivity> controller = Robolectric.buildActivity(TaskManageActivity.class).setup();
        TaskManageActivity manage = controller.get();
        // "已完成0/1" is zero finished out of the one task just added.
        until(() -> text(manage, R.id.tv_task_general).equals("已完成0/1"));

        // the family message, cut to 20 characters as it is typed
        manage.findViewById(R.id.tv_bless_edit).performClick();
        // The typed text is 22 characters (8 + 8 + 6), so the editor keeps the first 20 and shows
        // the limit toast while the text is set.
        Dialog bless = ShadowDialog.getLatestDialog();
        ((EditText) bless.findViewById(R.id.et_nickname_rename)).setText("好好学习天天向上好好学习天天向上好好学习天天");
        assertEquals("最多输入20个字", toast());
        bless.findViewById(R.id.tv_rename_confirm).performClick();
        until(() -> !bless.isShowing());
        assertEquals("保存成功", toast());
        assertEquals("好好学习天天向上好好学习天天向上好好学习", text(manage, R.id.tv_bless_parents));

        // Clicking the overview card is expected to start TaskGeneralActivity, which next returns
        // once it is running.
        TaskGeneralActivity general = next(manage, TaskGeneralActivity.class,
                overview -> overview.findViewById(R.id.cl_task_general).performClick());
        RecyclerView tasks = general.findViewById(R.id.rlv_task);
        until(() -> rows(tasks) == 1);
        assertEquals("阅读", rowText(tasks, 0, R.id.tv_task_title));

        // once the last task is deleted, the overview counts none
        tap(tasks, 0, R.id.iv_task_del);
        until(() -> rows(tasks) == 0);
        // The manage screen is taken through a full stop-and-resume cycle, so its count is read
        // again after the deletion made on the other screen.
        controller.pause().stop().restart().start().resume();
        until(() -> text(manage, R.id.tv_task_general).equals("已完成0/0"));
    }

    @Test
    public void importantEventsAreAddedEditedAndDeletedOnTheCalendar() {
        signIn();
        bindDevice("UUID-TASK2");
        TaskMatterActivity matter = open(TaskMatterActivity.class, TaskMatterActivity::start);
        RecyclerView calendar = matter.findViewById(R.id.rlv_task_calendar);
        RecyclerView events = matter.findViewById(R.id.rlv_task);
        // Before any event is added, the calendar already shows one row.
        until(() -> rows(calendar) == 1);

        TaskAddActivity add = next(matter, TaskAddActivity.class, m -> m.findViewById(R.id.iv_task_add).performClick());
        ((EditText) add.findViewById(R.id.et_task_title)).setText("生日");
        // A zero offset confirms the date dialog without moving the year wheel. With a title and a
        // date but no repeat chosen, confirm is still disabled.
        pickDate(add, 0);
        assertFalse(add.findViewById(R.id.tv_task_confirm).isEnabled());
        add.findViewById(R.id.tv_task_repeat_title).performClick();
        Dialog repeat = ShadowDialog.getLatestDialog();
        // One row down the left wheel picks the option after the first, shown as "每周". This also
        // enables confirm, which confirm() asserts.
        drag(repeat.findViewById(R.id.wp_left), 1);
        repeat.findViewById(R.id.tv_picker_confirm).performClick();
        assertEquals("每周", text(add, R.id.tv_task_repeat));
        confirm(matter, add);
        until(() -> rows(events) == 1);
        assertEquals("每周提醒", rowText(events, 0, R.id.tv_task_hint));

        LocalDate nextYear = LocalDate.now().plusYears(1);
        // The event is edited from its row's edit icon, which opens the same add screen.
        TaskAddActivity edit = next(matter, TaskAddActivity.class, m -> tap(events, 0, R.id.iv_task_edit));
        // Minus one years back drags the wheel one row toward later years, moving the event a year
        // ahead.
        pickDate(edit, -1);
        confirm(matter, edit);
        // The calendar gains a second row, and the selected day's title shows next year's date:
        // its ISO form with dashes replaced by dots, turned into Chinese by DateUtils.
        until(() -> rows(calendar) == 2 && text(matter, R.id.tv_today_title)
                .equals(DateUtils.dotDateToChinese(nextYear.toString().replace('-', '.'))));
        assertEquals("生日", rowText(events, 0, R.id.tv_task_title));

        // Deleting the only event removes its day from the calendar again.
        tap(events, 0, R.id.iv_task_del);
        until(() -> rows(calendar) == 1);
        assertEquals("已删除", toast());
        // its day is gone: today is selected, and the deleted event is no longer listed
        until(() -> rows(events) == 0);
    }

    @Test
    public void clockInTasksShowProgressPageAndAreAddedEditedDeleted() {
        signIn();
        int deviceId = bindDevice("UUID-TASK3");
        // Each seed waits for the presenter's reply, so the ten tasks exist before the screen
        // opens. The title is copied into a local because the lambda needs an effectively final
        // value.
        for (int i = 0; i < 10; i++) {
            String title = "任务" + i;
            seed(p -> p.addTask(1, deviceId, title, "20", ""));
        }
        // Only 任务0 gets this status. The schedule below then counts one finished task out of ten.
        server.taskStatus("UUID-TASK3", "任务0", 3);
        TaskGeneralActivity general = open(TaskGeneralActivity.class, TaskGeneralActivity::launch);
        RecyclerView tasks = general.findViewById(R.id.rlv_task);
        until(() -> rows(tasks) == 10);
        assertEquals("今日已完成1/10", text(general, R.id.tv_schedule));
        // The progress view's private field is read by reflection. It holds 10 for 1 finished out
        // of 10, i.e. the percentage.
        assertEquals(10f, (float) ReflectionHelpers.getField(general.findViewById(R.id.sv_task_general), "targetProgress"), 0);

        TaskAddActivity add = next(general, TaskAddActivity.class, g -> g.findViewById(R.id.iv_task_add).performClick());
        ((EditText) add.findViewById(R.id.et_task_title)).setText("跑步");
        assertFalse(add.findViewById(R.id.tv_task_confirm).isEnabled());
        add.findViewById(R.id.tv_task_time_title).performClick();
        // Confirming the duration dialog without dragging keeps the default, shown as "1小时".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_confirm).performClick();
        assertEquals("1小时", text(add, R.id.tv_task_time));
        assertEquals(View.GONE, add.findViewById(R.id.tv_task_repeat).getVisibility());   // a clock-in task has no repeat
        confirm(general, add);
        until(() -> text(general, R.id.tv_schedule).equals("今日已完成1/11"));
        ((RefreshLayout) general.findViewById(R.id.srl_task)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        until(() -> rows(tasks) == 11);
        assertEquals("跑步", rowText(tasks, 10, R.id.tv_task_title));

        // Row 1 is 任务1. After the edit, the list reloads to ten rows and that row shows "50分钟".
        TaskAddActivity edit = next(general, TaskAddActivity.class, g -> tap(tasks, 1, R.id.iv_task_edit));
        edit.findViewById(R.id.tv_task_time_title).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        drag(duration.findViewById(R.id.wp_right), 30);
        duration.findViewById(R.id.tv_picker_confirm).performClick();
        confirm(general, edit);
        until(() -> rows(tasks) == 10 && rowText(tasks, 1, R.id.tv_task_time).equals("50分钟"));

        // Deleting 任务1 drops the total to ten and moves 任务2 up into row 1.
        tap(tasks, 1, R.id.iv_task_del);
        until(() -> text(general, R.id.tv_schedule).equals("今日已完成1/10"));
        assertEquals("任务2", rowText(tasks, 1, R.id.tv_task_title));
    }

    @Test
    public void memosWithCoverAndFamilyAreAddedEditedDeleted() {
        signIn();
        int deviceId = bindDevice("UUID-TASK4");
        // Two family members are seeded, so the editor's candidate list starts with two rows.
        seed(p -> p.addFamilyMember(1, deviceId, "妈妈", "task_ic_family_1"));
        seed(p -> p.addFamilyMember(1, deviceId, "爸爸", "task_ic_family_2"));
        TaskLongMemoActivity memos = open(TaskLongMemoActivity.class, a -> TaskLongMemoActivity.launch(a, true));
        RecyclerView list = memos.findViewById(R.id.rlv_task);

        TaskAddActivity add = next(memos, TaskAddActivity.class, m -> m.findViewById(R.id.iv_task_add).performClick());
        RecyclerView family = add.findViewById(R.id.rlv_family);
        until(() -> rows(family) == 2);
        ((EditText) add.findViewById(R.id.et_task_label)).setText("买菜");
        assertFalse(add.findViewById(R.id.tv_task_confirm).isEnabled());
        add.findViewById(R.id.iv_task_cover_add).performClick();
        Dialog cover = ShadowDialog.getLatestDialog();
        // Id 0 taps the fourth icon row itself, and the saved memo records it as task_ic_cover_3.
        tap(cover.findViewById(R.id.rlv_icon), 3, 0);
        cover.findViewById(R.id.tv_confirm).performClick();
        // Ticking the first candidate (妈妈) links her to the memo. The memo row's nested family
        // list then shows her name.
        tap(family, 0, R.id.iv_option);
        confirm(memos, add);
        until(() -> rows(list) == 1);
        assertEquals("买菜", rowText(list, 0, R.id.tv_task_title));
        assertEquals("task_ic_cover_3", ((TaskInfo) item(list, 0)).getNote_icon());
        assertEquals("妈妈", rowText(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlv_task_family), 0, R.id.tv_family_name));

        TaskAddActivity edit = next(memos, TaskAddActivity.class, m -> tap(list, 0, R.id.iv_task_edit));
        RecyclerView candidates = edit.findViewById(R.id.rlv_family);
        until(() -> rows(candidates) == 2);
        ((EditText) edit.findViewById(R.id.et_task_label)).setText("买水果");
        // Ticking the second candidate during the edit adds 爸爸, so the memo's remind_person list
        // grows to two.
        tap(candidates, 1, R.id.iv_option);
        confirm(memos, edit);
        until(() -> ((TaskInfo) item(list, 0)).getRemind_person().size() == 2);
        assertEquals("买水果", rowText(list, 0, R.id.tv_task_title));

        tap(list, 0, R.id.iv_task_del);
        until(() -> rows(list) == 0);
    }

    @Test
    public void familyMembersAreAddedAndDeletedFromTheMemoEditor() {
        signIn();
        int deviceId = bindDevice("UUID-TASK5");
        seed(p -> p.addFamilyMember(1, deviceId, "爸爸", "task_ic_family_2"));
        seed(p -> p.addFamilyMember(1, deviceId, "妈妈", "task_ic_family_1"));
        TaskLongMemoActivity memos = open(TaskLongMemoActivity.class, a -> TaskLongMemoActivity.launch(a, true));
        TaskAddActivity add = next(memos, TaskAddActivity.class, m -> m.findViewById(R.id.iv_task_add).performClick());
        RecyclerView candidates = add.findViewById(R.id.rlv_family);
        until(() -> rows(candidates) == 2);

        add.findViewById(R.id.tv_family_edit).performClick();
        Dialog members = ShadowDialog.getLatestDialog();
        RecyclerView slots = members.findViewById(R.id.rlv_family);
        // The member dialog always lists ten slots: the two seeded members, in the order they were
        // added, followed by empty slots.
        assertEquals(10, rows(slots));
        int motherId = ((FamilyInfo) item(slots, 1)).getId();
        // 爸爸 is deleted first: the new member fills his slot, the first empty one
        tap(slots, 0, R.id.iv_option);
        // A deleted member's slot is turned back into an empty one with id -1.
        until(() -> ((FamilyInfo) item(slots, 0)).getId() == -1);
        assertEquals("已删除", toast());
        // Slot 2 is empty. Tapping its cover opens the new-member dialog, yet the new member lands
        // in slot 0.
        tap(slots, 2, R.id.iv_people_cover);
        Dialog newMember = ShadowDialog.getLatestDialog();
        newMember.findViewById(R.id.tv_confirm).performClick();
        // Checks run in order: the icon first, then the name, each stopping the save with a toast.
        assertEquals("请选择图标", toast());
        tap(newMember.findViewById(R.id.rlv_icon), 4, 0);
        newMember.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入名称", toast());
        ((EditText) newMember.findViewById(R.id.et_name)).setText("奶奶");
        newMember.findViewById(R.id.tv_confirm).performClick();
        until(() -> !newMember.isShowing() && ((FamilyInfo) item(slots, 0)).getId() > 0);
        assertEquals("奶奶", rowText(slots, 0, R.id.tv_people_name));
        // Slot 1 still holds the same member, so adding a member reuses the empty slot and leaves
        // the others in place.
        assertEquals(motherId, ((FamilyInfo) item(slots, 1)).getId());
        members.findViewById(R.id.tv_confirm).performClick();
        // The candidate list is rebuilt when the dialog is confirmed: 奶奶 first, then 妈妈.
        assertEquals(2, rows(candidates));
        assertEquals("奶奶", rowText(candidates, 0, R.id.tv_people_name));

        // the new member's id is the one the backend gave: a memo for her is taken
        ((EditText) add.findViewById(R.id.et_task_label)).setText("看奶奶");
        tap(candidates, 0, R.id.iv_option);
        confirm(memos, add);
        until(() -> rows(memos.findViewById(R.id.rlv_task)) == 1);
    }

    @Test
    public void longGoalsAreAddedEditedDeletedAndAtMostThree() {
        signIn();
        int deviceId = bindDevice("UUID-TASK6");
        String today = LocalDate.now().toString();
        // Both goals are due today, given as ISO date strings.
        seed(p -> p.addLongGoal(1, deviceId, "跳绳", today));
        seed(p -> p.addLongGoal(1, deviceId, "游泳", today));
        TaskLongMemoActivity goals = open(TaskLongMemoActivity.class, a -> TaskLongMemoActivity.launch(a, false));
        RecyclerView list = goals.findViewById(R.id.rlv_task);
        until(() -> rows(list) == 2);

        TaskAddActivity add = next(goals, TaskAddActivity.class, g -> g.findViewById(R.id.iv_task_add).performClick());
        ((EditText) add.findViewById(R.id.et_task_title)).setText("读完十本书");
        assertFalse(add.findViewById(R.id.tv_task_confirm).isEnabled());
        // a date before today is refused and today stays picked
        pickDate(add, 1);
        assertEquals("不能选择过去的日期", toast());
        assertEquals(today, text(add, R.id.tv_task_time));
        confirm(goals, add);
        until(() -> rows(list) == 3);
        // The third goal hides the add button, which caps long goals at three.
        assertEquals(View.GONE, goals.findViewById(R.id.iv_task_add).getVisibility());

        // A real touch sequence reaches the edit icon through the list's own touch handling,
        // unlike tap's direct click.
        TaskAddActivity edit = next(goals, TaskAddActivity.class, g -> touch(list, 2, R.id.iv_task_edit));
        // the touch, which also closes any row left open, keeps the add button hidden
        assertEquals(View.GONE, goals.findViewById(R.id.iv_task_add).getVisibility());
        pickDate(edit, -1);
        confirm(goals, edit);
        // The count is 365 or 366, depending on whether the next year spans a leap day.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().plusYears(1));
        until(() -> rowText(list, 2, R.id.tv_task_hint).equals("距离“读完十本书”还有" + days + "天"));

        tap(list, 0, R.id.iv_task_del);
        until(() -> rows(list) == 2);
        assertEquals(View.VISIBLE, goals.findViewById(R.id.iv_task_add).getVisibility());
    }

    @Test
    public void memoChecksTitleLengthFiveMembersAndThirtyMemos() {
        signIn();
        int deviceId = bindDevice("UUID-TASK7");
        for (int i = 0; i < 6; i++) {
            String name = "家人" + i;
            // Six members are seeded, one more than a memo may hold.
            seed(p -> p.addFamilyMember(1, deviceId, name, "task_ic_family_0"));
        }
        // seed returns event 1's payload; for loadFamilies that is the member list. The first
        // member's id is linked to each seeded memo.
        int member = ((List<FamilyInfo>) seed(p -> p.loadFamilies(1, deviceId))).get(0).getId();
        for (int i = 0; i < 29; i++) {
            String title = "便签" + i;
            // 29 memos are seeded, so the one added below reaches 30.
            seed(p -> p.addNote(1, deviceId, title, "task_ic_cover_0", String.valueOf(member)));
        }
        TaskLongMemoActivity memos = open(TaskLongMemoActivity.class, a -> TaskLongMemoActivity.launch(a, true));
        RecyclerView list = memos.findViewById(R.id.rlv_task);
        until(() -> rows(list) == 29);

        TaskAddActivity add = next(memos, TaskAddActivity.class, m -> m.findViewById(R.id.iv_task_add).performClick());
        RecyclerView family = add.findViewById(R.id.rlv_family);
        until(() -> rows(family) == 6);
        ((EditText) add.findViewById(R.id.et_task_label)).setText("一二三四五六七八九十一二三四五六七八九十一二");
        assertEquals("20", text(add, R.id.tv_number_now));
        // Ticking all six members refuses the sixth with a toast, leaving five on the memo.
        for (int i = 0; i < 6; i++) tap(family, i, R.id.iv_option);
        assertEquals("最多选择5位家人", toast());
        confirm(memos, add);
        until(() -> rows(list) == 30);
        assertEquals(5, ((TaskInfo) item(list, 29)).getRemind_person().size());

        // At 30 memos, the add button starts no activity and stays enabled. It shows a dialog with
        // a cancel button instead.
        memos.findViewById(R.id.iv_task_add).performClick();
        assertNull(shadowOf(memos).getNextStartedActivity());
        assertTrue(memos.findViewById(R.id.iv_task_add).isEnabled());
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
    }

    /** Seeds the backend through the presenter the screens use; returns its event 1 payload. */
    private static Object seed(Consumer<DeviceTaskPresenter> call) {
        // The Screen is the presenter's view, so the presenter's reply is delivered to it and
        // await(1) can return.
        Screen screen = new Screen();
        call.accept(new DeviceTaskPresenter(screen));
        return screen.await(1);
    }

    /** Confirms the add or edit screen; once it finishes, its result goes back to the list that started it. */
    private static void confirm(Activity list, TaskAddActivity add) {
        View confirm = add.findViewById(R.id.tv_task_confirm);
        // Asserting enabled first makes a form the screen would reject fail here, not later in a
        // wait.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Waits until the add screen has called finish, so its result code and intent are final.
        until(add::isFinishing);
        // Robolectric does not pass results back between activities on its own. receiveResult
        // matches add's intent to the request the list started it with and calls the list's
        // onActivityResult.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** Opens the date dialog, turns its year wheel back by years, and confirms. */
    private static void pickDate(TaskAddActivity add, int yearsBack) {
        add.findViewById(R.id.tv_task_time_title).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // Positive yearsBack becomes a negative row count, i.e. earlier years. For example,
        // pickDate(edit, -1) drags one row toward later years.
        drag(date.findViewById(R.id.wp_year), -yearsBack);
        date.findViewById(R.id.tv_picker_confirm).performClick();
    }

    /** A finger moves a wheel by rows items (positive: to later items). */
    private static void drag(View wheel, int rows) {
        // Each row is 36 dp. With density 1, rows = 1 puts the finger at 1964 and rows = -1 at
        // 2036, both from a start at 2000. Moving up brings later items into place.
        float y = 2000 - rows * 36 * wheel.getResources().getDisplayMetrics().density;
        // Down, move and up are sent in order, so the wheel treats them as one drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
    }

    /** A finger taps view id in a row of a list. */
    private static void touch(RecyclerView list, int row, int id) {
        // Measuring and laying out the list at a fixed 1080x1920 creates view holders for visible
        // rows and gives them positions.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        View target = item.findViewById(id);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The point lies one pixel inside the target's top-left corner, offset by the row's
            // position in the list. The list's own touch handling therefore decides what is hit.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getLeft() + target.getLeft() + 1, item.getTop() + target.getTop() + 1, 0));
        }
        // Idling the main looper runs any click or close work the touch posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps view id in a row of a list (0: the row itself). */
    private static void tap(RecyclerView list, int row, int id) {
        // A layout pass is needed, or findViewHolderForAdapterPosition returns null for rows not
        // yet bound.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T> T item(RecyclerView list, int row) {
        // Reads the adapter's data list, not the views. The unchecked cast only fails when the
        // caller uses the result as the wrong type.
        return (T) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row);
    }

    private static String toast() {
        // The latest toast must carry a custom view with tv_toast. The text is read from that
        // view, not from a plain toast message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
