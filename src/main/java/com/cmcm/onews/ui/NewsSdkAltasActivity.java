/*
 * Shows a full-screen image gallery for a news item. Static starters pack either ready URL, title
 * and description lists or a serialized news item plus scenario into the intent. onCreate reads
 * those extras, and initViews then fills the pager directly, shows the item's content in a web
 * page, or starts an asynchronous detail load. When that load returns, parseContent turns its JSON
 * into the same lists and posts a message to messageHandler. Page display, sharing, saving and
 * overlay toggles each send reports; reading time adds up on pause, and onDestroy posts a
 * read-percentage report built from currentIndex and totalCount.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.provider.DocumentFile;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.async.ResultHolder;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.report.AppActiveReport;
import com.cmcm.onews.report.AtlasActionReport;
import com.cmcm.onews.report.DetailReport;
import com.cmcm.onews.report.NotifyEntryReport;
import com.cmcm.onews.report.PushClickReport;
import com.cmcm.onews.service.NewsReportTask;
import com.cmcm.onews.ui.atlas.HackyViewPager;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.widget.ShareListener;
import com.cmcm.onews.util.AppUtils;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.FileUtils;
import com.cmcm.onews.util.ReportThread;
import com.cmcm.onews.util.ResourceUtil;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.onews.util.share.ShareDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSdkAltasActivity extends NewsBaseActivity implements ShareListener {

    private String relatedContentId;
    private String relatedUpack;
    /**
     * Null means the intent carried no URL list, which makes initViews render or load the news
     * item instead; parseContent replaces it after a load.
     */
    List imageUrls;
    private List descList;
    private List titleList;
    /**
     * Page shown first, 0 when the extra is absent; refreshPager reuses it after a reload.
     */
    private int startIndex;
    private LinearLayout footerLayout;
    private HackyViewPager viewPager;
    private TextView backView;
    private com.android.volley.toolbox.ImageLoader imageLoader;
    private LinearLayout emptyView;
    protected RelativeLayout tipBar;
    protected TextView tipText;
    protected ObjectAnimator tipAnimator;
    DetailWebview webView;
    private ONewsScenario scenario;
    NewsItem newsItem;
    /**
     * Picks which animation toggleOverlay runs; it starts false, so the first toggle runs
     * showAnimate.
     */
    boolean useSecondAnim = false;
    ValueAnimator showAnimator;
    ValueAnimator hideAnimator;
    RelativeLayout contentLayout;
    LinearLayout topBar;
    private TextView titleView;
    private TextView descView;
    private TextView optionView;
    private TextView pageCounter;
    private TextView contentIdView;
    private String titleText;
    private String contentId;
    public int relatedFrom = 0;
    /**
     * Receives the what codes 1000, 1002 and 1011 sent by sendDelayedLoad, sendLoadDone and
     * sendReloadDone.
     */
    AtlasMessageHandler messageHandler = new AtlasMessageHandler(this);
    /**
     * Page index read by saveImage and onDestroy; it starts at 0, the first page.
     */
    int currentIndex = 0;
    /**
     * Set from the URL list size or the imgList length; onDestroy treats 0 as 1.
     */
    int totalCount = 0;
    private int headerHeight;

    /**
     * Returns without launching when urls is null or empty; titles and descs may be null or
     * shorter, because showPage blanks any missing entry, and startIdx is not range-checked here.
     */
    public static void startImages(Context context, ArrayList<String> urls, ArrayList<String> titles, ArrayList<String> descs, int startIdx) {
        if (urls == null || urls.size() == 0) {
            Logger.log("图片列表为空");
            return;
        }
        Intent i = new Intent(context, NewsSdkAltasActivity.class);
        i.putStringArrayListExtra("key_altas_url_list", urls);
        i.putStringArrayListExtra("key_altas_title_list", titles);
        i.putStringArrayListExtra("key_altas_des_list", descs);
        i.putExtra("key_altas_start_idx", startIdx);
        context.startActivity(i);
    }

    /**
     * Puts the same extras as startImages plus a content id, which parseIntent only uses when no
     * news item supplies one.
     */
    public static void startImagesWithId(Context context, int startIdx, ArrayList<String> urls, ArrayList<String> titles, ArrayList<String> descs, String contentId) {
        if (urls == null || urls.size() == 0) {
            Logger.log("图片列表为空");
            return;
        }
        Intent i = new Intent(context, NewsSdkAltasActivity.class);
        i.putStringArrayListExtra("key_altas_url_list", urls);
        i.putStringArrayListExtra("key_altas_title_list", titles);
        i.putStringArrayListExtra("key_altas_des_list", descs);
        i.putExtra("key_altas_start_idx", startIdx);
        i.putExtra("key_altas_content_id", contentId);
        context.startActivity(i);
    }

    /**
     * Does nothing unless all three arguments are non-null; the scenario goes inside a Bundle so
     * parseIntent can set its class loader before unparceling.
     */
    public static void startNews(Context context, NewsItem news, ONewsScenario scenario, int from) {
        if (context != null && news != null && scenario != null) {
            Intent i = new Intent(context, NewsSdkAltasActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(":scenario", scenario);
            i.putExtra(":bundle", bundle);
            i.putExtra(":news", news.toContentValues());
            i.putExtra(":from", from);
            context.startActivity(i);
        }
    }

    /**
     * Puts the same extras as startNews, only in a different order, which has no effect on how
     * they are read.
     */
    public static void startNewsDetail(Context context, NewsItem news, ONewsScenario scenario, int from) {
        if (context != null && news != null && scenario != null) {
            Intent i = new Intent(context, NewsSdkAltasActivity.class);
            i.putExtra(":news", news.toContentValues());
            Bundle bundle = new Bundle();
            bundle.putParcelable(":scenario", scenario);
            i.putExtra(":bundle", bundle);
            i.putExtra(":from", from);
            context.startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atlas);

        // Must come before initViews, which branches on imageUrls, newsItem and contentId;
        // setContentView must come before both, since they look up views.
        parseIntent(getIntent());
        initViews();
        initTips();
        new AppActiveReport().setType(1).send();
    }

    private void parseIntent(Intent intent) {
        imageUrls = intent.getStringArrayListExtra("key_altas_url_list");
        titleList = intent.getStringArrayListExtra("key_altas_title_list");
        descList = intent.getStringArrayListExtra("key_altas_des_list");
        startIndex = intent.getIntExtra("key_altas_start_idx", 0);

        // One try covers every extra below. An exception here stops the rest from being read,
        // leaving from, contentId and the related fields at their defaults.
        try {
            Bundle b = intent.getBundleExtra(":bundle");
            if (b != null) {
                // Without the scenario's class loader the Bundle may be unable to rebuild the
                // ONewsScenario; any such exception lands in the catch below.
                b.setClassLoader(ONewsScenario.class.getClassLoader());
                scenario = (ONewsScenario) b.getParcelable(":scenario");
            }
            ContentValues value = intent.getParcelableExtra(":news");
            if (value != null) {
                newsItem = NewsItem.fromContentValues(value);
            }
            contentId = newsItem != null ? newsItem.getContentId() : null;
            // Defaults to 50 when the caller passed no source.
            from = intent.getIntExtra(":from", 50);
            relatedContentId = intent.getStringExtra(":related_contentid");
            relatedUpack = intent.getStringExtra(":related_upack");
            relatedFrom = intent.getIntExtra(":related_from", 0);
            titleText = intent.getStringExtra(":title");
            // The news item's id wins; the gallery extra is only a fallback, for example when
            // startImagesWithId launched the activity.
            if (TextUtils.isEmpty(contentId)) {
                contentId = intent.getStringExtra("key_altas_content_id");
            }
            if (isFromPush()) {
                String pushId = intent.getStringExtra(":pushid");
                byte pushType = intent.getByteExtra(":pushtype", (byte) 0);
                byte pushShowType = intent.getByteExtra(":showtype", (byte)0);
                byte pushImgType = intent.getByteExtra(":imgview", (byte) 0);
                // Reports the push click and a notification entry, then tells NewsSdk the push
                // handling is finished.
                reportPush(pushId, newsItem.getContentId(), pushShowType, pushImgType, pushType);
                reportNotificationEntry();
                NewsSdk.INSTAMCE.notifyFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Branches three ways: no URL list and a news item with content shows the web page; no URL
     * list otherwise loads by contentId; a URL list fills the pager. For a list of 3 with
     * startIndex 1, totalCount becomes 3 and the counter reads "2/3".
     */
    private void initViews() {
        headerHeight = AppUtils.dipToPx(this, 80.0F);
        topBar = (LinearLayout) findViewById(R.id.atlas_top_bar);
        contentLayout = (RelativeLayout) findViewById(R.id.atlas_content);
        backView = (TextView) findViewById(R.id.atlas_back);
        backView.setTypeface(FontManager.getInstance().getTypeface(this));
        backView.setOnClickListener(new AtlasActionClickListener(this));
        optionView = (TextView) findViewById(R.id.atlas_option);
        optionView.setTypeface(FontManager.getInstance().getTypeface(this));
        optionView.setOnClickListener(new AtlasOptionClickListener(this));
        findViewById(R.id.atlas_share).setOnClickListener(new AtlasShareClickListener(this));
        titleView = (TextView) findViewById(R.id.atlas_title);
        pageCounter = (TextView) findViewById(R.id.atlas_page_counter);
        descView = (TextView) findViewById(R.id.atlas_desc);
        viewPager = (HackyViewPager) findViewById(R.id.atlas_view_pager);
        contentIdView = (TextView) findViewById(R.id.atlas_content_id);
        emptyView = (LinearLayout) findViewById(R.id.atlas_empty);
        findViewById(R.id.atlas_close).setOnClickListener(new AtlasFinishClickListener(this));

        initFooter();
        if (imageUrls == null) {
            if (newsItem != null && newsItem.getContent() != null && !TextUtils.isEmpty(newsItem.getContent())) {
                showWebPage();
            } else {
                loadNews(contentId, scenario);
            }
        } else if (hasItems()) {
            totalCount = imageUrls.size();
            viewPager.setAdapter(new AtlasPagerAdapter(this));
            viewPager.addOnPageChangeListener(pageListener);
            viewPager.setCurrentItem(startIndex);
            showPage(startIndex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Handles only the down event of the back key; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithRefresh();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * When opened from a push and a configurator exists, starts the list screen with a refresh
     * flag; failures there are printed, so finish still runs.
     */
    final void finishWithRefresh() {
        if (isFromPush() && NewsSdk.INSTAMCE.getConfigurator() != null) {
            try {
                Intent toListIntent = NewsSdk.INSTAMCE.getIntent();
                toListIntent.putExtra(":refresh", true);
                startActivity(toListIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Saves the image at currentIndex; any exception, including one from a null or too-short list,
     * is printed and the save is dropped.
     */
    final void saveImage() {
        try {
            String imgUrl = (String) imageUrls.get(currentIndex);
            // 判断sdcard是否存在
            String storageState = Environment.getExternalStorageState();
            // 已经找到sdcard
            if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File targetDir = new File(picDir + "/News Republic/");
                // The subfolder under the public Pictures directory is created on the first save.
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                // A cached image is copied at once; otherwise it is fetched through the image
                // loader first.
                if (ImageCacheManager.getInstance().isCached(imgUrl)) {
                    saveDownloadedImage(imgUrl, targetDir);
                } else {
                    downloadImage(imgUrl, targetDir);
                }
            } else {
                // With unmounted storage, the only feedback is a tip.
                shareNotice(ResourceUtil.getString(NewsSdk.INSTAMCE.getContext(), R.string.sdcard_unavailable, new Object[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadImage(final String imgUrl, final File targetDir) {
        ensureImageLoader();
        // The listener is given the URL and target folder used for this save.
        imageLoader.get(imgUrl, new AtlasImageDownloadListener(this, imgUrl, targetDir));
    }

    final void saveDownloadedImage(final String imgUrl, final File targetDir) {
        File downloadFile = ImageCacheManager.getInstance().getDiskCache().getFileForKey(imgUrl);
        String downloadedPath = downloadFile.getAbsolutePath();
        String targetFileName = imgUrl.substring(imgUrl.lastIndexOf('/') + 1);
        FileUtils.copyFile(NewsSdk.INSTAMCE.getContext(), DocumentFile.fromFile(targetDir), downloadedPath, targetFileName);
        // notify gallery
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(targetDir.getAbsolutePath() + "/" + targetFileName));
        scanIntent.setData(uri);
        NewsSdk.INSTAMCE.getContext().sendBroadcast(scanIntent);
        MediaScannerConnection.scanFile(this, new String[]{targetDir.getAbsolutePath() + "/" + targetFileName}, null, new MediaScanListener(this));
        // told once the file is there, also after a download
        shareNotice(ResourceUtil.getString(NewsSdk.INSTAMCE.getContext(), R.string.image_saved, new Object[0]));
        // Step 3 marks a saved image in the action report.
        reportStep(3);
    }

    /**
     * Fetches the loader once and reuses it on later downloads.
     */
    private void ensureImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageCacheManager.getInstance().getImageLoader();
        }
    }

    private void initFooter() {
        footerLayout = (LinearLayout) findViewById(R.id.atlas_footer);
    }

    /**
     * No-op without a news item; passes an empty package name to the dialog and reports the
     * package as "more".
     */
    public void shareClick(int from, int target) {
        if (newsItem != null) {
            ShareDialog.show(this, "", getResources().getString(R.string.onews_sdk_share_title), newsItem.getUrl(), "");
            reportDetail(from, target, newsItem.getContentId(), "more");
        }
    }

    /**
     * Static, so share paths can report without holding a news item.
     */
    public static void reportDetail(int from, int target, String contentID, String pkgName) {
        DetailReport report = new DetailReport();
        report.setFrom(from);
        report.setTarget(target);
        report.setContentId(contentID);
        report.setPackageName(pkgName);
        report.send();
    }

    /**
     * The 300 ms animator is created once and reused; it is started from a runnable posted to the
     * UI thread, so background callers may use this.
     */
    private void showAnimate() {
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0, 1);
            showAnimator.setDuration(300);
            showAnimator.addUpdateListener(new AtlasShowAnimatorListener(this));
        }
        runOnUiThread(new AtlasShowAnimRunnable(this));
    }

    /**
     * Same lazy 300 ms animator as showAnimate, with its own listener and runnable.
     */
    private void hideAnimate() {
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofFloat(0, 1);
            hideAnimator.setDuration(300);
            hideAnimator.addUpdateListener(new AtlasHideAnimatorListener(this));
        }
        runOnUiThread(new AtlasSecondAnimRunnable(this));
    }

    @Override
    public void onShare(int type, boolean isMulti, int position, boolean fromActionBar) {
        shareTo(type, true, position);
    }

    /**
     * Maps type 0, 1, 2 and 4 to fixed packages with report targets 2, 4, 3 and 1; type 9 opens
     * the generic share when useDefault is set, and onShare always sets it. Other types are
     * ignored.
     */
    private void shareTo(int type, boolean useDefault, int position) {
        if (NewsSdk.INSTAMCE.isShareDisabled()) {
            return;
        }

        switch (type) {
            case 0:
                shareToPackage("com.facebook.katana", position, 2);
                break;
            case 1:
                shareToPackage("com.twitter.android", position, 4);
                break;
            case 2:
                shareToPackage("com.google.android.apps.plus", position, 3);
                break;
            case 4:
                shareToPackage("com.whatsapp", position, 1);
                break;
            case 9:
                if (useDefault) {
                    shareClick(position, 5);
                    break;
                }
                shareToPackage("com.facebook.katana", position, 5);
                break;
            default:
                break;
        }
    }

    private void shareToPackage(String packageName, int position, int which) {
        shareVia(packageName, position, which);
    }

    public void shareVia(String packageName, int position, int which) {
        // Checked again here because shareVia is public and can be called directly.
        if (newsItem == null || NewsSdk.INSTAMCE.isShareDisabled()) {
            return;
        }

        ShareDialog.show(this, packageName, newsItem.getTitle(), newsItem.getUrl(), "");
        reportDetail(position, which, newsItem.getContentId(), packageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        // Action 14 is reported on every pause, even when newsItem is null.
        reportNewsAction(14, newsItem);
        if (readTimer != null && newsItem != null && scenario != null) {
            // readDuration adds up across pauses; reportNewsRead reads the timer too, so it must
            // run before reset or it would report zero.
            readDuration += readTimer.getDuration();
            reportNewsRead();
            readTimer.reset();
        }
    }

    public String reportKey;

    /**
     * Step 2 marks an overlay toggle in the action report.
     */
    final void toggleOverlay() {
        reportStep(2);
        if (useSecondAnim) {
            hideAnimate();
        } else {
            showAnimate();
        }
    }

    private void loadNews(String contentId, ONewsScenario scenario) {
        // The holder carries a single content id; when from is 4 it is also flagged with
        // setStateError before the async load runs.
        ResultHolder holder = new ResultHolder(scenario);
        holder.getItems().add(contentId);
        if (isFromNotification()) {
            holder.setStateError();
        }
        new AtlasDetailLoadCallback(this).execute(new ResultHolder[]{holder});
    }

    public boolean isFromNotification() {
        // Source 4 is treated as a notification; it gates loadNews flagging and the one-time
        // item-show report.
        return from == 4;
    }

    private void reportPush(String pushId, String contentId, byte showType, byte imgType, byte pushType) {
        try {
            NewsSdk.INSTAMCE.reportError(2, pushId);
            PushClickReport report = new PushClickReport();
            report.setProductId(2);// 通知产品ID
            report.setContentId(contentId);// 新闻ID
            // Click time is in whole seconds since the epoch, truncated to int.
            report.setClickTime((int) (System.currentTimeMillis() / 1000));// 点击时间
            report.setShowType(showType);// 通/短通显示类型
            report.setImageType(imgType);// 推送图片类型
            report.setPushType(pushType);// 通知栏推送提醒类型
            report.setPushId(pushId);
            report.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both a notify-entry and an app-active report, each with source 4.
     */
    private static void reportNotificationEntry() {
        NotifyEntryReport report = new NotifyEntryReport();
        report.setSource(4);
        report.send();
        new AppActiveReport().setSource(4).setType(1).send();
        Logger.logReport("从通知栏进入app report");
    }

    private void reportStep(int step) {
        AtlasActionReport report = new AtlasActionReport();
        report.setAction(step);
        report.send();
    }

    public void shareNotice(String content) {
        // Runs on the UI thread so download and scan listeners can call it from background
        // threads.
        runOnUiThread(new AtlasLoadRunnable(this, content));
    }

    final void sendDelayedLoad() {
        Message delayMsg = new Message();
        delayMsg.what = 1000;
        // Message 1000 goes to the handler after 400 ms.
        messageHandler.sendMessageDelayed(delayMsg, 400);
    }

    private void sendLoadDone() {
        Message loadedMsg = new Message();
        loadedMsg.what = 1002;
        messageHandler.sendMessage(loadedMsg);
    }

    final void sendReloadDone() {
        Message reloadMsg = new Message();
        reloadMsg.what = 1011;
        // The message is queued before the title runnable on the same handler, so it is handled
        // first.
        messageHandler.sendMessage(reloadMsg);
        messageHandler.post(new AtlasTitleRunnable(this));
    }

    final void showWebPage() {
        runOnUiThread(new AtlasWebShowRunnable(this));
    }

    /**
     * Reads all three arrays before touching any field, so a missing key throws at once, nothing
     * is replaced and sendLoadDone is not sent.
     */
    final void parseContent(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONArray imgs = jsonObject.getJSONArray("imgList");
            JSONArray titles = jsonObject.getJSONArray("titleList");
            JSONArray descs = jsonObject.getJSONArray("desList");

            imageUrls = new ArrayList();
            if (imgs != null) {
                // totalCount follows the image count, not the title or description counts.
                int count = totalCount = imgs.length();
                for (int i = 0; i < count; i++) {
                    imageUrls.add(imgs.getString(i));
                }
            }
            titleList = new ArrayList();
            if (titles != null) {
                int length = titles.length();
                for (int i = 0; i < length; i++) {
                    // A title that fails to decode becomes "", so titles stay index-aligned with
                    // images; HTML is stripped before URL-decoding, which also turns "+" into a
                    // space.
                    String title = "";
                    try {
                        title = URLDecoder.decode(Html.fromHtml(titles.getString(i)).toString(), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    titleList.add(title);
                }
            }
            descList = new ArrayList();
            if (descs != null) {
                int length = descs.length();
                for (int i = 0; i < length; i++) {
                    String desc = "";
                    try {
                        desc = URLDecoder.decode(Html.fromHtml(descs.getString(i)).toString(), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    descList.add(desc);
                }
            }
            sendLoadDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter after a reload and shows startIndex's texts without moving the pager.
     */
    final void refreshPager() {
        if (hasItems()) {
            viewPager.setAdapter(new AtlasPagerAdapter(this));
            viewPager.addOnPageChangeListener(pageListener);
            showPage(startIndex);
        }
    }

    /**
     * Returns false for a null or empty list and, as a side effect, swaps the pager for the empty
     * view.
     */
    private boolean hasItems() {
        boolean hasItem = false;

        if (isEmpty()) {
            viewPager.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            hasItem = true;
        }
        return hasItem;
    }

    private boolean isEmpty() {
        boolean empty = false;
        if (imageUrls == null || imageUrls.size() == 0) {
            empty = true;
        }
        return empty;
    }

    private OnPageChangeListener pageListener = new AtlasPageChangeListener(this);

    /**
     * For index "2" and total "/5", the first span covers characters 0 to 1 and the second covers
     * 1 to 3.
     */
    private void setCounter(String index, String total) {
        SpannableString s = new SpannableString(index + total);
        s.setSpan(new TextAppearanceSpan(this, R.style.counter_index), 0,
                index.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new TextAppearanceSpan(this, R.style.counter_total), index.length(),
                (index + total).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pageCounter.setText(s, TextView.BufferType.SPANNABLE);
    }

    public void showPage(int index) {
        // An index past either list blanks that text rather than throwing; the counter only
        // updates when the index is within imageUrls.
        if (titleList != null && titleList.size() > index) {
            titleView.setText((CharSequence) titleList.get(index));
        } else {
            titleView.setText("");
        }

        if (descList != null && descList.size() > index) {
            descView.setText((CharSequence) descList.get(index));
        } else {
            descView.setText("");
        }

        if (imageUrls != null && imageUrls.size() > index) {
            setCounter((index + 1) + "", "/" + imageUrls.size());
        }

        if (DebugConfig.getInstance().isShowContentId()) {
            contentIdView.setVisibility(View.VISIBLE);
            if (contentId != null) {
                contentIdView.setText(contentId);
            }
        }

        // The reported flag limits the item-show report to once per activity.
        if (isFromNotification() && !reported) {
            reportKey = "";
            NewsReporter.sendItemShow(reportKey, newsItem);
            reported = true;
        }
    }

    private boolean reported = false;
    private int readDuration = 0;

    private void initTips() {
        tipBar = (RelativeLayout) findViewById(R.id.tip_bar);
        tipText = (TextView) findViewById(R.id.tip_text);

        // stays opaque for most of the animation, then fades out
        tipAnimator = ObjectAnimator.ofFloat(tipBar, "alpha", new float[]{1, 1, 1, 1, 0});
    }

    protected void showTip(String tip) {
        if (tipAnimator == null || tipBar == null || tipText == null) {
            return;
        }
        // Cancelling first restarts the fade when a new tip arrives mid-animation; the bar is left
        // visible at alpha 0 afterwards.
        tipAnimator.cancel();
        tipBar.setVisibility(View.VISIBLE);
        tipText.setText(tip);
        tipAnimator.setDuration(2000);
        tipAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
        // Converts the zero-based index to a page number: currentIndex 2 of 5 pages gives 3/5,
        // sent as 60; a totalCount of 0 counts as one page, so no division by zero occurs.
        int currentPage = currentIndex == 0 ? 1 : currentIndex + 1;
        int pageCount = totalCount == 0 ? 1 : totalCount;
        float percent = 1f * currentPage / pageCount;
        ReportThread.post(new NewsReportTask(newsItem, scenario, from, (int) (percent * 100), reportKey, 0, readDuration, relatedContentId, relatedUpack, true));
    }

    /**
     * Detaches the web view from its parent before destroying it, then clears the field so later
     * calls skip it.
     */
    private void releaseWebView() {
        if (webView != null) {
            try {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private void reportNewsRead() {
        // Checked in order, so push wins; for example, from 56 with both related fields set takes
        // the second branch, not the from-56 one.
        if (isFromPush()) {
            NewsReporter.reportItemByIndex(newsItem, readTimer.getDuration(), reportKey);
        } else if (from == 55 || !(TextUtils.isEmpty(relatedContentId) || TextUtils.isEmpty(relatedUpack))) {
            NewsReporter.reportItemWithStatus(newsItem, scenario, readTimer.getDuration(), relatedContentId, relatedUpack);
        } else if (from == 56) {
            NewsReporter.reportItemActionAlt(newsItem, scenario, readTimer.getDuration(), relatedContentId);
        } else {
            NewsReporter.reportItemPosition(newsItem, scenario, readTimer.getDuration());
        }
    }

}
