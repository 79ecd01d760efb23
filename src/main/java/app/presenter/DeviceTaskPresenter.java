/*
 * Sends requests for one device's family members, notes, tasks, long goals, important tasks and
 * family hope to ApiService, and reports each result to one DialogView. Every method puts
 * device_id in its request map. It runs the call on the Rx IO scheduler, observes it on the
 * Android main thread and passes the response data to view.onEvent, tagged with the caller's type.
 * The fifteen write methods send a JSON body built by JsonRequests.toJsonBody, while the six
 * loaders pass the map itself. No method here shows or hides a loading dialog, and every failure
 * shows the server message as a toast.
 */
package app.presenter;

import android.util.ArrayMap;

import com.fendadex.common.base.BaseBean;
import com.fendadex.common.base.DialogView;
import com.dalritra.ultramobileclient.base.App;
import com.dalritra.ultramobileclient.bean.FamilyInfo;
import com.dalritra.ultramobileclient.bean.PageTotalInfo;
import com.dalritra.ultramobileclient.bean.TaskCalendarInfo;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.bean.TaskManageInfo;

import app.media.JsonRequests;
import app.session.ApiService;
import common.net.CallbackObserver;
import common.net.ResultCallback;
import common.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 设备
 */
public class DeviceTaskPresenter {
    /**
     * Receives every result. It is stored from a raw DialogView, so onEvent takes plain Object
     * payloads: lists, a page, a TaskManageInfo, the server data of a write, or false.
     */
    private DialogView<Object> view;

    public DeviceTaskPresenter(DialogView view) {
        this.view = view;
    }

    /**
     * 添加设备
     *
     * @param type
     * @param deviceid
     * @param name
     * @param icon
     */
    public void addFamilyMember(int type, int deviceid, String name, String icon) {

        // The body carries device_id, name_tag and icon but no id, unlike the delete and update
        // methods, which all name a record by id.
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("name_tag", name);
        body.put("icon", icon);

        // subscribeOn puts the network call on the IO scheduler, and observeOn moves onSuccess and
        // onFailure to the main thread, so the view is only touched there. Each later method
        // repeats this same chain with a different endpoint and bean type.
        App.getService(ApiService.class).addFamilyMember(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        // On success the server's message is shown as well as passing the data.
                        // deleteLongGoal, deleteNote, deleteTask, deleteReminder,
                        // deleteFamilyMember and updateFamilyHope do the same, and the rest pass
                        // only the data.
                        view.showToast(data.getMsg());
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                        // Of the methods in this class, only this one also sends false to the view
                        // on failure. All the others show only the toast, so their views get no
                        // event when a request fails.
                        view.onEvent(type, false);
                    }
                }));

    }

    // 删除设备
    public void deleteLongGoal(int type, int deviceid, int id) {

        // Both device_id and the goal's id go inside the JSON body. deleteTask instead passes its
        // id to ApiService as a separate argument.
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("id", id);

        App.getService(ApiService.class).deleteLongGoal(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    /**
     * 移除家庭成员
     *
     * @param type
     * @param deviceid
     * @param id
     */
    public void deleteNote(int type, int deviceid, int id) {

        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("id", id);

        // Same body as deleteLongGoal, but sent to the deleteNote endpoint. A wrong id or
        // device_id reaches the view only as a failure toast.
        App.getService(ApiService.class).deleteNote(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }


    /**
     * 新增便签
     *
     * @param type
     * @param deviceid
     * @param title
     * @param noteIcon
     * @param remindPerson
     */
    public void addNote(int type, int deviceid, String title, String noteIcon, String remindPerson) {

        // title, note_icon and remind_person are passed through as the caller's strings.
        // updateTaskNote later sends these same fields plus the note's id.
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("title", title);
        body.put("note_icon", noteIcon);
        body.put("remind_person", remindPerson);

        App.getService(ApiService.class).addNote(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    /**
     * 加载家庭成员
     */
    public void loadFamilies(int type, int deviceid) {
        // Loaders hand the map itself to ApiService instead of a JSON body, so how device_id is
        // encoded is decided by the ApiService method.
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);

        App.getService(ApiService.class).getFamilyMembers(body)
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<List<FamilyInfo>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FamilyInfo>> data) {
                        // Delivers the List<FamilyInfo> that the server returned.
                        // deleteFamilyMember and addFamilyMember change this list.
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));

    }

    /**
     * 编辑便签
     *
     * @param type
     * @param deviceid
     * @param remindPerson
     * @param note
     */
    public void updateTaskNote(int type, int deviceid, String remindPerson, TaskInfo note) {

        // id, title and note_icon are read from the existing TaskInfo, while remind_person comes
        // from the separate argument. note must not be null, or note.getId() throws
        // NullPointerException before any request is sent.
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("id", note.getId());
        body.put("title", note.getTitle());
        body.put("note_icon", note.getNote_icon());
        body.put("remind_person", remindPerson);

        App.getService(ApiService.class).updateNote(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    /**
     * 新增愿望
     *
     * @param type
     * @param deviceid
     * @param hopes
     * @param end_date
     */
    public void addLongGoal(int type, int deviceid, String hopes, String end_date) {

        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        // The hopes argument is sent under the key title, and end_date is passed as the caller's
        // string. updateTaskEndDate later sends the same title and end_date keys plus id.
        body.put("title", hopes);
        body.put("end_date", end_date);


        App.getService(ApiService.class).addLongGoal(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }


    /**
     * 分页加载任务列表
     */
    public void loadTaskHome(int type, int deviceid, int page) {
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        // page is forwarded as given, and each call answers with a single PageTotalInfo<TaskInfo>
        // for that page number, not an accumulated list.
        body.put("page", page);


        App.getService(ApiService.class).getTaskList(body)
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<PageTotalInfo<TaskInfo>>>() {
                    @Override
                    public void onSuccess(BaseBean<PageTotalInfo<TaskInfo>> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    // 更新任务
    public void updateTask(int type, int deviceid, TaskInfo task) {
        // Unlike the other updates, the task id is not in the body but is passed to
        // ApiService.updateTask as its own argument. title, duration and remarks are copied from
        // task, so task must not be null.
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("title", task.getTitle());
        body.put("duration", task.getDuration());
        body.put("remarks", task.getRemarks());


        App.getService(ApiService.class).updateTask(task.getId(), JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    /**
     * Builds the same title, duration and remarks body as updateTask, but from separate arguments
     * and with no id.
     */
    public void addTask(int type, int deviceid, String name, String time, String remark) {
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("title", name);
        // time must be a decimal integer string: "30" becomes the int 30. A null, empty or
        // non-numeric value makes Integer.parseInt throw NumberFormatException, and no request is
        // sent.
        body.put("duration", Integer.parseInt(time));
        body.put("remarks", remark);


        App.getService(ApiService.class).addTask(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    // 完成任务
    public void deleteTask(int type, int deviceid, int id) {

        // Only device_id goes in the body. As in updateTask, the task id is passed to
        // ApiService.deleteTask on its own.
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);


        App.getService(ApiService.class).deleteTask(id, JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));


    }


    /**
     * 更新重要提醒，修改重要日子
     */
    public void updateTaskReminder(int type, int deviceid, TaskInfo taskInfo) {

        // Every field except device_id is read from taskInfo, so taskInfo must not be null.
        // remained_date is sent exactly as taskInfo holds it, and no time is appended here, unlike
        // addReminder.
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("id", taskInfo.getId());
        body.put("title", taskInfo.getTitle());
        body.put("remained_date", taskInfo.getRemained_date());
        body.put("repeat_type", taskInfo.getRepeat_type());

        App.getService(ApiService.class).updateImportantTask(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));

    }

    // 更新结束日期
    public void updateTaskEndDate(int type, int deviceid, TaskInfo taskInfo) {

        // Sends id, title and end_date from taskInfo to the updateLongGoal endpoint, the same
        // title and end_date keys that addLongGoal sends.
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("id", taskInfo.getId());
        body.put("title", taskInfo.getTitle());
        body.put("end_date", taskInfo.getEnd_date());

        App.getService(ApiService.class).updateLongGoal(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));

    }


    /**
     * 删除重要提醒，移除重要日子
     */
    public void deleteReminder(int type, int deviceid, int id) {

        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("id", id);

        // Removes the important task by id through deleteImportantTask. The toast on success shows
        // the server's message, as in the other deletes.
        App.getService(ApiService.class).deleteImportantTask(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));

    }

    /**
     * 添加重要提醒，添加重要日子
     */
    public void addReminder(int type, int deviceid, String title, String remindDate, int repeat) {

        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("title", title);
        // The date string gets " 23:59:00" appended, so a date-only value becomes that date at
        // 23:59:00. A value that already has a time would end up with two times in one string.
        body.put("remained_date", remindDate + " 23:59:00");
        body.put("repeat_type", repeat);
        // mode_type is always 0 from this method, and repeat_type is the int argument as given.
        // updateTaskReminder sends repeat_type but no mode_type.
        body.put("mode_type", 0);

        App.getService(ApiService.class).addImportantTask(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));

    }

    // 删除任务
    public void deleteFamilyMember(int type, int deviceid, int id) {
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        // The body has the same device_id plus id shape as deleteReminder and deleteNote.
        body.put("id", id);

        // Success shows the server message and then passes the data, so the view sees both for the
        // same type.
        App.getService(ApiService.class).deleteFamilyMember(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));

    }

    /**
     * 加载重要提醒，加载重要日子
     */
    public void loadTaskCalendar(int type, int deviceid) {
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);


        // Delivers the List<TaskCalendarInfo> from getImportantTaskList, the records that
        // addReminder, updateTaskReminder and deleteReminder change.
        App.getService(ApiService.class).getImportantTaskList(body)
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<List<TaskCalendarInfo>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<TaskCalendarInfo>> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));

    }

    /**
     * 加载便签
     */
    public void loadNotes(int type, int deviceid) {
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);


        App.getService(ApiService.class).getNoteList(body)
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<List<TaskInfo>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<TaskInfo>> data) {
                        // Notes arrive as List<TaskInfo>, the same bean from which updateTaskNote
                        // reads id, title and note_icon.
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    /**
     * 保存家庭心愿
     */
    public void updateFamilyHope(int type, int deviceid, String value, Integer id) {
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);
        body.put("content", value);
        // id is an Integer so null can mean absent. A null id leaves the key out, giving a body of
        // just device_id and content. With an id such as 5, the body also carries id 5, and both
        // cases go to the same updateFamilyHope endpoint.
        if (id != null) body.put("id", id);

        App.getService(ApiService.class).updateFamilyHope(JsonRequests.toJsonBody(body))
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        view.showToast(data.getMsg());
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    /**
     * Fetches one TaskManageInfo for the device, a single object rather than a list.
     */
    public void loadTaskManage(int type, int deviceId) {
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceId);

        App.getService(ApiService.class).getTaskManageIndex(body)
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<TaskManageInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<TaskManageInfo> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));
    }

    /**
     * Long goals come back as List<TaskInfo>, like notes. Their ids are what deleteLongGoal and
     * updateTaskEndDate take.
     */
    public void loadLongGoals(int type, int deviceid) {
        Map<String, Object> body = new ArrayMap<>();
        body.put("device_id", deviceid);

        App.getService(ApiService.class).getLongGoalList(body)
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CallbackObserver<>(new ResultCallback<BaseBean<List<TaskInfo>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<TaskInfo>> data) {
                        view.onEvent(type, data.getData());
                    }

                    @Override
                    public void onFailure(int code, String message, BaseBean bean) {
                        view.showToast(message);
                    }
                }));

    }

}
