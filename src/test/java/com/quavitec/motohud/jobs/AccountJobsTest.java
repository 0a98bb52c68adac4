/*
 * Drives the account screens end to end under Robolectric. Each test opens an activity with open,
 * clicks its views, takes the activity that was started with follow, and waits for asynchronous
 * replies with waitFor or waitToast, then checks toasts and what helper has stored. Verification
 * codes are read back through servers.api.codeFor, and a wrong code is made by appending "1" to
 * the right one. accountRow fills the accountPage field, and openedFromAccount and loggedOut both
 * read it, so within a test accountRow must run before either of them.
 */
package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.RegionInfo;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.view.LoginActivity;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.RegionChioceActivity;
import com.quavitec.motohud.view.RegisterActivity;
import com.quavitec.motohud.view.ResertPasswordActivity;
import com.quavitec.motohud.view.SettingActivity;
import com.quavitec.motohud.view.SplashActivity;
import com.quavitec.motohud.view.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset a forgotten password, change password, phone and email, and the logout that follows them or an expired session. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestBase {

    /** Registering with the region chooser and terms pages, then logging in by phone with its country code. */
    @Test
    public void registerInAnotherRegionWithTheTermsPagesThenLogInWithItsCode() throws Exception {
        // Login is opened with no intent and stays open under the register screen, so the same
        // activity is used again once registration finishes.
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.btn_login_register).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);

        // Each terms link starts a WebViewActivity; loaded reads the URL its WebView last loaded,
        // which must be the English-language page for that link.
        register.findViewById(R.id.tv_register_privacy).performClick();
        assertEquals("https://docs.helmet-app.example/article/ystk?language=en", loaded(follow(register, WebViewActivity.class)));
        register.findViewById(R.id.tv_register_service).performClick();
        assertEquals("https://docs.helmet-app.example/article/fwtk?language=en", loaded(follow(register, WebViewActivity.class)));

        // pickRegion hands the chooser's result back to the register screen, which changes the
        // country label from its default to the chosen region's code.
        pickRegion(register, "Hong Kong");
        assertEquals("+852", text(register, R.id.tv_contry_code));
        String phone = "51230001";
        type(register, R.id.ed_register_phone_num, phone);
        // Requesting a code is asynchronous; waiting for the success toast before calling codeFor
        // keeps the request and the read in order.
        register.findViewById(R.id.btn_register_check).performClick();
        waitToast(register.getString(R.string.login_verfy_code_send_success));
        type(register, R.id.ed_register_check, servers.api.codeFor(phone));
        type(register, R.id.ed_register_password, PASSWORD);
        ((CheckBox) register.findViewById(R.id.register_accept_check)).setChecked(true);
        register.findViewById(R.id.btn_register_confim).performClick();
        // The register screen finishing is the sign of success; the success toast is read only
        // after that.
        waitFor("the registration", register::isFinishing);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());

        // the account belongs to +852: the default +86 does not reach it
        type(login, R.id.ed_login_phone_num, phone);
        type(login, R.id.ed_login_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // With the default country code the server refuses the login with its own message, and no
        // token is stored.
        waitToast("账号不存在");
        assertTrue(TextUtils.isEmpty(helper.getAppToken()));
        // The phone and password are still typed in, so after the region is picked one more click
        // is enough to log in.
        pickRegion(login, "Hong Kong");
        assertEquals("+852", text(login, R.id.tv_contry_code));
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);
        follow(login, Main2Activity.class);
        // The stored country code has no plus sign, while the label shows "+852".
        assertEquals("852", helper.getPhoneCountryCode());
        assertEquals(phone, helper.getAppPhone());
    }

    /** Registering and logging in by email, with the login screen's empty-field check. */
    @Test
    public void registerAndLogInByEmail() throws Exception {
        String email = "rider@mail.example";
        LoginActivity login = open(LoginActivity.class, null);
        // With both fields empty the login button shows the empty-input hint at once, without a
        // request, so the latest toast is read without waiting.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_input_empty_hint), ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.btn_login_register).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        // The email icon switches the phone field to text input; masking with TYPE_MASK_CLASS
        // keeps only the class bits, so variation flags such as an email variation do not affect
        // the comparison.
        register.findViewById(R.id.iv_account_email).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) register.findViewById(R.id.ed_register_phone_num)).getInputType() & InputType.TYPE_MASK_CLASS);
        type(register, R.id.ed_register_phone_num, email);
        register.findViewById(R.id.btn_register_check).performClick();
        waitToast(register.getString(R.string.login_verfy_code_send_success));
        type(register, R.id.ed_register_check, servers.api.codeFor(email));
        type(register, R.id.ed_register_password, PASSWORD);
        ((CheckBox) register.findViewById(R.id.register_accept_check)).setChecked(true);
        register.findViewById(R.id.btn_register_confim).performClick();
        waitFor("the registration", register::isFinishing);

        // The login screen has its own email switch for the same field, checked in the same way.
        login.findViewById(R.id.iv_account_email).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) login.findViewById(R.id.ed_login_phone_num)).getInputType() & InputType.TYPE_MASK_CLASS);
        type(login, R.id.ed_login_phone_num, email);
        type(login, R.id.ed_login_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);
        follow(login, Main2Activity.class);
        assertEquals(email, helper.getUserEmail());
        // The stored app ID must equal the user id that the api server links to the stored token.
        assertEquals(servers.api.uidOf(helper.getAppToken()), helper.getAppID());
    }

    /** The register screen's input checks: empty phone, bad email, terms not accepted, too short or illegal password, wrong code. */
    @Test
    public void registerChecksItsInput() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        // A code request with the phone field empty is refused with login_phone_num before
        // anything is sent.
        register.findViewById(R.id.btn_register_check).performClick();
        assertEquals(register.getString(R.string.login_phone_num), ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.iv_account_email).performClick();
        // "rider@mail" fails the local email format check, so no code is requested.
        type(register, R.id.ed_register_phone_num, "rider@mail");
        register.findViewById(R.id.btn_register_check).performClick();
        assertEquals(register.getString(R.string.login_email_format_hint), ShadowToast.getTextOfLatestToast());

        String email = "rider2@mail.example";
        type(register, R.id.ed_register_phone_num, email);
        register.findViewById(R.id.btn_register_check).performClick();
        waitToast(register.getString(R.string.login_verfy_code_send_success));
        // Appending "1" gives a code that differs from the issued one; only the server can detect
        // it, at the final step.
        String wrongCode = servers.api.codeFor(email) + "1";
        type(register, R.id.ed_register_check, wrongCode);
        type(register, R.id.ed_register_password, PASSWORD);
        // Confirm with the terms unticked: that check runs before anything is sent, so its toast
        // is there at once even though the code is wrong.
        register.findViewById(R.id.btn_register_confim).performClick();
        assertEquals(register.getString(R.string.register_read_first), ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.register_accept_check)).setChecked(true);
        // Three passwords refused locally: "abc12" has 5 characters, "abc 12345" contains a space,
        // and "abc12345678901234" has 17 characters. bad is passed as the assertion message so
        // that a failure names the input.
        for (String bad : new String[]{"abc12", "abc 12345", "abc12345678901234"}) {
            type(register, R.id.ed_register_password, bad);
            register.findViewById(R.id.btn_register_confim).performClick();
            assertEquals(bad, register.getString(R.string.login_password_illegal), ShadowToast.getTextOfLatestToast());
        }
        // With a legal password only the wrong code is left, so the server's refusal arrives as a
        // toast and the screen stays open.
        type(register, R.id.ed_register_password, PASSWORD);
        register.findViewById(R.id.btn_register_confim).performClick();
        waitToast("验证码错误");
        assertFalse(register.isFinishing());
    }

    /** The two pages of the reset screen with their checks, then logging in with the new password. */
    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        String phone = "13900004444", newPassword = "new54321";
        // register(phone) is relied on to leave an account for this phone that the reset can
        // reach.
        register(phone);
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_login_forget_password).performClick();
        ResertPasswordActivity reset = follow(login, ResertPasswordActivity.class);
        // The reset screen keeps its two pages in one ViewFlipper: child 0 holds the phone and
        // code, child 1 holds the new password.
        ViewFlipper pages = reset.findViewById(R.id.forget_pwd_viewflipper);

        reset.findViewById(R.id.btn_forget_check).performClick();
        assertEquals(reset.getString(R.string.login_phone_num), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.ed_forget_phone_num, phone);
        // Moving on with no code typed shows login_check and stays on page 0.
        reset.findViewById(R.id.btn_forget_confim01).performClick();
        assertEquals(reset.getString(R.string.login_check), ShadowToast.getTextOfLatestToast());
        reset.findViewById(R.id.btn_forget_check).performClick();
        waitToast(reset.getString(R.string.login_verfy_code_send_success));
        String code = servers.api.codeFor(phone);
        // The first page only checks that a code was typed, so a wrong code still moves on to page
        // 1; the server rejects it only when the password is submitted.
        type(reset, R.id.ed_forget_check, code + "1");
        reset.findViewById(R.id.btn_forget_confim01).performClick();
        assertEquals(1, pages.getDisplayedChild());

        // "abc1", at four characters, is refused locally as an illegal password.
        type(reset, R.id.ed_forget_password, "abc1");
        reset.findViewById(R.id.btn_forget_confim02).performClick();
        assertEquals(reset.getString(R.string.login_password_illegal), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.ed_forget_password, newPassword);
        // Second field differs from the first by one character, so the mismatch toast appears
        // before any request.
        type(reset, R.id.ed_forget_password02, newPassword + "x");
        reset.findViewById(R.id.btn_forget_confim02).performClick();
        assertEquals(reset.getString(R.string.login_password_not_same), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.ed_forget_password02, newPassword);
        reset.findViewById(R.id.btn_forget_confim02).performClick();
        // Only now does the server see the code, and it answers with its code-error message.
        waitToast("验证码错误");

        // back to the first page to mend the code
        reset.onBackPressed();
        // Back on page 1 flips the pages back to child 0 instead of closing the screen.
        assertEquals(0, pages.getDisplayedChild());
        type(reset, R.id.ed_forget_check, code);
        reset.findViewById(R.id.btn_forget_confim01).performClick();
        // The passwords typed on page 1 are still there, so confirm02 sends them again with the
        // corrected code.
        reset.findViewById(R.id.btn_forget_confim02).performClick();
        waitFor("the reset", reset::isFinishing);
        assertEquals(reset.getString(R.string.login_password_update_success), ShadowToast.getTextOfLatestToast());

        // login is the same activity that opened the reset screen, still open beneath it.
        type(login, R.id.ed_login_phone_num, phone);
        type(login, R.id.ed_login_password, newPassword);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);
        follow(login, Main2Activity.class);
    }

    /** Change the password from the settings page; the session ends and the new password logs in. */
    @Test
    public void changePasswordLogsOutThenTheNewOneLogsIn() throws Exception {
        String phone = "13900005555", newPassword = "pwd67890";
        // home is used here to give a signed-in main screen for this phone.
        Main2Activity main = home(phone);
        // accountRow goes drawer, settings, account and then the password row, and keeps the
        // account page in accountPage for loggedOut.
        SettingActivity page = accountRow(main, R.id.rl_setting_password);
        type(page, R.id.ed_orgin_password, PASSWORD);
        type(page, R.id.ed_update_password01, newPassword);
        type(page, R.id.ed_update_password02, newPassword);
        page.findViewById(R.id.btn_update_pwd).performClick();
        // loggedOut waits for main to finish and the token to clear, then opens the login screen
        // from the intent the app started.
        LoginActivity login = loggedOut(main);
        logIn(login, phone, newPassword);
    }

    /** Change the phone number (new code sent to it); the session ends and the new number logs in. */
    @Test
    public void changePhoneLogsOutThenTheNewNumberLogsIn() throws Exception {
        String phone = "13900006666", newPhone = "13900006667";
        Main2Activity main = home(phone);
        SettingActivity page = accountRow(main, R.id.rl_setting_phone);
        // accountPage shows the current number, which accountRow has just set.
        assertEquals(phone, text(accountPage, R.id.setting_phone_value));
        assertEquals(phone, text(page, R.id.tv_update_curr_phone));
        // Step 0 shows the current number; phone1 goes to the new-number step, and phone2 sends a
        // code to the new number, after which the flipper shows child 2.
        page.findViewById(R.id.btn_update_phone1).performClick();
        type(page, R.id.et_update_phone, newPhone);
        page.findViewById(R.id.btn_update_phone2).performClick();
        ViewFlipper steps = page.findViewById(R.id.update_pwd_viewflipper);
        // Step 2 is shown only after the code request returns, so it is waited for rather than
        // asserted.
        waitFor("the code step", () -> steps.getDisplayedChild() == 2);
        assertEquals(newPhone, text(page, R.id.tv_update_new_phone));
        type(page, R.id.et_update_phone_code, servers.api.codeFor(newPhone));
        page.findViewById(R.id.btn_update_phone3).performClick();
        LoginActivity login = loggedOut(main);
        logIn(login, newPhone, PASSWORD);
        // After the change the stored country code stays at 86.
        assertEquals("86", helper.getPhoneCountryCode());
    }

    /** Bind an email from the settings page; the account then logs in by that email. */
    @Test
    public void changeEmailThenItLogsIn() throws Exception {
        String email = "new@mail.example";
        Main2Activity main = home("13900007777");
        SettingActivity page = accountRow(main, R.id.rl_setting_email);
        ViewFlipper steps = page.findViewById(R.id.update_pwd_viewflipper);
        // This account has no email yet, and the email page opens directly on step 1, the entry
        // step.
        assertEquals(1, steps.getDisplayedChild());
        type(page, R.id.et_update_phone, email);
        page.findViewById(R.id.btn_update_phone2).performClick();
        waitFor("the code step", () -> steps.getDisplayedChild() == 2);
        type(page, R.id.et_update_phone_code, servers.api.codeFor(email));
        page.findViewById(R.id.btn_update_phone3).performClick();
        // Binding an email finishes only this page, and the new address is stored in helper.
        waitFor("the update", page::isFinishing);
        assertEquals(page.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        assertEquals(email, helper.getUserEmail());

        // The login is made through UserController directly. The handler copies the message with
        // Message.obtain, because the original is handed back for reuse once dispatch returns.
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper(), m -> { reply[0] = Message.obtain(m); return true; });
        UserController.login(app, 1, "", email, PASSWORD, handler.obtainMessage());
        waitFor("the login by email", () -> reply[0] != null);
        // arg1 of 0 is what the tests here treat as a successful reply.
        assertEquals(0, reply[0].arg1);
    }

    /** Logout by the server: once the session has expired, the next start's calls end it and the login screen opens. */
    @Test
    public void expiredSessionLogsOutAtTheNextStart() throws Exception {
        home("13900002222");
        // Waiting for the host code makes sure the first session's start-up calls have finished
        // before sessions are expired.
        waitFor("the HUD code", () -> !TextUtils.isEmpty(helper.getHostCode()));

        // From here on the api server no longer accepts the token the app has stored.
        servers.api.expireSessions();
        // the user opens the app again
        SplashActivity splash = open(SplashActivity.class, null);
        // Moving the main looper's clock on by two seconds runs the splash screen's delayed work,
        // which starts Main2Activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Main2Activity main = follow(splash, Main2Activity.class);
        // Main's start-up calls fail with the expired token, which clears the token and finishes
        // main.
        waitFor("the logout", () -> main.isFinishing() && TextUtils.isEmpty(helper.getAppToken()));
        assertEquals(main.getString(R.string.logout_hint02), ShadowToast.getTextOfLatestToast());
        // Several activities may have been started, so all of them are drained. getComponent is
        // null for an implicit intent, hence the guard; the |= keeps the flag true once the login
        // screen is found.
        boolean loginOpened = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            loginOpened |= LoginActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        assertTrue(loginOpened);
    }

    /** The account settings' input checks on their three screens: empty and illegal passwords, mismatch, wrong old password, bad phone, bad email, wrong codes. */
    @Test
    public void accountSettingsCheckTheirInput() throws Exception {
        Main2Activity main = home("13900008888");
        SettingActivity pwd = accountRow(main, R.id.rl_setting_password);
        // Each row gives old, new, confirm and the expected toast. Every row fills one more field
        // than the last, so the checks must run in order: old, new, legality, confirm, then match.
        String[][] cases = {
                {"", "", "", pwd.getString(R.string.setting_org_pwd_input_hint)},
                {PASSWORD, "", "", pwd.getString(R.string.setting_pwd_new_input_hint)},
                {PASSWORD, "abc", "abc", pwd.getString(R.string.login_password_illegal)},
                {PASSWORD, "abc123456", "", pwd.getString(R.string.setting_comfir_pwd_input_hint)},
                {PASSWORD, "abc123456", "abc654321", pwd.getString(R.string.login_password_not_same)},
        };
        for (String[] c : cases) {
            type(pwd, R.id.ed_orgin_password, c[0]);
            type(pwd, R.id.ed_update_password01, c[1]);
            type(pwd, R.id.ed_update_password02, c[2]);
            pwd.findViewById(R.id.btn_update_pwd).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Field 01 still holds "abc123456" from the last row, so every local check passes and only
        // the server's wrong-old-password answer is left; the toast is the failure string with the
        // server's message appended.
        type(pwd, R.id.ed_orgin_password, "wrong123");
        type(pwd, R.id.ed_update_password02, "abc123456");
        pwd.findViewById(R.id.btn_update_pwd).performClick();
        waitToast(pwd.getString(R.string.setting_pwd_update_fail) + "原密码错误");

        // openedFromAccount reuses the account page that accountRow kept, with the password page
        // still open above it.
        SettingActivity phone = openedFromAccount(R.id.rl_setting_phone);
        phone.findViewById(R.id.btn_update_phone1).performClick();
        // phone1 moves past the current-number step; phone2 with an empty field is refused with
        // login_phone_num.
        phone.findViewById(R.id.btn_update_phone2).performClick();
        assertEquals(phone.getString(R.string.login_phone_num), ShadowToast.getTextOfLatestToast());
        // "139-0000" fails the local phone format check.
        type(phone, R.id.et_update_phone, "139-0000");
        phone.findViewById(R.id.btn_update_phone2).performClick();
        assertEquals(phone.getString(R.string.login_phone_format_hint), ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_update_phone, "13900008889");
        phone.findViewById(R.id.btn_update_phone2).performClick();
        ViewFlipper phoneSteps = phone.findViewById(R.id.update_pwd_viewflipper);
        waitFor("the code step", () -> phoneSteps.getDisplayedChild() == 2);
        // Confirming the code step with no code shows login_check before any request.
        phone.findViewById(R.id.btn_update_phone3).performClick();
        assertEquals(phone.getString(R.string.login_check), ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_update_phone_code, servers.api.codeFor("13900008889") + "1");
        phone.findViewById(R.id.btn_update_phone3).performClick();
        // The server's code-error message is appended to phone_update_fail.
        waitToast(phone.getString(R.string.phone_update_fail) + "验证码错误");

        // The email page opens on the entry step, so phone2 is the first button to press.
        SettingActivity mail = openedFromAccount(R.id.rl_setting_email);
        mail.findViewById(R.id.btn_update_phone2).performClick();
        assertEquals(mail.getString(R.string.login_email_input_hint), ShadowToast.getTextOfLatestToast());
        type(mail, R.id.et_update_phone, "new@mail");
        mail.findViewById(R.id.btn_update_phone2).performClick();
        assertEquals(mail.getString(R.string.login_email_format_hint), ShadowToast.getTextOfLatestToast());
        type(mail, R.id.et_update_phone, "new8@mail.example");
        mail.findViewById(R.id.btn_update_phone2).performClick();
        ViewFlipper mailSteps = mail.findViewById(R.id.update_pwd_viewflipper);
        waitFor("the code step", () -> mailSteps.getDisplayedChild() == 2);
        type(mail, R.id.et_update_phone_code, servers.api.codeFor("new8@mail.example") + "1");
        mail.findViewById(R.id.btn_update_phone3).performClick();
        waitToast(mail.getString(R.string.update_fail) + "验证码错误");
        // A failed bind leaves no email stored.
        assertTrue(TextUtils.isEmpty(helper.getUserEmail()));
    }

    // ---- local helpers ----

    private SettingActivity accountPage;

    /** Drawer → settings → account → one of its rows. */
    private SettingActivity accountRow(Main2Activity main, int row) {
        main.findViewById(R.id.ly_drawer_setting).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);
        settings.findViewById(R.id.rl_setting_account).performClick();
        // The account page is a second SettingActivity; it is kept in the field so that
        // openedFromAccount and loggedOut can reach it.
        accountPage = follow(settings, SettingActivity.class);
        return openedFromAccount(row);
    }

    /**
     * Needs accountRow to have run first in the same test; with accountPage still null the click
     * throws. Each row opens one more SettingActivity on top of the account page.
     */
    private SettingActivity openedFromAccount(int row) {
        accountPage.findViewById(row).performClick();
        return follow(accountPage, SettingActivity.class);
    }

    /**
     * Reads the URL that the shadow WebView recorded as last loaded; nothing is rendered.
     */
    private static String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_main)).getLastLoadedUrl();
    }

    /** Taps the region row, picks {@code name} in the chooser and hands its result back, as Android does. */
    private void pickRegion(Activity from, String name) throws InterruptedException {
        from.findViewById(R.id.item_register_region).performClick();
        // The request is peeked, not taken, so follow can still open the chooser; the same intent
        // is needed later for receiveResult to match the request.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        RegionChioceActivity chooser = follow(from, RegionChioceActivity.class);
        ListView list = chooser.findViewById(R.id.ls_chioce);
        // The region list's adapter is set asynchronously, so it is waited for before the items
        // are searched.
        waitFor("the region list", () -> list.getAdapter() != null);
        int pos = -1;
        // The loop keeps the last matching row; pos stays -1 when no row matches, which the
        // assertion below catches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((RegionInfo) list.getAdapter().getItem(i)).name)) pos = i;
        }
        assertTrue(name + " is listed", pos >= 0);
        // Clicking the item makes the chooser set its result and finish.
        shadowOf(list).performItemClick(pos);
        assertTrue(chooser.isFinishing());
        // Robolectric does not pass the result back by itself; the chooser's result code and
        // intent are handed to from's onActivityResult for the request peeked above.
        shadowOf(from).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static void waitToast(String text) throws InterruptedException {
        // Compares only the latest toast, so it passes at once if a toast with the same text is
        // already the latest.
        waitFor("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The service ends the session after a change and opens the login screen. */
    private LoginActivity loggedOut(Main2Activity main) throws InterruptedException {
        waitFor("the logout", () -> main.isFinishing() && TextUtils.isEmpty(helper.getAppToken()));
        // A change made from settings shows logout_hint03, while an expired session shows
        // logout_hint02.
        assertEquals(main.getString(R.string.logout_hint03), ShadowToast.getTextOfLatestToast());
        // The account page closes along with main.
        assertTrue(accountPage.isFinishing());
        Intent next;
        // Drains started intents until the login screen's intent is found; next ends up null if
        // none is left.
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertNotNull("the login screen was not opened", next);
        // The login intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The login screen is opened with the intent the app started, so it sees the same extras
        // and flags.
        return open(LoginActivity.class, next);
    }

    /**
     * Same steps as a manual login, ending with a check that the stored phone is the one typed.
     */
    private void logIn(LoginActivity login, String phone, String password) throws InterruptedException {
        type(login, R.id.ed_login_phone_num, phone);
        type(login, R.id.ed_login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);
        follow(login, Main2Activity.class);
        assertEquals(phone, helper.getAppPhone());
    }
}
