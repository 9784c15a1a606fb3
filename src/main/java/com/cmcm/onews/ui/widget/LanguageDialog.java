/*
 * Two-choice language picker built on CustomDialog. initViews inflates the layout once and wires
 * the English and Spanish rows to click listeners. show marks the saved locale and resets
 * selectionMade. A click sets selectionMade, passes a new LocaleSettings to the listener and
 * dismisses the dialog. LanguageDismissListener then reports to the host activity only when no
 * choice was made, for example after a touch outside.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.LocaleSettings;
import com.cmcm.onews.util.font.FontManager;

public class LanguageDialog {
    Context context;
    private CustomDialog dialog;
    private DialogBuilder builder;
    private TextView titleView;
    private TextView languageTextEn;
    private TextView languageImgEn;
    private TextView languageTextEs;
    private TextView languageImgEs;
    LanguageSelectionListener listener;
    /**
     * True once a row is clicked during the current showing; the dismiss listener reads it to tell
     * a choice apart from an abandoned dialog.
     */
    boolean selectionMade;

    public LanguageDialog(Context context, LanguageSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View container = inflater.inflate(R.layout.onews__language_dialog, null);

        builder = new DialogBuilder(context);

        languageTextEn = (TextView) container.findViewById(R.id.language_text_en);
        languageImgEn = (TextView) container.findViewById(R.id.language_img_en);
        // The row containers take the clicks; the text and image views are only restyled.
        container.findViewById(R.id.language_en).setOnClickListener(new LanguageEnClickListener(this));

        languageTextEs = (TextView) container.findViewById(R.id.language_text_es);
        languageImgEs = (TextView) container.findViewById(R.id.language_img_es);
        container.findViewById(R.id.language_es).setOnClickListener(new LanguageEsClickListener(this));

        titleView = (TextView) container.findViewById(R.id.onews__language_title);

        Typeface tf = FontManager.getInstance().getTypeface(context);
        languageImgEn.setTypeface(tf);
        languageImgEs.setTypeface(tf);

        // The view must be set before create so that the builder hands it to the dialog's helper.
        builder.setView(container);
        dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new LanguageDismissListener(this));
    }

    public void show() {
        // Does nothing while the dialog is already showing, so a repeated call keeps the current
        // highlight and selection flag.
        if (null == dialog || dialog.isShowing()) {
            return;
        }

        titleView.setText(R.string.onews__dialog_language_title);

        LocaleSettings localeSettings = ConfigPreferences.getInstance(AppContext.getContext())
                .loadLocale(AppContext.getContext());
        // A locale that is neither English nor Spanish leaves both rows as an earlier showing, or
        // the layout, left them.
        if (LocaleSettings.ENGLISH.equals(localeSettings.getLanguage())) {
            languageImgEn.setVisibility(View.VISIBLE);
            languageImgEs.setVisibility(View.INVISIBLE);
            languageTextEn.setTextColor(Color.parseColor("#FFD4101E"));
            languageTextEs.setTextColor(Color.parseColor("#FF212121"));
        } else if (LocaleSettings.SPANISH.equals(localeSettings.getLanguage())) {
            languageImgEn.setVisibility(View.INVISIBLE);
            languageImgEs.setVisibility(View.VISIBLE);
            languageTextEn.setTextColor(Color.parseColor("#FF212121"));
            languageTextEs.setTextColor(Color.parseColor("#FFD4101E"));
        }

        // Reset before each show so that a choice from an earlier showing does not hide a later
        // dismissal without a choice.
        selectionMade = false;
        dialog.show();
    }

    public void dismiss() {
        if (null == dialog || !dialog.isShowing()) {
            return;
        }

        dialog.dismiss();
    }
}
