/*
 * Launch screen that loads the SDK configuration, sets full screen and orientation from the
 * "landscape" config value, and fades in a splash image chosen by that orientation.
 * startGameActivity opens the activity class named in the "HfGameMainActivity" meta-data and
 * closes the splash.
 */
package com.welrirel.nsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.util.MetaDataUtils;

/**
 * 初始化{@link SdkConfig}数据对象信息并显示游戏闪屏。<br>
 * Init data of the {@link SdkConfig} and show
 * the game's spalsh activity.<br>
 */
public class NSdkSplashActivity extends Activity {

    @SuppressWarnings({"deprecation", "CanBeFinal"})
	@Override
    public void onCreate(Bundle savedInstanceState) {   	
		super.onCreate(savedInstanceState);
        Logger.getInstance().info("\u63a5\u5165NSDK\u7684\u95ea\u5c4f");
        // Landscape stays the default when config loading throws or the key is empty.
        boolean isLandscape = true;
        try {
            // 读取配置文件
            SdkConfig.getInstance().init(this);
            ComponentDispatcher.getInstance().initComponent();
            String landscape = SdkConfig.getInstance().configMap.get("landscape");
            if (!TextUtils.isEmpty(landscape)) {
                // parseBoolean yields true only for "true" in any case, so a value like "yes" or
                // "1" selects portrait.
                isLandscape = Boolean.parseBoolean(landscape);
            }
            // 全屏并设置横竖屏方向
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            // Errors are only logged; the splash view is still built with whatever orientation was
            // reached.
            Logger.getInstance().error("\u95ea\u5c4f\u521d\u59cb\u5316\u5f02\u5e38\uff1a", e);
        }

        LinearLayout content = contentLayout();
        setContentView(content);
        ImageView imageView = appendAnimation(isLandscape);
        content.addView(imageView);
    }

    /**
     * Add an animation for the splashView.<br>
     * 应用动画.<br>
     */
	private ImageView appendAnimation(boolean landscape) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The drawable is looked up by name at runtime; getIdentifier returns 0 when no such
        // drawable exists in the app package.
        if (landscape) {
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setBackgroundResource(getResources().getIdentifier("nsdk_splash_img", "drawable", getPackageName()));
        }else {
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setBackgroundResource(getResources().getIdentifier("nsdk_splash_img_port", "drawable", getPackageName()));
        }
        // Fades from fully transparent to opaque over 2000 ms; with repeat count 0 the REVERSE
        // mode never applies, so it plays once.
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1F);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(0);
        animation.setDuration(2000);
		animation.setAnimationListener(new SplashAnimationListener(this));
        imageView.setAnimation(animation);
        return imageView;
    }

    /**
     * start the main game activity.<br>
     * 显示主游戏界面 .<br>
     */
    final void startGameActivity() {
        String mainActivity = MetaDataUtils.getMetaData(this, "HfGameMainActivity");
        // With no main activity configured the splash stays on screen.
        if (TextUtils.isEmpty(mainActivity)) {
            Logger.getInstance().warn("\u65e0\u6cd5\u6253\u5f00\u6e38\u620f\u4e3b\u754c\u9762");
            return;
        }
        try {
            Class<?> gameMain = Class.forName(mainActivity);
            Intent intent = new Intent(this, gameMain);
            startActivity(intent);
            // finish removes the splash from the back stack, so Back from the game does not return
            // here.
            finish();
        } catch (Exception e) {
            Logger.getInstance().error("Show the main activity exception:", e);
        }
    }

    private LinearLayout contentLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Centres the single image on a white background.
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }
}
