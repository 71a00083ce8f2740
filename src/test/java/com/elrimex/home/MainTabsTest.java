/*
 * Drives the main activity under Robolectric and checks tab switching and back handling, the
 * version-update prompt, the home tab's section list and the profile tab's rendering against the
 * server data set up by the base class. Each test builds the activity through start(), which keeps
 * its controller so finishMain can take it down afterwards. tab() clicks a bottom button and then
 * polls with waitUntil until the fragment with that tag is attached and visible, because the
 * switch goes through the fragment manager and does not take effect at the moment of the click.
 * Tests that need a user call loginAs before building the activity.
 */
package com.elrimex.home;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.LoginActivity;
import com.elrimex.activity.MainActivity;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.activity.SearchGoodsActivity;
import com.elrimex.bean.LoginData;
import com.elrimex.fragment.CrowdfundingFragment;
import com.elrimex.fragment.FindFragment;
import com.elrimex.fragment.HomePageFragment;
import com.elrimex.fragment.MyFragment;
import com.elrimex.fragment.SearchFragment;
import com.elrimex.utils.Constants;
import com.elrimex.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs: tabs and back, the update check, the home tab and the profile tab. */
public class MainTabsTest extends StandInTest {

    /**
     * Set by start() and used by finishMain; a later start() in the same test replaces it, so only
     * the newest activity is torn down after the test.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        // setup() runs create, start and resume, so the views and the first tab's fragment exist
        // before the test looks them up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** The tab fragments are shared singletons: each test ends its activity to free them. */
    @After
    public void finishMain() {
        // Takes the activity through the normal lifecycle order; the check skips teardown when
        // start() was never called.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Returns the tab's fragment only after it is showing, so callers can read its views at once.
     */
    private static Fragment tab(MainActivity main, int button, String tag) {
        main.findViewById(button).performClick();
        // Checks for null before isVisible, so the poll does not throw while the transaction that
        // adds the fragment is still pending.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The id must name a TextView in the fragment's own view; any other view type fails the cast.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void eachButtonShowsItsTabKeptAcrossSwitchesAndBackClosesDropDownsThenLeaves() {
        MainActivity main = start();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        // The home tab is showing straight after setup, with no click.
        assertTrue(home instanceof HomePageFragment && home.isVisible());
        assertTrue(tab(main, R.id.btn_search, "search") instanceof SearchFragment);
        assertTrue(tab(main, R.id.btn_crowd, "crowd") instanceof CrowdfundingFragment);
        assertTrue(tab(main, R.id.btn_my, "my") instanceof MyFragment);
        assertFalse(home.isVisible());
        // Returning to home must give back the same fragment instance, which shows that switching
        // hides tabs rather than replacing them.
        assertSame(home, tab(main, R.id.btn_home, "home"));
        Fragment find = tab(main, R.id.btn_train, "train");
        assertTrue(find instanceof FindFragment);

        // Opening the area drop-down gives back something to close: the first back press must hide
        // areaLvView and keep the activity running, and only the second one finishes it.
        find.getView().findViewById(R.id.area_parent).performClick();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, find.getView().findViewById(R.id.areaLvView).getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainScreenIsTheInstanceAndKeepsOneCopyOfEachTab() {
        MainActivity main = start();
        assertSame(main, MainActivity.getInstance());
        tab(main, R.id.btn_search, "search");
        tab(main, R.id.btn_my, "my");
        // recreate() destroys the activity and builds a new one from its saved state, as on a
        // configuration change.
        controller.recreate();
        MainActivity again = controller.get();
        assertSame(again, MainActivity.getInstance());
        // Three fragments are home plus the two tabs visited before recreating, search and my; a
        // fourth would mean the new activity added a copy beside a restored one.
        assertEquals(3, again.getSupportFragmentManager().getFragments().size());
        // The tab that was showing before recreating is still the one showing.
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("my").isVisible());
        tab(again, R.id.btn_home, "home");
        // Switching to home after recreating reuses the restored fragment, so the count stays at
        // three.
        assertEquals(3, again.getSupportFragmentManager().getFragments().size());
        assertFalse(again.getSupportFragmentManager().findFragmentByTag("my").isVisible());
    }

    @Test
    public void newerServerVersionOffersTheDownloadOfItsApk() {
        // Raises the server's version above the one the next test waits for (1), so the check
        // treats the server build as newer.
        server.account.version.put("versioncode", 2);
        start();
        // The version check answers asynchronously, so the dialog is polled for rather than
        // expected right after setup.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本更新", shadowOf(dialog).getTitle().toString());
        // Confirming the dialog must enqueue exactly one download, polled for on the shadow
        // DownloadManager.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        waitUntil(() -> shadowOf(dm).getRequestCount() == 1);
        Cursor download = dm.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        // The queued request's URI must be the appurl the server sent with the version.
        assertEquals(server.account.version.getString("appurl"),
                download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void sameServerVersionShowsNoUpdate() {
        // Resetting to -1 first lets the wait below tell when the check has stored the server's
        // answer; a value of 1 left from an earlier test would end the wait at once.
        Constants.serverVersion = -1;
        start();
        waitUntil(() -> Constants.serverVersion == 1);
        // Once the stored version is 1, the same as the server's default, no update dialog may
        // have been shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homeTabListsSectionsStoresTheirCategoriesAndOpensGoodsAndSections() {
        MainActivity main = start();
        ListView list = main.getSupportFragmentManager().findFragmentByTag("home").getView()
                .findViewById(R.id.listview);
        // Waits for four sections from the server before anything else is read.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        // Loading the sections also stores their category ids under the "category" preferences,
        // for example "three" maps to "2" and "normal" to "102".
        assertEquals("2", main.getSharedPreferences("category", Context.MODE_PRIVATE).getString("three", null));
        assertEquals("102", main.getSharedPreferences("category", Context.MODE_PRIVATE).getString("normal", null));

        // Builds row 1 straight from the adapter rather than scrolling to it; this is the section
        // whose stored id is "2".
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("三折区", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        // Section 2 holds the clothes categories: its second cell is goods 8 of the catalogue.
        assertEquals(server.search.goods("8").getString("shop_price"),
                ((TextView) row.findViewById(R.id.good_cell_price_two)).getText().toString());
        // Tapping a goods cell opens the goods detail with that cell's goods id, here "8".
        row.findViewById(R.id.good_cell_two).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("8", goods.getStringExtra("goodId"));
        // The section's more button opens the section list with type "2", the same id stored under
        // "three" above.
        row.findViewById(R.id.btn_next).performClick();
        Intent section = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGoodsActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("2", section.getStringExtra("type"));
        assertTrue(section.getStringExtra("title").endsWith("三折区"));
    }

    @Test
    public void profileTabShowsLoggedOutOrTheStoredUser() {
        MainActivity main = start();
        Fragment my = tab(main, R.id.btn_my, "my");
        // While logged out the profile tab shows the login label.
        assertEquals("登录/注册", text(my, R.id.unlogin_lay));
        // The same entry that opens help for a logged-in user opens the login screen here.
        my.getView().findViewById(R.id.rel_help).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Ends the logged-out activity by hand; start() below then replaces controller, so
        // finishMain takes down only the second one.
        controller.pause().stop().destroy();

        loginAs("buyer01", "secret123");
        // A fresh activity after loginAs, so the profile tab is built from the stored user.
        my = tab(start(), R.id.btn_my, "my");
        assertEquals(View.GONE, my.getView().findViewById(R.id.unlogin_lay).getVisibility());
        assertEquals("buyer01", text(my, R.id.username_text));
        assertEquals("普通会员", text(my, R.id.vip_text));
        assertEquals("100.00", text(my, R.id.text_balance));
        assertEquals("20.00", text(my, R.id.text_ticket));
        assertEquals("50", text(my, R.id.text_integration));
    }

    @Test
    public void orderBadgesHideAtZeroAndCapAt99() {
        // Edits the stored login data before the main activity exists, so the profile tab draws
        // these counts when it is built.
        LoginData data = Utils.getUserInfo(loginAs("buyer01", "secret123"));
        data.getUser().getOrder_num().setAwait_pay("0");
        data.getUser().getOrder_num().setAwait_ship("99");
        data.getUser().getOrder_num().setShipped("100");
        Utils.saveUserInfo(data, RuntimeEnvironment.getApplication());
        Fragment my = tab(start(), R.id.btn_my, "my");
        // A count of "0" hides its badge entirely.
        assertEquals(View.GONE, my.getView().findViewById(R.id.profile_head_payment_num).getVisibility());
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.profile_head_ship_num).getVisibility());
        // Counts up to 99 are shown as they are.
        assertEquals("99", text(my, R.id.profile_head_ship_num));
        // The shipped count of 100 becomes "99+", so a badge never shows more than two digits.
        assertEquals("99+", text(my, R.id.profile_head_receipt_num));
    }
}
