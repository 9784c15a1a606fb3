/*
 * Debug editor for the article text style, kept separately for each of the four text sizes. On
 * creation it loads the JSON saved for the current size, or the built-in default when none is
 * saved. subMit writes the edited text back under the same size and finishes the host activity
 * with the text as its result. getStyle and setStyle map the size choice to preference keys in the
 * same way, so a save and a later load meet.
 */
package com.cmcm.onews.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.NewsPreferences;

/**
 * The debug style editor: the article's text styles as the JSON that
 * NewsInstaViewHeaderWebFragment.setFontStyle applies (title, source and time, body, read-source
 * link). Submit keeps it for the current text size and returns it in the "data" extra.
 */
public class NewsDetailStyleFragment extends Fragment {
    /**
     * Shown only when nothing is saved for the current size; it is written to preferences only if
     * the user submits it. Its four entries follow the order given in the class comment.
     */
    private static final String DEFAULT_STYLE = "{\"data\":[\n"
            + "{\"font_family\":\"roboto\",\"font_size\":\"22px\",\"line_height\":\"1.3\",\"font_color\":\"#212121\",\"letter_spacing\":\"0px\"},\n"
            + "{\"font_family\":\"roboto\",\"font_size\":\"13px\",\"line_height\":\"1.3\",\"font_color\":\"#757575\",\"letter_spacing\":\"0px\"},\n"
            + "{\"font_family\":\"roboto\",\"font_size\":\"16px\",\"line_height\":\"1.5\",\"font_color\":\"#212121\",\"letter_spacing\":\"0px\"},\n"
            + "{\"font_family\":\"roboto\",\"font_size\":\"16px\",\"line_height\":\"1.5\",\"font_color\":\"#689F38\",\"letter_spacing\":\"0px\"}]}";

    private EditText styleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_detail_style, container, false);
        styleText = (EditText) view.findViewById(R.id.style_json);
        String saved = getStyle(NewsPreferences.getInstance(getActivity()));
        // A null or empty saved value both fall back to the default.
        styleText.setText(TextUtils.isEmpty(saved) ? DEFAULT_STYLE : saved);
        view.findViewById(R.id.style_submit).setOnClickListener(new SubmitClickListener(this));
        return view;
    }

    void subMit() {
        String style = styleText.getText().toString();
        // Stored under the size that is selected at submit time, so the next onCreateView shows
        // this text for that size.
        setStyle(NewsPreferences.getInstance(getActivity()), style);
        // The caller gets the same text in the "data" extra; getActivity must be non-null here,
        // because it is dereferenced twice.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("data", style));
        getActivity().finish();
    }

    /** The style kept for the text size chosen in the style dialog (0 small .. 3 extra large). */
    private static String getStyle(NewsPreferences preferences) {
        // Values 0, 1 and 3 have their own keys; 2 and any value outside 0..3 share the large key.
        switch (preferences.getSelectFont()) {
            case 0:
                return preferences.getSmallStyleDebug();
            case 1:
                return preferences.getNormalStyleDebug();
            case 3:
                return preferences.getXLargeStyleDebug();
            default:
                return preferences.getLargeStyleDebug();
        }
    }

    private static void setStyle(NewsPreferences preferences, String style) {
        // Must mirror getStyle case for case, or a saved style would be read back from a different
        // key.
        switch (preferences.getSelectFont()) {
            case 0:
                preferences.setSmallStyleDebug(style);
                break;
            case 1:
                preferences.setNormalStyleDebug(style);
                break;
            case 3:
                preferences.setXLargeStyleDebug(style);
                break;
            default:
                preferences.setLargeStyleDebug(style);
                break;
        }
    }
}
