/*
 * A first-run splash screen. It slides a centre image and a release banner off screen, then shows
 * a language picker that it inflates lazily from a ViewStub. setup must run first: it inflates the
 * splash stub, finds the views and starts background loading. Tapping English or Spanish saves the
 * locale, reloads scenarios and posts background work. It then either animates this view out while
 * the root layout slides to x 0, or launches NewsActivity at once. Static sizes are design values
 * in pixels, scaled by the ratio of the screen to the design size.
 */
package com.cmcm.onews.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.newsindia.MainActivity;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.DeviceInfoCache;
import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.ui.NewsActivity;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.PrefsUtil;
import com.cmcm.splash.SplashManager;

public class NewsElephantView extends RelativeLayout implements View.OnClickListener {
    /**
     * 初始设计图尺寸
     */
    private static int designWidth = DimenUtil.dpToPx(360);
    private static int designHeight = DimenUtil.dpToPx(640);
    /**
     * 主图尺寸和顶部尺寸
     */
    private static int imageWidth = DimenUtil.dpToPx(360);
    private static int imageHeight = DimenUtil.dpToPx(558);
    private static int topOffset = -DimenUtil.dpToPx(40);
    /**
     * slide image参数
     */
    private static int slideWidth = DimenUtil.dpToPx(220);
    private static int itemPadding = DimenUtil.dpToPx(45);
    private static int releaseOffset = DimenUtil.dpToPx(45);
    /**
     * 标题和间隔
     */
    private static int titleHeight = DimenUtil.dpToPx(72);
    private static final int languageItemWidth = DimenUtil.dpToPx(222);

    private static int centerGap = DimenUtil.dpToPx(47);
    /**
     * Both screen sizes are read once, when the class is first loaded.
     */
    public static final int screenWidth = DimenUtil.getScreenWidth();
    public static int screenHeight = DimenUtil.getScreenHeight();
    private static int languageGap = DimenUtil.dpToPx(35);

    /**
     * Center Image
     */
    private ImageView centerImage;

    MainActivity mainActivity;
    private View releaseLayout;
    private View releaseLine;
    private TextView releaseText;
    private ImageView releasePic;

    private RelativeLayout rootLayout;
    private ViewStub displayStub;
    NewsDisplayView displayView;

    private View languageView;
    private ViewStub languageStub;
    private RelativeLayout englishButton;
    private RelativeLayout spanishButton;
        private TextView languageTitle;

    /**
     * Aspect ratio of the main image: 360/558, about 0.645.
     */
    private float imageRatio = 1.0f * NewsElephantView.imageWidth / NewsElephantView.imageHeight;
    /**
     * Screen-to-design ratios. A 1080x1920 screen at density 3 matches the 1080x1920px design, so
     * both scales are 1.0.
     */
    private float widthScale = 1.0f * NewsElephantView.screenWidth / NewsElephantView.designWidth;
    private float heightScale = 1.0f * NewsElephantView.screenHeight / NewsElephantView.designHeight;

    /**
     * All three animators stay null until transitionToNews takes the animated path.
     */
    private ObjectAnimator layoutAnimator = null;
    private ObjectAnimator selfAnimator = null;
    private ObjectAnimator fadeAnimator = null;
    private ViewStub splashStub;

    public NewsElephantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewsElephantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsElephantView(Context context) {
        super(context);
    }

    /**
     * Call only once: a ViewStub is replaced by its inflated layout, so a second call would find
     * no stub.
     */
    public void setup(RelativeLayout rootLayout, ViewStub displayStub, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.rootLayout = rootLayout;
        this.displayStub = displayStub;

        this.splashStub = (ViewStub)this.findViewById(R.id.vs_splash_layout);
        View view = this.splashStub.inflate();
        this.centerImage = (ImageView)view.findViewById(R.id.iv_center);

        this.releaseLayout = (View)view.findViewById(R.id.ll_splash_release_layout);
        this.releaseLine = (View)view.findViewById(R.id.view_splash_release_line);
        this.releaseText = (TextView)view.findViewById(R.id.tv_splash_release_text);
        this.releasePic = (ImageView)view.findViewById(R.id.iv_splash_release_pic);
        // Starts with the banner hidden; hideRelease also posts ElephantDataLoader to the
        // background thread.
        this.hideRelease();

        this.languageStub = (ViewStub)this.findViewById(R.id.splash_choose_language);
    }

    public void hideRelease() {
        this.releaseLayout.setVisibility(GONE);
        BackgroundThread.post(new ElephantDataLoader(this));
    }

    /**
     * Touches views, so it must run on the main thread.
     */
    void showRelease(String text, Drawable icon) {
        this.releaseLayout.setVisibility(VISIBLE);
        // The divider spans about 52.8% of the screen width, so a 1080px screen gives a 570px line
        // that is 1dp tall.
        int width = (int)(DimenUtil.getScreenWidth() * 0.5277778f);
        int height = DimenUtil.dpToPx(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.releaseLine.setLayoutParams(params);

        if (!TextUtils.isEmpty(text)) {
            this.releaseText.setVisibility(VISIBLE);
            this.releaseText.setText(text);
        } else {
            this.releaseText.setVisibility(GONE);
        }

        if (icon != null) {
            this.releasePic.setVisibility(VISIBLE);
            this.releasePic.setImageDrawable(icon);
        } else {
            this.releasePic.setVisibility(GONE);
        }

        // Made visible above, the banner is hidden again when there is neither text nor icon.
        if (TextUtils.isEmpty(text) && icon == null) {
            this.releaseLayout.setVisibility(GONE);
        }
    }

    /**
     * 首页显示启动动画
     */
    public void playEntrance() {
        this.slideCenter();
        this.slideRelease();
    }

    private void slideRelease() {
        if (this.releaseLayout != null) {
            // Moves the banner left by one full screen width over 300ms.
            ObjectAnimator slideRelease = ObjectAnimator.ofFloat(this.releaseLayout, "translationX", new float[] {
                0f,
                -screenWidth,
            });
            slideRelease.setDuration(300);
            slideRelease.start();
        }
    }

    /**
     * 滑出Center Image
     */
    private void slideCenter() {
        if (this.centerImage != null) {
            // For a horizontally centred image, its right edge sits at (screen + width)/2. With
            // screen 1080 and width 600, the distance is 240 + 600 = 840, which carries the right
            // edge exactly to x 0.
            int width = this.centerImage.getWidth();
            float distance = (screenWidth - width) / 2f + width;
            ObjectAnimator centerElephant = ObjectAnimator.ofFloat(this.centerImage, "translationX", new float[] {
                0f,
                -distance,
            });
            centerElephant.setDuration(300);
            // AnimationEndListener receives the end of this slide.
            centerElephant.addListener(new AnimationEndListener(this));
            centerElephant.start();
        }
    }

    /**
     * 根据设备尺寸计算显示布局尺寸
     */
    public void computeLayout() {

        // topOffset is negative, so at a height scale of 1.5 a -120px offset becomes -180px.
        int tempTopOffset = (int)(topOffset * this.heightScale);
        int tempReleaseOffset = (int)(releaseOffset * this.heightScale);
        int width = 0;
        int height = 0;
        int padding = 0;

        // The two scales are compared exactly as floats, so even a tiny difference takes this
        // branch.
        if (this.widthScale != this.heightScale) {
            /**
             * 这里处理长高比不同的情况
             */
            width = (int)((int)(this.widthScale * imageWidth) / this.imageRatio);
            height = (int)(tempTopOffset / this.imageRatio);
            // Dividing the scaled slide width by slideWidth/itemPadding comes out near heightScale
            // times itemPadding. At density 3 and scale 1.1: 726 / 4.889 gives about 148.
            padding = (int)((int)(this.heightScale * slideWidth) / (slideWidth * 1.0f / itemPadding));
        } else {
            /**
             * 这里处理长高比相同的情况
             */
            width = (int)(this.widthScale * imageWidth);
            height = (int)(this.heightScale * imageHeight);
            padding = (int)(this.heightScale * slideWidth);
            padding = (int)(this.heightScale * itemPadding);
        }
    }

    /**
     * Maps location to a language: 2 is Hindi, 3 Tamil, 4 Spanish, and any other value, 1
     * included, is English.
     */
    private void chooseLanguage(int location) {
        // 针对语言选择之后的保存
        ConfigPreferences.getInstance(AppContext.getContext()).resetUsGuide();
        String language = LocaleSettings.ENGLISH;
        switch (location) {
            case 2: {
                language = LocaleSettings.HINDI;
                break;
            }
            case 3: {
                language = LocaleSettings.TAMIL;
                break;
            }
            case 4: {
                language = LocaleSettings.SPANISH;
                break;
            }
            default:
                break;
        }
        LocaleSettings localeSettings = new LocaleSettings(language);
        ConfigPreferences.getInstance(AppContext.getContext()).saveLocale(localeSettings);
        PrefsUtil.saveLocale(localeSettings, AppContext.getContext());
        DeviceInfoCache.getInstance().refreshSessionId();
        // Hindi and Tamil use reloadScenarios; every other choice uses forceReloadScenarios.
        if (location == 2 || location == 3) {
            ONewsScenarioManager.getInstance().reloadScenarios();
        } else {
            ONewsScenarioManager.getInstance().forceReloadScenarios();
        }
        // ElephantConfigTask runs on the background thread with the chosen settings.
        BackgroundThread.post(new ElephantConfigTask(this, localeSettings));
    }

    final void showLanguages() {
        // The language panel is inflated only once. Later calls reuse the buttons found here.
        if (this.languageStub != null && this.languageView == null) {
            this.languageView = this.languageStub.inflate();
            this.englishButton = (RelativeLayout)this.languageView.findViewById(R.id.choose_language_en);
            this.englishButton.setOnClickListener(this);
            this.spanishButton = (RelativeLayout)this.languageView.findViewById(R.id.choose_language_es);
            this.spanishButton.setOnClickListener(this);
            this.languageTitle = (TextView)this.languageView.findViewById(R.id.choose_language_title);
        }
        // The display panel is inflated and bound to the main activity only when SplashManager
        // reports a splash.
        if (SplashManager.getInstance().hasSplash()) {
            if (this.displayStub != null) {
                this.displayView = (NewsDisplayView)this.displayStub.inflate();
                this.displayView.bind(this.mainActivity);
            }
        }

        // All three animations start together, but their durations differ, so the title arrives
        // first, then English, then Spanish.
        this.animateLanguage(this.languageTitle, 150);
        this.animateLanguage(this.englishButton, 250);
        this.animateLanguage(this.spanishButton, 350);
    }

    private void animateLanguage(View view, long duration) {
        // Starting offset: with a 1080px screen and 666px items, 1080 - 207 = 873px to the right,
        // then it slides to 0.
        ObjectAnimator posAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[] {
            screenWidth - (screenWidth - languageItemWidth) / 2.0f,
            0
        });
        posAnimator.setInterpolator(new LinearInterpolator());
        posAnimator.setDuration(duration);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[] {
            0,
            1,

        });
        alphaAnimator.setDuration(duration);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, posAnimator);
        animatorSet.start();
    }

    void reportLanguage(LocaleSettings localeSettings) {
        NewsSdk.INSTAMCE.setLanguage(localeSettings.getLocaleTag());
    }

    private void transitionToNews() {
        boolean hasAd = SplashManager.getInstance().hasSplash();
        boolean isUserGuide = ConfigPreferences.getInstance(AppContext.getContext()).isUserGuideUs();
        // Takes the animated path only when a splash ad exists and isUserGuideUs is false;
        // otherwise it launches NewsActivity directly, finishes the activity and resets both guide
        // flags.
        if (hasAd && !isUserGuide) {
            // Given a single value, ObjectAnimator animates from the current x to -screenWidth.
            this.selfAnimator = ObjectAnimator.ofFloat(this, "x", new float[] {
                -screenWidth,
            });
            this.selfAnimator.setInterpolator(new LinearInterpolator());
            this.selfAnimator.setDuration(300);

            // The fade lasts 250ms, so the view is fully transparent before the 300ms slides
            // finish.
            this.fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[] {
                1f,
                0f
            });
            this.fadeAnimator.setInterpolator(new DecelerateInterpolator());
            this.fadeAnimator.setDuration(250);

            if (hasAd) {
                this.layoutAnimator = ObjectAnimator.ofFloat(this.rootLayout, "x", new float[] {
                    0
                });
            }
            this.layoutAnimator.setInterpolator(new LinearInterpolator());
            this.layoutAnimator.setDuration(300);
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(this.selfAnimator, this.layoutAnimator, this.fadeAnimator);
            // TransitionListener receives the end of the combined animation.
            animatorSet.addListener(new TransitionListener(this));
            animatorSet.start();
        } else {
            NewsActivity.launch(this.mainActivity);
            this.mainActivity.finish();
            ConfigPreferences.getInstance(AppContext.getContext()).resetUsGuide();
            ConfigPreferences.getInstance(AppContext.getContext()).resetOldUserGuide();
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.choose_language_en: {
                    // Order of steps: notify the main activity, save the locale, start the
                    // transition, then post ElephantInitTask to the background thread.
                    this.notifyLanguage(1);
                    this.chooseLanguage(1);
                    this.transitionToNews();
                    this.runOnWorker();
                    break;
                }
                case R.id.choose_language_es: {
                    this.notifyLanguage(4);
                    this.chooseLanguage(4);
                    this.transitionToNews();
                    this.runOnWorker();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void runOnWorker() {
        BackgroundThread.post(new ElephantInitTask(this));
    }

    private void notifyLanguage(int location) {
        // Skips the callback when setup has not provided a main activity.
        if (this.mainActivity != null) {
            this.mainActivity.onLanguageChosen(location);
        }
    }

}
