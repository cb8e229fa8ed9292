/*
 * Runs the app's VolleyManager against a local HTTP server on a free loopback port, and checks
 * what each request sends and what its callback receives. setUp starts the server and points the
 * resident.server property at it. tearDown releases any held reply, stops the server and puts the
 * property back as it was. The one handler records each request's method and body under its path
 * and query in mSeen, then answers by path: /slow waits on mRelease, /signed gives a body status
 * of 540, and anything else gives a status-200 login reply. The tests cover a success, a
 * body-level failure, an unreachable server and cancelling by tag.
 */
package com.zentaria.androiddvllibrary.net.volley;

import android.os.Looper;

import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.LoginBean;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.gallazo.resident.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** VolleyManager against a loopback server, with the server setting pointing the app's hosts at it. */
@RunWith(RobolectricTestRunner.class)
public class VolleyManagerTest {

    private HttpServer mServer;
    /**
     * Maps a request's path and query to "METHOD body". A repeated URI overwrites the earlier
     * entry. It is a concurrent map because the server thread writes it while the test thread
     * reads it.
     */
    private final Map<String, String> mSeen = new ConcurrentHashMap<>();
    /**
     * JUnit builds a new test instance for each test, so every test starts with a fresh latch that
     * has not yet been released.
     */
    private final CountDownLatch mRelease = new CountDownLatch(1);
    /**
     * Read at construction, before setUp overwrites the property, so tearDown can restore the
     * earlier value or clear it.
     */
    private final String mSetting = System.getProperty("resident.server");

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path. No executor is set, so the handler runs on the
        // server's own thread, and a held /slow reply delays any request after it.
        mServer.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            // The body is read for every method, so a GET is recorded with an empty body after
            // "GET ".
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            mSeen.put(uri, exchange.getRequestMethod() + " " + body);
            String reply;
            if (uri.startsWith("/slow")) {
                try {
                    // Gives up after 5 s and replies anyway. An interrupt is ignored the same way.
                    mRelease.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                reply = "{\"response\":{\"status\":200,\"message\":\"ok\"}}";
            } else if (uri.startsWith("/signed")) {
                // The failure is carried only in the JSON status. The HTTP status sent below stays
                // 200.
                reply = "{\"response\":{\"status\":540,\"message\":\"已签约\"}}";
            } else {
                reply = "{\"response\":{\"status\":200,\"message\":\"ok\"},\"appUserId\":\"res-1\",\"userName\":\"张晓明\",\"birthDay\":479404800000}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count. Each Chinese character
            // in the replies takes 3 bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        System.setProperty("resident.server", "http://127.0.0.1:" + mServer.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Frees a /slow handler that is still waiting, so it does not hold the server thread for
        // up to 5 s after the test.
        mRelease.countDown();
        mServer.stop(0);
        // Clearing is needed when the property was unset, because System.setProperty throws on a
        // null value.
        if (mSetting == null) {
            System.clearProperty("resident.server");
        } else {
            System.setProperty("resident.server", mSetting);
        }
    }

    @Test
    public void status200GivesTheBeanAndOtherStatusesFailWithTheirMessage() throws Exception {
        // Slot 0 holds the LoginBean or the POST failure text. Slot 1 holds the raw response, or a
        // marker if success ran off the main thread. Slots 2 and 3 hold the GET outcome:
        // "success", or the errno and the message. Arrays let the anonymous callbacks write
        // results the test can read.
        final Object[] got = new Object[4];
        Map<String, Object> params = new HashMap<>();
        params.put("mobilePhone", "13800000001");
        params.put("extra", new JSONObject().put("a", 1));
        // The host is not the loopback server. Only the setting can send this request there, with
        // its path and ?x=1 query kept.
        VolleyManager.getInstance().requestPost(VolleyManagerTest.class, "https://api.resident.example/account/validate/password/2/1?x=1",
                params, LoginBean.class, new XinJsonBodyHttpCallBack<LoginBean>() {
                    @Override
                    public void success(LoginBean result, String response) {
                        got[0] = result;
                        got[1] = Looper.myLooper() == Looper.getMainLooper() ? response : "off the main thread";
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        got[0] = errormsg;
                    }
                });
        VolleyManager.getInstance().requestGet(VolleyManagerTest.class, "http://service.sample-health.example/signed/get/res-1",
                null, BaseBean.class, new XinGsonHttpCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result, String response) {
                        got[2] = "success";
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {
                        got[2] = errno;
                        got[3] = errormsg;
                    }
                });
        // Only a POST success sets got[1], so a POST failure leaves this condition false and the
        // assertion fails.
        assertTrue(waitFor(() -> got[1] != null && got[2] != null, 5000));
        LoginBean bean = (LoginBean) got[0];
        assertEquals("张晓明", bean.userName);
        assertEquals(Long.valueOf(479404800000L), bean.birthDay);
        assertEquals(200, bean.response.status);
        assertTrue(((String) got[1]).contains("\"appUserId\":\"res-1\""));
        // 540 comes from the body's response.status, although the HTTP status was 200.
        assertEquals(540, got[2]);
        assertEquals("已签约", got[3]);

        // the setting kept each path and query; POST params went as a JSON body
        String post = mSeen.get("/account/validate/password/2/1?x=1");
        // Strips the "POST " prefix that the handler put before the body.
        JSONObject body = new JSONObject(post.substring("POST ".length()));
        assertEquals("13800000001", body.getString("mobilePhone"));
        assertEquals(1, body.getJSONObject("extra").getInt("a"));
        assertTrue(mSeen.get("/signed/get/res-1").startsWith("GET"));
    }

    @Test
    public void anUnreachableServerGivesTheNetworkText() throws Exception {
        int closed;
        // The port is bound and closed again at once, so nothing listens on it when the request is
        // made.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Overrides the setUp value for this test only. tearDown still restores mSetting.
        System.setProperty("resident.server", "http://127.0.0.1:" + closed);
        final String[] got = new String[1];
        VolleyManager.getInstance().requestGet(VolleyManagerTest.class, "http://api.clinic.example/version/2/1/last/get",
                null, BaseBean.class, new XinGsonHttpCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result, String response) {
                        got[0] = "success";
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {
                        got[0] = errormsg;
                    }
                });
        assertTrue(waitFor(() -> got[0] != null, 5000));
        assertEquals("网络不给力，请检查网络设置", got[0]);
    }

    @Test
    public void cancellingByTagStopsTheCallback() {
        final String[] got = new String[1];
        VolleyManager.getInstance().requestPost(VolleyManagerTest.class, "https://api.resident.example/slow", null, BaseBean.class,
                new XinJsonBodyHttpCallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean result, String response) {
                        got[0] = "success";
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        got[0] = errormsg;
                    }
                });
        // Waiting until the server has the request makes the cancel happen while the reply is
        // held, not before it is sent.
        assertTrue(waitFor(() -> mSeen.containsKey("/slow"), 5000));
        VolleyManager.getInstance().cancelHTTPRequest(VolleyManagerTest.class);
        // Lets the held reply go out, so a callback would arrive if the cancel had not stopped it.
        mRelease.countDown();
        // The condition is never true, so this only spends the 2 s timeout and its result is
        // ignored.
        waitFor(() -> false, 2000);
        assertNull(got[0]);
    }
}
