package com.elrimex;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.activity.LoginActivity;
import com.elrimex.server.ShopServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in shop server. One server runs per test
 * sandbox on a free loopback port; the app is pointed at it through "elrimex.server" before its
 * Constants load, and its state is seeded afresh before each test, as are the screens' static
 * instances.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static ShopServer server;

    /** The screens that keep one static instance, which would outlive a test's activity. */
    private static final String[] SINGLETONS = {"CrowdfundingFragment", "DirectTrainFragment",
            "DiscountFragment", "FindFragment", "HomePageFragment", "MyFragment",
            "NewGoodsDetailForEvaluate", "NewGoodsDetailForMore", "NewGoodsDetailForProduct",
            "NormalFragment", "SearchFragment", "SearchFragment1", "ThreeFragment", "TrainFragment"};

    @Before
    public void startStandIn() throws Exception {
        for (String name : SINGLETONS) {
            Field instance = Class.forName("com.elrimex.fragment." + name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        if (server == null) {
            server = new ShopServer().start(0);
            System.setProperty("elrimex.server", server.baseUrl());
        } else {
            server.reset();
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive on Volley's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the login screen and waits until it closes. */
    protected static LoginActivity loginAs(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_text)).setText(name);
        ((EditText) login.findViewById(R.id.password_text)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
        return login;
    }

    /** The text of a TextView on the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a TextView inside a row or other view. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
