/*
 * Checks login through the real login screen against the test shop server. A good name and
 * password leave a stored session and a logged-in app. An empty field is refused on the device,
 * and the test reads the toast without running the looper, so no reply could have produced it. A
 * wrong password shows the server's message, leaves the stored session id empty and keeps the
 * screen open.
 */
package com.elrimex.account;

import android.widget.EditText;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.LoginActivity;
import com.elrimex.application.App;
import com.elrimex.bean.LoginData;
import com.elrimex.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends StandInTest {

    /**
     * Does what loginAs does but does not wait for the screen to close, because a refused login
     * never finishes it and waiting would hit the 15-second timeout.
     */
    private LoginActivity fill(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_text)).setText(name);
        ((EditText) login.findViewById(R.id.password_text)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void registeredUserLogsInAndIsStored() {
        LoginActivity login = loginAs("buyer01", "secret123");
        LoginData data = Utils.getUserInfo(login);
        assertNotNull(data.getSession().getSid());
        assertEquals("buyer01", data.getUser().getName());
        assertEquals("0", data.getUser().getOrder_num().getAwait_pay());
        assertTrue(App.getInstance().getLogin());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyCall() {
        LoginActivity login = fill("buyer01", "");
        assertEquals("用户名或者密码不能为空！", latestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = fill("buyer01", "wrong");
        // The refusal toast only appears after the reply is handled, so the test waits for any
        // toast before comparing its text.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", latestToast());
        assertFalse(login.isFinishing());
        assertEquals("", Utils.getUserInfo(login).getSession().getSid());
        assertFalse(App.getInstance().getLogin());
    }
}
