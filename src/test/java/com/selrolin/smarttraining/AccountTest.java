/*
 * Robolectric tests of the account screens, each run against a StubServer that AppTestSupport
 * provides before every test. A test logs a role in (or opens the login screen), reaches a screen
 * through the Mine tab or a screen's button, acts on its views, and then checks toasts, started
 * intents and the requests the stub recorded. Screens are started by hand from the intents their
 * predecessors fire, and results are handed back by hand. waitFor and settle let background
 * responses reach the UI before the next step. The update test copies the stub's data to a
 * temporary directory and runs a second server on it.
 */
package com.selrolin.smarttraining;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.lgc.garylianglib.util.data.MD5Utils;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.login.ForgotPwdActivity;
import com.selrolin.smarttraining.ui.login.ForgotPwdCodeActivity;
import com.selrolin.smarttraining.ui.login.ForgotPwdSuccesActivity;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.ui.mine.ChangePwdActivity;
import com.selrolin.smarttraining.ui.mine.MineFragment;
import com.selrolin.smarttraining.ui.mine.UserInfoActivity;
import com.selrolin.smarttraining.ui.mine.help.HelpDetailActiviy;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.dialog.UpgradeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import stubserver.StubServer;

import static com.selrolin.smarttraining.AppTestSupport.context;
import static com.selrolin.smarttraining.AppTestSupport.find;
import static com.selrolin.smarttraining.AppTestSupport.intent;
import static com.selrolin.smarttraining.AppTestSupport.loggedInAs;
import static com.selrolin.smarttraining.AppTestSupport.nextStarted;
import static com.selrolin.smarttraining.AppTestSupport.settle;
import static com.selrolin.smarttraining.AppTestSupport.shownText;
import static com.selrolin.smarttraining.AppTestSupport.start;
import static com.selrolin.smarttraining.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Account jobs: a forgotten password (A4), the Mine tab's profile and avatar (A5), password (A6), update check and install (A7), help manual (B6). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The stub keeps every request it has seen, so tests read counts before acting and compare
     * them afterwards.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = AppTestSupport.stub();
    }

    @Test
    public void teacherSeesTheProfileAndChangesTheAvatarWithAPickedImage() throws IOException {
        // mineItem only returns the intent the tap fired, so the test checks its target and then
        // starts the screen itself.
        Intent profile = mineItem("teacher", R.id.tv_user_info);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        UserInfoActivity info = start(UserInfoActivity.class, profile);
        String rows = shownText(info.findViewById(R.id.ll_plus));
        // The shown text is also the failure message, so a failing run prints what the profile
        // rows really showed.
        assertTrue(rows, rows.contains("Wang Fang") && rows.contains("Electrical Engineering") && rows.contains("T1002"));

        info.findViewById(R.id.ll_head_image).performClick();
        // The avatar row opens a dialog, and choosing the album there launches the image picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPicturesAlbum).performClick();
        Intent pick = nextStarted(info);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        find(picker.getWindow().getDecorView(), EditText.class, null).setText(imageFile().getPath());
        find(picker.getWindow().getDecorView(), Button.class, "OK").performClick();
        ShadowActivity shadowPicker = Shadows.shadowOf(picker);
        // The picker's result is passed back to the profile screen by hand, since Robolectric does
        // not deliver it between activities by itself.
        Shadows.shadowOf(info).receiveResult(pick, shadowPicker.getResultCode(), shadowPicker.getResultIntent());

        String saved = context().getString(R.string.modify_successfully);
        // The save goes through upload/image and security/modifyAvatar in the background, so the
        // test waits for the success toast before reading those requests.
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("webUser", stub.lastRequest("upload/image").param("type"));
        // The stand-in names what it stored after the decoded bytes: the app's base64 of the PNG arrived whole.
        assertTrue(stub.lastRequest("security/modifyAvatar").param("avatar").matches("upload-\\d+\\.png"));
    }

    @Test
    public void studentAndSupplierProfilesShowTheirOwnRows() {
        UserInfoActivity student = start(UserInfoActivity.class, mineItem("student", R.id.tv_user_info));
        String rows = shownText(student.findViewById(R.id.ll_plus));
        assertTrue(rows, rows.contains("S2024001") && rows.contains("EE Class 1") && rows.contains("2027-06-30"));

        UserInfoActivity supplier = start(UserInfoActivity.class, mineItem("supplier", R.id.tv_user_info));
        rows = shownText(supplier.findViewById(R.id.ll_plus));
        assertTrue(rows, rows.contains("Bright Lab Supplies Ltd.") && rows.contains("010-88886666")
                && rows.contains("12 Industrial Road"));
    }

    @Test
    public void changingThePasswordNeedsTheRightOldOneThenSendsBothHashesAndClosesTheScreen() {
        Intent intent = mineItem("student", R.id.tv_change_pwd);
        assertEquals(ChangePwdActivity.class.getName(), intent.getComponent().getClassName());
        ChangePwdActivity screen = start(ChangePwdActivity.class, intent);
        // The count taken before the invalid submits lets the assertion below show that neither of
        // them sent a request.
        int sent = stub.requests("security/password/edit").size();
        screen.findViewById(R.id.submit).performClick();
        // An empty form and a form with only the old password each fail locally, with a different
        // toast.
        assertEquals(context().getString(2131690277), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.old_pwd_et)).setText("123456");
        settle();
        screen.findViewById(R.id.submit).performClick();
        assertEquals(context().getString(2131690278), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, stub.requests("security/password/edit").size());

        ((EditText) screen.findViewById(R.id.old_pwd_et)).setText("654321");
        ((EditText) screen.findViewById(R.id.new_pwd_et)).setText("abc789");
        settle();
        screen.findViewById(R.id.submit).performClick();
        // A wrong old password is rejected by the server. The screen shows the server's message
        // and stays open.
        waitFor(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.old_pwd_et)).setText("123456");
        settle();
        screen.findViewById(R.id.submit).performClick();
        waitFor(screen::isFinishing);
        // Both passwords travel as MD5 hashes of the typed text.
        assertEquals(MD5Utils.getMd5Value("123456"), stub.lastRequest("security/password/edit").param("oldPassword"));
        assertEquals(MD5Utils.getMd5Value("abc789"), stub.lastRequest("security/password/edit").param("newPassword"));
        assertEquals(context().getString(2131690291), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForgottenPasswordIsResetFromTheLoginScreenWithTheTextedCodeAndTheNewOneLogsIn() {
        // The login screen, which the user leaves for the code screen and comes back to.
        LoginActivity login = StartTest.loginScreen(stub, "", "");
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgotPwdCodeActivity codeScreen = start(ForgotPwdCodeActivity.class, nextStarted(login));
        ((EditText) codeScreen.findViewById(R.id.account_et)).setText("13800000001");
        codeScreen.findViewById(R.id.get_code_tv).performClick();
        waitFor(() -> stub.lastRequest("msm/register") != null);
        // The code is taken from the request the stub recorded for this number, so the test uses
        // whatever code the stub issued.
        String texted = stub.lastRequest("msm/register").smsCode;
        assertEquals("13800000001", stub.lastRequest("msm/register").param("mobile"));

        // The same code screen is used twice, once with a wrong code and once with the texted one.
        submitNewPassword(codeScreen, "000000");
        waitFor(() -> "Wrong mobile number or verification code".equals(ShadowToast.getTextOfLatestToast()));
        ForgotPwdActivity reset = submitNewPassword(codeScreen, texted);
        waitFor(() -> Shadows.shadowOf(reset).peekNextStartedActivity() != null);
        ForgotPwdSuccesActivity done = start(ForgotPwdSuccesActivity.class, nextStarted(reset));
        assertEquals(MD5Utils.getMd5Value("new2024"), stub.lastRequest("security/password/forget").param("newPassword"));
        done.findViewById(R.id.confirm_btn).performClick();
        // Confirming on the success screen finishes all three reset screens but not the login
        // screen.
        assertTrue(done.isFinishing() && reset.isFinishing() && codeScreen.isFinishing());
        assertFalse(login.isFinishing());
        settle();

        ((EditText) login.findViewById(2131296481)).setText("13800000001");
        ((EditText) login.findViewById(2131296493)).setText("new2024");
        // Logging in with the new password from the login screen that was left open shows that the
        // reset took effect.
        login.findViewById(2131296341).performClick();
        waitFor(() -> MySp.isLoggedIn(context()));
        assertEquals("STUDENT", MySp.getRoleName(context()));
    }

    @Test
    public void checkingForAnUpdateWhenNoneIsNewerShowsNoUpgradeDialog() {
        loggedInAs("student");
        // MainActivity checks for an update by itself, so counts are taken before and after that
        // check to isolate the tapped one.
        int before = stub.requests("versions/versionsUpdate").size();
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // The app checks once by itself after the first message list.
        waitFor(() -> stub.requests("versions/versionsUpdate").size() > before);
        settle();
        int checks = stub.requests("versions/versionsUpdate").size();
        MineFragment mine = mineTab(main);
        mine.getView().findViewById(R.id.ll_check_update).performClick();
        waitFor(() -> stub.requests("versions/versionsUpdate").size() > checks);
        settle();
        assertEquals("1", stub.lastRequest("versions/versionsUpdate").param("type"));
        // With the default stub data the reported version is not newer, so no UpgradeDialog may
        // appear among the shown dialogs.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof UpgradeDialog);
        }
    }

    @Test
    public void aNewerVersionDownloadsAndOffersItsApkForInstalling() throws IOException {
        Path data = Files.createTempDirectory("stub-data");
        Path source = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk lists each directory before its contents, so copying it first creates the
            // parent for the files after it. REPLACE_EXISTING lets the source root replace the
            // still-empty temporary directory.
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // A version 2 entry and a 4096-byte apk make the app see a newer version. The same size is
        // checked against the downloaded file at the end.
        Files.write(data.resolve("versions/versionsUpdate.json"), ("{\"versions\": {\"versionsCode\": 2, \"versionsName\": \"2.0\","
                + " \"downloadLink\": \"{{url}}/files/update.apk\", \"presentation\": \"New lists\", \"isCompelUpdate\": 2}}").getBytes());
        Files.write(data.resolve("files/update.apk"), new byte[4096]);
        StubServer newer = StubServer.start(0, data);
        try {
            // The user is logged in against the second server, so the app's update check reads the
            // rewritten data.
            AppTestSupport.loggedInAs("student", newer);
            start(MainActivity.class, intent(MainActivity.class));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            // Confirming in the upgrade dialog starts the download.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
            NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
            Intent[] install = new Intent[1];
            waitFor(() -> {
                // Only a notification with a content intent counts. NotificationInstallCreator
                // sets one that opens the installer.
                for (Notification shown : Shadows.shadowOf(notifications).getAllNotifications()) {
                    if (shown.contentIntent != null) {
                        install[0] = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
                    }
                }
                return install[0] != null;
            });
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The downloaded apk is expected in the cache directory as update_2.apk, holding all
            // 4096 bytes.
            assertEquals("update_2.apk", install[0].getData().getLastPathSegment());
            assertEquals(4096, new File(context().getCacheDir(), "update_2.apk").length());
        } finally {
            // The extra server is stopped even when a wait or an assertion fails.
            newer.stop();
        }
    }

    @Test
    public void readingTheHelpManualShowsItsTitle() {
        Intent intent = mineItem("student", R.id.tv_help);
        assertEquals(HelpDetailActiviy.class.getName(), intent.getComponent().getClassName());
        HelpDetailActiviy help = start(HelpDetailActiviy.class, intent);
        waitFor(() -> "User manual".equals(AppTestSupport.text(help, R.id.tv_help_title)));
        // The manual's body is checked through the last loadDataWithBaseURL call on the WebView.
        String page = Shadows.shadowOf((WebView) help.findViewById(R.id.web_help)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Pick your college, log in"));
    }

    /** Confirms the code on the code screen, enters "new2024" on the screen that opens and submits it; that screen. */
    private static ForgotPwdActivity submitNewPassword(ForgotPwdCodeActivity codeScreen, String code) {
        ((EditText) codeScreen.findViewById(R.id.code_et)).setText(code);
        // With a wrong code the code screen still opens the reset screen. The rejection toast only
        // comes after the new password is submitted.
        codeScreen.findViewById(R.id.confirm_btn).performClick();
        ForgotPwdActivity reset = start(ForgotPwdActivity.class, nextStarted(codeScreen));
        ((EditText) reset.findViewById(R.id.pwd_et)).setText("new2024");
        reset.findViewById(R.id.confirm_btn).performClick();
        return reset;
    }

    /** Logs in, opens the Mine tab once the user's info has arrived, taps the item and gives the screen it starts. */
    private Intent mineItem(String user, int id) {
        loggedInAs(user);
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        MineFragment mine = mineTab(main);
        mine.getView().findViewById(id).performClick();
        // The started intent is returned without being started, so callers can check the target
        // class first.
        return nextStarted(main);
    }

    private MineFragment mineTab(MainActivity main) {
        // The test waits for MainActivity.userInfo before switching to the Mine tab.
        waitFor(() -> main.userInfo != null);
        // lin3 receives a single ACTION_DOWN at (0, 0) with no ACTION_UP. settle then lets the
        // fragment switch finish before MainTest.fragment looks the fragment up.
        main.findViewById(R.id.lin3).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        settle();
        return MainTest.fragment(main, MineFragment.class);
    }

    private static File imageFile() throws IOException {
        // A fresh 40 by 40 PNG file for the picker, which is why the stored avatar name checked
        // above ends in .png.
        File file = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
