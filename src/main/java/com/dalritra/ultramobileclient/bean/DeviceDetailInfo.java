/*
 * Serializable snapshot of one device's settings and state: display and sound levels, a disable
 * time window with a repeat value, use and rest times, and mode, lock, screen, power and online
 * status, plus a title and a UUID. The class only holds values. Getters and setters copy them in
 * and out with no conversion, defaults or range checks.
 */
package com.dalritra.ultramobileclient.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceDetailInfo implements Serializable {
    /**
     * Primitive int fields read 0 when never set, so a stored 0 and a missing value look the same
     * to callers.
     */
    private int brightness;
    private int child_can_download;
    private int clock_volume;
    /**
     * The disable window bounds are kept as raw strings and are never parsed or compared here, so
     * nothing checks that the start comes before the end.
     */
    private String disable_end_time;
    private String disable_start_time;
    private int disable_time_repeat;
    private int id;
    private int lock_status;
    /**
     * mode_type is the only nullable number in the class; unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer mode_type;
    /**
     * The once, weekday and restday times carry no unit in this class, so every caller must read
     * them in the same unit.
     */
    private int once_rest_time;
    private int once_use_time;
    private int online_status;
    private int power_status;
    private int restday_use_time;
    private int screen_status;
    private String title;
    private int volume;
    private int weekday_use_time;
    /**
     * Gson maps the JSON key UUID onto uUID; without this annotation Gson would look for a key
     * spelled like the field itself.
     */
    @SerializedName("UUID")
    private String uUID;

    public int getBrightness() {
        return brightness;
    }

    public int getChild_can_download() {
        return child_can_download;
    }

    public int getClock_volume() {
        return clock_volume;
    }

    public String getDisable_end_time() {
        return disable_end_time;
    }

    public String getDisable_start_time() {
        return disable_start_time;
    }

    public int getDisable_time_repeat() {
        return disable_time_repeat;
    }

    public int getId() {
        return id;
    }

    public int getLock_status() {
        return lock_status;
    }

    public Integer getMode_type() {
        return mode_type;
    }

    public int getOnce_rest_time() {
        return once_rest_time;
    }

    public int getOnce_use_time() {
        return once_use_time;
    }

    public int getOnline_status() {
        return online_status;
    }

    public int getPower_status() {
        return power_status;
    }

    public int getRestday_use_time() {
        return restday_use_time;
    }

    public int getScreen_status() {
        return screen_status;
    }

    public String getTitle() {
        return title;
    }

    public int getVolume() {
        return volume;
    }

    public int getWeekday_use_time() {
        return weekday_use_time;
    }

    /**
     * Accessor names follow the field spelling uUID, giving getuUID and setuUID rather than
     * getUUID.
     */
    public String getuUID() {
        return uUID;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setChild_can_download(int child_can_download) {
        this.child_can_download = child_can_download;
    }

    public void setClock_volume(int clock_volume) {
        this.clock_volume = clock_volume;
    }

    public void setDisable_end_time(String disable_end_time) {
        this.disable_end_time = disable_end_time;
    }

    public void setDisable_start_time(String disable_start_time) {
        this.disable_start_time = disable_start_time;
    }

    public void setDisable_time_repeat(int disable_time_repeat) {
        this.disable_time_repeat = disable_time_repeat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLock_status(int lock_status) {
        this.lock_status = lock_status;
    }

    public void setMode_type(Integer mode_type) {
        this.mode_type = mode_type;
    }

    public void setOnce_rest_time(int once_rest_time) {
        this.once_rest_time = once_rest_time;
    }

    public void setOnce_use_time(int once_use_time) {
        this.once_use_time = once_use_time;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setPower_status(int power_status) {
        this.power_status = power_status;
    }

    public void setRestday_use_time(int restday_use_time) {
        this.restday_use_time = restday_use_time;
    }

    public void setScreen_status(int screen_status) {
        this.screen_status = screen_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setWeekday_use_time(int weekday_use_time) {
        this.weekday_use_time = weekday_use_time;
    }

    public void setuUID(String uUID) {
        this.uUID = uUID;
    }
}
