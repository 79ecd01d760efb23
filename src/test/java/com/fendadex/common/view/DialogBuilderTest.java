/*
 * Builds dialogs with DialogBuilder on a started Robolectric activity and drives them through
 * their views: two-button and single-button layouts are checked for which controls show, and
 * clicks on the buttons, the close icon and the back key show which ones dismiss and which ones
 * call back.
 */
package com.fendadex.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dalritra.ultramobileclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void twoButtonsEachCloseTheDialogAndOnlyThePositiveOneCallsBack() {
        int[] clicks = {0};
        new DialogBuilder(activity).builder().setTitle("提示").setMessage("确定要关机吗？")
                .setNegativeButton("取消").setPositiveButton("确定", v -> clicks[0]++).show(true);
        // ShadowDialog returns the dialog shown most recently, which is the one just built.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With both buttons set, the divider between them shows and the close icon stays hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.v_dialog_divider).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_dialog_close).getVisibility());
        // The negative button was given no listener, yet clicking it still dismisses the dialog.
        dialog.findViewById(R.id.tv_dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        // The count stays 0, so neither the negative click nor the dismissal ran the positive
        // listener.
        assertEquals(0, clicks[0]);

        // A second dialog with only a positive button, sharing the same counter.
        new DialogBuilder(activity).builder().setPositiveButton("确定", v -> clicks[0]++).show(true);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks[0]);
    }

    @Test
    public void singleButtonHasNoDividerAndTheCloseIconCallsItsListener() {
        int[] closed = {0};
        // setCancelable(false) is what keeps the back key below from closing it; the positive
        // button gets no listener here.
        new DialogBuilder(activity).builder().setTitle("提示").setCancelable(false)
                .setCloseListener(v -> closed[0]++).setPositiveButton("我已设置").show(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_negative).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.v_dialog_divider).getVisibility());
        // Back is ignored because the dialog is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // The close icon both dismisses and calls the close listener, exactly once.
        dialog.findViewById(R.id.iv_dialog_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, closed[0]);
    }
}
