/*
 * Builds an information dialog from onews_info_dialog with an 'update now' button and a 'later'
 * row, and reports when it is shown and used. reportShow() stores isWifi and reportType, which
 * InfoConfirmClickListener and reportClose() read later, so their reports only carry those values
 * once reportShow() has run; before that both hold their defaults, false and 0. Action reports go
 * out only after setReportEnabled(true).
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.report.ActionReport;
import com.cmcm.onews.report.DialogReport;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.update.NotificationManager;
import com.cmcm.update.UpdateManager;

public class InfoDialog extends BaseDialog {
    /**
     * Set by reportShow() and read by later action reports; false until then.
     */
    boolean isWifi;
    /**
     * One of 1 to 4, picked in reportShow() from isForced and isWifi; 0 before reportShow() runs.
     */
    byte reportType;
    boolean reportEnabled;

    public InfoDialog(Context context, DialogParams params) {
        super(context, params);
    }

    /**
     * Replaces the default description that initView() puts in descView; a null or empty desc
     * keeps that default.
     */
    public InfoDialog(Context context, DialogParams params, String desc) {
        this(context, params);
        if (!TextUtils.isEmpty(desc)) {
            this.descView.setText(desc);
        }
    }

    public void setReportEnabled(boolean value) {
        this.reportEnabled = value;
    }

    @Override
    protected void initView() {
        View content = LayoutInflater.from(this.context).inflate(R.layout.onews_info_dialog, null);
        this.builder = new DialogBuilder(this.context);
        ((TextView) content.findViewById(R.id.tv_update_top)).setTypeface(FontManager.getInstance().getTypeface(this.context));
        TextView cancel = (TextView) content.findViewById(R.id.dialog_cancle);
        cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancel.getPaint().setAntiAlias(true);
        cancel.setText(R.string.onews_update_later_title);
        TextView ok = (TextView) content.findViewById(R.id.dialog_ok);
        ok.setText(R.string.onews_update_now_title);
        ok.setOnClickListener(new InfoConfirmClickListener(this));
        this.cancelButton = content.findViewById(R.id.rl_news_button_cancel);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.descView = (TextView) content.findViewById(R.id.dialog_des);
        this.descView.setText(R.string.onews__clear_cache_des);
        this.builder.setView(content);
        this.dialog = this.builder.create();
        // Touching outside the dialog cancels it, even when it is forced.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnKeyListener(new DialogKeyListener(this));
        // Moves the window's y attribute by 80 dp, converted to pixels by DimenUtil.
        this.dialog.getWindow().getAttributes().y = DimenUtil.dpToPx(80);
    }

    /**
     * Same rule as the confirm report: nothing is sent unless reporting is enabled, and isWifi
     * picks action 6 over action 3.
     */
    final void reportClose() {
        if (this.reportEnabled) {
            if (this.isWifi) {
                new ActionReport().setSource((byte) 2).setAction((byte) 6).report();
            } else {
                new ActionReport().setSource((byte) 2).setAction((byte) 3).report();
            }
        }
    }

    /**
     * Only hides; passing false leaves the button as it is, and nothing happens while cancelButton
     * is still null.
     */
    public void hideCancelButton(boolean hide) {
        if (this.cancelButton != null && hide) {
            this.cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * The report type comes from two flags: forced on Wi-Fi gives 4, forced otherwise 2, not
     * forced on Wi-Fi 1, not forced otherwise 3. For example, a non-forced dialog shown on Wi-Fi
     * stores isWifi = true and reports type 1.
     */
    @Override
    public void reportShow() {
        super.reportShow();
        NotificationManager.getInstance().cancel();
        this.isWifi = UpdateManager.getInstance().getState().isWifi();
        if (this.isForced) {
            if (this.isWifi) {
                this.reportType = (byte) 4;
            } else {
                this.reportType = (byte) 2;
            }
        } else if (this.isWifi) {
            this.reportType = (byte) 1;
        } else {
            this.reportType = (byte) 3;
        }
        new DialogReport().setType(this.reportType).report();
    }
}
