package com.dalritra.ultramobileclient.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Inflates each app layout through its binding: a missing id, a view of the wrong type or a wrong
 * root makes bind throw.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutInflationTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> bindings() {
        // Still out: the bindings whose layouts hold TitleBarView, WheelPicker, WheelDatePicker,
        // RoundImageView (common library), QSurfacePlayerView, LineChart (stand-ins) or VerCodeView
        // (needs the common DisplayUtils).
        return Arrays.asList(new Object[][]{
                {"AboutActivityUs"}, {"AccountActivityManage"}, {"AccountDialogRename"},
                {"ActivityMain2"}, {"ActivityMain"}, {"ButlerDialog"}, {"ChildrenActivityApp"},
                {"ChildrenItemApp"}, {"CustomDatePicker"}, {"CustomMarkerView"},
                {"DeviceActivitySetting"}, {"DeviceDialogApply"}, {"DeviceDialogEnable"},
                {"DeviceDialogHandover"}, {"DeviceItemManage"}, {"DeviceViewEmpty"},
                {"HomeItemModel"}, {"LoginActivity"}, {"LoginActivityNew"},
                {"LoginDialogAgreement"}, {"LoginDialogBinding"}, {"MainViewSpnner"},
                {"MemberActivityManage"}, {"MemberDialogInvite"}, {"MemberDialogOption"},
                {"MemberItemManage"}, {"MemberViewInvite"}, {"MineDialogMobile"},
                {"MineItemMember"}, {"MonDialogSetting"}, {"ParentsDialogPwd"},
                {"PermissionDialogHint"}, {"ReportItemDetail"}, {"ReportItemRecord"},
                {"SmsDialogCheck"}, {"SplashActivity"}, {"SysDialogUpdate"}, {"TaskDialogAlert"},
                {"TaskDialogCover"}, {"TaskDialogFamilyAdd"}, {"TaskDialogFamily"},
                {"TaskItemCalendar"}, {"TaskItemFamily"}, {"TaskItemGeneral"}, {"TaskItemIcon"},
                {"TaskItemLong"}, {"TaskItemMemo"}, {"TaskItemMemoFamily"},
                {"UseActivityControl"}, {"UseActivityReport"},
        });
    }

    private final String name;

    public LayoutInflationTest(String name) {
        this.name = name;
    }

    @Test
    public void inflatesThroughItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        ViewBinding binding = (ViewBinding) Class.forName(getClass().getPackage().getName() + "." + name + "Binding")
                .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                .invoke(null, inflater, parent, true);
        assertSame(parent, binding.getRoot().getParent());
    }
}
