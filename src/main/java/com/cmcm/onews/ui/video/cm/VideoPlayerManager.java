/*
 * Process-wide singleton that plays one inline video at a time inside a feed list. prepareVideo
 * records the context, scenario and push flag as pending values and posts DelayedPlayTask 450 ms
 * later. That task stops any current video and calls showVideoFragment, which adopts the pending
 * values, gives the card's thumbnail container a fresh view id and places the shared
 * CmVideoFragment there. stopVideo reports watch time, saves the playback position on the card and
 * removes the fragment. The class also drives the share menu and sends video report events.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.report.ReportBuilder2;
import com.cmcm.onews.report.VideoReportBuilder;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.card.BaseCardItem;
import com.cmcm.onews.ui.card.NewsItemViewHolder2;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.card.VideoCard;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.ui.widget.ActionMenu;
import com.cmcm.onews.ui.widget.CmVideoFragment;
import com.cmcm.onews.ui.widget.ShareListener;
import com.cmcm.onews.util.share.ShareDialog;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoPlayerManager implements ShareListener {
	/**
	 * Backs newViewId on older platform versions; values stay within 1 to 0x00FFFFFF.
	 */
	private static final AtomicInteger viewIdCounter = new AtomicInteger(1);
	/**
	 * Created on the first show and reused for every card after that.
	 */
	CmVideoFragment videoFragment;
	//video 是否正是播放中
	private boolean videoPlaying =  false;
	/**
	 * The card playing or about to play; DelayedPlayTask and setCurrentCard replace it.
	 */
	VideoCard currentItem;
	Fragment fragment;
	ONewsScenario scenario;
	private Context context;
        /**
         * 同一时间只有一个视频播放
         */
        private static VideoPlayerManager instance = new VideoPlayerManager();

        /**
         * Private, so the instance returned by getInstance is the only one.
         */
        private VideoPlayerManager(){}

        public static VideoPlayerManager getInstance(){
            return instance;
        }

	/**
	 * Repeated calls within 450 ms cancel the earlier post, so only the last card is shown. The
	 * pending context, scenario and push flag take effect only when the task runs.
	 */
	public void prepareVideo(Context context, VideoCard item, Fragment fragment,
                                 ONewsScenario scenario, boolean isPush) {
		this.context = context;
		this.pendingContext = context;
                this.pendingScenario = scenario;
                this.pendingPush = isPush;
		showRunnable.bind(item, fragment);
		handler.removeCallbacks(showRunnable);
		handler.postDelayed(showRunnable, 450);
	}

        /** The card whose article is being opened; its position is kept for the next play. */
        public void setCurrentCard(VideoCard card) {
            currentItem = card;
        }

        public boolean isCurrentItem(BaseCardItem item) {
            return (currentItem == item);
        }

	/**
	 * Created during class initialization, so posted tasks run on the looper of the thread that
	 * first used this class.
	 */
	Handler handler = new Handler();
        /**
         * Wall-clock ms of the last show or reported start; ReproterListener measures elapsed
         * seconds from it and skips reporting when it is -1.
         */
        long startTime = 0;
		private boolean isPush = false;
	private boolean pendingPush = false;
	private Context pendingContext;
	private ONewsScenario pendingScenario;
	/**
	 * A single reusable task; bind replaces its card and fragment before each post.
	 */
	DelayedPlayTask showRunnable = new DelayedPlayTask(this);

	void showVideoFragment(NewsItemViewHolder2 holder) {
		startTime = System.currentTimeMillis();
		context = pendingContext;
		// The pending context is consumed here, so a later repost of showRunnable without
		// prepareVideo leaves context null.
		pendingContext = null;
		isPush = pendingPush;
		scenario = pendingScenario;
		// The first show creates the fragment and attaches the orientation, duration and progress
		// listeners, each pointing back at this manager.
		if (videoFragment == null) {
			videoFragment = CmVideoFragment.newInstance();
			videoFragment.setOnLanScapeListener(new FullscreenListener(this));
			videoFragment.setOnReporterDurationListener(new ReportDurationListener(this));
			videoFragment.setIdVideoDetial(false);
			videoFragment.setOnReproterListener(new ReproterListener(this));
		}
		// The host fragment must be attached to a live activity. Otherwise nothing more happens,
		// although the pending values have already been taken.
		if (fragment == null || fragment.getActivity() == null
				|| fragment.getActivity().isFinishing()
				|| fragment.isDetached())
		{
			return;
		}

		// Starts from the position saved on the card by the last stopVideo.
		videoFragment.startPlay(currentItem.getNewsItem(), false,currentItem.getPlaybackPosition());
		if (null != currentItem && null != currentItem.holder && null!=currentItem.holder.itemView){
			((NewsItemRootLayout) currentItem.holder.itemView).setVideoItem(currentItem);
		}
		// Each show gives the card's thumbnail container a new id, which the transaction below
		// uses as the container to place videoFragment into.
		videoViewId = newViewId();
		holder.thumbnailContainer.setId(videoViewId);
		FragmentManager fm = fragment.getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(videoViewId, videoFragment);
		try {
			// commitAllowingStateLoss commits even after the host state is saved, and
			// executePendingTransactions applies the change immediately; any exception is only
			// printed.
			transaction.commitAllowingStateLoss();
			fm.executePendingTransactions();
		} catch (Exception e) {
			e.printStackTrace();

		}
		reportAction((byte) 1, "", currentItem.getNewsItem().getId());
		((NewsItemViewHolder2)currentItem.holder).moreButton.setVisibility(View.INVISIBLE);
		// Marks playback as active, which stopVideo requires before it does anything.
		videoPlaying = true;

	}

	public void onPause() {
		stopVideo();
	}

	private int videoViewId = -1;


	/**
	 * On API 17 and later, the platform generator is used. Otherwise a compare-and-set loop
	 * returns the counter's current value and advances it, retrying if another thread changed it
	 * first. Example: a counter at 0x00FFFFFF returns that value and wraps to 1.
	 */
	public int newViewId() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return View.generateViewId();
		} else {
			for (; ; ) {
				final int result = viewIdCounter.get();
				// aapt-generated IDs have the high byte nonzero; clamp to the range under that.
				int newValue = result + 1;
				if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
				if (viewIdCounter.compareAndSet(result, newValue)) {
					return result;
				}
			}
		}
	}

	public void stopVideo() {
		if (videoPlaying) {
			// Restores the card's more button and clears the root layout's video item before the
			// host checks, so the card resets even when the host is gone.
			if (currentItem != null && currentItem.holder != null && currentItem.holder.itemView != null) {
				((NewsItemViewHolder2) currentItem.holder).moreButton.setVisibility(View.VISIBLE);
				((NewsItemRootLayout) currentItem.holder.itemView).setVideoItem(null);
			}
			// When the host fragment is unusable, returns here with videoPlaying still true and
			// the fragment still in place.
			if  (fragment == null || fragment.getActivity() == null  ||
					fragment.getActivity().isFinishing() ||fragment.isDetached()) {
				return;
			}
			if (currentItem != null) {
                            // Sends the current time as a type-5 event, plus a separate duration
                            // report when the video came from a push.
                            reportEvent((byte) 5, "", currentItem.getNewsItem().getId(),
                                (int)videoFragment.getCurrentTime());
                            if(isPush && currentItem != null && currentItem.getNewsItem() != null &&
                                currentItem.getNewsItem().getId() != null){
                                new ReportBuilder2().setContentId(currentItem.getNewsItem().getId())
                                    .setDuration((int) videoFragment.getCurrentTime()).report();
                            }
			}
			// Saved so the next showVideoFragment for this card resumes from here.
			currentItem.setPlaybackPosition(videoFragment.getCurrentTime());
			videoFragment.pauseVideo();
			FragmentManager fm = fragment.getChildFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.remove(videoFragment);
			try {
				transaction.commitAllowingStateLoss();
				fm.executePendingTransactions();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sends VISIBLE to the SDK context callback, pairing with the GONE that
			// DelayedPlayTask sends for the top two cards.
			notifyScreenChange(View.VISIBLE);
			videoPlaying = false;
			releaseContext();
		}
	}

	private void releaseContext() {
		context = null;
	}



	/**
	 * Passes the current context, which may be null, to the SDK context callback when one is
	 * registered.
	 */
	void notifyScreenChange(int visibility) {
		if (NewsSdk.INSTAMCE.getContextCallback() != null) {
			NewsSdk.INSTAMCE.getContextCallback().onContext(context, visibility);
		}
	}

	public boolean isPortrait() {
		if (videoFragment != null) {
			return videoFragment.setYoutubePortriat();
		}
		// Without a fragment, reports false.
		return false;
	}

	private ActionMenu shareDialog;
	private VideoCard shareItem;

	public void showShareDialog(Context context, VideoCard item, boolean portrait) {
		// Sharing is skipped entirely while NewsSdk.INSTAMCE.isEnabled() returns true.
		if (NewsSdk.INSTAMCE.isEnabled()) {
			return;
		}
		// Keeps the context for the share menu and later ShareDialog calls; onShare clears it
		// afterwards.
		this.context = context;
		shareItem = item;
		showShareSheet(portrait);
		// Type 3 is sent when the menu opens; onShareClick sends type 2, and shareToApp sends type
		// 4 for each chosen app.
		reportAction((byte) 3, "", item.getNewsItem().getId());
	}

	private void showShareSheet(boolean portrait) {
		shareDialog = new ActionMenu(this.context, null);
		shareDialog.setShareListener(this);
		shareDialog.setPortrait(portrait);
		shareDialog.show();
	}

	public void onShareClick(VideoCard item) {
		reportAction((byte) 2, "", item.getNewsItem().getId());
	}

	/**
	 * Action reports are events with a zero duration.
	 */
	private void reportAction(byte type, String extra, String id) {
		reportEvent(type, extra, id, 0);
	}

	/**
	 * Builds and sends one VideoReportBuilder event per call.
	 */
	void reportEvent(byte type, String extra, String id, int duration) {
		VideoReportBuilder builder = new VideoReportBuilder();

		builder.setType(type);
		builder.setExtra(extra);
		builder.setId(id);
		builder.setDuration(duration);
		builder.send();
	}

	private void reportClick(VideoCard item, String key) {
		NewsReporter.reportItemWithKey(item.getNewsItem(), item.getScenario(), key);
	}

	/**
	 * When needToReport is set, first reports the share with pkg as its source. It then opens
	 * ShareDialog for pkg with the item's title and url, and finally sends a type-4 event and a
	 * click report, both keyed by pkg.
	 */
	public void shareToApp(String pkg, boolean needToReport) {
		if (NewsSdk.INSTAMCE.isEnabled()) {
			return;
		}
		// Relies on shareItem having been set by showShareDialog.
		String title = shareItem.getNewsItem().getTitle();
		String url = shareItem.getNewsItem().getUrl();
		if (needToReport) {
			if (shareItem != null && shareItem.getNewsItem() != null &&
				shareItem.getNewsItem().getId() != null) {
				new ReportBuilder2().setType(4).
					setSource(pkg).setContentId(shareItem.getNewsItem().getId()).report();
			}
		}
		ShareDialog.show(context, pkg, title, url, "");
		reportAction((byte) 4, pkg, shareItem.getNewsItem().getId());
		reportClick(shareItem, pkg);
	}

        private void shareTo(int which, boolean needToReport) {
		if (NewsSdk.INSTAMCE.isEnabled()) {
			return;
		}
		// Indexes 0 to 4 select fixed app packages; 9 optionally reports a type-3 share and then
		// calls shareToMore; any other value does nothing.
		switch (which) {
                	case 0: {
                    		shareToApp("com.facebook.katana", needToReport);
                    	} 
                	break;
                	case 1: {
                    		shareToApp("com.twitter.android", needToReport);
                    	} 
                	break;
                	case 2: {
                    		shareToApp("com.google.android.apps.plus", needToReport);
                    	} 
                	break;
                	case 3: {
                   		shareToApp("com.bsb.hike", needToReport);
                    	} 
                	break;
                	case 4: {
                    		shareToApp("com.whatsapp", needToReport);
                    	} 
                	break;
                	case 9: {
                    		if (needToReport && shareItem != null && shareItem.getNewsItem() != null &&
				shareItem.getNewsItem().getId() != null) {
                   	 		new ReportBuilder2().setType(3).
                        	    setContentId(shareItem.getNewsItem().getId()).report();
                        }
                    		shareToMore();
                	} 
                	break;
                }
	}

	public void shareToMore() {
		// Uses the SDK share title string instead of the item's title, and passes an empty
		// package.
		String title = context.getResources().getString(R.string.onews_sdk_share_title);
		String url = shareItem.getNewsItem().getUrl();
		ShareDialog.show(context, "", title, url, "");
		reportClick(shareItem, "more");
	}

	@Override
	public void onShare(int which, boolean nightMode, int viewType,
		boolean needToReport) {
        // The context is released after every share choice, so a new showShareDialog is needed
        // before sharing again.
        shareTo(which, needToReport);
        releaseContext();
	}
}
