/*
 * Shows one summary item's page in a web view and lets the user step backward and forward through
 * the list it was opened from. create reads the item and the optional list from the arguments,
 * wires the back, previous and next buttons, then calls replace, which loads the page of the item
 * at curIndex. The previous and next buttons move curIndex by one and call replace, showing a
 * toast instead when the first or last position is reached.
 */
package com.talnora.app.support.module.summary;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.utils.Transfer;
import com.talnora.app.support.widget.gadget.button.ArrowButton;
import com.talnora.app.support.widget.gadget.web.SimpleWebView;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.summary.Summary;
import librarys.utils.ToastUtils;

public class SummaryDetailFragment extends BaseFragment {

    private SimpleWebView webView;
    private ArrowButton previousButton;
    private ArrowButton nextButton;
    private TextView titleView;

    private Summary summary;

    /**
     * Position of the shown item in summaries; lastIndex is size minus one, so with five items the
     * next button stops at index 4.
     */
    private int curIndex;
    private int lastIndex;

    private ArrayList<Summary> summaries;

    @Override
    public int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_summary_detail");
    }

    @Override
    public void create(View parentView, Bundle bundle) {

        previousButton = parentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "last"));
        nextButton = parentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "next"));
        titleView = parentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "title_text"));
        webView = parentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "webview"));

        // The bundle must carry the item under "KEY_BEAN", because replace loads its URL directly
        // when no list is given.
        summary = (Summary) bundle.getSerializable("KEY_BEAN");
        // The list may be absent; the index fields then stay 0 and replace() shows the bean alone.
        summaries = (ArrayList<Summary>) bundle.getSerializable("KEY_COLLECTION");
        if (summaries != null) {
            // The start position comes from looking the opened item up in the list, so stepping
            // begins from the item the user tapped.
            curIndex = summaries.indexOf(summary);
            lastIndex = summaries.size() - 1;
        }

        parentView.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this detail screen through Transfer rather than moving within the
                // list.
                Transfer.finishFragment(getActivity());
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 nothing moves and a toast tells the user this is the first item;
                // without a list, curIndex and lastIndex are both 0, so both buttons only toast.
                if (curIndex == 0) {
                    ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_summary_first_one"));
                    return;
                } else {
                    curIndex--;
                    replace();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curIndex == lastIndex) {
                    ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_summary_last_one"));
                    return;
                } else {
                    curIndex++;
                    replace();
                }
            }
        });
        // Both arrows use the primary colour, with 90 passed for previous and 270 for next.
        previousButton.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_primaryColor")), 90);
        nextButton.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_primaryColor")), 270);
        // Initial load, so the opened item's page shows before any button is pressed.
        replace();
    }

    /**
     * Re-reads the item at curIndex when a list exists, then loads its getIphoneUrl into the web
     * view; the title view is not updated here.
     */
    private void replace() {
        if (summaries != null) {
            summary = summaries.get(curIndex);
        }
        webView.loadUrl(summary.getIphoneUrl());
    }
}
