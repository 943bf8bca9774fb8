/*
 * Turns a JSON envelope of code, msg and data into HttpCallback events. convertResponse runs off
 * the UI thread. It throws HttpException for a non-zero code or an unparsable body; otherwise it
 * posts the decoded data through toSuccess on the UI thread and returns null, so onSuccess has
 * nothing to do. onError sends several server codes to dedicated callback methods. onStart and
 * onFinish bracket each request with the callback's dialog show and dismiss.
 */
package com.velnemex.base.http.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.velnemex.base.http.HttpException;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.convert.Convert;
import com.velnemex.base.info.InfoBase;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.bugly.ToolsBugly;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConverterInfoBase<T> extends AbsCallback<InfoBase<T>> {
    private HttpCallback<T> callback;
    /**
     * Read once from the callback at construction; it selects which branch of convertResponse
     * decodes data.
     */
    private Type type;//解析的类型

    @Override
    public void onStart(final Request<InfoBase<T>, ? extends Request> request) {
        super.onStart(request);
        callback.onStart(request);

        callback.onDialogShow();//显示加载动画

        try {
            // The URL and params are logged on a throwaway thread. Params whose string is 1024
            // characters or longer are dropped, so a 1023-character string is logged and a
            // 1024-character one is not.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpParams params = request.getParams();
                    L.e(request.getUrl() + "__" + (params.toString().length() < 1024 ? params.toString() : ""));
                }
            }).start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        callback.onDialogDismiss();//关闭加载动画
        callback.onFinish();
    }

    public ConverterInfoBase(HttpCallback<T> callback) {
        this.callback = callback;
        // callback must be non-null, since getType() is called on it right away.
        type = callback.getType();//获取解析的类型
    }

    @Override
    public void onError(Response<InfoBase<T>> response) {
        super.onError(response);

        int code = response.code();
        String msg = response.message();
        Throwable throwable = response.getException();
        // An HttpException thrown by convertResponse carries the server's code and msg, replacing
        // the HTTP status code and message.
        if (throwable instanceof HttpException) {
            code = ((HttpException) throwable).getCode();
            msg = throwable.getMessage();
        }

        L.e(code + "异常" + msg + throwable);

        // For example, a server code of 101001 goes to onErrorNeedLogin, while the parse-failure
        // code 123456 falls through to the generic onError.
        if (101001 == code) {
            callback.onErrorNeedLogin(code, msg);
        } else if (101002 == code) {
            callback.onErrorNeedRefresh(code, msg);
        } else if (402001 == code) {
            callback.onErrorNeedApprove(code, msg);
        } else if (404001 == code) {
            callback.onErrorNeedWithdrawPassword(code, msg);
        } else {
            callback.onError(code, msg, throwable);
        }
    }

    /**
     * Left empty because convertResponse returns null and has already delivered the data through
     * toSuccess.
     */
    @Override
    public void onSuccess(Response<InfoBase<T>> response) {
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 解析服务端返回的数据，结果通过 toSuccess 在主线程回调
     */
    @Override
    public InfoBase<T> convertResponse(okhttp3.Response response) throws Throwable {
        // Reads the whole body into memory; the body can be read only once.
        String dataJson = response.body().string();
        L.e(dataJson);
        try {
            JSONObject jsonBase = new JSONObject(dataJson);
            // A missing or non-integer code throws JSONException, which becomes the 123456 parse
            // error below.
            int code = jsonBase.getInt("code");
            String msg = jsonBase.optString("msg", "服务端没返回消息");

            if (code != 0) {
                throw new HttpException(code, msg);
            }

            // A successful envelope with no data key reports success with null data.
            if (jsonBase.length() < 1 || !jsonBase.has("data")) {
                toSuccess(code, msg, null);
                return null;
            }

            // A null type is treated like String, so the callback gets data's string value.
            if (type == null || String.class == type) {
                toSuccess(code, msg, (T) jsonBase.getString("data"));
                return null;
            }

            // JSONObject and JSONArray types receive the org.json value as is, with no Gson pass.
            if (JSONObject.class == type) {
                toSuccess(code, msg, (T) jsonBase.getJSONObject("data"));
                return null;
            }

            if (JSONArray.class == type) {
                toSuccess(code, msg, (T) jsonBase.getJSONArray("data"));
                return null;
            }

            // Any other type is decoded by Gson from the string form of data, using the full
            // generic type from the callback.
            Gson gson = new Gson();
            T data = gson.fromJson(jsonBase.getString("data"), type);

            toSuccess(code, msg, data);
        } catch (JSONException e) {
            Log.e("数据处理", "解析出错！" + "\n" + dataJson, e);
            ToolsBugly.postCatch(e);
            throw new HttpException(123456, "解析服务端返回的数据出错啦！");
        } catch (JsonSyntaxException e) {
            Log.e("数据处理", "解析出错" + "\n" + dataJson, e);
            ToolsBugly.postCatch(e);
            throw new HttpException(123456, "解析服务端返回的数据出错啦！");
        }
        // Reached only after toSuccess has been posted; null is never used as the payload.
        return null;
    }

    /**
     * Posts to the main thread, so callback.onSuccess may run after convertResponse has already
     * returned.
     */
    private void toSuccess(final int code, final String msg, final T data) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(code, msg, data);
            }
        });
    }

    /**
     * Serializes the envelope's data with Convert and parses that JSON back into a Gson tree.
     */
    private JsonElement getJsonElement(InfoBase infoBase) {
        return new JsonParser().parse(Convert.toJson(infoBase.getData()));
    }
}
