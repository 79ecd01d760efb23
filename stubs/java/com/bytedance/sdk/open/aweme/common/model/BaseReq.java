// Stand-in for the Douyin open SDK (a sign-in and share service no registry serves): a request to the service.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
    public abstract int getType();
}
