/*
 * Dialog offering three offline download sizes, built once on CustomDialog. The cancel row
 * dismisses it through OfflineCancelListener, and each size row gets its own step listener that
 * holds this dialog. show fills the three rows with counts from the caller and is ignored while
 * the dialog is showing.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.util.ResourceUtil;

public class OfflineDialog {
    private Context context;
    private CustomDialog dialog;
    private DialogBuilder builder;
    private TextView titleView;
    private TextView cancelView;
    private TextView twentyText;
    private TextView thirtyText;
    private TextView fiftyText;
    /**
     * The cancel row does not call this listener, because it only dismisses the dialog.
     */
    OfflineListener listener;

    public OfflineDialog(Context context, OfflineListener listener) {
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View container = inflater.inflate(R.layout.onews__offline_dialog, null);

        builder = new DialogBuilder(context);

        titleView = (TextView) container.findViewById(R.id.offline_title);

        // The cancel text view is only relabelled; the dialog_offline_cancle container takes the
        // clicks.
        cancelView = (TextView) container.findViewById(R.id.offline_cancle);

        ((RelativeLayout) container.findViewById(R.id.dialog_offline_cancle)).setOnClickListener(new OfflineCancelListener(this));

        twentyText = (TextView) container.findViewById(R.id.offline_twenty_text);
        container.findViewById(R.id.offline_twenty).setOnClickListener(new Step20ClickListener(this));

        thirtyText = (TextView) container.findViewById(R.id.offline_thirty_text);
        container.findViewById(R.id.offline_thirty).setOnClickListener(new Step30ClickListener(this));

        fiftyText = (TextView) container.findViewById(R.id.offline_fifty_text);
        container.findViewById(R.id.offline_fifty).setOnClickListener(new Step50ClickListener(this));

        builder.setView(container);
        dialog = builder.create();

        // A touch outside dismisses the dialog without calling any listener.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Each count is the format argument for its string; for example, a twentyNum of 120 is placed
     * into onews__download_twenty. The strings are rebuilt on every show.
     */
    public void show(long twentyNum, long thirtyNum, long fiftyNum) {
        if (null == dialog || dialog.isShowing()) {
            return;
        }

        titleView.setText(R.string.onews__setting_offline_each);
        cancelView.setText(R.string.onews__cancle);
        // Takes its resources from the application context rather than the dialog's context.
        twentyText.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__download_twenty, twentyNum));
        thirtyText.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__download_thirty, thirtyNum));
        fiftyText.setText(ResourceUtil.getString(AppContext.getContext(), R.string.onews__download_fifty, fiftyNum));
        dialog.show();
    }


    public void dismiss() {
        if (null == dialog || !dialog.isShowing()) {
            return;
        }

        dialog.dismiss();
    }
}
