/*
 * A bottom sheet with three linked wheels for picking a province, a city and a district. The
 * constructor builds the views and starts an asynchronous fetch of the whole address tree, keeping
 * only the top-level list when it arrives on the main thread. show() displays a loading toast
 * instead of opening until that list is non-empty. Otherwise initData finds the preset ids, fills
 * the province wheel and cascades through updateCities and updateAreas. Moving a wheel re-runs the
 * cascade from that level, and the confirm button reports the current ids and names to the
 * listener.
 */
package com.jk724.health.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.AddressAllResponse;
import com.jk724.health.common.net.support.bean.CityResult;
import com.jk724.health.common.util.DisplayUtils;
import com.jk724.health.data.JKApplication;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * @Description: 省市区选择对话框
 */
public class ProvinceCityDistrictDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {

    /**
     * 区域选择监听
     */
    public interface AreaPickListener {
        /**
         * Called on confirm with the selected province, city and district ids (0 for a level with
         * no entries) and the text each wheel currently shows.
         */
        void AreaPick(ProvinceCityDistrictDialog dialog, int province, int city, int area, String provinceName, String cityName, String areaName);
    }

    private Context mContext;
    private LayoutInflater inflater;
    private AreaPickListener mListener;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private Button btn_confirm;

    private List<CityResult> provinces; // 所有省份
    private List<CityResult> citys; // 所有城市
    private List<CityResult> areas; // 所有区域

    private String[] provinceArray; // 所有省份
    private String[] cityArray; // 所有城市
    private String[] districtArray; // 所有区域

    /**
     * Starting wheel indexes found by initData from the preset ids; an id that is not found leaves
     * its index unchanged, and the values are used only for the first cascade (isFirst).
     */
    int provincePos = 0;
    int cityPos = 0;
    int areaPos = 0;

    /**
     * The ids preselect the wheels the first time the dialog is shown; values of 0 or less skip
     * the search at that level and below. Loading starts here, so the dialog can be built early
     * and shown once data has arrived.
     */
    public ProvinceCityDistrictDialog(Context context, AreaPickListener listener, int provinceId, int cityId, int areaId) {

        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.control_province_city_district_layer, null);
        // Uses the screen width as the minimum width, so the sheet spans the whole bottom edge.
        layout.setMinimumWidth(DisplayUtils.getWidthPixels());
        mViewProvince = (WheelView) layout.findViewById(R.id.id_province);
        mViewCity = (WheelView) layout.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) layout.findViewById(R.id.id_district);
        btn_confirm = (Button) layout.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        mViewProvince.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        mViewCity.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        mViewDistrict.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        setContentView(layout);

        lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // Asynchronous: provinces stays null until the response arrives, which is why show checks
        // isHasData first.
        getProvinceCityAreaInfo();

    }

    /**
     * onClick overwrites these with the confirmed selection, so a later show preselects the last
     * confirmed choice.
     */
    int provinceId, cityId, areaId;

    /**
     * True only once the network response has filled provinces with at least one entry.
     */
    public boolean isHasData() {
        return provinces != null && provinces.size() > 0;
    }

    private android.view.WindowManager.LayoutParams lp; // 窗口的管理

    /**
     * Searches level by level: a city is looked up only if its province was found, and a district
     * only if its city was found. Example: provinceId matches index 3, cityId matches index 1 and
     * areaId matches nothing, so the positions become 3, 1 and the previous areaPos (0 on a fresh
     * dialog).
     */
    private void initData(int provinceId, int cityId, int areaId) {
        if (provinceId > 0) {
            boolean hasFind = false;
            for (int k = 0; k < provinces.size(); k++) {
                if (provinces.get(k).getId() == provinceId) {
                    provincePos = k;
                    hasFind = true;
                    break;
                }
            }
            if (hasFind) {
                if (cityId > 0) {
                    // This local list shadows the field; the citys and areas fields are filled
                    // later by updateCities and updateAreas.
                    List<CityResult> citys = provinces.get(provincePos).getChildren();
                    hasFind = false;
                    for (int k = 0; k < citys.size(); k++) {
                        if (citys.get(k).getId() == cityId) {
                            cityPos = k;
                            hasFind = true;
                            break;
                        }
                    }
                    if (hasFind) {
                        if (areaId > 0) {
                            List<CityResult> areas = citys.get(cityPos).getChildren();
                            for (int k = 0; k < areas.size(); k++) {
                                if (areas.get(k).getId() == areaId) {
                                    areaPos = k;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        provinceArray = getStringArrayByList(provinces);
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, provinceArray));
        // Set before updateCities, which reads the province wheel's current item to pick the
        // cities.
        mViewProvince.setCurrentItem(provincePos);
        // isFirst=true makes the city and district wheels start at cityPos and areaPos instead of
        // 0.
        updateCities(true);
        // Attached after the starting positions are applied, so onChanged handles only later wheel
        // movement.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);

    }

    public void getProvinceCityAreaInfo() {
        NetApi netApi = JKApplication.getApp().getAppComponent().getNetApi();
        netApi.getAllAddressCityInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressAllResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressAllResponse value) {
                        // Only the top level is stored; cities and districts are read from each
                        // entry's children on demand.
                        provinces = value.getResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure provinces stays null, so show keeps displaying the loading
                        // toast.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_confirm:
                // Each wheel index maps back into the list currently feeding that wheel; citys and
                // areas are refilled on every cascade, so the indexes line up with what is
                // displayed.
                provinceId = provinces.get(mViewProvince.getCurrentItem()).getId();
                cityId = citys.isEmpty() ? 0 : citys.get(mViewCity.getCurrentItem()).getId();
                areaId = (areas == null || areas.isEmpty()) ? 0 : areas.get(mViewDistrict.getCurrentItem()).getId();
                // The dialog passes itself, so the listener decides whether to dismiss it.
                mListener.AreaPick(this, provinceId, cityId, areaId, mViewProvince.getSelectedItemText(), mViewCity.getSelectedItemText(), mViewDistrict.getSelectedItemText());
                break;
        }
    }

    /**
     * Turns CityResult entries into their names. A null or empty list gives {""}, so a wheel
     * adapter always has at least one item. Elements are cast to CityResult.
     */
    private String[] getStringArrayByList(List<?> list) {
        String[] ss = null;

        if (list != null && list.size() > 0) {
            ss = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                ss[i] = ((CityResult) obj).getName();
            }
        }
        return ss == null ? new String[]{""} : ss;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds the city and district wheels at index 0, a city change
        // rebuilds only the districts, and a district change needs nothing.
        if (wheel == mViewProvince) {
            updateCities(false);
        } else if (wheel == mViewCity) {
            updateAreas(false);
        } else if (wheel == mViewDistrict) {

        }
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities(boolean isFirst) {
        // The same list object is reused and refilled, so onClick sees the cities of the province
        // currently selected.
        if (citys == null) {
            citys = new ArrayList<>();
        } else {
            citys.clear();
        }
        // When the province has no children, citys stays empty and both lower wheels are left as
        // they were; onClick then reports cityId 0.
        if (provinces.get(mViewProvince.getCurrentItem()).getChildren() == null) return;
        citys.addAll(provinces.get(mViewProvince.getCurrentItem()).getChildren());

        cityArray = getStringArrayByList(citys);

        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cityArray));
        if (isFirst) {
            mViewCity.setCurrentItem(cityPos);
        } else {
            mViewCity.setCurrentItem(0);
        }

        // Passes isFirst down, so the district wheel uses areaPos only during the first fill.
        updateAreas(isFirst);
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas(boolean isFirst) {
        if (areas == null) {
            areas = new ArrayList<>();
        } else {
            areas.clear();
        }

        // The isEmpty check comes first so that get() is never called on an empty list.
        if (citys.isEmpty() || citys.get(mViewCity.getCurrentItem()).getChildren() == null) return;
        areas.addAll(citys.get(mViewCity.getCurrentItem()).getChildren());

        districtArray = getStringArrayByList(areas);

        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mContext, districtArray));
        if (isFirst) {
            mViewDistrict.setCurrentItem(areaPos);
        } else {
            mViewDistrict.setCurrentItem(0);
        }

    }

    @Override
    public void show() {
        if (!isHasData()) {
            Toast.makeText(mContext, "数据正在加载中...", Toast.LENGTH_LONG).show();
        } else {
            // Runs on every show, so the wheels are re-positioned from the ids current at that
            // moment.
            initData(provinceId, cityId, areaId);
            super.show();
        }
    }
}
