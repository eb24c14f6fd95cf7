package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): base of the requests the old
 * generation sends (PayReq, SendAuth.Req). Nothing is ever sent.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;
}
