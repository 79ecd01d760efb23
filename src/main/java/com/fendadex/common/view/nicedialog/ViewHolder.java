package com.fendadex.common.view.nicedialog;

import android.view.View;

/**
 * Looks up views in a NiceDialog's layout.
 */
public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public <T extends View> T getView(int viewId) {
        return convertView.findViewById(viewId);
    }
}
