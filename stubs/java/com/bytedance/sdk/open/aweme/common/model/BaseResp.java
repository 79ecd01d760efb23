// Stand-in for the Douyin open SDK (a sign-in and share service no registry serves): the service's answer; errorCode 0 is success.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;

    public abstract int getType();
}
