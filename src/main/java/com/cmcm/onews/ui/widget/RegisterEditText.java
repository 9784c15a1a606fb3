/*
 * Builds, in code, a vertical pair of a label and a single-line input. The same resource fills
 * both the label and the hint. A RegisterEditTextFocusListener, given this view, is set on the
 * input, and the two label colours are kept in fields. The other setters act on the input
 * directly.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An account form field: a label above an input; the label takes the focused colour while the
 * input has the focus.
 */
public class RegisterEditText extends LinearLayout {
    final TextView labelView;
    final EditText inputView;
    /**
     * Opaque ARGB colours; the label starts in normalColor.
     */
    final int focusedColor = 0xFF1E88E5;
    final int normalColor = 0xFF757575;

    public RegisterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setTextColor(normalColor);
        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setOnFocusChangeListener(new RegisterEditTextFocusListener(this));
        addView(labelView);
        addView(inputView);
    }

    public void setHintText(int resId) {
        labelView.setText(resId);
        inputView.setHint(resId);
    }

    public void setMaxLength(int length) {
        // Replaces any filters already on the input with this one length cap.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setInputText(String text) {
        inputView.setText(text);
    }

    public Editable getInputText() {
        return inputView.getText();
    }

    public void setPasswordMode(boolean password) {
        // The password variation only takes effect together with TYPE_CLASS_TEXT. Passing false
        // sets plain text again, which shows the characters.
        inputView.setInputType(password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
    }
}
