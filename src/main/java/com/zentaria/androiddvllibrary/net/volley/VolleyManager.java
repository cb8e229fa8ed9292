/*
 * Runs JSON-over-HTTP requests through a single Volley queue that caches nothing. requestPost
 * turns its params into a JSON body, and requestGet turns them into query parameters. Both wrap
 * the caller's callback in an internal Listener and queue a GsonRequest tagged with the caller's
 * class. GsonRequest parses the reply on a worker thread into a Reply. deliverResponse then sends
 * a 200 status to the success callback and any other status to the failure callback. Every Volley
 * error, parse failures included, reaches the failure callback as -1 with a fixed message.
 */
package com.zentaria.androiddvllibrary.net.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求管理：POST发json body，返回的json用Gson解析成bean。
 * 返回格式 {"response":{"status":200,"message":"..."}, ...}，status为200才算成功。
 * 回调都在主线程（Volley默认的主线程分发）。
 * 系统属性 resident.server（如 http://127.0.0.1:8080）设置后，所有url的协议、主机和端口换成它，路径和参数不变。
 */
public class VolleyManager {

    /**
     * This same text is sent with errno -1 for every VolleyError. That covers timeouts and
     * ParseErrors raised while parsing the reply.
     */
    private static final String NET_ERROR = "网络不给力，请检查网络设置";
    private static final int STATUS_OK = 200;
    /**
     * This is the socket timeout for the single attempt each request gets.
     */
    private static final int TIMEOUT_MS = 15000;

    private static VolleyManager sInstance;

    private final RequestQueue mQueue;
    private final Gson mGson = new Gson();

    private VolleyManager() {
        // Volley calls the rewriter for every request URL before it connects, so the
        // resident.server override applies to both GET and POST.
        HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return rewrite(originalUrl);
            }
        });
        // NoCache means no response is ever stored, so setShouldCache(false) in add and the null
        // cache entry in parseNetworkResponse agree with it.
        mQueue = new RequestQueue(new NoCache(), new BasicNetwork(stack));
        // The queue's dispatcher threads start here, once per process, because the constructor
        // runs only from getInstance.
        mQueue.start();
    }

    /**
     * It is synchronized so that two threads calling it first at the same time cannot create two
     * queues.
     */
    public static synchronized VolleyManager getInstance() {
        if (sInstance == null) {
            sInstance = new VolleyManager();
        }
        return sInstance;
    }

    /**
     * POST请求，params作为json body（值可以是JSONObject/JSONArray）
     */
    public <T> void requestPost(Class<?> tag, String url, Map<String, Object> params, Class<T> clazz,
                                final XinJsonBodyHttpCallBack<T> callBack) {
        // A null map becomes the body "{}". For example, params {id=5} gives the body {"id":5},
        // and JSONObject nests any JSONObject or JSONArray values as JSON.
        String body = new JSONObject(params == null ? new HashMap<String, Object>() : params).toString();
        // The tag is the Class object itself, so cancelHTTPRequest must be passed the same class
        // to reach these requests.
        add(new GsonRequest<T>(Request.Method.POST, url, body, clazz, new Listener<T>() {
            @Override
            public void onSuccess(T result, String response) {
                callBack.success(result, response);
            }

            @Override
            public void onFail(int errno, String errormsg) {
                callBack.failed(errno, errormsg);
            }
        }), tag);
    }

    /**
     * GET请求，params不为空时拼到url的参数里
     */
    public <T> void requestGet(Class<?> tag, String url, Map<String, Object> params, Class<T> clazz,
                               final XinGsonHttpCallBack<T> callBack) {
        // A null body makes getBody return null, so a GET sends no payload.
        add(new GsonRequest<T>(Request.Method.GET, appendQuery(url, params), null, clazz, new Listener<T>() {
            @Override
            public void onSuccess(T result, String response) {
                callBack.onSuccess(result, response);
            }

            @Override
            public void onFail(int errno, String errormsg) {
                callBack.onFail(errno, errormsg);
            }
        }), tag);
    }

    /**
     * 取消以tag发出的所有请求，之后不再回调
     */
    public void cancelHTTPRequest(Class<?> tag) {
        mQueue.cancelAll(tag);
    }

    private void add(Request<?> request, Object tag) {
        request.setTag(tag);
        request.setShouldCache(false);
        // 不重试，避免POST重复提交
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        mQueue.add(request);
    }

    /**
     * Keeps only the path and query of url and prefixes them with the property value. A url whose
     * path and query are /a/b?x=1 becomes the server value plus /a/b?x=1. Any #fragment is
     * dropped, because getFile leaves it out. A url that cannot be parsed, or an unset or empty
     * property, returns url unchanged.
     */
    public static String rewrite(String url) {
        String server = System.getProperty("resident.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        try {
            String file = new URL(url).getFile();
            // A url with no path, such as a bare host, still gets a leading slash after the server
            // part.
            if (file.length() == 0) {
                file = "/";
            }
            // The trailing slash is trimmed so that it does not double with the slash that begins
            // file.
            if (server.endsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            return server + file;
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /**
     * Both keys and values are UTF-8 percent-encoded, and a null value becomes the text "null"
     * through String.valueOf. For example, "/list" with {page=2} gives "/list?page=2", and
     * "/list?a=1" with the same map gives "/list?a=1&page=2". Parameters appear in the map's
     * iteration order.
     */
    private static String appendQuery(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("?") ? '&' : '?');
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
            }
        } catch (UnsupportedEncodingException e) {
            // This branch cannot be reached in practice, because every Java platform is required
            // to support UTF-8.
            throw new RuntimeException(e);
        }
        // This drops the '&' left after the last pair. The map is known to be non-empty here, so
        // at least one pair was written.
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    private interface Listener<T> {
        void onSuccess(T result, String response);

        void onFail(int errno, String errormsg);
    }

    /** 解析后的返回 */
    private static class Reply<T> {
        int status;
        String message;
        T bean;
        String raw;
    }

    private class GsonRequest<T> extends Request<Reply<T>> {

        private final String mBody;
        private final Class<T> mClazz;
        private final Listener<T> mListener;

        GsonRequest(int method, String url, String body, Class<T> clazz, Listener<T> listener) {
            // No error listener is passed because deliverError is overridden and handles all
            // failures itself.
            super(method, url, null);
            mBody = body;
            mClazz = clazz;
            mListener = listener;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            if (mBody == null) {
                return null;
            }
            try {
                return mBody.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }

        /** 在工作线程解析 */
        @Override
        protected Response<Reply<T>> parseNetworkResponse(NetworkResponse response) {
            try {
                Reply<T> reply = new Reply<>();
                // The charset comes from the Content-Type header and falls back to UTF-8 when none
                // is given.
                reply.raw = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // If the body is not a JSON object, or has no "response" object or "status"
                // number, an exception is thrown here. It becomes a ParseError and then onFail(-1,
                // NET_ERROR).
                JsonObject root = JsonParser.parseString(reply.raw).getAsJsonObject();
                JsonObject res = root.getAsJsonObject("response");
                reply.status = res.get("status").getAsInt();
                JsonElement msg = res.get("message");
                // A missing or JSON-null message becomes "", so the failure callback never
                // receives null from this path.
                reply.message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
                if (reply.status == STATUS_OK) {
                    // Gson maps the whole root object rather than the "response" node, so the bean
                    // class has to mirror the top-level JSON.
                    reply.bean = mGson.fromJson(root, mClazz);
                }
                // The null cache entry means nothing is written to the cache for this response.
                return Response.success(reply, null);
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Reply<T> reply) {
            // Volley calls this on the main thread. A status of 401, for example, arrives as
            // onFail(401, message), with the server's message passed through.
            if (reply.status == STATUS_OK) {
                mListener.onSuccess(reply.bean, reply.raw);
            } else {
                mListener.onFail(reply.status, reply.message);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            // The error's own details and HTTP status are discarded, and only -1 and the fixed
            // text reach the caller.
            mListener.onFail(-1, NET_ERROR);
        }
    }
}
