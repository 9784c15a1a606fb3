/*
 * Lets the user reorder and choose news channel tabs in a vertical list, with ItemTouchHelper
 * driving touch gestures through AdapterTouchCallback wrapped around NewsAddChannelAdapter.
 * initView snapshots the selected tabs string when the view is built. onDetach compares the
 * current string with that snapshot, writes it to ConfigManager only when it differs, and logs the
 * result.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.MainEntry;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.touch.AdapterTouchCallback;

public class NewsEditTabFragment extends NewsBaseFragment {
    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    NewsAddChannelAdapter mNewsAddChannelAdapter;
    android.support.v7.widget.helper.ItemTouchHelper mItemTouchHelper;
    private String mInitEditContent = "";
    public static NewsEditTabFragment newInstance() {
        // The arguments bundle is always empty.
        return setArgument(new NewsEditTabFragment());
    }

    public static NewsEditTabFragment setArgument(NewsEditTabFragment newsEditTabFragment) {
        Bundle bundle = new Bundle();
        newsEditTabFragment.setArguments(bundle);
        return newsEditTabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.onews_edittab_layout, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View v) {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mNewsAddChannelAdapter = new NewsAddChannelAdapter(getActivity(), new NewsEditTabTouchListener(this));
        mRecyclerView.setAdapter(mNewsAddChannelAdapter);
        // The callback wraps the same adapter, so moves made by touch change the adapter's data
        // that getSelectedTabs later reads.
        mItemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(new AdapterTouchCallback(mNewsAddChannelAdapter));
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Snapshot taken after the adapter is built, giving the baseline that onDetach compares
        // against.
        mInitEditContent = mNewsAddChannelAdapter.getSelectedTabs();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        String currentEditedS = mNewsAddChannelAdapter.getSelectedTabs();
        // The comparison ignores case, so "World,Sports" against "world,sports" counts as
        // unchanged and nothing is saved.
        if (!mInitEditContent.equalsIgnoreCase(currentEditedS)) {
            // Reads getSelectedTabs again rather than reusing currentEditedS; the second argument
            // is always true.
            ConfigManager.getInstance(MainEntry.getContext()).setEditedTabs(mNewsAddChannelAdapter.getSelectedTabs(), true);
        }
        Logger.v("UIConfigManager="+ConfigManager.getInstance(MainEntry.getContext()).getUiConfig());
        Logger.v("getCurrentEditedS="+currentEditedS);
    }
}
