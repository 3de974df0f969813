package com.pelnono.keepsales.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.api.Api;
import com.pelnono.keepsales.mobile.app.api.ImageUploadRetrofitClient;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.api.VolleySingleton;
import com.pelnono.keepsales.mobile.app.room.DatabaseClient;
import com.pelnono.keepsales.mobile.app.util.AppInstalledUtil;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.PrinterManager;
import com.pelnono.keepsales.mobile.app.util.PrinterSharedPrefManager;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import keepsales.stub.StubServer;

/**
 * Runs every test against the backend stand-in, started once in-process on a free port (or the
 * one named by -Dkeepsales.api.url), with helpers to make a business, log in and wait for answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;
    // One counter for the whole JVM: a test with its own Robolectric sandbox (another graphics mode)
    // loads this class again, and a fresh count would repeat the phone numbers of earlier sign-ups.
    private static final AtomicInteger SEQ = (AtomicInteger) System.getProperties()
            .computeIfAbsent("keepsales.test.seq", key -> new AtomicInteger());

    @BeforeClass
    public static void startServer() {
        if (server == null && System.getProperty("keepsales.api.url") == null) {
            server = StubServer.start(0);
            System.setProperty("keepsales.api.url", "http://localhost:" + server.port() + "/");
        }
    }

    /**
     * Each test gets a new Application, as a new process would: the app's singletons that keep a
     * Context are dropped, and the manifest's content provider runs (Robolectric runs none itself).
     */
    @Before
    public void startProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{SharedPrefManager.class, PrinterSharedPrefManager.class, PrinterManager.class,
                AppInstalledUtil.class, FirebaseAnalyticsEvent.class, DatabaseClient.class, VolleySingleton.class,
                RetrofitClient.class, ImageUploadRetrofitClient.class}) {
            Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Material's SnackbarManager is a process-wide singleton as well. Left over, it keeps the last test's
        // Snackbar as the one shown (its timeout went with the looper's reset), so this test's first Snackbar
        // would wait behind it, held only by a weak reference, and a garbage collection before its turn would
        // drop it unseen.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.pelnono.keepsales.mobile.app.firebaseinitprovider");
    }

    /**
     * Lets the test's last background work and server answers land before the next test's process
     * starts, so none of them reaches the next test's screens.
     */
    @After
    public void letBackgroundWorkLand() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Makes the app's first request of this API method for this page fail as a dropped connection
     * would, by sending that one call to a closed port. Every other call reaches the stand-in.
     */
    protected static void failOnce(String method, int page) throws Exception {
        RetrofitClient client = RetrofitClient.getInstance();
        Api real = client.getApi();
        String url = System.getProperty("keepsales.api.url");
        Field instance = RetrofitClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("keepsales.api.url", "http://localhost:" + socket.getLocalPort() + "/");
        }
        instance.set(null, null);
        Api closed = RetrofitClient.getInstance().getApi();
        System.setProperty("keepsales.api.url", url);
        instance.set(null, client);
        AtomicBoolean failed = new AtomicBoolean();
        Object api = Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class}, (proxy, m, args) -> {
            boolean fail = m.getName().equals(method) && Integer.valueOf(page).equals(args[args.length - 1])
                    && failed.compareAndSet(false, true);
            try {
                return m.invoke(fail ? closed : real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        Field apiField = RetrofitClient.class.getDeclaredField("mApi");
        apiField.setAccessible(true);
        apiField.set(client, api);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, so Retrofit answers reach the screens. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the error snackbar's retry and taps it. */
    protected static void tapRetry(Activity activity) {
        waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    }

    /** Runs the main looper for a second, so answers to requests sent before now reach the app. */
    protected static void letAnswersLand() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.isShown();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A fresh name, so each test has its own business on the shared stand-in. */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime() % 1000000 + SEQ.incrementAndGet();
    }

    /** Signs a new business up on the stand-in, as SignUpActivity does, and returns its username. */
    protected static String signUpBusiness(String password) {
        String username = unique("user");
        String phone = "+2332" + (10000000 + SEQ.incrementAndGet() * 7919 % 89999999);
        post("signup", "company_name", unique("Shop "), "company_phone_1", phone, "company_location", "Accra",
                "business_type", "Retail", "name", "Ama Mensah", "phone", phone,
                "email", username + "@example.com", "username", username, "password", password);
        return username;
    }

    /** Logs in through the API and stores the session as LoginActivity does. */
    protected static LoginResponse logIn(String username, String password) {
        LoginResponse login = new Gson().fromJson(post("login", "username", username, "password", password), LoginResponse.class);
        SharedPrefManager prefs = SharedPrefManager.getInstance(context());
        prefs.saveUserToken(login.getToken());
        prefs.saveUser(login.getUser());
        prefs.saveUserCompanyId(login.getCompany_id());
        prefs.saveUserCompanyName(login.getCompany_name());
        prefs.saveUserCompanyLocation(login.getCompany_location());
        prefs.saveUserCompanyCurrency(login.getCurrency());
        return login;
    }

    /** A new business, logged in. */
    protected static LoginResponse newBusinessSession() {
        return logIn(signUpBusiness("secret123"), "secret123");
    }

    protected static String post(String path, String... form) {
        return call("POST", path, form);
    }

    protected static String get(String path, String... query) {
        return call("GET", path, query);
    }

    private static String call(String method, String path, String... pairs) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            String base = System.getProperty("keepsales.api.url");
            URL url = new URL(base + path + ("GET".equals(method) && body.length() > 0 ? "?" + body : ""));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            String token = SharedPrefManager.getInstance(context()).getUserToken();
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                if (code != 200) {
                    throw new AssertionError(path + " answered " + code + ": " + bytes);
                }
                return bytes.toString(StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static JsonObject json(String text) {
        return new Gson().fromJson(text, JsonObject.class);
    }
}
