/*
 * Constant set of filesystem type names, such as vfat and ext4.
 */
package com.fendadex.common.utils;

public enum LocalSDCardUtil$SDCardStat$Format {
 vfat, exfat, ext4, fuse, sdcardfs, texfat
}
