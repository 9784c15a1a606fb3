/*
 * Click handler that copies the fragment's result text to the clipboard and shows a short "copied"
 * toast.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.ResourceUtil;

class CopyResultClickListener2 implements View.OnClickListener {

    final NewsResultListFragment fragment;

    CopyResultClickListener2(NewsResultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Concatenation converts the view's CharSequence into a String for the clipboard call.
        ResourceUtil.copyToClipboard(NewsSdk.INSTAMCE.getContext(), fragment.mResultText.getText() + "");
        Toast.makeText(fragment.getActivity(), "copied", Toast.LENGTH_SHORT).show();
    }
}
