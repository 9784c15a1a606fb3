/*
 * Dialog callback in which confirm logs the user out through LoginService and cancel does nothing.
 */
package com.cmcm.onews.fragment;

import com.cmcm.login.LoginService;
import com.cmcm.onews.ui.widget.DialogParams;

class LoginDialogCallback implements DialogParams {

    final NewsSettingFragment fragment;

    LoginDialogCallback(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        LoginService.logout();
    }

    @Override
    public void onCancel() {

    }
}
