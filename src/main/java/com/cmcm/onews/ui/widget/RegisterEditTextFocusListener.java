/*
 * Recolours the registration field's label on focus changes: focusedColor while the field has
 * focus, normalColor when focus leaves.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class RegisterEditTextFocusListener implements View.OnFocusChangeListener {
    final RegisterEditText editText;

    RegisterEditTextFocusListener(RegisterEditText registerEditText) {
        this.editText = registerEditText;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.editText.labelView.setTextColor(this.editText.focusedColor);
        } else {
            this.editText.labelView.setTextColor(this.editText.normalColor);
        }
    }
}
