package com.quavitec.motohud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.service.BleCommService;
import com.quavitec.motohud.stub.StubServers;
import com.quavitec.motohud.view.LoginActivity;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.RegisterActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, a wrong password and an expired session, against the stand-in cloud API and push server. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    StubServers servers;
    ServiceController<BleCommService> service;

    @Before
    public void startStandIns() throws Exception {
        servers = new StubServers(0, 0);
        System.setProperty("motohud.server", servers.setting());
    }

    @After
    public void stopStandIns() throws Exception {
        if (service != null) service.destroy();
        System.clearProperty("motohud.server");
        servers.stop();
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerLogInWrongPasswordAndExpiredSession() throws Exception {
        String phone = "13900002222", password = "abc12345";
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.ed_register_phone_num, phone);
        register.findViewById(R.id.btn_register_check).performClick();
        waitFor("the verification code", () -> register.getString(R.string.login_verfy_code_send_success).equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.ed_register_check, servers.api.codeFor(phone));
        type(register, R.id.ed_register_password, password);
        ((CheckBox) register.findViewById(R.id.register_accept_check)).setChecked(true);
        register.findViewById(R.id.btn_register_confim).performClick();
        waitFor("registration", register::isFinishing);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        InfoDataHelper helper = InfoDataHelper.getInstance(login);
        type(login, R.id.ed_login_phone_num, phone);
        type(login, R.id.ed_login_password, "wrong123");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the server's message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TextUtils.isEmpty(helper.getAppToken()));

        type(login, R.id.ed_login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), home.getComponent().getClassName());
        assertEquals(servers.api.uidOf(helper.getAppToken()), helper.getAppID());
        waitFor("the HUD code", () -> !TextUtils.isEmpty(helper.getHostCode()));

        servers.api.expireSessions();
        service = Robolectric.buildService(BleCommService.class).create();
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, home).setup().get();
        waitFor("logout", () -> main.isFinishing() && TextUtils.isEmpty(helper.getAppToken()));
        assertEquals(main.getString(R.string.logout_hint02), ShadowToast.getTextOfLatestToast());
        boolean loginOpened = false;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            loginOpened |= LoginActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        assertTrue(loginOpened);
    }
}
