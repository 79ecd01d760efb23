/*
 * A single shared instance, created when the class loads, that cancels a posted notification by id
 * through the system NotificationManager, using the context from AppUtils.
 */
package core.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.fendadex.common.utils.AppUtils;

/**
 * The app's notifications, posted through the system NotificationManager.
 */
public class NotifyManager {
    private static final NotifyManager instance = new NotifyManager();

    public static NotifyManager getInstance() {
        return instance;
    }

    public void cancel(int id) {
        ((NotificationManager) AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
