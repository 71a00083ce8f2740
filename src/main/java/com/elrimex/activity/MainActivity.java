/*
 * Hosts the main screen's five bottom tabs in one container and checks the server for a newer app
 * version. A checked radio button leads to setTabSelection, which hides every tab already made and
 * then either adds the chosen fragment under its tag or shows it again, so each tab is built once
 * and kept. The chosen index lives in tab: setOthers seeds it to 1 and onResume applies it again.
 * The version check runs getUpdateData, then initGlobal, then checkUpdate, which pass the two
 * version codes along through static fields of com.elrimex.utils.Constants.
 */
package com.elrimex.activity;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.bean.AppVersion;
import com.elrimex.constant.Constants;
import com.elrimex.fragment.CrowdfundingFragment;
import com.elrimex.fragment.FindFragment;
import com.elrimex.fragment.HomePageFragment;
import com.elrimex.fragment.MyFragment;
import com.elrimex.fragment.SearchFragment;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.UpdateManager;
import com.elrimex.view.MyDownloadConfirmDialog;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.Result;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    /**
     * Each tab fragment stays null until its tab is first chosen or is found by tag in initView,
     * and hideFragment skips the null ones.
     */
    private HomePageFragment homePageFragment;
    private SearchFragment searchFragment;
    private FindFragment findFragment;
    private CrowdfundingFragment crowdfundingFragment;
    private MyFragment myFragment;
    private RadioButton btnHome;
    private RadioButton btnSearch;
    private RadioButton btnTrain;
    private RadioButton btnCrowd;
    private RadioButton btnMy;
    /**
     * Tab index from 1 to 5 in the order home, search, train, crowd, my. Any other value is still
     * stored, but its transaction is never committed, so the screen does not change.
     */
    private int tab;

    public static final String TAG = "HomeActivity";

    private UpdateManager mUpdateManager;
    /**
     * Static, so other classes can reach the running screen without holding a reference to it.
     */
    private static MainActivity instance;

    /** The running main screen, set when it is created; null once it is destroyed. */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        btnCrowd = findView(R.id.btn_crowd);
        btnHome = findView(R.id.btn_home);
        btnSearch = findView(R.id.btn_search);
        btnTrain = findView(R.id.btn_train);
        btnMy = findView(R.id.btn_my);
        mUpdateManager = new UpdateManager(this);
        instance = this;
        // After a recreation the tabs already added come back restored; take them up so they are
        // hidden and shown again instead of added twice.
        homePageFragment = (HomePageFragment) getSupportFragmentManager().findFragmentByTag("home");
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search");
        findFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("train");
        crowdfundingFragment = (CrowdfundingFragment) getSupportFragmentManager().findFragmentByTag("crowd");
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("my");
        // A restored fragment is a new object, so setMainActivity is called again on each one
        // found, just as setTabSelection does when it adds them.
        if (homePageFragment != null) homePageFragment.setMainActivity(this);
        if (searchFragment != null) searchFragment.setMainActivity(this);
        if (crowdfundingFragment != null) crowdfundingFragment.setMainActivity(this);
        if (myFragment != null) myFragment.setMainActivity(this);


    }

    @Override
    public void setListener() {
        btnHome.setOnCheckedChangeListener(this);
        btnSearch.setOnCheckedChangeListener(this);
        btnCrowd.setOnCheckedChangeListener(this);
        btnTrain.setOnCheckedChangeListener(this);
        btnMy.setOnCheckedChangeListener(this);
    }

    @Override
    public void setOthers() {
        // Starts on the home tab, but the switch itself happens when onResume calls
        // setTabSelection(tab).
        tab = 1;
        getUpdateData();
    }

    @Override
    protected void onResume() {
        // Applies the stored tab again on every return to this screen, so coming back from another
        // activity keeps the last chosen tab.
        setTabSelection(tab);
        super.onResume();
    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * setRadioChecked runs before the null test. If checking a button fires onCheckedChanged and
     * re-enters with the same index, the inner call creates and adds the fragment, and the outer
     * call then finds it non-null and only shows it.
     */
    public void setTabSelection(int index) {
        tab = index;
        // Any exception is only printed, and by then tab has already been updated.
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            hideFragment(transaction);
            switch (index) {
                case 1:
                    setRadioChecked(true, false, false, false, false);
                    if (homePageFragment == null) {
                        homePageFragment = HomePageFragment.getInstance();
                        homePageFragment.setMainActivity(this);
                        // commitAllowingStateLoss lets the switch go through even after state is
                        // saved, at the risk of the change being lost on restore. The tag is what
                        // initView looks up after recreation.
                        transaction.add(R.id.rl_details, homePageFragment, "home").commitAllowingStateLoss();
                    } else {
                        transaction.show(homePageFragment).commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    setRadioChecked(false, true, false, false, false);
                    if (searchFragment == null) {
                        searchFragment = SearchFragment.getInstance();
                        searchFragment.setMainActivity(this);
                        transaction.add(R.id.rl_details, searchFragment, "search").commitAllowingStateLoss();
                    } else {
                        transaction.show(searchFragment).commitAllowingStateLoss();
                    }
                    break;
                case 3:
                    setRadioChecked(false, false, true, false, false);
                    if (findFragment == null) {
                        findFragment = FindFragment.getInstance();
                        transaction.add(R.id.rl_details, findFragment, "train").commitAllowingStateLoss();
                    } else {
                        transaction.show(findFragment).commitAllowingStateLoss();
                    }
                    break;
                case 4:
                    setRadioChecked(false, false, false, true, false);
                    if (crowdfundingFragment == null) {
                        crowdfundingFragment = CrowdfundingFragment.getInstance();
                        crowdfundingFragment.setMainActivity(this);
                        transaction.add(R.id.rl_details, crowdfundingFragment, "crowd").commitAllowingStateLoss();
                    } else {
                        transaction.show(crowdfundingFragment).commitAllowingStateLoss();
                    }
                    break;
                case 5:
                    setRadioChecked(false, false, false, false, true);
                    if (myFragment == null) {
                        myFragment = MyFragment.getInstance();
                        myFragment.setMainActivity(this);
                        transaction.add(R.id.rl_details, myFragment, "my").commitAllowingStateLoss();
                    } else {
                        transaction.show(myFragment).commitAllowingStateLoss();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only the button for the chosen tab. The null guards cover calls made before initView
     * has found the buttons.
     */
    private void setRadioChecked(boolean stateBtnHome

            , boolean stateBtnSearch
            , boolean stateBtnTrain

            , boolean stateBtnCrowd

            , boolean stateBtnMy) {
        if (btnHome != null)
            btnHome.setChecked(stateBtnHome);
        if (btnSearch != null)
            btnSearch.setChecked(stateBtnSearch);
        if (btnTrain != null)
            btnTrain.setChecked(stateBtnTrain);
        if (btnCrowd != null)
            btnCrowd.setChecked(stateBtnCrowd);
        if (btnMy != null)
            btnMy.setChecked(stateBtnMy);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks are needed because tabs are created lazily, one on its first visit.
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (crowdfundingFragment != null) {
            transaction.hide(crowdfundingFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button being unchecked fires this too, with false, so only the newly checked button
        // picks the tab.
        if (isChecked) {
            if (buttonView.equals(btnHome)) {
                setTabSelection(1);
            } else if (buttonView.equals(btnSearch)) {
                setTabSelection(2);
            } else if (buttonView.equals(btnTrain)) {
                setTabSelection(3);
            } else if (buttonView.equals(btnCrowd)) {
                setTabSelection(4);
            } else if (buttonView.equals(btnMy)) {
                setTabSelection(5);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        finish();
    }

    //检测是否有版本需要更新
    public void getUpdateData() {
        Net.get(Constants.APP_VWESION_UPDATE, new CommParser<AppVersion>("data") {
        }, new Net.Callback<AppVersion>() {
            @Override
            public void callback(Result<AppVersion> result) {
                // Only status 1 counts as success. Any other status shows the server's message as
                // a toast and skips the version comparison.
                if (result.getStatus() != 1) {
                    ToastUtils.showToast(result.getMsg());
                } else {
                    // The server's version code and download URL go into static fields so
                    // checkUpdate can compare them after initGlobal reads the local code.
                    com.elrimex.utils.Constants.serverVersion = result.getResult().getVersioncode();
                    com.elrimex.utils.Constants.updateUrl = result.getResult().getAppurl();
                    initGlobal();
                }
            }
        }, getClass().getName());
    }

    public void initGlobal() {
        try {
            // Reads this install's versionCode from the package manager. Flags 0 asks for no extra
            // package details, and a lookup failure is caught below.
            com.elrimex.utils.Constants.localVersion = getPackageManager().getPackageInfo(getPackageName(),
                    0).versionCode;
            Log.e("TAG", "ContantsUtil.localVersion:" + com.elrimex.utils.Constants.localVersion);
            Log.e("TAG", "ContantsUtil.serverVersion:" + com.elrimex.utils.Constants.serverVersion);
            checkUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void checkUpdate() {
        // Strictly less than: equal versions, or a local build newer than the server's, show
        // nothing. For example, local 12 with server 13 opens the download dialog, but 13 with 13
        // does not.
        if (com.elrimex.utils.Constants.localVersion < com.elrimex.utils.Constants.serverVersion) {
            MyDownloadConfirmDialog confirmDialog = new MyDownloadConfirmDialog(this, "新版本更新");
            confirmDialog.showDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Once the find tab exists, back leaves and exits the app only when its missView returns
        // true; otherwise the press does nothing here.
        if (findFragment != null) {
            if (findFragment.missView()) {
                super.onBackPressed();
                AppManager.getAppManager().AppExit(this);
            }
        } else {
            super.onBackPressed();
            AppManager.getAppManager().AppExit(this);
        }
    }
}
