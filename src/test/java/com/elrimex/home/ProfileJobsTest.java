/*
 * Checks the profile tab's entries and the settings, help-centre and customer-service screens
 * under Robolectric. profile() builds the main activity, switches to the profile tab and waits
 * until the tagged fragment is visible; tap() clicks a view in that fragment and returns the
 * intent its activity started next. Tests that need a user call loginAs before profile(), and
 * finishMain takes down whichever main activity profile() built last. Settings, help and service
 * screens are built directly, and an intent one of them starts is passed to Robolectric by hand to
 * build the next screen with the same extras.
 */
package com.elrimex.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.AddressListActivity;
import com.elrimex.activity.CollectionListActivity;
import com.elrimex.activity.CustomerServiceActivity;
import com.elrimex.activity.GuanFangActivity;
import com.elrimex.activity.HelpActivity;
import com.elrimex.activity.HelpActivity1;
import com.elrimex.activity.HelpWebActivity;
import com.elrimex.activity.MainActivity;
import com.elrimex.activity.NoConnectionActivity;
import com.elrimex.activity.OrderListActivity;
import com.elrimex.activity.SettingActivity;
import com.elrimex.application.App;
import com.elrimex.bean.LoginData;
import com.elrimex.fragment.MyFragment;
import com.elrimex.server.ShopServer;
import com.elrimex.utils.Utils;
import com.elrimex.view.SelectorDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab's entries and the settings, help and service screens. */
public class ProfileJobsTest extends StandInTest {

    /**
     * Set only by profile(); tests that build just SettingActivity or other screens leave it null
     * and are not torn down here.
     */
    private ActivityController<MainActivity> controller;

    /** The main screen on its profile tab. */
    private Fragment profile() {
        // setup() runs create, start and resume so the bottom buttons exist before the click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.btn_my).performClick();
        // The null check comes first, so the poll does not throw while the tab's fragment is still
        // being added.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("my") != null
                && main.getSupportFragmentManager().findFragmentByTag("my").isVisible());
        return main.getSupportFragmentManager().findFragmentByTag("my");
    }

    /** The tab fragments are shared singletons: each test ends its activity to free them. */
    @After
    public void finishMain() {
        // Lifecycle calls follow their normal order; the null check covers tests that never called
        // profile().
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Each call pops one intent off the activity's started queue, so checks must read them in the
     * order of the clicks; a click that starts nothing gives null.
     */
    private static Intent tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        return shadowOf(f.getActivity()).getNextStartedActivity();
    }

    @Test
    public void profileEntriesOpenTheirScreens() {
        loginAs("buyer01", "secret123");
        Fragment my = profile();
        // The two arrays are paired by index: payment opens await_pay, ship opens await_ship,
        // receipt opens shipped and history opens finished, so both must keep the same length and
        // order.
        int[] orders = {R.id.profile_head_payment, R.id.profile_head_ship, R.id.profile_head_receipt, R.id.profile_head_history};
        String[] types = {"await_pay", "await_ship", "shipped", "finished"};
        for (int i = 0; i < orders.length; i++) {
            Intent list = tap(my, orders[i]);
            assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(types[i], list.getStringExtra("type"));
        }
        assertEquals(CollectionListActivity.class.getName(), tap(my, R.id.rel_collection).getComponent().getClassName());
        assertEquals(AddressListActivity.class.getName(), tap(my, R.id.rel_address).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), tap(my, R.id.rel_help).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(my, R.id.profile_setting).getComponent().getClassName());
        // The call entry dials straight away with ACTION_CALL.
        Intent call = tap(my, R.id.rel_call_center);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The expected number is read from text_callnum, so the check follows whatever number the
        // layout shows.
        assertEquals("tel:" + ((TextView) my.getView().findViewById(R.id.text_callnum)).getText(), call.getDataString());
    }

    @Test
    public void pullToRefreshFetchesTheUsersInfo() {
        loginAs("buyer01", "secret123");
        MyFragment my = (MyFragment) profile();
        // Changes the balance on the server only after the tab has drawn the old one, so the new
        // value can only arrive through a refresh.
        server.account.users.get("buyer01").put("user_money", "55.00");
        // onRefresh is called directly, standing in for the pull gesture.
        my.onRefresh(1);
        // Polls because the refresh fetches the user over the network before redrawing.
        waitUntil(() -> "55.00".equals(((TextView) my.getView().findViewById(R.id.text_balance)).getText().toString()));
        // The refreshed user is also written back to stored user info, not only drawn.
        assertEquals("55.00", Utils.getUserInfo(my.getActivity()).getUser().getUser_money());
    }

    @Test
    public void settingsStoreImageQualityAndOpenTheOfficialSite() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Choosing high quality stores "high" under imageType in the "userInfo" preferences and
        // moves the arrow to that row.
        settings.findViewById(R.id.setting_picture_high_quality).performClick();
        assertEquals("high", settings.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("imageType", null));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_picture_high_quality_arrow).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_picture_auto_arrow).getVisibility());

        settings.findViewById(R.id.setting_official_web).performClick();
        Intent site = shadowOf(settings).getNextStartedActivity();
        // Builds the site screen from the intent settings started, so it receives that intent's
        // extras.
        GuanFangActivity web = Robolectric.buildActivity(GuanFangActivity.class, site).setup().get();
        // The web view must have loaded the server's base URL.
        assertEquals(server.baseUrl(), shadowOf((WebView) web.findViewById(R.id.help_web)).getLastLoadedUrl());
    }

    @Test
    public void selectorDialogReusedWithMoreButtonsShowsThemAll() {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // One dialog object is shown twice with different button counts, to check that the second
        // call resets what the first one hid.
        SelectorDialog dialog = new SelectorDialog(host);
        View.OnClickListener none = v -> { };
        // With one button, the second and third buttons and their dividers are expected to be
        // hidden.
        dialog.showSelectDialog(1, new String[] {"拍照"}, new View.OnClickListener[] {none});
        dialog.dismiss();
        dialog.showSelectDialog(2, new String[] {"拍照", "相册"}, new View.OnClickListener[] {none, none});
        // After the second call with two labels, button 2 and its divider must be visible again
        // and button 3 must stay hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_dialog_select2).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_select_line2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_select3).getVisibility());
    }

    @Test
    public void logoutEndsTheSessionAndTheProfileShowsLoggedOut() {
        // Keeps the login's uid and sid so the server can be asked about the old session after
        // logout.
        LoginData login = Utils.getUserInfo(loginAs("buyer01", "secret123"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_exitLogin).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Logout asks first; only the positive button goes on.
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("是否退出"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls because settings finishes only after the logout request returns.
        waitUntil(settings::isFinishing);

        assertFalse(App.getInstance().getLogin());
        // The stored session keeps its shape but its sid becomes an empty string.
        assertEquals("", Utils.getUserInfo(settings).getSession().getSid());
        try {
            // The server must reject the old uid and sid with ShopServer.Failure; a normal return
            // means the session was never closed.
            server.account.userBySession(login.getSession().getUid(), login.getSession().getSid());
            fail("session still open");
        } catch (ShopServer.Failure expected) {
        }
        // A new main activity after logout shows the logged-out layout and a balance of "0".
        Fragment my = profile();
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.unlogin_lay).getVisibility());
        assertEquals("0", ((TextView) my.getView().findViewById(R.id.text_balance)).getText().toString());
    }

    @Test
    public void helpCentreOpensAGroupThenShowsAnArticle() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView groups = help.findViewById(R.id.help_list);
        // Waits for the three help groups from the server before clicking.
        waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // Group 0 opens its article list; that screen is built from the started intent.
        shadowOf(groups).performItemClick(0);
        HelpActivity1 group = Robolectric.buildActivity(HelpActivity1.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        assertEquals("新手指南", ((TextView) group.findViewById(R.id.title_text)).getText().toString());
        ListView articles = group.findViewById(R.id.help_list);
        // The article count is checked right after setup, without polling.
        assertEquals(2, articles.getAdapter().getCount());
        // Article 1 opens the page screen, titled after that article.
        shadowOf(articles).performItemClick(1);
        HelpWebActivity page = Robolectric.buildActivity(HelpWebActivity.class,
                shadowOf(group).getNextStartedActivity()).setup().get();
        assertEquals("会员注册", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        WebView web = page.findViewById(R.id.help_web);
        // The article body is loaded as data with a base URL, not as a URL, and is polled for
        // because it arrives from the server.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("验证码"));
    }

    @Test
    public void serviceScreensDialCallQqAndGoBack() {
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        service.findViewById(R.id.tel_lay).performClick();
        // The phone row dials straight away with ACTION_CALL and the number shown in tel_text.
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + ((TextView) service.findViewById(R.id.tel_text)).getText(), call.getDataString());
        service.findViewById(R.id.qq2_lay).performClick();
        Intent qq = shadowOf(service).getNextStartedActivity();
        // The chat row opens a mqqwpa view URI built from the number shown in qq_text1.
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + ((TextView) service.findViewById(R.id.qq_text1)).getText()
                + "&version=1", qq.getDataString());

        NoConnectionActivity offline = Robolectric.buildActivity(NoConnectionActivity.class).setup().get();
        // The offline screen's back button only finishes the screen.
        offline.findViewById(R.id.no_connection_back_btn).performClick();
        assertTrue(offline.isFinishing());
    }
}
