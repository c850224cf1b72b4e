/*
 * Turns an HTTP response into a call on one of three overridable hooks. The body is first parsed
 * as a Result envelope, and a non-zero type is reported through showMessage. Only a zero type
 * passes the body, parsed again as targetClass, to onData. onSuccess and onFailure are final, so
 * subclasses react only through showMessage, onData and onHttpFailure, which do nothing by
 * default.
 */
package app.api;

import android.content.Context;
import android.content.Intent;

import app.httpdata.HttpResponse2;
import app.callback.HttpCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.LoginActivity;
import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;

public class ResultCallback extends HttpCallback<String> {

    private Context context;
    private Class<?> targetClass;

    public ResultCallback(Context context, Class<?> target) {
        this.context = context;
        targetClass = target;
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        showMessage(context.getResources().getString(R.string.http_error));
        onHttpFailure(error, msg);

    }

    @Override
    public final void onSuccess(HttpResponse2<String> result) {
        // Only status 200 is parsed; any other status shows the generic HTTP error.
        if (result.statusCode == 200) {
            Result json = JsonUtil.getGson().fromJson(result.result, Result.class);
            if (json == null) {
                showMessage(context.getResources().getString(R.string.index_page_dynamic_empty));
            } else if (json.type != 0) {
                // 返回 1001 时跳转到登录页
                if (json.type == 1001) {
                    // Type 1001 also opens the login screen before the server message is shown.
                    Intent it = new Intent(context, LoginActivity.class);
                    context.startActivity(it);
                }
                showMessage(json.message);
            } else {
                if (targetClass == null) {
                    onData(null, result);
                } else {
                    // The same body is parsed a second time, this time into targetClass.
                    onData(JsonUtil.getGson().fromJson(result.result, targetClass), result);
                }
            }
        } else {
            showMessage(context.getResources().getString(R.string.http_error));
        }
    }


    public void showMessage(String msg) {

    }

    public void onData(Object data, HttpResponse2<String> response) {

    }

    public void onHttpFailure(HttpException error, String msg) {

    }
}
