/*
 * Sends the share data to a server through one shared asynchronous HTTP client and hands the
 * outcome back through ResultCallback. shareKey takes the URL and context from the application
 * object, so BleApp.onCreate must have run first. The raw body goes to onSuccess; the status and
 * cause go to onError.
 */
package cn.fentevel.ble_boardcast_light.common.http.request;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

import java.nio.charset.StandardCharsets;

import cn.fentevel.ble_boardcast_light.BleApp;
import cn.fentevel.ble_boardcast_light.R;

/**
 * Requests to the share server, whose address is the string resource share_server_url.
 */
public class HttpManage {

    /**
     * Created when the class loads, so every caller shares one client and its settings.
     */
    private static final HttpManage instance = new HttpManage();
    private final AsyncHttpClient client = new AsyncHttpClient();

    public static HttpManage getInstance() {
        return instance;
    }

    public interface ResultCallback<T> {
        void onError(Header[] headers, Error error);

        void onSuccess(int statusCode, T result);
    }

    /**
     * Packs the failure's status code and cause into one value for ResultCallback.onError.
     */
    public static class Error {
        public final int statusCode;
        public final Throwable throwable;

        Error(int statusCode, Throwable throwable) {
            this.statusCode = statusCode;
            this.throwable = throwable;
        }
    }

    /**
     * Posts the share data as JSON; the callback gets the answer's body.
     */
    public void shareKey(String json, final ResultCallback<String> callback) {
        BleApp app = BleApp.getInstance();
        client.post(app, app.getString(R.string.share_server_url),
                new StringEntity(json, StandardCharsets.UTF_8), "application/json",
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Only the body string is passed on and the response headers are dropped.
                        // Turning the body into a BaseRestfulResult is left to the caller.
                        callback.onSuccess(statusCode, responseString);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        callback.onError(headers, new Error(statusCode, throwable));
                    }
                });
    }
}
