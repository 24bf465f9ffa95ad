package com.selrolin.smarttraining;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.MD5Utils;
import com.selrolin.smarttraining.adapter.TeacherWorkAdapter;
import com.selrolin.smarttraining.model.OtherRoleDto;
import com.selrolin.smarttraining.net.WebUrlUtil;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.work.WorkFragment;
import com.selrolin.smarttraining.util.data.MySp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static org.junit.Assert.fail;

/**
 * What the tests share: the stand-in server, started once in-process, a real login against it, and a way to
 * let the paused main looper run until a reply has arrived.
 */
public final class AppTestSupport {

    /**
     * The password the tests log in with, for every user.
     */
    public static final String PASSWORD = "123456";
    private static StubServer stub;

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in (once) and points the app at it through the system property the app reads; each call
     * begins a test afresh (its request log, the passwords changed and the statics below).
     */
    public static synchronized StubServer stub() {
        // The server lives for the whole JVM. Port 0 lets the system choose a free port, and the
        // property is set once with the URL that results.
        if (stub == null) {
            try {
                stub = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("smarttraining.api", stub.url() + "/api/");
        }
        // These steps run on every call, so each test starts with a clean log, unchanged passwords
        // and fresh statics.
        stub.clearRequests();
        stub.forgetPasswordChanges();
        forgetEarlierTests();
        return stub;
    }

    /**
     * Statics outlive a test: the screens of earlier tests stay subscribed to the event bus and would answer this
     * test's replies, so each test gets a new bus; the double-tap guards forget the clicks of earlier tests (the
     * looper that would have enabled ButterKnife's clicks again is gone).
     */
    private static void forgetEarlierTests() {
        try {
            // Once the default instance is cleared, the next EventBus.getDefault() builds a new
            // bus, and the old subscribers are left behind.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // enabled is ButterKnife's static gate for clicks; forcing it true lets this test's
            // first click through.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        IsFastClick.lastClickTime = 0;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, with time passing, until the condition holds or ten seconds are gone. */
    public static void waitFor(Callable<Boolean> condition) {
        // The timeout is ten seconds of real time. Each pass moves the looper 100 ms and sleeps 20
        // ms so that background threads can post their replies.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error, so it passes the catch
                    // below unchanged; exceptions from the condition become AssertionErrors.
                    fail("timed out waiting");
                }
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Runs whatever the last pass left due, so the state that met the condition has settled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending replies arrive and runs what they posted. */
    public static void settle() {
        // Fifteen passes move the looper 1.5 s and sleep at least 300 ms of real time.
        for (int i = 0; i < 15; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The college and a session as the app stores them after a real login of this user through the stand-in. */
    public static void loggedInAs(String user) {
        loggedInAs(user, stub());
    }

    /** The same against another stand-in (one started on a test's own copy of the data). */
    public static void loggedInAs(String user, StubServer server) {
        Context context = context();
        // Both the stored college URL and WebUrlUtil.apiBaseUrl point at this server.
        MySp.setGetFirst(context, true);
        MySp.setCollegeId(context, 1);
        MySp.setCollegeName(context, "North Campus Training Base");
        MySp.setCollegeUrl(context, server.url() + "/api/");
        WebUrlUtil.apiBaseUrl = server.url() + "/api/";
        // The body carries the MD5 of the password, not the password itself; the data of the reply
        // holds the tokens and role stored below.
        JsonObject data = send("POST", server.url() + "/api/security/login",
                "{\"username\":\"" + user + "\",\"password\":\"" + MD5Utils.getMd5Value(PASSWORD) + "\"}");
        MySp.setAccessToken(context, data.get("token").getAsString());
        MySp.setRefreshToken(context, data.get("refreshToken").getAsString());
        MySp.setRoleName(context, data.get("roleName").getAsString());
    }

    private static JsonObject send(String method, String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // An Authorization header goes out only once a session is stored, and it holds the
            // bare access token.
            if (MySp.isLoggedIn(context())) {
                connection.setRequestProperty("Authorization", MySp.getAccessToken(context()));
            }
            // Output must be enabled before the body can be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            // On an error status getInputStream throws IOException, which ends as
            // IllegalStateException; on success only the reply's data object is returned.
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible; settle
        // then lets the replies to the requests it sent on the way arrive.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    public static Intent intent(Class<?> type) {
        return new Intent(context(), type);
    }

    public static Intent nextStarted(Activity activity) {
        // Each call removes the Intent it returns, so a second call gives the next one, or null
        // when none is left.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of the shown TextViews at or below view, in layout order, one a line. */
    public static String shownText(View view) {
        StringBuilder sb = new StringBuilder();
        // Only this view's own visibility is checked here, not its ancestors'; empty texts still
        // give an empty line.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(shownText(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The first view of that type at or below root (depth first) whose text is text (any text when null), or null. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // A non-null text is read through a TextView cast, so it needs a TextView type.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Opens the main screen, switches to the role the way its popup does (roleAuthority/switchRole) unless it is
     * TEACHER, clicks the work tile with that name and answers the Intent the tile started.
     */
    public static Intent tile(String role, String name) {
        MainActivity main = start(MainActivity.class,
                intent(MainActivity.class));
        if (!"TEACHER".equals(role)) {
            main.switchRole(role);
            // The switch counts as done once the stub has logged the otherRole request for this
            // role; stub() must already have started the stub.
            waitFor(() -> stub.lastRequest("roleAuthority/otherRole") != null
                    && role.equals(stub.lastRequest("roleAuthority/otherRole").role));
        }
        View[] found = new View[1];
        waitFor(() -> {
            StartTest.layout(main);
            found[0] = viewWithText(main.getWindow().getDecorView(), name);
            return found[0] != null;
        });
        View item = found[0];
        // Climbs to the direct child of the RecyclerView, which is the row view, and clicks that.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        // Cleared right before the click so the double-tap guard cannot drop it.
        IsFastClick.lastClickTime = 0;
        item.performClick();
        return nextStarted(main);
    }

    private static View viewWithText(View view, String text) {
        // Only shown work-name views match, so a hidden tile with the same name is passed over.
        if (view.getId() == R.id.tv_work_name && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Switches the session to the role (unless null) with the request the role popup sends, opens the main screen
     * and taps the work-grid tile that WorkFragment routes by that flag in the section list listId (for a student:
     * the tile at that position); answers the Intent the tile started. The request log starts afresh there.
     */
    public static Intent workTile(String role, int listId, int flag) {
        if (role != null) {
            // This PUT carries the stored access token, because send adds it once a session
            // exists.
            send("PUT", stub.url() + "/api/roleAuthority/switchRole", "{\"roleName\":\"" + role + "\"}");
        }
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        RecyclerView grid = MainTest.fragment(main, WorkFragment.class).getView().findViewById(listId);
        // For a student adapter the flag is the position itself; TeacherWorkAdapter replaces it
        // with the index of the module holding that flag.
        int[] position = {flag};
        waitFor(() -> {
            if (grid.getAdapter() instanceof TeacherWorkAdapter) {
                Field field = TeacherWorkAdapter.class.getDeclaredField("roleModules");
                field.setAccessible(true);
                List<?> modules = (List<?>) field.get(grid.getAdapter());
                // -1 keeps the wait going until a module with that flag has loaded, and with
                // several matches the last one wins. For example, flag 3 held by the module at
                // index 5 gives position 5.
                position[0] = -1;
                for (int i = 0; modules != null && i < modules.size(); i++) {
                    if (((OtherRoleDto.DataBean.RoleModuleListBean) modules.get(i)).getModules().getFlag() == flag) {
                        position[0] = i;
                    }
                }
            }
            return grid.getAdapter() != null && position[0] >= 0 && grid.getAdapter().getItemCount() > position[0];
        });
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, hence the
        // layout first.
        StartTest.layout(main);
        IsFastClick.lastClickTime = 0;
        grid.findViewHolderForAdapterPosition(position[0]).itemView.performClick();
        // Cleared after the tap, so the log holds only what follows it.
        stub.clearRequests();
        return nextStarted(main);
    }

    /** Taps the screen's approve or reject button, writes the remark into the dialog it opens and submits it. */
    public static void submitWithRemark(Activity screen, int button, String remark) {
        screen.findViewById(button).performClick();
        // The click must show the remark dialog itself for getLatestDialog to find it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etRemarkContent)).setText(remark);
        dialog.findViewById(R.id.tvSubmit).performClick();
    }

    /** Taps the row at that position of a list once the list holds it. */
    public static void tapRow(Activity activity, RecyclerView list, int row) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        StartTest.layout(activity);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
    }

    /** Pauses and resumes the activity, as when the user comes back to it from a screen it started. */
    public static void resume(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        settle();
    }

    /**
     * Starts the picker screen (ConsumAdminActivity, SelectLossActivity...) that the starter just opened, taps the
     * given rows of its list in turn (one per level), confirms a multiple choice, and resumes the starter, which
     * reads the pick in onResume. Answers the picker's Intent.
     */
    public static Intent pick(Activity starter, int... rows) {
        // The picker class is read from the Intent the starter queued, so one helper serves every
        // picker.
        Intent intent = nextStarted(starter);
        Activity picker;
        try {
            picker = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        for (int row : rows) {
            waitFor(() -> list.getAdapter().getItemCount() > row);
            StartTest.layout(picker);
            // Rows are taken by child index among the laid-out rows. Each tap may load the next
            // level, hence the wait before every row.
            list.getChildAt(row).performClick();
            settle();
        }
        // A single choice closes the picker on the tap; a multiple choice still needs the submit
        // button.
        if (!picker.isFinishing()) {
            picker.findViewById(R.id.f_submit_tv).performClick();
        }
        if (!picker.isFinishing()) {
            fail("the picker did not close");
        }
        // The starter is resumed only after the picker has finished.
        resume(starter);
        return intent;
    }

    /** The list (of that id) of the tab that is shown, once it has rows and they are laid out. */
    public static RecyclerView shownList(FragmentActivity activity, int id) {
        RecyclerView[] shown = new RecyclerView[1];
        waitFor(() -> {
            // Fragments without a view are skipped; when several lists have rows, the one from the
            // last fragment is kept.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(id);
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    shown[0] = list;
                }
            }
            return shown[0] != null;
        });
        StartTest.layout(activity);
        return shown[0];
    }
}
