/*
 * Runs one test per name returned by bindings(). The runner passes each name to the constructor,
 * and the test turns it into a generated binding class in this package. It then calls that class's
 * static inflate(LayoutInflater, ViewGroup, boolean) by reflection with attachToParent true, and
 * checks that the root landed in the given parent.
 */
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
    /**
     * The {0} pattern labels each run with its layout name, so a failure names the layout it came
     * from.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> bindings() {
        // A name with no generated Binding class makes Class.forName throw ClassNotFoundException,
        // which fails only that name's run.
        return Arrays.asList(new Object[][]{
                {"AboutActivityUs"}, {"AccountActivityManage"}, {"AccountActivityMobile"},
                {"AccountActivityPwd"}, {"AccountActivitySms"}, {"AccountDialogRename"},
                {"ActivityDesktopMonitor"}, {"ActivityMain"}, {"ActivityMain2"}, {"ButlerDialog"},
                {"ChildrenActivityApp"}, {"ChildrenItemApp"}, {"ControlDialogPicter"},
                {"ControlDialogUnlock"}, {"CustomDatePicker"}, {"CustomMarkerView"},
                {"DeviceActivityManage"}, {"DeviceActivitySetting"}, {"DeviceDialogApply"},
                {"DeviceDialogEnable"}, {"DeviceDialogHandover"}, {"DeviceItemManage"},
                {"DeviceViewEmpty"}, {"HomeItemModel"}, {"LoginActivity"}, {"LoginActivityNew"},
                {"LoginDialogAgreement"}, {"LoginDialogBinding"}, {"MainViewSpnner"},
                {"MemberActivityInvite"}, {"MemberActivityManage"}, {"MemberDialogInvite"},
                {"MemberDialogOption"}, {"MemberItemManage"}, {"MemberViewInvite"},
                {"MineActivityCenter"}, {"MineDialogMobile"}, {"MineItemMember"},
                {"MonDialogSetting"}, {"ParentsActivityChange"}, {"ParentsActivityPwd"},
                {"ParentsActivityPwdResult"}, {"ParentsDialogPwd"}, {"PermissionDialogHint"},
                {"PictureItemFilter"}, {"QrActivityCapture"}, {"QrActivityResult"},
                {"RegisterActivity"}, {"RegisterActivitySms"}, {"ReportItemDetail"},
                {"ReportItemRecord"}, {"RetisterActivityPwd"}, {"SmsDialogCheck"},
                {"SplashActivity"}, {"SysDialogUpdate"}, {"TaskActivityAdd"},
                {"TaskActivityGeneral"}, {"TaskActivityLong"}, {"TaskActivityManage"},
                {"TaskActivityMatter"}, {"TaskDialogAlert"}, {"TaskDialogCover"},
                {"TaskDialogDate"}, {"TaskDialogFamily"}, {"TaskDialogFamilyAdd"},
                {"TaskDialogPicker"}, {"TaskItemCalendar"}, {"TaskItemFamily"}, {"TaskItemGeneral"},
                {"TaskItemIcon"}, {"TaskItemLong"}, {"TaskItemMemo"}, {"TaskItemMemoFamily"},
                {"UseActivityControl"}, {"UseActivityReport"}, {"UseFragmentReport"},
                {"WebActivity"},
        });
    }

    private final String name;

    public LayoutInflationTest(String name) {
        this.name = name;
    }

    @Test
    public void inflatesThroughItsBinding() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // while they inflate.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // For example ActivityMain becomes
        // com.dalritra.ultramobileclient.databinding.ActivityMainBinding.
        String bindingClass = getClass().getPackage().getName() + "." + name + "Binding";
        // inflate is static, so invoke takes null as its receiver. An exception thrown while
        // inflating or binding arrives wrapped in InvocationTargetException and fails the test.
        ViewBinding binding = (ViewBinding) Class.forName(bindingClass)
                .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                .invoke(null, inflater, parent, true);
        // assertSame checks identity: the root's parent must be the very FrameLayout passed to
        // inflate.
        assertSame(parent, binding.getRoot().getParent());
    }
}
