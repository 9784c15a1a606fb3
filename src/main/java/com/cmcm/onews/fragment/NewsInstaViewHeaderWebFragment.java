/*
 * Shows one news item inside a web view hosted by a NewsOnePageDetailActivity, which it also uses
 * as its DetailPageCallback. Creation reads the arguments, takes a pooled or new DetailWebview,
 * attaches it to the frame and sends message 1001 to its FragmentMessageHandler. Display then
 * picks a branch: a direct URL load for page index 1, flux or out-link items, or else a filled
 * HTML template whose body is fetched through DetailDataCallback when not yet ready. Raw load
 * progress is remapped to a value that never decreases before it reaches the activity. mONews,
 * webView, webviewHelper and mProgressStatus are shared by all these steps, and webviewHelper
 * exists only after resumeWebViewAndDisplay has run.
 */
package com.cmcm.onews.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cmcm.onews.async.ResultHolder;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.event.FontStyleChangedEvent;
import com.cmcm.onews.event.NewsBodyTranslateEvent;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.webView.DetailWebViewPreparer;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NewsPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsInstaViewHeaderWebFragment extends NewsBaseFragment{

    /**
     * Page index from the arguments; 1 selects the direct URL branch and, for URL news, is the
     * only index that reports the click.
     */
    private int currentIndex;
    public static final String KEY_IMAGE_DOM = "key_img_dom";
    public static final String KEY_IMAGE_URL = "key_img_url";
    public static final String KEY_IMAGE_FROM_CACHE = "key_img_from_cache";
    public static final String KEY_DOM = "key_dom";
    public static final String KEY_IMG_IDX = "key_img_idx";
    public static final String KEY_WEBVIEW_PROGRESS = "key_webview_progress";
    public static final String KEY_IMG_PATH = "key_img_path";
    /**
     * Delay in milliseconds before retry messages 1000 and 1001 are delivered.
     */
    private static final int DELAY_RETRY = 400;
    /**
     * Item type codes compared exactly with getType() by isOutLink and isFlux.
     */
    final public static String SA_01_OUTLINK = "0x01";
    final public static String SA_08_FLUX = "0x08";
    private static final String SHOW_THIRDADS = "1";
    /**
     * Threshold on the adjusted progress at which the activity's progress bar is hidden; at 100
     * this happens only on completion.
     */
    private static int HIDE_INSTAVIEW_BTN_PERCENT = 100;
    /**
     * Set just before each direct loadUrl and left at 0 when the page only came from the template.
     */
    long loadUrl_start_time;
	private int fontStyle;
	/**
	 * Assigned "" on both branches of algorithmNewsClick_GCM_New before being passed to the
	 * activity and the reporter.
	 */
	private String upack = "";
	DetailPageCallback detailPageCallback;
	String contentId;
    FragmentMessageHandler mHandler;
    /**
     * Holds the highest raw progress, the last shown progress and a finished flag; initView resets
     * it for each new view.
     */
    private DetailProgressState mProgressStatus = new DetailProgressState(this);
	NewsOnePageDetailActivity activity;
	/**
	 * hideCustomView acts only while this is non-null.
	 */
	public View customView;
	private FrameLayout outLinkWebView;
    DetailWebview webView;
    WebviewHelper webviewHelper;
    private CustomViewChromeClient webChromeClient;
    WebChromeClient.CustomViewCallback customViewCallback;
	private boolean isShowImg;
	@Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.activity = (NewsOnePageDetailActivity) context;
		this.detailPageCallback = (NewsOnePageDetailActivity) context;
	}
    /**
     * The item travels as ContentValues and is rebuilt by NewsItem.fromContentValues in initData;
     * index decides which display branch is taken.
     */
    public static NewsInstaViewHeaderWebFragment newInstance(NewsItem news,
                                                             ONewsScenario scenario, int from,int index) {
        NewsInstaViewHeaderWebFragment f = new NewsInstaViewHeaderWebFragment();
        Bundle b = new Bundle();
        b.putParcelable(":news", news.toContentValues());
        b.putParcelable(":scenario", scenario);
        b.putInt(":from", from);
        b.putInt("index",index);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
        // Order matters: initView supplies outLinkWebView and initData supplies mHandler and
        // mONews, all of which initWebView reads.
        View view = inflater.inflate(R.layout.insta_header_web, container, false);
        initView(view);
        initData();
        initWebView();
        initWebViewDebug();
        return view;
    }

    private void initWebViewDebug() {
        boolean enableWebDebug = DebugConfig.getInstance().isWebDebugEnabled();
        // WebView.setWebContentsDebuggingEnabled is static and process-wide, and exists only from
        // API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(enableWebDebug);
        }
    }

    private void initView(View view) {
        // Items opened from a push show images regardless of the image preference.
        isShowImg = isFromGcm() || NewsPreferences.getInstance(getContext()).isShowImage();
        outLinkWebView = (FrameLayout)view.findViewById(R.id.OUT_LINK_WEB_VIEW);
        mProgressStatus.reset();
    }
    private void initData() {
        mHandler = new FragmentMessageHandler(this);
        fontStyle = NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).getSelectFont();
        Bundle arg = getArguments();
        // Without arguments the item fields are left untouched and contentId stays null.
        if(arg != null){
            mONews = NewsItem.fromContentValues((ContentValues)arg.getParcelable(":news"));
            mScenario = (ONewsScenario)arg.getParcelable(":scenario");
            mFrom = arg.getInt(":from");
            currentIndex = arg.getInt("index");
            contentId = mONews.getContentId();
        }
    }
    final void initWebView() {
        try {
            // Non-custom items reuse the web view handed out by DetailWebViewPreparer; custom
            // items, or a null item, get a fresh one bound to this activity.
            if (mONews != null && !mONews.isCustomWebView()) {
                webView = DetailWebViewPreparer.getInstance().obtainWebView();
            } else {
                webView = DetailWebViewPreparer.getInstance().createWebView(getActivity());
            }

            if (null != webView) {
                webChromeClient = new CustomViewChromeClient(this, webView);
                webView.setWebChromeClient(webChromeClient);
                webView.setVisibility(View.VISIBLE);
                ViewGroup parent = (ViewGroup) webView.getParent();
                // A web view that already has a parent is not re-added, and then no 1001 message
                // is sent from here.
                if (parent == null) {
                    outLinkWebView.addView(webView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    webView.setActivity(activity);
                    webView.setHandler(mHandler);
                    webView.onResume();
                    Message initMsg = new Message();
                    initMsg.what = 1001;
                    mHandler.sendMessage(initMsg);
                }
            } else {
                // No web view yet: regetWebView retries with message 1000 after DELAY_RETRY.
                regetWebView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays at once for non-custom items or a ready custom web view; otherwise re-posts 1001
     * every 400 ms, so a custom view that never becomes ready keeps being polled.
     */
    final void startDisplay() {
        if ((mONews != null && !mONews.isCustomWebView())
                || (webView != null && webView.isReady())) {
            resumeWebViewAndDisplay();
        } else {
            Message startMsg = new Message();
            startMsg.what = 1001;
            mHandler.sendMessageDelayed(startMsg, DELAY_RETRY);
        }
    }

    private void resumeWebViewAndDisplay() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
            webView.setNews(mONews);
            // The helper is created here, which is why event handling checks it for null and
            // setHtml and setWebViewImage need this to have run.
            webviewHelper = new WebviewHelper(webView, mHandler);
            displayData();
            if (ScenarioIds.isUrlNews(mONews)) {// only the insta page reports the click
                // For URL news only page index 1 reports the click; other items report on every
                // display.
                if(currentIndex == 1) algorithmNewsClick_GCM_New(mONews);
            } else {
                algorithmNewsClick_GCM_New(mONews);
            }
        }
    }
    /**
     * Empty key, source name and text are backfilled from the current mONews before the item
     * replaces it; with mONews itself as the argument this is a no-op. Only push-launched items
     * update the activity and send the show report.
     */
    private void algorithmNewsClick_GCM_New(NewsItem item) {
        if(TextUtils.isEmpty(item.getNewsKey())) item.setNewsKey(mONews.getNewsKey());
        if(TextUtils.isEmpty(item.getSourceName())) item.setSourceName(mONews.getSourceName());
        if(TextUtils.isEmpty(item.getNewsText())) item.setNewsText(mONews.getNewsText());
        mONews = item;
        webView.setNews(mONews);


        if (isFromGcm()) {
            upack = "";
            if (activity != null) {
                activity.setUpack(upack);
                activity.saveNewsText(mONews.getNewsText());
                activity.fillNewsKey(mONews.getNewsKey());
            }
            NewsReporter.sendItemShow(upack, mONews);
        } else {
            upack = "";
        }
    }
    /**
     * Tells the activity a source exists; with a URL the flux parameters are appended and
     * configFlux runs, without one the detail is fetched instead.
     */
    private void setFluxUrl() {
        activity.setHasSource();
        if(!TextUtils.isEmpty(mONews.getUrl())){// flux内容直接push url的情况
            loadUrl_start_time = System.currentTimeMillis();
            webView.loadUrl(mONews.getUrl()+getUrlParameter());
            if (isFlux() && detailPageCallback != null) {
                detailPageCallback.configFlux();
            }
        }else{// flux内容没url的情况
            loadDetail(contentId, mScenario);
        }
    }

    private void setOutLinkUrl() {
        if(!TextUtils.isEmpty(mONews.getUrl())){//超链内容push url的情况
            loadUrl_start_time = System.currentTimeMillis();
            webView.loadUrl(mONews.getUrl());
        }else{//超链内容没有url的情况
            loadDetail(contentId, mScenario);
        }
    }

    private void setInstaUrl(){
        if(!TextUtils.isEmpty(mONews.getUrl())){
            loadUrl_start_time = System.currentTimeMillis();
            webView.loadUrl(mONews.getUrl());
        }else{
            loadDetail(contentId, mScenario);
        }
    }

    /**
     * For flux items builds the query suffix: a URL without "?", a null adShow and fontStyle 2
     * give "?isAdShow=1&fontSize=2", while a URL that already has "?" starts with "&". Non-flux
     * items get "". The URL must be non-null, which the caller ensures by checking it is non-empty
     * first.
     */
    final String getUrlParameter() {
        if(isFlux()){
            String url = mONews.getUrl();
            String split = "&";
            if(!url.contains("?")){
                split = "?";
            }
            String adShow = mONews.getAdShow();
            if(adShow == null) adShow = "1";
            String params = split + "isAdShow="+adShow;
            params += "&fontSize="+ fontStyle;
            return params;
        }
        return "";
    }

    /**
     * Wraps the content id in a refresh request for the scenario, flags push-launched requests
     * with setStateError, stamps the web view's load start time and runs DetailDataCallback
     * asynchronously.
     */
    private void loadDetail(String contentId,ONewsScenario scenario){
        ResultHolder holder = new ResultHolder(scenario);
        holder.getItems().add(contentId);
        holder.setRefresh(true);
        if(isFromGcm())holder.setStateError();
        webView.loadStartTime = System.currentTimeMillis();
        new DetailDataCallback(this).execute(holder);
    }

    /**
     * Posts the message only while the fragment is not finishing and the host is the detail
     * activity.
     */
    final void toastUI(String msg) {
        if (!isFinish()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof NewsOnePageDetailActivity) {
                ((NewsOnePageDetailActivity) activity).postToUi(msg);
            }
        }
    }
    /**
     * Applies the same backfill as the click report, rebinds the web view and posts
     * LoadDetailContentRunnable, so its work runs after the current handler message.
     */
    final void setDetailPage(NewsItem news) {
        if(TextUtils.isEmpty(news.getNewsKey())) news.setNewsKey(this.mONews.getNewsKey());
        if(TextUtils.isEmpty(news.getSourceName())) news.setSourceName(this.mONews.getSourceName());
        if(TextUtils.isEmpty(news.getNewsText())) news.setNewsText(this.mONews.getNewsText());
        this.mONews = news;
        webView.setNews(this.mONews);
        mHandler.post(new LoadDetailContentRunnable(this));
    }

    /**
     * Language, read-more length, title and image mode are set on every call. Article, source and
     * comments are written only once the page has loaded and the item holds its body (a list item
     * has none until it is preloaded); otherwise the detail is fetched.
     */
    private void setHtml() {
		webviewHelper.setLanguage();
		webviewHelper.setReadMoreLength();
        webviewHelper.setTemplateTitle();
        webviewHelper.setImageMode(isShowImg);
        if (webView.isPageLoaded() && mONews.isReady()) {
            webviewHelper.setTemplateArticle(contentId);
            webviewHelper.updateReadSource();
            webviewHelper.loadComments(mONews.getContentId());
            webView.setLoadTime(System.currentTimeMillis());
            if (detailPageCallback != null) {
                detailPageCallback.configHtml();
            }
        } else {
            loadDetail(contentId, mScenario);
        }
    }

    /**
     * Priority: index 1 wins over any type, then flux, then out-link, then the template; a flux
     * item at index 1 is therefore loaded without the flux parameters.
     */
    private void displayData() {
        webviewHelper.setFontStyle(fontStyle);
        if(isInstaPageIndex()){
            setInstaUrl();
        }else if (isFlux()) {
            setFluxUrl();
        } else if(isOutLink()){
            setOutLinkUrl();
        }else{
            setHtml();
        }
    }

    final boolean isFlux() {
        // A null or empty type yields false.
        return mONews != null && !TextUtils.isEmpty(mONews.getType()) && mONews.getType().equals(SA_08_FLUX);
    }
    final boolean isOutLink(){
        return mONews != null && !TextUtils.isEmpty(mONews.getType()) && mONews.getType().equals(SA_01_OUTLINK);
    }
    final boolean isInstaPageIndex(){
        return currentIndex == 1;
    }
    private void regetWebView() {
        Message m = new Message();
        m.what = 1000;
        mHandler.sendMessageDelayed(m, DELAY_RETRY);
    }
    /**
     * Delegates to the chrome client so the full-screen view is torn down the same way as when the
     * page exits it; exceptions are printed only.
     */
    public void hideCustomView() {
        try {
            if (customView != null && webChromeClient != null) {
                webChromeClient.onHideCustomView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public View getCustomView() {
        return customView;
    }

    /**
     * These three forward page actions to the activity and do nothing when no callback is
     * attached.
     */
    public void openImgAltas(String current) {
        if (detailPageCallback != null) {
            detailPageCallback.openImageAtlas(current);
        }
    }

    public void clickOpenCms() {
        if (detailPageCallback != null) {
            detailPageCallback.onRetry();
        }
    }

    public void articleLoad() {
        if (detailPageCallback != null) {
            detailPageCallback.loadArticle();
        }
    }

    /**
     * Before resumeWebViewAndDisplay the helper is null; the resulting exception is caught and
     * printed, so the image is not set.
     */
    public void setWebViewImage(String id, String path,boolean isFromCache){
        try {
            if(isFromCache){
                webviewHelper.setCachedDomImage(id, path);
            }else{
                webviewHelper.loadDomImage(id, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onEventInUiThread(NewsEvent event) {
        super.onEventInUiThread(event);
        // Events are ignored after finishing or before the helper exists.
        if (!isFinish()&&webviewHelper!=null) {
            if (event instanceof FontStyleChangedEvent) {
                FontStyleChangedEvent e = (FontStyleChangedEvent)event;
                // The event's font style must be a numeric string for parseInt.
                webviewHelper.setFontStyle(Integer.parseInt(e.getFontStyle()));
            } else if (event instanceof NewsBodyTranslateEvent) {
                String body =  ((NewsBodyTranslateEvent)event).getBody();
                // An empty translated body is ignored; otherwise it replaces the article and the
                // template is refilled through setHtml.
                if(!TextUtils.isEmpty(((NewsBodyTranslateEvent)event).getBody())){
                    mONews.setArticle(body);
                    setHtml();
                }
            }
        }
    }

    /**
     * Expects an object whose "data" array holds at least four style objects in the order title,
     * time, article, read source; entry 1 styles both "source" and "time". Any parse failure stops
     * the remaining calls.
     */
    public void setFontStyle(String data){
        Logger.debug("[setFontStyle] : "+data);
        try {
            JSONObject obj = new JSONObject(data);
            JSONArray styles = obj.getJSONArray("data");
            JSONObject title = styles.getJSONObject(0);
            JSONObject time = styles.getJSONObject(1);
            JSONObject article_cnt = styles.getJSONObject(2);
            JSONObject read_source = styles.getJSONObject(3);
            setWebFontStyle("title",title);
            setWebFontStyle("source",time);
            setWebFontStyle("time",time);
            setWebFontStyle("article_div",article_cnt);
            setWebFontStyle("article_div p",article_cnt);
            setWebFontStyle("read_source",read_source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setWebFontStyle(String id,JSONObject font){
        try {
            String font_family = font.getString("font_family");
            // Only "roboto", in any case, maps to sans-serif; every other family becomes
            // sans-serif-condensed.
            if("roboto".equalsIgnoreCase(font_family))font_family = "sans-serif";
            else font_family = "sans-serif-condensed";
            // Calls the page's setFont with id, size, line height, colour, letter spacing and
            // family, each inserted inside single quotes.
            webView.loadUrl("javascript:setFont('"+id+"', '"+font.getString("font_size")+"', '"+
                    font.getString("line_height")+"', '"+font.getString("font_color")+"', '"+
                    font.getString("letter_spacing")+"', '"+font_family+"')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDomImg(String id,String path){
        try {
            webView.loadUrl("javascript:setDomImg('"+id+"', 'file://"+path+"')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress(){
        // Hides the insta view, then reports how long the direct URL load took.
        if(detailPageCallback != null) detailPageCallback.setInstaViewVisible(View.GONE);
        // This is measured from the last direct URL load; 0 when the page came from the template.
        int loadUrlWaitTime = loadUrl_start_time > 0 ? (int)(System.currentTimeMillis()-loadUrl_start_time) : 0;
        if(detailPageCallback != null) detailPageCallback.frameReady(loadUrlWaitTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web view's own timers and rendering pause and resume with the fragment.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending helper requests are cancelled before the web view they would update is
        // destroyed.
        if (webviewHelper != null) {
            webviewHelper.cancelRequests();
        }
        destroyWebView();
    }

    private void destroyWebView() {
        if (webView != null) {
            try {
                // Detaching the activity and child views may throw; destroy still runs and the
                // field is nulled so later null checks skip it.
                webView.setActivity((Activity) null);
                webView.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.destroy();
            webView = null;
        }
    }
    /**
     * Entry point for web view progress; same as upProgress.
     */
    public void progressWebview(int progress){
        upProgress(progress);
    }
    public void upProgress(int progress) {
        // Only raw values above the last one are processed, so repeated or lower reports are
        // dropped.
        if(mProgressStatus.progress < progress){
            mProgressStatus.progress = progress;
            int adjustProgress = magicProgress(mProgressStatus.progress,100);
            // magicProgress returns -1 for invalid input, which is skipped.
            if(adjustProgress >=0){
                if(adjustProgress >= HIDE_INSTAVIEW_BTN_PERCENT &&
                        detailPageCallback != null){
                    detailPageCallback.setProgressVisible(View.GONE);
                }
                if(detailPageCallback != null)detailPageCallback.setProgressValue(adjustProgress);
                // At 100 message 1019 is sent after 100 ms and the state is marked complete; below
                // 100 the insta view is shown again unless loading already finished.
                if (adjustProgress >= 100) {
                    Message message = new Message();
                    message.what = 1019;
                    mHandler.sendMessageDelayed(message, 100);
                    mProgressStatus.complete();
                } else {
                    if (!mProgressStatus.finished) {
                        if(detailPageCallback != null) detailPageCallback.setInstaViewVisible(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Remaps raw progress with max 100: kp1 = 33 and kp2 = 50, so raw up to 33 is scaled by 1.2
     * and capped at 40, 34 to 50 is unchanged, and 51 to 99 is scaled by 1.1 and capped at max.
     * For example, raw 30 gives 36 and raw 95 gives 104, which is capped to 100. Returns -1 when
     * max is not positive or raw is negative.
     */
    private int magicProgress(int rawPrgress,int max){
        int progress = -1;
        if(max > 0 && rawPrgress >= 0){
            progress = rawPrgress;
            if(rawPrgress < max){
                progress = (int)(max * 0.4);
                int kp1 = (int)(progress/1.2f);
                int kp2 = (int)(max*0.5);
                if(rawPrgress <= kp1){
                    progress = (int)(1.2f*rawPrgress);
                    if(progress > 0.4*max){
                        progress = (int)(0.4*max);
                    }
                }else if(kp1 < rawPrgress && rawPrgress <= kp2){
                    progress = rawPrgress;
                }else{
                    progress = (int)(rawPrgress*1.1f);
                }
            }
            if(progress > max){
                progress = max;
            }
            //progress不能比上一次的小，不然进度显示看起来就会向后倒退了
            if(mProgressStatus.loadProgress > progress){
                progress = mProgressStatus.loadProgress;
            }else{
                mProgressStatus.loadProgress = progress;
            }
        }
        return progress;
    }
    /**
     * Both getters return 0 when no web view exists, before creation or after destruction.
     */
    public int getContentHeight(){
        return webView!=null?webView.getContentHeight():0;
    }
    public float getScale(){
        return webView!=null?webView.getScale():0;
    }
}
