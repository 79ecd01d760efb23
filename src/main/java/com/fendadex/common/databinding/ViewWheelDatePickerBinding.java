/*
 * Holds the view_wheel_date_picker layout's LinearLayout root with three wheel pickers for year,
 * month and day, found once in bind so callers drive each wheel through its field. Lookups run
 * year, month, day; the first missing id ends the search and is named in a NullPointerException.
 * inflate creates the tree detached, attaches to the parent only on request, then binds.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;
import com.fendadex.common.view.WheelPicker;

/**
 * ViewBinding impl for {@code R.layout.view_wheel_date_picker}
 */
public final class ViewWheelDatePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelPicker wpYear;

    @NonNull
    public final WheelPicker wpMonth;

    @NonNull
    public final WheelPicker wpDay;

    private ViewWheelDatePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelPicker wpYear, @NonNull WheelPicker wpMonth, @NonNull WheelPicker wpDay) {
        this.rootView = rootView;
        this.wpYear = wpYear;
        this.wpMonth = wpMonth;
        this.wpDay = wpDay;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWheelDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's XML layout attributes are dropped and layout params must come
        // from the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWheelDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_wheel_date_picker, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this add throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWheelDatePickerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it names the wheel that was missing.
        int id;
        missingId: {
            id = R.id.wp_year;
            // The generic lookup casts to WheelPicker, so a view with this id of another type
            // fails with ClassCastException rather than the missing-view error.
            WheelPicker wpYear = rootView.findViewById(id);
            if (wpYear == null) {
                break missingId;
            }

            id = R.id.wp_month;
            WheelPicker wpMonth = rootView.findViewById(id);
            if (wpMonth == null) {
                break missingId;
            }

            id = R.id.wp_day;
            WheelPicker wpDay = rootView.findViewById(id);
            if (wpDay == null) {
                break missingId;
            }

            // All three wheels were found; the root cast assumes the layout's top element is a
            // LinearLayout.
            return new ViewWheelDatePickerBinding((LinearLayout) rootView, wpYear, wpMonth, wpDay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If only the day wheel is absent, the message carries a resource name ending in
        // id/wp_day.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
