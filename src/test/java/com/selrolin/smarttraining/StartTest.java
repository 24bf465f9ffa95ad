/*
 * Covers app start-up under Robolectric: the agreement and guide on first run, choosing a college,
 * logging in with a wrong and then a right password, and an expired token sending the user back to
 * login. Tests seed MySp preferences directly instead of clicking through earlier screens. setUp
 * grants camera, storage and phone permissions so that permission checks pass without a prompt.
 * loginScreen and layout are package-level helpers that PurchaseTest also calls.
 */
package com.selrolin.smarttraining;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selrolin.smarttraining.net.WebUrlUtil;
import com.selrolin.smarttraining.ui.GuidePageActivity;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.SplashActivity;
import com.selrolin.smarttraining.ui.login.CollegeActivity;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.ui.work.property.record.AssetsRecordActivity;
import com.selrolin.smarttraining.util.data.MySp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.context;
import static com.selrolin.smarttraining.AppTestSupport.intent;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start of the app: first run, choosing a college, logging in, switching role, logging out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
    }

    @Test
    public void firstRunShowsTheAgreementThenTheGuideThenLogin() {
        SplashActivity splash = start(SplashActivity.class, intent(SplashActivity.class));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The agreement must be confirmed before the splash moves on, and settle lets the
        // following start happen before nextStarted reads it.
        agreement.findViewById(R.id.btn_confirm).performClick();
        settle();
        Intent guideIntent = AppTestSupport.nextStarted(splash);
        assertEquals(GuidePageActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuidePageActivity guide = start(GuidePageActivity.class, guideIntent);
        // By the time the guide runs, the first-run flag is set; other tests set it by hand with
        // setGetFirst to skip this path.
        assertTrue(MySp.isGetFirst(context()));
        RecyclerView pages = guide.findViewById(R.id.guide_pager_rv);
        // The start button is on page 1, and it can be found only after a layout pass creates that
        // page's view.
        pages.scrollToPosition(1);
        layout(guide);
        View startButton = guide.findViewById(R.id.start_btn);
        assertNotNull(startButton);
        startButton.performClick();
        Intent loginIntent = AppTestSupport.nextStarted(guide);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertTrue(loginIntent.getBooleanExtra("isLead", false));
    }

    @Test
    public void choosingACollegePointsTheAppAtItsServer() {
        // With the first-run flag set and no college stored, login starts CollegeActivity on its
        // own.
        MySp.setGetFirst(context(), true);
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        Intent pick = AppTestSupport.nextStarted(login);
        assertEquals(CollegeActivity.class.getName(), pick.getComponent().getClassName());

        CollegeActivity college = start(CollegeActivity.class, pick);
        RecyclerView list = college.findViewById(R.id.college_rv);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        layout(college);
        list.getChildAt(1).performClick();
        // Picking the second college points the API at the stub, both in memory and in stored
        // preferences: the stub url plus "/api/".
        assertEquals(stub.url() + "/api/", WebUrlUtil.apiBaseUrl);
        assertEquals(stub.url() + "/api/", MySp.getCollegeUrl(context()));
        assertTrue(college.isFinishing());
        Intent result = Shadows.shadowOf(college).getResultIntent();
        // Robolectric does not deliver activity results, so the college's result intent is handed
        // to login with result code 200, and login must then show the stored college name.
        Shadows.shadowOf(login).receiveResult(pick, 200, result);
        assertEquals(MySp.getCollegeName(context()), AppTestSupport.text(login, 2131297081));
    }

    @Test
    public void loggingInOpensTheMainScreenAndAWrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginScreen(stub, "teacher", "wrong");
        login.findViewById(2131296341).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(MySp.isLoggedIn(context()));

        ((EditText) login.findViewById(2131296493)).setText(AppTestSupport.PASSWORD);
        // settle lets the new password reach the view before the second click.
        settle();
        login.findViewById(2131296341).performClick();
        // Login completes asynchronously: isLoggedIn flips only after the reply, and MainActivity
        // is started after that.
        waitFor(() -> MySp.isLoggedIn(context()));
        settle();
        Intent main = AppTestSupport.nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The stored role comes from the login reply for teacher.
        assertEquals("TEACHER", MySp.getRoleName(context()));
    }

    @Test
    public void aRequestOnAnExpiredSessionClearsItAndOpensLogin() {
        AppTestSupport.loggedInAs("teacher");
        // An unknown token makes the record screen's first request come back as expired, and the
        // app must then clear the token and start login.
        MySp.setAccessToken(context(), "expired");
        AssetsRecordActivity record = start(AssetsRecordActivity.class, intent(AssetsRecordActivity.class).putExtra("id", 1));
        waitFor(() -> MySp.getAccessToken(context()) == null);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(record).getComponent().getClassName());
    }

    /**
     * Seeds MySp so login skips the guide and the college picker: first run done, college 1, and
     * the stub's url. Both fields are filled but nothing is clicked, so the caller submits.
     */
    static LoginActivity loginScreen(StubServer stub, String user, String password) {
        MySp.setGetFirst(context(), true);
        MySp.setCollegeId(context(), 1);
        MySp.setCollegeName(context(), "North Campus Training Base");
        MySp.setCollegeUrl(context(), stub.url() + "/api/");
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        ((EditText) login.findViewById(2131296481)).setText(user);
        ((EditText) login.findViewById(2131296493)).setText(password);
        return login;
    }

    /**
     * Measures and lays out the whole window as a fixed 1080x1920 screen, so a RecyclerView
     * creates its child rows and getChildAt returns them.
     */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        settle();
    }
}
