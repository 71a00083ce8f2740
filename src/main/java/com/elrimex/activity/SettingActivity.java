/*
 * Shows app settings for image quality, the official site and logging out. Image quality is stored
 * as the string "imageType" in the private "userInfo" preferences. setOthers reads it to show the
 * matching arrow, and each quality row rewrites it and updates the arrows so that exactly one of
 * the three is visible. The official-site row opens GuanFangActivity, and the exit button opens a
 * confirmation dialog. setOthers reads shared, so initView must run before it.
 */
package com.elrimex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.application.AppManager;
import com.elrimex.view.MyDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView btnBack;
    private LinearLayout setting_picture_auto,setting_picture_high_quality,setting_picture_low_quality,setting_support,setting_official_web,setting_mobile_layout;
    private ImageView setting_picture_auto_arrow, setting_picture_high_quality_arrow, setting_picture_low_quality_arrow;

    /**
     * Both are created in initView, and the one editor is kept and reused for every write.
     */
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private Button setting_exitLogin;
    private TextView settingMobile;
    @Override
    public void initView() {
        setContentView(R.layout.setting_activity);

        // Any other screen that opens the "userInfo" preferences reads the same stored values.
        shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();

        btnBack = findView(R.id.btn_back);

        setting_picture_auto = findView(R.id.setting_picture_auto);
        setting_picture_auto_arrow = findView(R.id.setting_picture_auto_arrow);

        setting_picture_high_quality = findView(R.id.setting_picture_high_quality);
        setting_picture_high_quality_arrow = findView(R.id.setting_picture_high_quality_arrow);

        setting_picture_low_quality = findView(R.id.setting_picture_low_quality);
        setting_picture_low_quality_arrow = findView(R.id.setting_picture_low_quality_arrow);


        setting_mobile_layout = findView(R.id.setting_mobile_layout);
        setting_official_web = findView(R.id.setting_official_web);
        setting_support = findView(R.id.setting_support);
        setting_exitLogin = findView(R.id.setting_exitLogin);
        settingMobile = findView(R.id.setting_mobile);
    }

    @Override
    public void setListener() {
        // Relies on initView having assigned every view first; calling it earlier would throw
        // NullPointerException.
        setting_picture_auto.setOnClickListener(this);
        setting_picture_high_quality.setOnClickListener(this);
        setting_picture_low_quality.setOnClickListener(this);

        setting_mobile_layout.setOnClickListener(this);
        setting_official_web.setOnClickListener(this);
        setting_support.setOnClickListener(this);
        setting_exitLogin.setOnClickListener(this);

        btnBack.setOnClickListener(this);

    }


    @Override
    public void setOthers() {
        // Show the arrow for the stored image quality setting ("mind" means automatic)
        String imageType = shared.getString("imageType", "mind");
        if (imageType.equals("high")) {
            setting_picture_auto_arrow.setVisibility(View.GONE);
            setting_picture_high_quality_arrow.setVisibility(View.VISIBLE);
            setting_picture_low_quality_arrow.setVisibility(View.GONE);
        } else if (imageType.equals("low")) {
            setting_picture_auto_arrow.setVisibility(View.GONE);
            setting_picture_high_quality_arrow.setVisibility(View.GONE);
            setting_picture_low_quality_arrow.setVisibility(View.VISIBLE);
        } else {
            setting_picture_auto_arrow.setVisibility(View.VISIBLE);
            setting_picture_high_quality_arrow.setVisibility(View.GONE);
            setting_picture_low_quality_arrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Each quality branch sets the same arrow pattern that setOthers would produce for the
            // value it writes, so reopening the screen shows the same choice.
            case R.id.setting_picture_auto:
                setting_picture_auto_arrow.setVisibility(View.VISIBLE);
                setting_picture_high_quality_arrow.setVisibility(View.GONE);
                setting_picture_low_quality_arrow.setVisibility(View.GONE);
                editor.putString("imageType", "mind");
                // commit writes synchronously and returns only after the value is saved, so the
                // choice is stored before the handler returns.
                editor.commit();
                break;
            case R.id.setting_picture_high_quality:
                setting_picture_auto_arrow.setVisibility(View.GONE);
                setting_picture_high_quality_arrow.setVisibility(View.VISIBLE);
                setting_picture_low_quality_arrow.setVisibility(View.GONE);
                editor.putString("imageType", "high");
                editor.commit();
                break;
            case R.id.setting_picture_low_quality:
                setting_picture_auto_arrow.setVisibility(View.GONE);
                setting_picture_high_quality_arrow.setVisibility(View.GONE);
                setting_picture_low_quality_arrow.setVisibility(View.VISIBLE);
                editor.putString("imageType", "low");
                editor.commit();
                break;
            case R.id.setting_official_web:
                Intent webIntent = new Intent(SettingActivity.this, GuanFangActivity.class);
                startActivity(webIntent);
                break;
            case R.id.setting_exitLogin:
                loginOut();
                break;
        }
    }

    /**
     * Only builds MyDialog with the prompt text and shows it; this method itself clears no
     * preferences and finishes nothing.
     */
    private void loginOut() {
        MyDialog dialog = new MyDialog(SettingActivity.this, "是否退出搜乐");
        dialog.showDialog();
    }
}
