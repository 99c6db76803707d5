/*
 * Loads a two-level category screen over the network on an io thread and delivers the results on
 * the Android main thread. The navigation request fills navigationResults and reports on index 0
 * through onSuccess. A second-level request first fetches recommended brands and then, whatever
 * the outcome, the sub-list for the chosen navigation entry. That sub-list fills secondResults,
 * followed by any brands, and reports on index 1. Every observer except creatSplitTitle's marker
 * path registers its subscription with addSubscrebe, and the three lists are created once and then
 * cleared and refilled in place, so holders of the getter results see each update.
 */
package com.jk724.health.data.classification;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.ClassifyNavigationListResponse;
import com.jk724.health.common.net.support.bean.RecommendBrandResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;
import com.jk724.health.data.bean.ClassifyItemAble;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassifyModel extends RxModel {
    private NetApi netApi;
    /**
     * Filled only by classifyNavigationListResponse; getSecondClassifyList reads from it the code
     * of the entry at the requested position.
     */
    private List<ClassifyItemAble> navigationResults;
    private List<ClassifyItemAble> secondResults;
    /**
     * Holds either nothing, or a title marker followed by the brand items; it is appended after
     * the sub-list on each second-level success.
     */
    private List<ClassifyItemAble> recommendBrandResults;

    @Inject
    public ClassifyModel(NetApi netApi) {
        this.netApi = netApi;
        navigationResults = new ArrayList<>();
        secondResults = new ArrayList<>();
        recommendBrandResults = new ArrayList<>();
    }

    public List<ClassifyItemAble> getNavigationResults() {
        return navigationResults;
    }

    public List<ClassifyItemAble> getSecondResults() {
        return secondResults;
    }

    /**
     * Starts the navigation load; the observer is the classifyNavigationListResponse field, so
     * every call reuses the same object.
     */
    public void getgetClassfyNavigation() {
        netApi.getClassifyNavigationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(classifyNavigationListResponse);
    }

    /**
     * postion must index an entry of navigationResults when the brand response arrives, since both
     * callbacks call navigationResults.get(postion); the brand request itself does not depend on
     * postion. The two requests run one after the other, so the sub-list is requested only once
     * the brand call has finished or failed.
     */
    public void getSecondClassifyList(final int postion) {
        netApi.getRecommendBrand()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<RecommendBrandResponse>() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscrebe(d);
            }

            @Override
            public void onErrorHappend(Throwable e) {
                // Clearing on error keeps brands from an earlier request out of the new list; the
                // sub-list is still requested.
                recommendBrandResults.clear();
                netApi.getSecondClassifyList(navigationResults.get(postion).getCode())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(secondListResponse);
            }

            @Override
            public void onNextSuccess(RecommendBrandResponse value) {
                recommendBrandResults.clear();
                List<RecommendBrandResponse.RecommendBrandResult> items = value.getResult().getItems();
                // The title marker is added only when there is at least one brand, so an empty
                // brand result adds nothing rather than a lone header.
                if (items != null && items.size() != 0) {
                    recommendBrandResults.add(creatSplitTitle());
                    recommendBrandResults.addAll(items);
                }
                netApi.getSecondClassifyList(navigationResults.get(postion).getCode())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(secondListResponse);
            }
        });
    }

    // Marker entry placed before the recommended brands in the second-level list
    private ClassifyItemAble creatSplitTitle() {
        // The marker is a brand result whose code is "title", which lets it sit in the same list
        // as real items.
        RecommendBrandResponse.RecommendBrandResult recommendBrandResult = new RecommendBrandResponse.RecommendBrandResult();
        recommendBrandResult.setCode("title");
        return recommendBrandResult;
    }

    private NetObserver<ClassifyNavigationListResponse> classifyNavigationListResponse = new NetObserver<ClassifyNavigationListResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            // A failed navigation load leaves navigationResults as it was and reports ERROR on
            // index 0.
            onSuccess(0, ResponseAlbe.ERROR, null);
        }

        @Override
        public void onNextSuccess(ClassifyNavigationListResponse value) {

            // A null result keeps the previous list but is still reported as SUCCESS.
            if (value.getResult() != null) {
                navigationResults.clear();
                navigationResults.addAll(value.getResult());
                if (navigationResults.size() > 0) {
                    // A fresh list gets its first entry marked selected; an empty list marks
                    // nothing.
                    navigationResults.get(0).setSelect(true);
                }
            }
            onSuccess(0, ResponseAlbe.SUCCESS, null);
        }
    };
    private NetObserver<ClassifyNavigationListResponse> secondListResponse = new NetObserver<ClassifyNavigationListResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            // A failed sub-list keeps secondResults unchanged and reports ERROR on index 1.
            onSuccess(1, ResponseAlbe.ERROR, null);
        }

        @Override
        public void onNextSuccess(ClassifyNavigationListResponse
                                          value) {
            // Sub-list entries come first and the brands, title marker leading, after them, so 4
            // categories and 2 brands give 7 items. With a null result the old list stays as it is
            // and no brands are appended.
            if (value.getResult() != null) {
                secondResults.clear();
                secondResults.addAll(value.getResult());

                if (recommendBrandResults.size() > 0) {
                    secondResults.addAll(recommendBrandResults);
                }
            }
            onSuccess(1, ResponseAlbe.SUCCESS, null);
        }
    };

}
