package com.quavitec.motohud.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session values that login writes, read back after a restart of the helper, and cleared as the automatic logout clears them. */
@RunWith(RobolectricTestRunner.class)
public class InfoDataHelperSessionTest {

    /** InfoDataHelper keeps its first context in a static; drop it so the next getInstance opens the file anew. */
    @Before
    public void dropHelper() throws Exception {
        Field instance = InfoDataHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private InfoDataHelper reopen(Context context) throws Exception {
        dropHelper();
        return InfoDataHelper.getInstance(context);
    }

    @Test
    public void loginValuesPersistAndAutoLogoutClearsTheSession() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        InfoDataHelper helper = InfoDataHelper.getInstance(app);
        // as UserController.login and getHostCode store them
        helper.saveAppPhone("13800000000");
        helper.saveAppToken("tok-1");
        helper.saveAppID("42");
        helper.saveUserImage("https://img.example/a.png");
        helper.saveInfoName("张三");
        helper.savePhoneCountryCode("86");
        helper.saveHostCode("hc-9");

        // a new helper (next process) reads the same file
        helper = reopen(app);
        assertEquals("tok-1", helper.getAppToken());
        assertEquals("42", helper.getAppID());
        assertEquals("https://img.example/a.png", helper.getUserImage());
        assertEquals("张三", helper.getInfoName());
        assertEquals("13800000000", helper.getAppPhone());
        assertEquals("86", helper.getPhoneCountryCode());
        assertEquals("hc-9", helper.getHostCode());

        // as BleCommService.onAutoLogoutEvent clears them
        helper.saveInfoName(null);
        helper.saveUserImage(null);
        helper.saveAppToken(null);
        helper.saveAppID(null);

        helper = reopen(app);
        assertNull(helper.getAppToken());
        assertNull(helper.getAppID());
        assertNull(helper.getUserImage());
        assertNull(helper.getInfoName());
        // the account and country code stay for the next login
        assertEquals("13800000000", helper.getAppPhone());
        assertEquals("86", helper.getPhoneCountryCode());
    }
}
