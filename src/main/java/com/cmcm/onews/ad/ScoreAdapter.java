/*
 * List adapter for player score rows, each showing a name, runs, a home-versus-away line and a
 * ScoreCircleLayout of scores. setShareInfo stores share details in package fields, and
 * ScoreClickListener reads them when a row's full-score button is tapped, so they should be set
 * before a tap is possible. Rows reuse views through a ScoreViewHolder tag. Each visibility and
 * background is set again on every bind, so a recycled view keeps nothing from its last position.
 */
package com.cmcm.onews.ad;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.ScoreCircleLayout;

import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends BaseAdapter {
    private List<ScoreItem> items = new ArrayList<ScoreItem>();
    String shareKey;
    String shareTitle;
    String shareUrl;
    String shareImage;
    long scoreId;
    String shareSource;
    String shareExtra;
    Activity activity;

    public ScoreAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setShareInfo(String shareKey, String shareTitle, String shareUrl, String shareImage,
                             long scoreId, String shareSource, String shareExtra) {
        this.shareKey = shareKey;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
        this.scoreId = scoreId;
        this.shareSource = shareSource;
        this.shareExtra = shareExtra;
    }

    public void setItems(List<ScoreItem> items) {
        if (items == null) {
            return;
        }

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem gives null for any position, so row data is reachable only inside the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.score_item, null);
            holder = new ScoreViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.playerName);
            holder.runsView = (TextView) convertView.findViewById(R.id.playerRuns);
            holder.versusView = (TextView) convertView.findViewById(R.id.versusText);
            holder.scoreView = (ScoreCircleLayout) convertView.findViewById(R.id.scoreCircle);
            holder.badgeView = convertView.findViewById(R.id.headerBadge);
            holder.statusView = (TextView) convertView.findViewById(R.id.fullScoreButton);
            holder.dividerBottom = convertView.findViewById(R.id.bottomDivider);
            holder.dividerTop = convertView.findViewById(R.id.topDivider);
            convertView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }

        // A new listener is attached on every bind. It reads the adapter's share fields at click
        // time, not the row's position, so every row opens the same full-score page.
        holder.statusView.setOnClickListener(new ScoreClickListener(this));

        // Team names are wrapped in bold tags, which Html.fromHtml renders. For example, home A
        // and away B show A in bold, then "to", then B in bold.
        String versusHtml = "<b>" + items.get(position).teamHome + "</b> to <b>" +
                     items.get(position).teamAway + "</b>";
        holder.versusView.setText(Html.fromHtml(versusHtml));
        holder.nameView.setText(items.get(position).playerName);
        holder.runsView.setText(items.get(position).runs + " runs");
        holder.scoreView.setScores(items.get(position).scores);

        // The versus line is hidden when either team name is null or empty.
        if (!TextUtils.isEmpty(items.get(position).teamHome) &&
            !TextUtils.isEmpty(items.get(position).teamAway)) {
            holder.versusView.setVisibility(View.VISIBLE);
        } else {
            holder.versusView.setVisibility(View.GONE);
        }

        if (position == 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        // Rows alternate colors: odd positions get an opaque tinted background and even positions
        // a nearly opaque white.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(0xffede5e9);
        } else {
            convertView.setBackgroundColor(0xefffffff);
        }

        // A single highlighted row shows only the bottom divider and hides the badge that the
        // position-0 check just showed. Every other case falls through to show the top divider
        // only.
        if (items.size() == 1) {
            ScoreItem item = items.get(0);

            if (item != null && item.highlighted) {
                holder.dividerTop.setVisibility(View.GONE);
                holder.dividerBottom.setVisibility(View.VISIBLE);
                holder.badgeView.setVisibility(View.GONE);
                return convertView;
            }
        }

        holder.dividerTop.setVisibility(View.VISIBLE);
        holder.dividerBottom.setVisibility(View.GONE);

        return convertView;
    }
}
