/*
 * Marks a parameter as a pool name, kept only in source.
 */
package com.qiniu.qplayer2ext.common.thread

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class PoolName
