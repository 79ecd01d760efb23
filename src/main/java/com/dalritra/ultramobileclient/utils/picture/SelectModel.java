/*
 * Lists the kinds of document photo that can be asked for: identity card sides, licences, vehicle
 * papers, a business licence and owner documents, with _2 variants for a second vehicle's papers.
 * Enums are already serializable, and Java serializes them by name, so values survive in an Intent
 * extra.
 */
package com.dalritra.ultramobileclient.utils.picture;

import java.io.Serializable;

public enum SelectModel implements Serializable {
    /**
     * 身份证正面照
     */
    ID_CARD_PORTRAIT,

    /**
     * 身份证反面照，国徽面
     */
    ID_CARD_EMBLEM,

    /**
     * 执照正面照
     */
    LICENCE_FRONT,

    /**
     * 执照反面照
     */
    LICENCE_VERSO,

    /**
     * 工作证
     */
    WORK_LICENCE,

    /**
     * 行驶证主页面
     */
    DRIVING_FRONT,

    /**
     * 行驶证副本
     */
    DRIVING_VERSO,

    /**
     * 第二个行驶证
     */
    DRIVING_FRONT_2,

    /**
     * 第二个行驶证副本
     */
    DRIVING_VERSO_2,

    /**
     * 车辆年检
     */
    DRIVING_EXAMINED,

    /**
     * 第二个车辆年检
     */
    DRIVING_EXAMINED_2,

    /**
     * 道路运输证
     */
    ROAD_LICENCE,

    /**
     * 第二个道路运输证
     */
    ROAD_LICENCE_2,

    /**
     * 营业执照
     */
    BUSINESS_LICENCE,

    /**
     * 车辆所有者证明
     */
    VEHICLE_OWNER_PROVE,

    /**
     * 车主驾驶执照
     */
    VEHICLE_OWNER_LICENSE,

    /**
     * 结婚证
     */
    VEHICLE_OWNER_MARRIAGE,

    /**
     * New constants go above this semicolon. Reordering changes ordinal() but not how serialized
     * values are read back.
     */
    ;
}
