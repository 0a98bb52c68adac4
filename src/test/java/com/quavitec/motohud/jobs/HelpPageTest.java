package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the drawer's help row opens the help centre page. */
@RunWith(RobolectricTestRunner.class)
public class HelpPageTest extends JobTestBase {

    @Test
    public void drawerHelpOpensTheHelpPage() throws Exception {
        Main2Activity main = home("13900001212");
        main.findViewById(R.id.ly_drawer_help).performClick();
        WebViewActivity page = follow(main, WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_main);
        assertEquals("https://help.example/module?language=en", shadowOf(web).getLastLoadedUrl());
    }
}
