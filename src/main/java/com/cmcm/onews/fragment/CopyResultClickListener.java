/*
 * Copies the text of the fragment's result view to the clipboard and shows a short "copied" toast.
 * The string concatenation turns the view's CharSequence into the String that copyToClipboard
 * receives.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.ResourceUtil;

class CopyResultClickListener implements View.OnClickListener {

    final NewsListFragment fragment;

    CopyResultClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ResourceUtil.copyToClipboard(NewsSdk.INSTAMCE.getContext(), "" + fragment.mResultText.getText());
        Toast.makeText(fragment.getActivity(), "copied", Toast.LENGTH_SHORT).show();
    }
}
