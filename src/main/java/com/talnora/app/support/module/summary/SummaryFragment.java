/*
 * Fetches summary data in one request, shows its banners in a pager above a list of four
 * categories, and restyles the title bar as the page scrolls. create wires the views, adapters and
 * scroll callbacks and sends the request; onSuccess fills the banner adapter, the flat summaries
 * list, the category titles, the list adapter, the item click listener and categoryIndex. On each
 * scroll, onScrollChanged fades the title bar across the pager height, lazily turns categoryIndex
 * into scroll offsets with obtainHeights, and changeTitleBar picks the title of the category under
 * the current offset. Tapping a non-title item opens SummaryDetailFragment with the whole list so
 * the user can page through every category.
 */
package com.talnora.app.support.module.summary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.module.summary.adapter.SummaryAdapter;
import com.talnora.app.support.module.summary.adapter.SummaryBannerAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.widget.SummaryContainer;
import com.talnora.app.support.widget.list.SummaryList;
import com.talnora.app.support.widget.list.app.base.BasePlatformAdater;
import com.talnora.app.support.widget.list.app.base.OnItemClickCallback;
import com.talnora.app.support.widget.observable.ObservableScrollView;
import com.talnora.app.support.widget.observable.ObservableScrollViewCallbacks;
import com.talnora.app.support.widget.observable.ScrollState;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

import librarys.entity.summary.Banner;
import librarys.entity.summary.Summary;
import librarys.http.request.SummaryRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.SummaryResponse;
import librarys.utils.TrackingUtils;

public class SummaryFragment extends CoerciveDoorFragment implements ObservableScrollViewCallbacks {

    private ObservableScrollView scrollView;

    private View titleBarView;
    private TextView titleView;

    private SummaryList summaryList;
    private ViewPager viewPager;
    /**
     * Height of the banner pager taken from the container; it is the divisor for the title bar
     * alpha and the base offset added to every category start.
     */
    private int viewPagerHeight;
    private SummaryBannerAdapter bannerAdapter;
    private SummaryAdapter summaryAdapter;

    private ArrayList<Summary> summaries = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    // list position where each category starts
    private int[] categoryIndex;
    // scroll offset at which each category starts
    private ArrayList<Integer> heights;

    @Override
    public int LayoutId() {
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_summary");
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Once scrolled more than 10 pixels the bar gets the primary colour and white text; at 10
        // or less both go transparent and alpha is reset to full.
        if (scrollY > 10) {
            titleView.setTextColor(Color.WHITE);
            titleBarView.setBackgroundColor(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_primaryColor")));
        } else {
            titleBarView.setBackgroundColor(Color.TRANSPARENT);
            titleView.setTextColor(Color.TRANSPARENT);
            ViewHelper.setAlpha(titleBarView, 1.0F);
        }
        // With a 400 pixel pager and scrollY 200, alpha is 0.5; at 0 or beyond 400 the ratio
        // leaves the range and the bar's alpha is left as it was.
        float alpha = (float) scrollY / viewPagerHeight;
        if (0 < alpha && alpha <= 1) {
            ViewHelper.setAlpha(titleBarView, alpha);
        }
        // Heights are built on the first scroll after categoryIndex exists; later calls do nothing
        // because heights is then non-null.
        obtainHeights();
        changeTitleBar(scrollY);
    }

    /**
     * While the pager is still in view the generic summary title shows. Past it, the loop finds
     * the category i with heights[i] <= scrollY < heights[i+1], the last category being
     * open-ended. With heights [400, 1000, 1600, 2200] and scrollY 1200 it picks index 1, the
     * notice title; if nothing matches, index 0 is kept.
     */
    public void changeTitleBar(int scrollY) {
        if (scrollY >= viewPagerHeight) {
            int currentHeightIndex = 0;
            for (int i = 0; i < titles.size(); i++) {
                if (i == titles.size() - 1) {
                    if (scrollY >= heights.get(i)) {
                        currentHeightIndex = i;
                        break;
                    }
                } else {
                    if (heights.get(i) <= scrollY && i < titles.size() - 1 && scrollY < heights.get(i + 1)) {
                        currentHeightIndex = i;
                        break;
                    }
                }
            }
            titleView.setText(titles.get(currentHeightIndex));
        } else {
            titleView.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_title_summary"));
        }
    }

    /**
     * For each category, sums the heights of the list rows before its start position and adds the
     * pager height. With categoryIndex [0, 3, ...] and rows 100 pixels tall, heights become [400,
     * 700, ...]. Rows are measured once, at the moment of the first qualifying scroll.
     */
    private void obtainHeights() {
        if (heights == null && categoryIndex != null) {
            heights = new ArrayList<>();
            for (int i = 0; i < categoryIndex.length; i++) {
                int addHeight = 0;
                for (int j = 0; j < categoryIndex[i]; j++) {
                    int height = summaryList.getViewByPosition(j).getHeight();
                    addHeight += height;
                }
                heights.add(i, viewPagerHeight + addHeight);
            }
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public boolean loadImmediately() {
        return true;
    }

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    @Override
    protected void create(@Nullable View view, Bundle bundle) {
        super.create(view, bundle);

        scrollView = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "ob_scrollview"));

        titleBarView = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "title"));
        titleView = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "title_text"));

        SummaryContainer summaryContainer = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "summary_container"));
        viewPager = summaryContainer.getViewPager();
        summaryList = summaryContainer.getSummaryList();
        viewPagerHeight = summaryContainer.getViewPagerHeight();

        // Scroll callbacks are registered before any data arrives; until onSuccess sets
        // categoryIndex, obtainHeights skips its work.
        scrollView.setScrollViewCallbacks(this);

        bannerAdapter = new SummaryBannerAdapter(getActivity());
        viewPager.setAdapter(bannerAdapter);
        viewPager.setCurrentItem(0);

        summaryAdapter = new SummaryAdapter(getActivity());
        summaryList.setAdaper(summaryAdapter);

        // The request combines a resource name prefixed from the area parameter, the member's game
        // code, the language parameter and the "android" platform; the response is handled in
        // onSuccess, which casts it to SummaryResponse.
        SummaryRequest summaryRequest = new SummaryRequest(getActivity(), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
                "large", getMember().getGameCode(), "2.6.8.3", getParam("KEY_STRING_LANGUAGE"), "android");
        summaryRequest.setReqType(1);
        requestData(summaryRequest);
    }

    @Override
    public void onSuccess(int requestId, BaseResponse baseResponse) {
        super.onSuccess(requestId, baseResponse);
        SummaryResponse response = (SummaryResponse) baseResponse;

        ArrayList<Banner> banners = response.getData().getBanners();
        bannerAdapter.refresh(banners);

        ArrayList<Summary> news = response.getData().getNewsList();
        ArrayList<Summary> notices = response.getData().getNoticeList();
        ArrayList<Summary> guides = response.getData().getGuideList();
        ArrayList<Summary> events = response.getData().getEventList();

        // Summaries are rebuilt in the fixed order news, notices, guides, events; titles, the
        // adapter and categoryIndex use the same order so their positions line up.
        summaries.clear();
        summaries.addAll(news);
        summaries.addAll(notices);
        summaries.addAll(guides);
        summaries.addAll(events);

        titles.clear();
        titles.add(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_news"));
        titles.add(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_notice"));
        titles.add(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_guide"));
        titles.add(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_events"));

        summaryAdapter.appendSummarys(news);
        summaryAdapter.appendSummarys(notices);
        summaryAdapter.appendSummarys(guides);
        summaryAdapter.appendSummarys(events);

        summaryList.refresh();
        summaryList.invalidate();

        // Items flagged isTitle ignore taps; other taps pass the whole summaries list together
        // with the tapped item, so the detail screen can step across all categories.
        summaryList.setOnItemClickListener(new OnItemClickCallback() {
            @Override
            public void onItemClick(BasePlatformAdater adapter, View view, int position) {
                Summary summary = (Summary) adapter.getItem(position);
                EfunLogUtil.logI("efun", "summary:" + summary + "/position:" + position + "/adater:" + adapter);
                if (!summary.isTitle()) {
                    // Records the tap with a fixed label, the item title prefixed by "banner-",
                    // and the game code.
                    TrackingUtils.track("\u8d44\u8baf", "banner-" + summary.getTitle(), getMember().getGameCode());
                    SummaryDetailFragment summaryDetailFragment = new SummaryDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KEY_COLLECTION", summaries);
                    bundle.putSerializable("KEY_BEAN", summary);
                    summaryDetailFragment.setArguments(bundle);
                    ((FragmentContainerManager) getActivity()).addFragment(summaryDetailFragment, "summary_detail");
                }
            }
        });
        int newsSize = news.size();
        int noticeSize = notices.size();
        // The fourth entry, after the guides, marks where events begin.
        int guideSize = guides.size();

        // With 3 news, 2 notices and 4 guides this gives [0, 3, 5, 9], the list positions where
        // each category starts.
        categoryIndex = new int[]{0, newsSize, newsSize + noticeSize, newsSize + noticeSize + guideSize};
    }
}
