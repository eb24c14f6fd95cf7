package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): base of the requests the app
 * sends (PayReq from PayHelp and the old generation, SendAuth.Req). Nothing is ever sent.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;
}
