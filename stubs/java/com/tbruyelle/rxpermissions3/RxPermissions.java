// Stand-in for RxPermissions (no registry serves it): asks for runtime permissions through the activity and emits the results.
package com.tbruyelle.rxpermissions3;

import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;

/**
 * Each request goes through the activity's result registry, which answers at once (on the main
 * thread) when every permission is already granted and asks the user otherwise.
 */
public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission per requested permission, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return request(permissions).flatMapIterable(results -> results);
    }

    /** One Permission for all: granted when all are, with a rationale when any denied one has. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return request(permissions).map(results -> {
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : results) {
                granted &= p.granted;
                rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(", ", permissions), granted, rationale);
        });
    }

    private Observable<List<Permission>> request(String[] permissions) {
        return Observable.create(emitter -> {
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> registered = activity.getActivityResultRegistry().register(
                    "rxpermissions_" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> answers) -> {
                        launcher[0].unregister();
                        List<Permission> results = new ArrayList<>();
                        for (String name : permissions) {
                            results.add(new Permission(name, Boolean.TRUE.equals(answers.get(name)),
                                    ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
                        }
                        emitter.onNext(results);
                        emitter.onComplete();
                    });
            launcher[0] = registered;
            registered.launch(permissions);
        });
    }
}
