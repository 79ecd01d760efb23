/*
 * Builds the add and edit screen for four task types: an important event with a date and repeat
 * mode, a general task with a duration and remarks, a long-term goal with an end date, and a memo
 * with a cover icon and up to five family members. Whether a TaskInfo extra is present alone
 * decides add versus edit. onLoadStart shapes the layout per type and onLoadFinish wires the
 * listeners. Most input callbacks store a field and call updateConfirmState, which gates the
 * confirm button and, when editing, copies values into taskInfo. Confirm hands the data to
 * DeviceTaskPresenter, and event code 1 returns a result and finishes.
 */
package com.dalritra.ultramobileclient.ui.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;

import app.presenter.DeviceTaskPresenter;
import app.session.ControlOptions;
import app.session.TaskIconResolver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendadex.common.utils.InputWatcher;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.TaskFamilyAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.FamilyIconInfo;
import com.dalritra.ultramobileclient.bean.FamilyInfo;
import com.dalritra.ultramobileclient.bean.FamilyType;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.bean.TaskType;
import com.dalritra.ultramobileclient.databinding.TaskActivityAddBinding;
import com.dalritra.ultramobileclient.view.CoverDialog;
import com.dalritra.ultramobileclient.view.DateDialog;
import com.dalritra.ultramobileclient.view.TaskFamilyDialog;
import com.dalritra.ultramobileclient.view.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * binding, activity, sessionId, onEvent dispatch and showToast2 come from BaseActivity; onClick is
 * the listener registered on the views in onLoadFinish.
 */
public class TaskAddActivity extends BaseActivity<TaskActivityAddBinding> {

    /**
     * Opens the screen in add mode: with no taskInfo extra, taskInfo stays null, so every
     * taskInfo==null check picks the add labels and the add presenter calls.
     */
    public static void startNewTask(Context context, TaskType taskType, ActivityResultLauncher<Intent> launcher) {
        Intent intent=new Intent(context, TaskAddActivity.class);
        intent.putExtra("taskType",taskType);
        launcher.launch(intent);
    }

    /**
     * The TaskInfo extra is read back in handleIntent with getSerializableExtra, and that object
     * is then changed in place as the user edits.
     */
    public static void startEditTask(Context context,TaskType taskType,TaskInfo taskInfo, ActivityResultLauncher<Intent> launcher) {
        Intent intent=new Intent(context, TaskAddActivity.class);
        intent.putExtra("taskType",taskType);
        intent.putExtra("taskInfo", taskInfo);
        launcher.launch(intent);
    }

    private TaskType taskType;          //任务类型
    private TaskInfo taskInfo;    //若是编辑状态，则有原任务传入
    private DeviceTaskPresenter presenter;

    private String title;               //任务标题
    /**
     * For TASK_GENERAL it holds whole minutes as a decimal string, e.g. 1 hour 30 minutes becomes
     * "90"; for the other types it holds the date text shown in tvTaskTime.
     */
    private String date;                //重要事件和长期目标的日期，以及普通任务的时长
    private String repeatText;          //重复模式的文字表示
    private String iconName;            //便签图标名称
    private String remarks;             //任务备注
    /**
     * Rebuilt by updateConfirmState in memo mode from the slots that are not EMPTY, e.g. ids 3 and
     * 7 give "3,7"; it starts as an empty string.
     */
    private String memberIds="";           //家人ID字符串（逗号分割）

    /**
     * Always five slots for the memo grid. Unused slots are placeholders of type EMPTY, and adding
     * or removing a member rewrites a slot in place instead of changing the list size.
     */
    private List<FamilyInfo> selectedFamilies;
    /**
     * Family list delivered by onEvent code 2. Each entry is marked ADD and is disabled where it
     * is already selected; the list stays null until that event arrives.
     */
    private List<FamilyInfo> candidateFamilies;
    private TaskFamilyAdapter selectedAdapter;
    private TaskFamilyAdapter candidateAdapter;


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onLoadStart() {
        // Created before the switch because the memo branch asks it to load families right away.
        presenter = new DeviceTaskPresenter(this);

        // taskType must already be set by handleIntent, since switching on a null enum throws.
        // Each branch sets which views are shown for its type and, in edit mode, seeds the fields
        // from taskInfo before calling updateConfirmState, so the button reflects the loaded
        // values.
        switch (taskType) {
            case TASK_MATTER -> {
                binding.clLabelContent.setVisibility(View.GONE);
                binding.etTaskTitle.setVisibility(View.VISIBLE);
                binding.titleBar.setText(taskInfo==null?"添加重要事件":"编辑重要事件");

                binding.vLine.setVisibility(View.GONE);

                binding.flTaskCover.setVisibility(View.GONE);
                binding.clMemoPeople.setVisibility(View.GONE);
                binding.groupTime.setVisibility(View.VISIBLE);
                binding.groupRepeat.setVisibility(View.VISIBLE);
                binding.etTaskDetail.setVisibility(View.GONE);

                if(taskInfo!=null){
                    title=taskInfo.getTitle();
                    // Keeps only the text before the first space of the stored value;
                    // updateConfirmState appends a fixed end-of-day time when writing it back.
                    date=taskInfo.getRemained_date().split(" ")[0];
                    // A positive repeat type gets the reminder suffix appended, while zero or
                    // below uses the bare label; onRepeatSelected and confirm turn this text back
                    // into a code with parseRepeatCode.
                    if(taskInfo.getRepeat_type()>0){
                        repeatText=ControlOptions.repeatLabel(taskInfo.getRepeat_type())+"提醒";
                    }else{
                        repeatText=ControlOptions.repeatLabel(taskInfo.getRepeat_type());
                    }
                    binding.etTaskTitle.setText(title);
                    binding.tvTaskTime.setText(date);
                    binding.tvTaskRepeat.setText(repeatText);
                    updateConfirmState();
                }

                binding.tvTaskTimeTitle.setText("时间");
                // Shows an empty string rather than null when adding, because no date has been
                // chosen yet.
                binding.tvTaskTime.setText(TextUtils.isEmpty(date)?"":date);
            }
            case TASK_GENERAL -> {
                binding.clLabelContent.setVisibility(View.GONE);
                binding.etTaskTitle.setVisibility(View.VISIBLE);
                binding.titleBar.setText(taskInfo==null?"添加任务":"编辑任务");

                binding.vLine.setVisibility(View.GONE);

                binding.flTaskCover.setVisibility(View.GONE);
                binding.clMemoPeople.setVisibility(View.GONE);
                binding.groupTime.setVisibility(View.VISIBLE);
                binding.groupRepeat.setVisibility(View.GONE);
                binding.etTaskDetail.setVisibility(View.VISIBLE);

                if(taskInfo!=null){
                    title=taskInfo.getTitle();
                    // Stored as minutes text so that updateConfirmState can parse it back with
                    // Integer.parseInt, while the label shows the formatted form.
                    date=String.valueOf(taskInfo.getDuration());
                    remarks=taskInfo.getRemarks();
                    binding.etTaskTitle.setText(title);
                    binding.tvTaskTime.setText(ControlOptions.formatMinutes(taskInfo.getDuration()));
                    binding.etTaskDetail.setText(remarks);
                    updateConfirmState();
                }

                binding.tvTaskTimeTitle.setText("时长");
            }
            case TASK_LONG -> {
                binding.clLabelContent.setVisibility(View.GONE);
                binding.etTaskTitle.setVisibility(View.VISIBLE);
                binding.titleBar.setText(taskInfo==null?"添加长期目标":"编辑长期目标");

                binding.vLine.setVisibility(View.GONE);

                binding.flTaskCover.setVisibility(View.GONE);
                binding.clMemoPeople.setVisibility(View.GONE);
                binding.groupTime.setVisibility(View.VISIBLE);
                binding.groupRepeat.setVisibility(View.GONE);
                binding.etTaskDetail.setVisibility(View.GONE);

                binding.tvTaskTimeTitle.setText("选择目标截止日期");
                if(taskInfo!=null){
                    title=taskInfo.getTitle();
                    date=taskInfo.getEnd_date();
                    binding.etTaskTitle.setText(title);
                    binding.tvTaskTime.setText(date);
                    updateConfirmState();
                }
            }
            case TASK_MEMO -> {
                // Caps the memo label at 20 characters; onMemoChanged shows the running count.
                InputFilter[] filters={new InputFilter.LengthFilter(20)};

                binding.clLabelContent.setVisibility(View.VISIBLE);
                binding.etTaskTitle.setVisibility(View.GONE);
                binding.titleBar.setText(taskInfo==null?"添加便签":"编辑便签");
                binding.etTaskLabel.setFilters(filters);

                binding.vLine.setVisibility(View.VISIBLE);

                binding.flTaskCover.setVisibility(View.VISIBLE);
                binding.clMemoPeople.setVisibility(View.VISIBLE);
                binding.groupTime.setVisibility(View.GONE);
                binding.groupRepeat.setVisibility(View.GONE);
                binding.etTaskDetail.setVisibility(View.GONE);

                // The result is handled in onEvent under code 2, which fills candidateFamilies and
                // the lower grid.
                presenter.loadFamilies(2,sessionId);


                // The five placeholder slots are filled first, so edited members can be placed by
                // index and the selected grid always has five cells.
                selectedFamilies=new ArrayList<>();
                for(int i=0;i<5;i++){
                    FamilyInfo info=new FamilyInfo();
                    info.setFamilyType(FamilyType.EMPTY);
                    selectedFamilies.add(info);
                }

                if(taskInfo!=null){
                    title=taskInfo.getTitle();
                    iconName=taskInfo.getNote_icon();
                    binding.ivTaskCover.setImageResource(TaskIconResolver.getTaskCoverIcon(iconName));
                    // Existing reminder people go into slots 0, 1 and onward in order, disabled
                    // and typed CLEAN; any slot left over stays EMPTY.
                    for(int i=0;i<taskInfo.getRemind_person().size();i++){
                        FamilyInfo info=(FamilyInfo) taskInfo.getRemind_person().get(i);
                        info.setEnable(false);
                        info.setFamilyType(FamilyType.CLEAN);
                        selectedFamilies.set(i,info);
                    }
                    binding.etTaskLabel.setText(title);
                    updateConfirmState();
                }else {
                    // New memos start with the default cover name, which confirm sends if the user
                    // never picks another.
                    iconName="task_ic_cover_default";
                }



                selectedAdapter=new TaskFamilyAdapter(selectedFamilies);
                binding.rlvClean.setLayoutManager(new GridLayoutManager(activity,5));
                binding.rlvClean.setAdapter(selectedAdapter);
                // Clicking the option icon on a selected cell removes that member; the same icon
                // on a candidate cell adds the member.
                selectedAdapter.addChildClickViewIds(R.id.iv_option);
                selectedAdapter.setOnItemChildClickListener((adapter,view,position)->{
                    removeSelectedMember(adapter,view,position);
                });



                // Starts with no data; onEvent code 2 supplies the list.
                candidateAdapter=new TaskFamilyAdapter(null);
                binding.rlvFamily.setLayoutManager(new GridLayoutManager(activity,5));
                binding.rlvFamily.setAdapter(candidateAdapter);
                candidateAdapter.addChildClickViewIds(R.id.iv_option);
                candidateAdapter.setOnItemChildClickListener((adapter,view,position)->{
                    addSelectedMember(adapter,view,position);
                });

            }
            default -> {}
        }
        // The button text depends only on add versus edit; its enabled state is left to
        // updateConfirmState.
        binding.tvTaskConfirm.setText(taskInfo==null?"添加":"确定");
    }

    @Override
    public void onLoadFinish() {

        // onClick dispatches by view id, and an id with no case there does nothing.
        binding.tvTaskTimeTitle.setOnClickListener(this);
        binding.tvTaskTimeTitle.setOnClickListener(this);
        binding.tvTaskRepeatTitle.setOnClickListener(this);
        binding.ivTaskCoverAdd.setOnClickListener(this);
        binding.tvTaskConfirm.setOnClickListener(this);
        binding.tvFamilyEdit.setOnClickListener(this);

        // etTaskTitle serves events, tasks and goals, and etTaskLabel serves memos; both write the
        // same title field.
        binding.etTaskTitle.addTextChangedListener(new InputWatcher().watch(this::onTitleChanged));
        binding.etTaskLabel.addTextChangedListener(new InputWatcher().watch(this::onMemoChanged));
        binding.etTaskDetail.addTextChangedListener(new InputWatcher().watch(this::onRemarksChanged));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Repeat is only offered for important events. Mode 0 of the picker is used as a
            // repeat chooser, and its first value becomes the repeat text.
            case R.id.tv_task_repeat_title -> {
                if(taskType==TaskType.TASK_MATTER){
                    TimePickerDialog dialog=new TimePickerDialog(activity);
                    dialog.setMode(0);
                    dialog.setTitle("是否重复");
                    dialog.setOnTimeSelectedListener((hour,minute)->{
                        onRepeatSelected(hour,minute);
                    });
                    dialog.setupViews();
                }
            }
            case R.id.tv_task_time_title -> {
                switch (taskType){
                    case TASK_GENERAL -> {
                        TimePickerDialog dialog=new TimePickerDialog(activity);
                        // The duration picker is seeded from the current duration, or from 60
                        // minutes when adding; the choice comes back as hour and minute strings.
                        dialog.setMode(3);
                        if(taskInfo!=null){
                            dialog.setTime(ControlOptions.formatClock(taskInfo.getDuration()));
                        }else{
                            dialog.setTime(ControlOptions.formatClock(60));
                        }
                        dialog.setTitle("选择时长");
                        dialog.setButtonTexts("小时","分钟");
                        dialog.setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectionListener() {
                            @Override
                            public void onTimeSelected(String hour, String minute) {
                                String timeText;
                                // Converts the picked values into minutes for date and into a
                                // label. For example, "0" and "45" give 45; "2" and "0" give 120;
                                // "1" and "30" give 90, with a label showing both parts.
                                if(hour.equals("0")){
                                    timeText=minute+"分钟";
                                    date=minute;
                                }else if(minute.equals("0")){
                                    timeText=hour+"小时";
                                    int min=Integer.parseInt(hour)*60;
                                    date=String.valueOf(min);
                                }else {
                                    timeText=hour+"小时"+minute+"分钟";
                                    int min=Integer.parseInt(hour)*60+Integer.parseInt(minute);
                                    date=String.valueOf(min);
                                }
                                binding.tvTaskTime.setText(timeText);
                                updateConfirmState();
                            }
                        });
                        dialog.setupViews();
                    }
                    case TASK_LONG,TASK_MATTER -> {
                        // Disabled while the date dialog is open so a second tap cannot open
                        // another dialog; onTimeDialogDismiss enables it again.
                        binding.tvTaskTimeTitle.setEnabled(false);
                        DateDialog dialog=new DateDialog(activity);
                        dialog.setSelectedDate(date);
                        dialog.setListener(new DateDialog.DateListener() {
                            @Override
                            public void onDateConfirmed(String date) {
                                // Qualified to reach the field, because the parameter of the same
                                // name shadows it.
                                TaskAddActivity.this.date=date;
                                binding.tvTaskTime.setText(date);
                                updateConfirmState();
                            }
                        });
                        dialog.setupView();
                        dialog.setOnDismissListener(dialogInterface -> {
                            onTimeDialogDismiss(dialogInterface);
                        });
                    }
                }
            }
            case R.id.iv_task_cover_add -> {
                CoverDialog dialog=new CoverDialog(activity);
                dialog.setListener(familyIconInfo ->{
                    onIconSelected(familyIconInfo);
                });
                dialog.setupView();
            }
            case R.id.tv_family_edit -> {
                TaskFamilyDialog dialog=new TaskFamilyDialog(activity);
                dialog.setOnSelectionListener(familyInfos -> {
                    onFamilyListEdited(familyInfos);
                });
                // The dialog receives the current candidate list, and its result replaces that
                // list through onFamilyListEdited.
                dialog.setFamilies(candidateFamilies);
            }
            case R.id.tv_task_confirm -> {
                // The button is disabled to block repeated submits; onEvent code 1 enables it
                // again just before finishing.
                hideSoftKeyboard();
                binding.tvTaskConfirm.setEnabled(false);
                switch (taskType){
                    case TASK_MATTER -> {
                        // In edit mode the already changed taskInfo is sent whole, so the field
                        // updates made by the callbacks are what get saved; add mode sends the
                        // separate fields instead.
                        if(taskInfo!=null){
                            presenter.updateTaskReminder(1,sessionId,taskInfo);
                        }else {
                            // The repeat label is turned back into a numeric code here.
                            presenter.addReminder(1, sessionId, title, date, ControlOptions.parseRepeatCode(repeatText));
                        }
                    }
                    case TASK_GENERAL -> {
                        if(taskInfo!=null){
                            presenter.updateTask(1,sessionId,taskInfo);
                        }else {
                            presenter.addTask(1, sessionId, title, date, remarks);
                        }
                    }
                    case TASK_LONG -> {
                        if(taskInfo!=null){
                            presenter.updateTaskEndDate(1,sessionId,taskInfo);
                        }else {
                            presenter.addLongGoal(1, sessionId, title, date);
                        }
                    }
                    case TASK_MEMO -> {
                        if(taskInfo!=null){
                            // memberIds changes only in updateConfirmState, which the member add
                            // and remove paths call.
                            presenter.updateTaskNote(1,sessionId,memberIds,taskInfo);
                        }else {
                            presenter.addNote(1,sessionId,title,iconName,memberIds);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onEvent(int eventType, Object eventData) {
        super.onEvent(eventType,eventData);
        switch (eventType){
            // Code 1 ends the screen. Both paths put the current date under "date"; edit returns
            // code 0, which is the value of RESULT_CANCELED, and add returns RESULT_OK.
            case 1->{
                binding.tvTaskConfirm.setEnabled(true);
                if(taskInfo!=null){
                    Intent intent=new Intent();
                    intent.putExtra("date",date);
                    setResult(0,intent);
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("date",date);
                    setResult(RESULT_OK,intent);
                }
                finish();
            }
            case 2->{
                // Unchecked cast: code 2 must carry a List of FamilyInfo, or the cast or the loop
                // fails.
                candidateFamilies= (List<FamilyInfo>) eventData;
                // Each candidate becomes addable and is then disabled if its id matches any slot,
                // such as a member loaded from taskInfo; placeholder slots also take part in the
                // comparison with their own ids.
                for(int i=0;i<candidateFamilies.size();i++){
                    FamilyInfo family=candidateFamilies.get(i);
                    family.setFamilyType(FamilyType.ADD);
                    family.setEnable(true);
                    for(int j=0;j<selectedFamilies.size();j++){
                        FamilyInfo selected=selectedFamilies.get(j);
                        if(family.getId()==selected.getId()){
                            family.setEnable(false);
                        }
                    }
                }
                candidateAdapter.setList(candidateFamilies);
            }
        }
    }

    @Override
    protected TaskActivityAddBinding createBinding() {
        return TaskActivityAddBinding.inflate(getLayoutInflater());
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Both extras are read as Serializable. taskInfo is null for a new task, and that null is
        // the add/edit switch used throughout.
        taskType= (TaskType) intent.getSerializableExtra("taskType");
        taskInfo= (TaskInfo) intent.getSerializableExtra("taskInfo");
    }

    //更新确定按钮的可用状态
    private void updateConfirmState() {
        // Validates the inputs per type and, when editing, pushes the checked value into taskInfo
        // so that the update call carries it; a type without a case leaves the button as it is.
        switch (taskType){
            case TASK_MATTER -> {
                if(TextUtils.isEmpty(title)||TextUtils.isEmpty(date)||TextUtils.isEmpty(repeatText)){
                    binding.tvTaskConfirm.setEnabled(false);
                }else {
                    if(taskInfo!=null){
                        // The stored reminder needs a full timestamp, so the date gets a fixed
                        // end-of-day time; this is written only once all three values are present.
                        taskInfo.setRemained_date(date+" 23:59:00");
                    }
                    binding.tvTaskConfirm.setEnabled(true);
                }
            }
            case TASK_GENERAL -> {
                if(TextUtils.isEmpty(title)||TextUtils.isEmpty(date)){
                    binding.tvTaskConfirm.setEnabled(false);
                }else {
                    if(taskInfo!=null){
                        // date holds minutes here, e.g. "90" becomes a duration of 90.
                        taskInfo.setDuration(Integer.parseInt(date));
                    }
                    binding.tvTaskConfirm.setEnabled(true);
                }
            }
            case TASK_MEMO -> {
                // Each slot not typed EMPTY adds its id and a comma; the trailing comma is
                // stripped below, e.g. "3,7," becomes "3,7".
                StringBuilder builder=new StringBuilder();
                boolean hasMember=false;
                for(int i=0;i<selectedFamilies.size();i++){
                    FamilyInfo family=selectedFamilies.get(i);
                    if(family.getFamilyType()!=FamilyType.EMPTY){
                        //会在字符串末尾出现多余的','
                        builder.append(family.getId());
                        builder.append(",");
                        hasMember=true;
                    }
                }
                // Replaced only when at least one id was appended, so with no members memberIds
                // keeps its previous value while the button is disabled.
                if(builder.toString().endsWith(",")){
                    memberIds=builder.toString();
                    memberIds=memberIds.substring(0,memberIds.length()-1);
                }
                if(TextUtils.isEmpty(title)||!hasMember){
                    binding.tvTaskConfirm.setEnabled(false);
                }else {
                    binding.tvTaskConfirm.setEnabled(true);
                }
            }
            case TASK_LONG -> {
                if(TextUtils.isEmpty(title)||TextUtils.isEmpty(date)){
                    binding.tvTaskConfirm.setEnabled(false);
                }else {
                    if(taskInfo!=null){
                        taskInfo.setEnd_date(date);
                    }
                    binding.tvTaskConfirm.setEnabled(true);
                }
            }
        }
    }

    //时间选择对话框消失时解除“选择时间”按钮禁用状态的回调
    private void onTimeDialogDismiss(DialogInterface dialogInterface) {
        binding.tvTaskTimeTitle.setEnabled(true);
    }

    //重复模式选择的回调
    private void onRepeatSelected(String hour,String minute) {
        // Only the first picker value is used; the second one is ignored in repeat mode.
        repeatText=hour;
        binding.tvTaskRepeat.setText(hour);
        if(taskInfo!=null){
            taskInfo.setRepeat_type(ControlOptions.parseRepeatCode(repeatText));
        }
        updateConfirmState();
    }

    /**
     * Updates the cover without calling updateConfirmState, because the icon never blocks saving.
     */
    private void onIconSelected(FamilyIconInfo familyIconInfo) {
        iconName=familyIconInfo.getName();
        if(taskInfo!=null){
            taskInfo.setNote_icon(iconName);
        }
        binding.ivTaskCover.setImageResource(TaskIconResolver.getTaskCoverIcon(iconName));
    }

    //从TaskFamilyDialog返回的结果 更新成员列表
    private void onFamilyListEdited(List<FamilyInfo> familyInfos) {
        // Refills the existing list object instead of reassigning it, so other references to
        // candidateFamilies see the edited contents.
        candidateFamilies.clear();
        candidateFamilies.addAll(familyInfos);
        candidateAdapter.setList(candidateFamilies);
    }
    //从上方已选列表中移除成员
    private void removeSelectedMember(BaseQuickAdapter quickAdapter, View view, int position) {
        // The matching candidate is enabled first, using the id still held by the slot. The slot
        // is then reset to an EMPTY placeholder with id -1, so addSelectedMember can reuse it.
        FamilyInfo asf=selectedFamilies.get(position);
        for(int i=0;i<candidateFamilies.size();i++){
            FamilyInfo bsf=candidateFamilies.get(i);
            if(bsf.getId()==asf.getId()){
                bsf.setEnable(true);
                bsf.setFamilyType(FamilyType.ADD);
            }
        }
        candidateAdapter.notifyDataSetChanged();
        asf.setFamilyType(FamilyType.EMPTY);
        asf.setIcon(null);
        asf.setId(-1);
        selectedAdapter.getData().set(position,asf);
        selectedAdapter.notifyDataSetChanged();
        updateConfirmState();
    }
    //将成员添加到上方
    private void addSelectedMember(BaseQuickAdapter quickAdapter, View view, int position) {
        // Copies the candidate into the first EMPTY slot rather than inserting, which keeps five
        // slots. With slots 0 and 1 filled, count reaches 2 and slot 2 is filled; with all five
        // filled, count reaches 5, a toast is shown and nothing changes.
        FamilyInfo bsf= candidateFamilies.get(position);
        int count=0;
        for(int i=0;i<selectedFamilies.size();i++){
            FamilyInfo asf=selectedFamilies.get(i);
            if(asf.getFamilyType()==FamilyType.EMPTY){
                asf.setId(bsf.getId());
                asf.setName_tag(bsf.getName_tag());
                asf.setIcon(bsf.getIcon());
                asf.setEnable(bsf.isEnable());
                asf.setFamilyType(FamilyType.CLEAN);
                selectedAdapter.getData().set(i,asf);
                selectedAdapter.notifyDataSetChanged();
                break;
            }else count++;
        }
        if(count==5){
            showToast2("最多选择5位家人");
            return;
        }

        // Disabling the candidate stops it from being added twice until it is removed from the
        // selected grid.
        bsf.setEnable(false);
        candidateAdapter.notifyDataSetChanged();
        updateConfirmState();

    }

    /**
     * In edit mode the title is written straight into taskInfo, which is the object confirm sends.
     */
    private void onTitleChanged(String title) {
        TaskAddActivity.this.title=title;
        if(taskInfo!=null) {
            taskInfo.setTitle(TaskAddActivity.this.title);
        }
        updateConfirmState();
    }
    private void onMemoChanged(String title) {
        TaskAddActivity.this.title=title;
        // Shows the live character count against the 20-character limit.
        binding.tvNumberNow.setText(String.valueOf(title.length()));
        if(taskInfo!=null) {
            taskInfo.setTitle(TaskAddActivity.this.title);
        }
        updateConfirmState();
    }
    private void onRemarksChanged(String remarks) {
        // Remarks are optional, but updateConfirmState still runs, so taskInfo and the button
        // state stay current.
        this.remarks=remarks;
        if(taskInfo!=null) {
            taskInfo.setRemarks(remarks);
        }
        updateConfirmState();
    }

}
