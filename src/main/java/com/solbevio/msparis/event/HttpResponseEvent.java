package com.solbevio.msparis.event;

/**
 * 旧版网络请求结果：各 Handler 把结果按 requestType 发到 EventBus，BaseActivity/BaseFragment 收到后分发。
 * statusCode 为 200 时 object[0] 是解析好的数据，否则 message 是错误信息。
 */
public class HttpResponseEvent {
    public int requestType;
    public int statusCode;
    public Object[] object;
    public String message;

    public HttpResponseEvent(int requestType, int statusCode, Object... object) {
        this.requestType = requestType;
        this.statusCode = statusCode;
        this.object = object;
    }

    public HttpResponseEvent(int requestType, int statusCode, String message) {
        this.requestType = requestType;
        this.statusCode = statusCode;
        this.object = new Object[]{message};
        this.message = message;
    }
}
