/*
 * Builds the update prompt from onews_ou_mannul_dialog, with an 'update now' button, a 'later'
 * row, and back-key handling through UpdateKeyListener. reportShow() sets reportType, which both
 * button listeners and the key listener reuse, so reports sent before reportShow() carry 0. Both
 * buttons call saveTime(), which writes the value given to setTimeStamp() to ConfigManager only
 * when shouldSaveTime is true.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.report.DialogReport;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.update.NotificationManager;
import com.cmcm.update.UpdateManager;

public class UpdateDialog extends BaseDialog {
    byte reportType;
    /**
     * Set from outside; while false, saveTime() writes nothing.
     */
    public boolean shouldSaveTime;
    /**
     * Stays 0 until setTimeStamp() is called, and 0 is then what saveTime() stores.
     */
    private long timeStamp;

    public UpdateDialog(Context context, DialogParams params) {
        super(context, params);
    }

    /**
     * Replaces the default description set in initView(); a null or empty desc keeps that default.
     */
    public UpdateDialog(Context context, DialogParams params, String desc) {
        this(context, params);
        if (!TextUtils.isEmpty(desc)) {
            this.descView.setText(desc);
        }
    }

    @Override
    protected void initView() {
        View content = LayoutInflater.from(this.context).inflate(R.layout.onews_ou_mannul_dialog, null);
        this.builder = new DialogBuilder(this.context);
        ((TextView) content.findViewById(R.id.tv_update_top)).setTypeface(FontManager.getInstance().getTypeface(this.context));
        this.cancelButton = content.findViewById(R.id.rl_news_button_cancel);
        this.cancelButton.setOnClickListener(new UpdateCancelClickListener(this));
        TextView cancel = (TextView) content.findViewById(R.id.dialog_cancle);
        cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancel.getPaint().setAntiAlias(true);
        cancel.setText(R.string.onews_update_later_title);
        TextView ok = (TextView) content.findViewById(R.id.dialog_ok);
        ok.setText(R.string.onews_update_now_title);
        ok.setOnClickListener(new UpdateConfirmClickListener(this));
        this.descView = (TextView) content.findViewById(R.id.dialog_des);
        this.descView.setText(R.string.onews__clear_cache_des);
        this.builder.setView(content);
        this.dialog = this.builder.create();
        this.dialog.setCanceledOnTouchOutside(true);
        // Back-key presses go to UpdateKeyListener, which can finish the host Activity for a
        // forced dialog.
        this.dialog.setOnKeyListener(new UpdateKeyListener(this));
        this.dialog.getWindow().getAttributes().y = DimenUtil.dpToPx(80);
    }

    final void saveTime() {
        if (this.shouldSaveTime) {
            ConfigManager.getInstance(this.context).saveUpdateTime(this.timeStamp);
        }
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * The mapping is the same as InfoDialog's: forced on Wi-Fi gives 4, forced otherwise 2, not
     * forced on Wi-Fi 1, not forced otherwise 3. Here the Wi-Fi flag is only a local, so only
     * reportType outlives this call.
     */
    @Override
    public void reportShow() {
        super.reportShow();
        NotificationManager.getInstance().cancel();
        boolean isWifi = UpdateManager.getInstance().getState().isWifi();
        if (this.isForced) {
            if (isWifi) {
                this.reportType = (byte) 4;
            } else {
                this.reportType = (byte) 2;
            }
        } else if (isWifi) {
            this.reportType = (byte) 1;
        } else {
            this.reportType = (byte) 3;
        }
        new DialogReport().setType(this.reportType).report();
    }
}
