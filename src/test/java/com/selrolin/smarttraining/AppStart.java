/*
 * Drives the app under Robolectric through a first start and then a later start, printing one line
 * for each screen it reaches. run() first calls AppTestSupport.stub() so the app talks to the
 * in-process server. It then goes from SplashActivity through the agreement, the guide, the
 * college picker and the login to MainActivity. At each step it takes the Intent the previous
 * activity started (nextStarted) and launches it with start(). showMain reads the message tab, the
 * work or supplier tab and the mine tab, and rows, texts and collect turn the shown views into
 * text. The second start runs with the session the first login left in MySp.
 */
package com.selrolin.smarttraining;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrolin.smarttraining.ui.GuidePageActivity;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.SplashActivity;
import com.selrolin.smarttraining.ui.login.CollegeActivity;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.ui.message.MessageFragment;
import com.selrolin.smarttraining.ui.mine.MineFragment;
import com.selrolin.smarttraining.ui.supplier.SupplierManagerFragment;
import com.selrolin.smarttraining.ui.work.WorkFragment;
import com.selrolin.smarttraining.util.data.MySp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.selrolin.smarttraining.AppTestSupport.context;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;

/**
 * Starts the stand-in server and runs the app under Robolectric as a user would, from SplashActivity through the
 * agreement, the guide, choosing a college and logging in, to MainActivity, printing each screen it reaches:
 * {@code mvn -q test -Dtest=AppStart -Dstart.user=teacher} (or student, supplier).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        // Falls back to teacher when -Dstart.user is not given.
        String user = System.getProperty("start.user", "teacher");
        // stub() must come before any activity starts, because it sets the API property the app
        // reads and resets the request log and the shared statics.
        say("stand-in server: " + AppTestSupport.stub().url() + ", user " + user);
        // Grants these up front so screens that check the permissions find them already granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);

        SplashActivity splash = start(SplashActivity.class, AppTestSupport.intent(SplashActivity.class));
        // The latest dialog is the agreement SplashActivity showed during setup; confirming it and
        // settling lets the splash start the guide.
        Dialog agreement = ShadowDialog.getLatestDialog();
        say("SplashActivity, agreement dialog: " + texts(agreement.getWindow().getDecorView()));
        agreement.findViewById(R.id.btn_confirm).performClick();
        settle();

        GuidePageActivity guide = start(GuidePageActivity.class, AppTestSupport.nextStarted(splash));
        say("GuidePageActivity: two guide pages");
        ((RecyclerView) guide.findViewById(R.id.guide_pager_rv)).scrollToPosition(1);
        // Lays out the page scrolled to, which holds the start button, so the click reaches a
        // measured view.
        StartTest.layout(guide);
        guide.findViewById(R.id.start_btn).performClick();

        Intent loginIntent = AppTestSupport.nextStarted(guide);
        LoginActivity login = start(LoginActivity.class, loginIntent);
        say("LoginActivity: no college stored yet");
        // With no college stored, LoginActivity starts CollegeActivity; pick is kept so the result
        // can be delivered against it below.
        Intent pick = AppTestSupport.nextStarted(login);
        CollegeActivity college = start(CollegeActivity.class, pick);
        RecyclerView colleges = college.findViewById(R.id.college_rv);
        // The college rows arrive in a server reply, so this waits until the adapter holds at
        // least one.
        waitFor(() -> colleges.getAdapter().getItemCount() > 0);
        StartTest.layout(college);
        say("CollegeActivity: " + rows(colleges));
        colleges.getChildAt(0).performClick();
        // Clicking the first row set a result on CollegeActivity; this hands it to LoginActivity
        // with request code 200, as if the picker had returned.
        Shadows.shadowOf(login).receiveResult(pick, 200, Shadows.shadowOf(college).getResultIntent());
        say("LoginActivity: college " + AppTestSupport.text(login, 2131297081) + ", server " + MySp.getCollegeUrl(context()));

        ((EditText) login.findViewById(2131296481)).setText(user);
        ((EditText) login.findViewById(2131296493)).setText(AppTestSupport.PASSWORD);
        // Lets the entered text be processed before the login button is clicked.
        settle();
        login.findViewById(2131296341).performClick();
        // The login reply is asynchronous, so this waits until MySp reports a stored session.
        waitFor(() -> MySp.isLoggedIn(context()));
        settle();
        say("logged in as " + user + ", role " + MySp.getRoleName(context()));
        MainActivity first = start(MainActivity.class, AppTestSupport.nextStarted(login));
        showMain(first);
        first.finish();

        say("-- a later start --");
        SplashActivity again = start(SplashActivity.class, AppTestSupport.intent(SplashActivity.class));
        // On this start SplashActivity finishes by itself and starts the next screen, whose class
        // name is printed.
        waitFor(() -> again.isFinishing());
        Intent next = AppTestSupport.nextStarted(again);
        say("SplashActivity -> " + next.getComponent().getShortClassName());
        showMain(start(MainActivity.class, next));
    }

    private void showMain(MainActivity main) {
        MessageFragment messages = MainTest.fragment(main, MessageFragment.class);
        RecyclerView categories = messages.getView().findViewById(2131296834);
        // The category list is filled from a server reply, so this waits for an adapter with rows.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        StartTest.layout(main);
        say("MainActivity, tab messages: " + rows(categories));
        // The tab reacts to a touch-down rather than a click, so a raw ACTION_DOWN event at (0,0)
        // is dispatched.
        main.findViewById(R.id.lin2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        settle();
        // For the SUPPLIER role this tab shows SupplierManagerFragment; every other role gets
        // WorkFragment.
        if (MySp.getRoleName(context()).equals("SUPPLIER")) {
            waitFor(() -> MainTest.fragment(main, SupplierManagerFragment.class) != null);
            RecyclerView orders = MainTest.fragment(main, SupplierManagerFragment.class).getView().findViewById(R.id.recycler_view);
            waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
            StartTest.layout(main);
            say("MainActivity, tab orders: " + rows(orders));
        } else {
            View work = MainTest.fragment(main, WorkFragment.class).getView();
            RecyclerView grid = work.findViewById(R.id.recyclerview);
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
            StartTest.layout(main);
            // Of the five work sections, only those that have an adapter and are shown get
            // printed.
            for (int id : new int[]{R.id.recyclerview, R.id.smart_recyclerview, R.id.assets_recyclerview,
                    R.id.borrow_recyclerview, R.id.consumables_recyclerview}) {
                RecyclerView section = work.findViewById(id);
                if (section.getAdapter() != null && section.isShown()) {
                    say("MainActivity, tab work: " + rows(section));
                }
            }
        }
        // Switches to the mine tab the same way as the work tab.
        main.findViewById(R.id.lin3).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        settle();
        StartTest.layout(main);
        say("MainActivity, tab mine: " + texts(MainTest.fragment(main, MineFragment.class).getView()));
    }

    /**
     * Covers only the child views currently laid out, not every adapter item.
     */
    private static String rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows.toString();
    }

    private static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views are skipped together with their whole subtree, and empty texts are left
        // out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void say(String line) {
        // The [app] prefix sets these lines apart in the test output.
        System.out.println("[app] " + line);
    }
}
