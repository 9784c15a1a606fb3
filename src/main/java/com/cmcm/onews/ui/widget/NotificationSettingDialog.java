/*
 * Confirm dialog for the notification setting, built once on CustomDialog. Its cancel and ok
 * buttons are wired to NotificationCancelListener and NotificationOkListener, which report the
 * click and forward it to the DialogParams listener. show refreshes the texts on every call and is
 * ignored while the dialog is showing; dismiss is ignored while it is hidden.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;

public class NotificationSettingDialog {
    private Context context;
    private CustomDialog dialog;
    private DialogBuilder builder;
    private TextView cancelView;
    private TextView okView;
    private TextView desView;
    private RelativeLayout btnsContainer;
    /**
     * Receives onCancel and onConfirm from the button listeners; when it is null, a click only
     * sends the report.
     */
    DialogParams listener;

    public NotificationSettingDialog(Context context, DialogParams listener) {
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View container = inflater.inflate(R.layout.onews__notify_dialog, null);

        builder = new DialogBuilder(context);

        cancelView = (TextView) container.findViewById(R.id.dialog_cancle);
        cancelView.setText(R.string.onews__cancle);
        cancelView.setOnClickListener(new NotificationCancelListener(this));

        okView = (TextView) container.findViewById(R.id.dialog_ok);
        // This first ok text is replaced by onews__yes on every show.
        okView.setText(R.string.onews__clear);
        okView.setOnClickListener(new NotificationOkListener(this));

        desView = (TextView) container.findViewById(R.id.dialog_des);
        desView.setText(R.string.onews__setting_notification_des);

        btnsContainer = (RelativeLayout) container.findViewById(R.id.btns_container);
        btnsContainer.setVisibility(View.VISIBLE);

        builder.setView(container);
        dialog = builder.create();

        // A touch outside closes the dialog without calling either button callback.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        if (null == dialog || dialog.isShowing()) {
            return;
        }

        btnsContainer.setVisibility(View.VISIBLE);
        String cancleText = context.getResources().getString(R.string.onews__cancle);
        String okText = context.getResources().getString(R.string.onews__yes);
        cancelView.setText(cancleText);
        // The cancel color is only set here, so it takes effect from the first show onward.
        cancelView.setTextColor(Color.parseColor("#D4101E"));
        okView.setText(okText);
        desView.setText(R.string.onews__setting_notification_des);
        dialog.show();
    }

    public void dismiss() {
        if (null == dialog || !dialog.isShowing()) {
            return;
        }

        dialog.dismiss();
    }
}
