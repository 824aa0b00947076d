package com.zenrazo.smartcity.UI.AppLoad;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.Login.Activity.LoginActivity;
import com.zenrazo.smartcity.UI.ToolActivity.GuideActivity;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    @Test
    public void firstLaunchShowsGuideThenFirstOpenScreen() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        TestSupport.advance(1000);
        assertNull(shadowOf(load).getNextStartedActivity());
        TestSupport.advance(1000);
        GuideActivity guide = TestSupport.follow(load, GuideActivity.class);

        guide.findViewById(R.id.guide_btn_start).performClick();
        FirstOpenActivity firstOpen = TestSupport.follow(guide, FirstOpenActivity.class);
        assertFalse(SharedPreferencesHelper.getInstance(guide).isFirst());

        firstOpen.findViewById(R.id.first_open_btn_login).performClick();
        TestSupport.follow(firstOpen, LoginActivity.class);
    }

    @Test
    public void laterLaunchWithoutLoginOpensLogin() {
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).setIsFirst(false);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        TestSupport.advance(2000);
        TestSupport.follow(load, LoginActivity.class);
    }
}
