package com.qiniu.qplayer2ext.commonplayer.data;

import com.qiniu.qmedia.component.player.QMediaModel;

/**
 * One playable stream of a video: the media model handed to the player, where to start, the control
 * panel it uses and its display orientation. Written in Java because callers read the orientation
 * both as getDisplayOrientation() and as a property.
 */
public class CommonPlayableParams {
    private final QMediaModel mediaModel;
    private final long startPos;
    private final String controlPanelType;
    private final DisplayOrientation displayOrientation;

    public CommonPlayableParams(QMediaModel mediaModel, long startPos, String controlPanelType, DisplayOrientation displayOrientation) {
        this.mediaModel = mediaModel;
        this.startPos = startPos;
        this.controlPanelType = controlPanelType;
        this.displayOrientation = displayOrientation;
    }

    public QMediaModel getMediaModel() {
        return mediaModel;
    }

    public long getStartPos() {
        return startPos;
    }

    public String getControlPanelType() {
        return controlPanelType;
    }

    public DisplayOrientation getDisplayOrientation() {
        return displayOrientation;
    }
}
