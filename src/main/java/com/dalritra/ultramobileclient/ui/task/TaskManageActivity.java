/*
 * Shows counts for each task section plus a one-line family blessing, and opens each section's
 * screen on click. loadData asks the presenter for the summary with requestCode 1, and onEvent
 * fills in the counts and the blessing. Editing the blessing goes through RenameDialog and
 * saveBless. The answer to that save, requestCode 2, closes the dialog and shows the new text.
 * onRestart reloads the summary, so counts changed on the child screens appear on return.
 */
package com.dalritra.ultramobileclient.ui.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.presenter.DeviceTaskPresenter;

import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.HomeTaskInfo;
import com.dalritra.ultramobileclient.bean.RenameType;
import com.dalritra.ultramobileclient.bean.TaskBlessInfo;
import com.dalritra.ultramobileclient.bean.TaskManageInfo;
import com.dalritra.ultramobileclient.databinding.TaskActivityManageBinding;
import com.dalritra.ultramobileclient.view.RenameDialog;

public class TaskManageActivity extends BaseActivity<TaskActivityManageBinding> {
    private TaskManageInfo manageInfo;
    private DeviceTaskPresenter presenter;
    private RenameDialog renameDialog;
    /**
     * Text shown for the blessing, cut to its first line. saveBless sets it to the edited text
     * before the answer arrives.
     */
    private String blessText = "";
    /**
     * Null until a summary with a blessing arrives. Its id decides whether saveBless sends an id
     * or null.
     */
    private TaskBlessInfo blessInfo;

    /**
     * 启动{@link TaskManageActivity}
     *
     * @param context 上下文
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TaskManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .reset()
                .statusBarView(binding.tvTitleBar.getBarStatus())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected TaskActivityManageBinding createBinding() {
        return TaskActivityManageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int requestCode, Object obj) {
        super.onEvent(requestCode, obj);
        switch (requestCode) {
            case 1: {
                manageInfo = (TaskManageInfo) obj;
                blessInfo = manageInfo.getFamily_hope();
                if (blessInfo != null) {
                    blessText = blessInfo.getContent();
                    if (blessText.contains("\n")) {
                        // Only the first line is kept; content of two lines such as "Hi" then
                        // "Bye" shows just "Hi".
                        blessText = blessText.split("\n")[0];
                    }
                    binding.tvBlessParents.setText(blessText);
                }
                binding.tvTaskMatter.setText("共" + manageInfo.getImportant_num() + "件");
                HomeTaskInfo taskInfo = manageInfo.getClock_task();
                // Shown as finished/total, for example "已完成3/5". It is skipped when there is no
                // clock task.
                if (taskInfo != null) {
                    binding.tvTaskGeneral.setText("已完成" + taskInfo.getFinish_num() + "/" + taskInfo.getTotal_num());
                }
                binding.tvTaskMemo.setText("共" + manageInfo.getNote_num() + "个");
                binding.tvTaskLong.setText("共" + manageInfo.getLong_goals_num() + "件");
                break;
            }
            case 2: {
                if (renameDialog != null) {
                    renameDialog.dismiss();
                }
                // blessText already holds the edited text from saveBless, and here it is cut to
                // its first line the same way as in case 1.
                if (blessText.contains("\n")) {
                    blessText = blessText.split("\n")[0];
                }
                binding.tvBlessParents.setText(blessText);
                break;
            }
        }
    }

    @Override
    public void onLoadStart() {
        presenter = new DeviceTaskPresenter(this);
        loadData();
    }

    public void loadData() {
        if (presenter == null) {
            presenter = new DeviceTaskPresenter(this);
        }
        presenter.loadTaskManage(1, sessionId);
    }

    @Override
    public void onLoadFinish() {
        binding.tvBlessEdit.setOnClickListener(this);
        binding.clTaskMatter.setOnClickListener(this);
        binding.clTaskGeneral.setOnClickListener(this);
        binding.clTaskMemo.setOnClickListener(this);
        binding.clTaskLong.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bless_edit: {
                renameDialog = new RenameDialog(this, RenameType.BLESS);
                // An empty blessing passes null rather than an empty hint.
                renameDialog.setHint(TextUtils.isEmpty(blessText) ? null : blessText);
                renameDialog.setListener(name -> saveBless(name));
                renameDialog.setupView();
                break;
            }
            case R.id.cl_task_matter: {
                TaskMatterActivity.start(activity);
                break;
            }
            case R.id.cl_task_general: {
                TaskGeneralActivity.launch(activity);
                break;
            }
            case R.id.cl_task_memo: {
                TaskLongMemoActivity.launch(activity, true);
                break;
            }
            case R.id.cl_task_long: {
                TaskLongMemoActivity.launch(activity, false);
                break;
            }
        }
    }

    private void saveBless(String name) {
        blessText = name;
        if (blessInfo != null) {
            // If a blessing has been loaded its id is sent; otherwise null goes in its place.
            // blessInfo itself is not changed here, only on the next load.
            presenter.updateFamilyHope(2, sessionId, name, blessInfo.getId());
        } else {
            presenter.updateFamilyHope(2, sessionId, name, null);
        }
    }

    @Override
    protected void onRestart() {
        // Runs when returning from a child screen, so the counts reflect changes made there.
        super.onRestart();
        loadData();
    }
}
