package org.renvirex.www.cgmp;

import org.junit.Test;
import org.renvirex.www.cgmp.module.home.GuideActivity;
import org.renvirex.www.cgmp.module.home.LauncherActivity;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesToGuide() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        next(GuideActivity.class);
    }
}
