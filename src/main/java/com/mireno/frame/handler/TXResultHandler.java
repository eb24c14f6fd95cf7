/*
 * Narrows loopj's JsonHttpResponseHandler callbacks down to two, keeping only the status code and
 * a JSONObject body.
 */
package com.mireno.frame.handler;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 旧版接口（loopj）的结果：JSON 回复交给 onSuccess，失败交给 onFailure（拿不到 JSON 时 errorResponse 为 null）。
 */
public abstract class TXResultHandler extends JsonHttpResponseHandler {

    public abstract void onSuccess(int statusCode, JSONObject response);

    public abstract void onFailure(int statusCode, JSONObject errorResponse);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        onSuccess(statusCode, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        // A JSON array reply still counts as success, but it arrives with a null body.
        onSuccess(statusCode, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailure(statusCode, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onFailure(statusCode, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // This covers replies that could not be parsed as JSON; the raw text and the exception are
        // dropped.
        onFailure(statusCode, (JSONObject) null);
    }
}
