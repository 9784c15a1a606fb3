/*
 * Click listener that copies the live-blog fragment's result text to the clipboard and confirms
 * with a short "copied" toast.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.ResourceUtil;

class LiveCopyTextClickListener implements View.OnClickListener {
    final NewsLiveBlogFragment fragment;

    LiveCopyTextClickListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Concatenating with "" converts the CharSequence from getText into a String before it is
        // copied.
        ResourceUtil.copyToClipboard(NewsSdk.INSTAMCE.getContext(), this.fragment.mResultText.getText() + "");
        Toast.makeText(this.fragment.getActivity(), "copied", Toast.LENGTH_SHORT).show();
    }
}
