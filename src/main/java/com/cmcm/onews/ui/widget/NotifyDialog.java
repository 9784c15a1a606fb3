/*
 * Clear-cache confirm dialog built once on CustomDialog. Its cancel and ok buttons forward to the
 * DialogParams listener's onCancel and onConfirm without reporting or dismissing. show resets the
 * button and description texts on every call and does nothing while the dialog is showing; dismiss
 * does nothing while it is hidden.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;

public class NotifyDialog {
    private Context context;
    private CustomDialog dialog;
    private DialogBuilder builder;
    private TextView cancelView;
    private TextView okView;
    private TextView desView;
    private RelativeLayout btnsContainer;
    /**
     * May be null, in which case both buttons do nothing.
     */
    DialogParams listener;

    public NotifyDialog(Context context, DialogParams listener) {
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Uses the same onews__notify_dialog layout as NotificationSettingDialog; here only the
        // texts and the button listeners differ.
        View container = inflater.inflate(R.layout.onews__notify_dialog, null);

        builder = new DialogBuilder(context);

        cancelView = (TextView) container.findViewById(R.id.dialog_cancle);
        cancelView.setText(R.string.onews__cancle);
        cancelView.setOnClickListener(new NotifyCancelListener(this));

        okView = (TextView) container.findViewById(R.id.dialog_ok);
        okView.setText(R.string.onews__clear);
        okView.setOnClickListener(new NotifyOkListener(this));

        desView = (TextView) container.findViewById(R.id.dialog_des);
        desView.setText(R.string.onews__clear_cache_des);

        btnsContainer = (RelativeLayout) container.findViewById(R.id.btns_container);
        btnsContainer.setVisibility(View.VISIBLE);

        builder.setView(container);
        dialog = builder.create();

        // A touch outside closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        if (null == dialog || dialog.isShowing()) {
            return;
        }

        // The texts are applied again on every show, so any change made while the dialog is hidden
        // is overwritten.
        btnsContainer.setVisibility(View.VISIBLE);
        String cancleText = context.getResources().getString(R.string.onews__cancle);
        String okText = context.getResources().getString(R.string.onews__clear);
        cancelView.setText(cancleText);
        okView.setText(okText);
        desView.setText(R.string.onews__clear_cache_des);
        dialog.show();
    }

    public void dismiss() {
        if (null == dialog || !dialog.isShowing()) {
            return;
        }

        dialog.dismiss();
    }
}
