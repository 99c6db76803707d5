/*
 * Backs the search screen: it keeps searched keywords as a string set in the activity's private
 * preferences. It also fetches hot words over the network and delivers them to the attached
 * SearchActivity on the main thread. attachView must run before any history call or response,
 * since all of them go through the activity field.
 */
package com.jk724.health.view.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.HotWordsResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SearchModel extends RxModel {
    public static final String HISTORY_KEY = "history_key";

    private SearchActivity activity;
    private NetApi netApi;

    public SearchModel(NetApi netApi) {
        this.netApi = netApi;
    }

    public void attachView(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (activity != null) {
            activity = null;
        }
    }

    public void saveHistory(String keyWords) {
        SharedPreferences sp = activity.getPreferences(Context.MODE_PRIVATE);
        // Copy the stored set: the instance returned by SharedPreferences must not be modified
        Set<String> set = new TreeSet<String>(sp.getStringSet(HISTORY_KEY, new TreeSet<String>()));
        // Because this is a set, saving a keyword that is already stored adds nothing.
        set.add(keyWords);
        // commit writes synchronously, so a getHistorys call right after it sees the new keyword.
        sp.edit().putStringSet(HISTORY_KEY, set).commit();
    }

    public List<String> getHistorys() {
        SharedPreferences sp = activity.getPreferences(Context.MODE_PRIVATE);
        // The empty default covers a key that was never saved or was removed, so callers get an
        // empty list rather than null.
        Set<String> set = sp.getStringSet(HISTORY_KEY, new TreeSet<String>());
        List<String> list = new ArrayList<>(set);
        return list;
    }

    public void removeHistorys() {
        SharedPreferences sp = activity.getPreferences(Context.MODE_PRIVATE);
        sp.edit().remove(HISTORY_KEY).commit();
    }

    public void getHotWords() {
        // The request runs on an io thread and its result is observed on the main thread, so the
        // observer can touch the activity's views.
        netApi.getHotWordsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotWordsResponse);
    }

    private NetObserver<HotWordsResponse> hotWordsResponse = new NetObserver<HotWordsResponse>() {

        @Override
        public void onSubscribe(Disposable d) {
            // Registers the disposable through RxModel's addSubscrebe.
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(HotWordsResponse value) {
            List<HotWordsResponse.HotWordsResult> result = value.getResult();
            // setHotWorld clears isGetting and fills the tags before the loading indicator is
            // hidden.
            activity.setHotWorld(result);
            activity.showLoadding(false);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            // The error path clears the flag directly so the next onResume can retry.
            activity.isGetting = false;
            activity.showLoadding(false);
        }
    };

}
