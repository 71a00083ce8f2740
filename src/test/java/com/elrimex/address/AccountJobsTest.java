/*
 * Drives the registration, password-recovery and set-new-password screens against the test server.
 * After a screen asks for an SMS code, the test reads that code from the server's code map by
 * mobile, so it types the exact code the server will check. Checks made on the device are read
 * straight after a click with tap. Server refusals arrive later and are polled with refused. The
 * static helpers are also imported by AddressJobsTest.
 */
package com.elrimex.address;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.FindPassWordActivity;
import com.elrimex.activity.RegistActivity;
import com.elrimex.activity.SetPassWordActivity;
import com.elrimex.application.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, and recover a password. */
public class AccountJobsTest extends StandInTest {

    /**
     * The id must name an EditText, or the cast throws.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the button and returns the toast it gives. */
    static String tap(Activity a, int id) {
        // Only for checks made on the device before any request: the latest toast is read at once
        // and the looper is not run.
        a.findViewById(id).performClick();
        return latestToast();
    }

    /** Asks for the SMS code and returns the one the stand-in sent to the phone (the server checks it). */
    static String requestCode(Activity a, String mobile) {
        type(a, R.id.phone_text, mobile);
        a.findViewById(R.id.code_btn).performClick();
        // The mobile is the map key and is typed first. The entry only appears once the server has
        // handled the send-code request, so polling for it also proves the request arrived.
        waitUntil(() -> server.account.codes.containsKey(mobile));
        return server.account.codes.get(mobile);
    }

    /** Taps the button and waits for the server's refusal; the screen stays. */
    static void refused(Activity a, int id, String message) {
        a.findViewById(id).performClick();
        // Waits for this exact message rather than any toast, because an earlier local toast is
        // still the latest one until the reply lands.
        waitUntil(() -> message.equals(latestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerChecksFieldsInOrderThenSignsUpAndTheUserLogsIn() {
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // With every field empty, the code button complains about the phone format. Each later tap
        // shows the first check that still fails, which pins the order: username, its 6-16 length
        // ("short" has 5), password, its length ("12345" has 5), confirmation, phone, code, and
        // last the match of the two passwords.
        assertEquals("手机号格式不正确!", tap(a, R.id.code_btn));
        assertEquals("请输入用户名!", tap(a, R.id.regist_btn));
        type(a, R.id.username_text, "short");
        assertEquals("用户名长度为6-16位!", tap(a, R.id.regist_btn));
        type(a, R.id.username_text, "newbuyer");
        assertEquals("请输入密码!", tap(a, R.id.regist_btn));
        type(a, R.id.password_text, "12345");
        assertEquals("密码长度为6-16位!", tap(a, R.id.regist_btn));
        type(a, R.id.password_text, "pass1234");
        assertEquals("请输入确认密码!", tap(a, R.id.regist_btn));
        type(a, R.id.password_text_again, "pass12345");
        assertEquals("请输入手机号!", tap(a, R.id.regist_btn));
        type(a, R.id.phone_text, "13900000009");
        assertEquals("请输入验证码!", tap(a, R.id.regist_btn));
        type(a, R.id.code_text, "000000");
        assertEquals("两次输入的密码不一致,请重新输入!", tap(a, R.id.regist_btn));
        type(a, R.id.password_text_again, "pass1234");
        // Every local check passes now, so a request goes out and the server rejects the typed
        // code.
        refused(a, R.id.regist_btn, "验证码错误");

        type(a, R.id.code_text, requestCode(a, "13900000009"));
        a.findViewById(R.id.regist_btn).performClick();
        waitUntil(a::isFinishing);
        loginAs("newbuyer", "pass1234");
        assertTrue(App.getInstance().getLogin());
    }

    @Test
    public void smsCodeStillWorksAfterTheScreenIsRecreated() {
        ActivityController<RegistActivity> regist = Robolectric.buildActivity(RegistActivity.class).setup();
        type(regist.get(), R.id.username_text, "newbuyer");
        type(regist.get(), R.id.password_text, "pass1234");
        type(regist.get(), R.id.password_text_again, "pass1234");
        type(regist.get(), R.id.code_text, requestCode(regist.get(), "13900000009"));
        // recreate destroys the screen and builds a new one from saved state. The new instance
        // must still hold the typed fields for the server to accept the signup with the code sent
        // before.
        regist.recreate();
        regist.get().findViewById(R.id.regist_btn).performClick();
        waitUntil(regist.get()::isFinishing);

        ActivityController<FindPassWordActivity> find = Robolectric.buildActivity(FindPassWordActivity.class).setup();
        type(find.get(), R.id.code_text, requestCode(find.get(), "13800000001"));
        find.recreate();
        find.get().findViewById(R.id.next_btn).performClick();
        waitUntil(find.get()::isFinishing);
    }

    @Test
    public void newPasswordNeedsAFoundStepForThatMobile() {
        // Opens the set-password screen directly with a mobile but with no successful find step
        // for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPassWordActivity.class)
                .putExtra("mobile", "13800000001");
        SetPassWordActivity set = Robolectric.buildActivity(SetPassWordActivity.class, intent).setup().get();
        type(set, R.id.new_pass1, "newpass1");
        type(set, R.id.new_pass2, "newpass2");
        assertEquals("输入密码不一致!", tap(set, R.id.submit_btn));
        type(set, R.id.new_pass2, "newpass1");
        set.findViewById(R.id.submit_btn).performClick();
        waitUntil(() -> "请先验证手机号".equals(latestToast()));
        assertFalse(set.isFinishing());
        // The seeded password is unchanged, so the refused request stored nothing.
        assertEquals("secret123", server.account.users.get("buyer01").getString("password"));
    }

    @Test
    public void recoverPasswordThenLogInWithTheNewOne() {
        FindPassWordActivity find = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
        String code = requestCode(find, "13800000001");
        // A prefixed code never equals the one the server sent, so the server refuses it and the
        // screen stays open.
        type(find, R.id.code_text, "x" + code);
        refused(find, R.id.next_btn, "验证码错误");
        type(find, R.id.code_text, code);
        find.findViewById(R.id.next_btn).performClick();
        waitUntil(find::isFinishing);
        // The find screen passes the verified mobile to the next screen in the "mobile" extra.
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals("13800000001", next.getStringExtra("mobile"));

        SetPassWordActivity set = Robolectric.buildActivity(SetPassWordActivity.class, next).setup().get();
        EditText pass1 = set.findViewById(R.id.new_pass1);
        // The second eye button toggles the first password field between shown and masked text.
        set.findViewById(R.id.see_btn2).performClick();
        assertTrue(pass1.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        set.findViewById(R.id.see_btn2).performClick();
        assertTrue(pass1.getTransformationMethod() instanceof PasswordTransformationMethod);
        type(set, R.id.new_pass1, "changed99");
        type(set, R.id.new_pass2, "changed99");
        set.findViewById(R.id.submit_btn).performClick();
        waitUntil(set::isFinishing);
        assertEquals("密码设置成功!", latestToast());
        loginAs("buyer01", "changed99");
        assertTrue(App.getInstance().getLogin());
    }
}
