/*
 * Click handler for a score row's full-score button. It reports action 2 with the share key and
 * source 4, then opens the full-score activity with the adapter's share fields as they are at
 * click time.
 */
package com.cmcm.onews.ad;

import android.view.View;

import com.cmcm.onews.report.ReportBuilder;
import com.cmcm.onews.ui.NewsFullScoreActivity;

class ScoreClickListener implements View.OnClickListener {
    final ScoreAdapter adapter;

    ScoreClickListener(ScoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new ReportBuilder().setAction(2).setContentId(adapter.shareKey).setSource(4).report();
        NewsFullScoreActivity.launch(adapter.activity, adapter.shareKey, adapter.shareTitle,
                                     adapter.shareUrl,
                                     adapter.shareImage, adapter.scoreId, adapter.shareSource,
                                     adapter.shareExtra);
    }
}
