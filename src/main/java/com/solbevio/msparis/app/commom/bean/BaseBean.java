package com.solbevio.msparis.app.commom.bean;

/**
 * 接口返回的外壳：{"status":"ok","error":{...}|null,"data":...}。
 * status 为 "ok" 时成功，否则 error 说明原因。data 的形状因接口而异，由各子类自己声明
 * （这里不声明 data：子类再声明同名字段时 Gson 会报重复字段）。
 */
public class BaseBean {

    /**
     * "ok" 为成功（有的调用方直接读这个字段）
     */
    public String status;
    private ErrorBean error;

    public String getStatus() {
        return status;
    }

    public ErrorBean getError() {
        return error;
    }
}
