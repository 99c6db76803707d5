/*
 * Lets the user pick a province, a city and a district on three linked wheels, and returns the
 * choice to the caller. onCreate sizes the window, finds the views, attaches listeners, loads the
 * data and then preselects the wheels from the caller's extras. A province change runs
 * updateCities, which refills the city wheel and then calls updateAreas to refill the district
 * wheel; a city change runs only updateAreas. The lookup maps and the current-selection fields
 * come from the superclass and are shared by every step. Province names map to lists of city
 * codes, city codes map to lists of district codes, and separate maps turn each code into the name
 * shown on the wheel.
 */
package com.jk724.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.jk724.health.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.Map;

public class AddressChooseActivity extends AddressFatherActivity implements View.OnClickListener,OnWheelChangedListener {


	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Button mBtnConfirm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_choose);

		setWindow();
		setUpViews();
		setUpListener();
		setUpData();
		setArea();
	}
	/**
	 * Stretches the window to the full screen width and sets its alpha to 0.8, so whatever lies
	 * behind it shows through a little.
	 */
	private void setWindow(){
		Window win = getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width=WindowManager.LayoutParams.MATCH_PARENT;
		lp.alpha=0.8f;
		win.setAttributes(lp);
	}

	private void setUpViews() {
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mViewDistrict = (WheelView) findViewById(R.id.id_district);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
	}

	private void setUpListener() {
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
		mBtnConfirm.setOnClickListener(this);
	}

	/**
	 * initProvinceDatas must run first, because it fills mProvinceDatas and the maps that the
	 * adapter and the update methods read. With no selection yet, the cities and districts shown
	 * are those of the first province.
	 */
	private void setUpData() {
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	/**
	 * After the wheels are rebuilt, the district code is recomputed. If the district wheel itself
	 * moved, newValue indexes the current city's district codes. Otherwise updateAreas has just
	 * reset the district wheel to item 0, so the first code is taken. For example, turning the
	 * city wheel to its third entry sets mCityCode to that city's code and the district to the
	 * city's first district.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		}
		if (wheel == mViewDistrict){
			mCurrentZipCode = mDistrictDatasMap.get(mCityCode)[newValue];
			mCurrentDistrictName=mZipcodeDatasMap.get(mCurrentZipCode);
		}else{
			mCurrentZipCode = mDistrictDatasMap.get(mCityCode)[0];
			mCurrentDistrictName=mZipcodeDatasMap.get(mCurrentZipCode);
		}

	}

	/**
	 * The city wheel's position indexes the current province's list of city codes, which yields
	 * mCityCode and its name and then that city's district codes. If the position is past the end
	 * of the list, areas stays null and mCityCode keeps its old value.
	 */
	private void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		String[] areas=null;
		try {
			mCityCode = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
			mCurrentCityName=mCitisCodeDatasMap.get(mCityCode);
			areas = mDistrictDatasMap.get(mCityCode);
		}catch (ArrayIndexOutOfBoundsException e){
			// no city at this position; the district wheel is reset below
		}finally {
			// A city with no district list gets a single blank entry, so the district wheel always
			// has at least one row.
			if (areas == null) {
				areas = new String[] { "" };
			}
			String[] areasName=new String[areas.length];
			for (int i=0;i<areas.length;i++){
				areasName[i]=mZipcodeDatasMap.get(areas[i]);
			}
			mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this,
					areasName));
			mViewDistrict.setCurrentItem(0);
		}
	}

	/**
	 * The province wheel position picks a name from mProvinceDatas, and that name looks up the
	 * province code and the list of city codes. The wheel shows the names of those codes.
	 * mCitisDatasMap keeps the codes in the same order, so updateAreas can index them by wheel
	 * position.
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		mProvinceCode = mProvinceCodeDatasMap.get(mCurrentProviceName);
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}

		String[] citiesName=new String[cities.length];
		for (int i=0;i<cities.length;i++){
			citiesName[i]=mCitisCodeDatasMap.get(cities[i]);
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, citiesName));
		// Resetting the city wheel to its first item before updateAreas runs makes the district
		// refresh start from that city.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is handled; a click from any other view does nothing.
		switch (v.getId()){
			case R.id.btn_confirm:
				chooseAddress();
				break;
		}
	}

	private void chooseAddress(){
		Intent data=new Intent();
		// "adb" joins the three names with full-width commas for display. The other extras carry
		// each name and code separately, and AddressEditActivity reads them once it sees result
		// code 456.
		data.putExtra("adb", mCurrentProviceName + "，" + mCurrentCityName + "，" + mCurrentDistrictName);
		data.putExtra("city",mCurrentCityName);
		data.putExtra("province",mCurrentProviceName);
		data.putExtra("area",mCurrentDistrictName);
		data.putExtra("citycode", mCityCode);
		data.putExtra("provincecode", mProvinceCode);
		data.putExtra("areacode", mCurrentZipCode);
		setResult(456,data);
		finish();
	}
	/**
	 * Preselects the wheels from the address passed in by the caller.
	 */
	protected void setArea() {
		Intent intent=getIntent();
		String city = intent.getStringExtra("city");
		String province = intent.getStringExtra("province");
		String area =intent.getStringExtra("area");

		// getArrayNum gives 0 for a name that is missing or not found, so an absent extra falls
		// back to the first row of that wheel.
		int provinceNum=getArrayNum(province, mProvinceDatas);
		String[] cityCodes = mCitisDatasMap.get(province);
		// The caller passes names, so the province's city codes are turned into names before the
		// search. If the city is not found, cityNum is 0, and the districts are then taken from
		// the first city of that province.
		int cityNum=getArrayNum(city, namesOf(cityCodes, mCitisCodeDatasMap));
		// cityCodes can be null for an unknown province, and cityNum can only reach
		// cityCodes.length when the list is empty; in either case there are no district codes to
		// search.
		String[] areaCodes = (cityCodes != null && cityNum < cityCodes.length) ? mDistrictDatasMap.get(cityCodes[cityNum]) : null;
		int areaNum=getArrayNum(area, namesOf(areaCodes, mZipcodeDatasMap));
		mViewProvince.setCurrentItem(provinceNum);
		mViewCity.setCurrentItem(cityNum);
		mViewDistrict.setCurrentItem(areaNum);
	}
	/**
	 * The name of each code, in order; null when there are no codes.
	 */
	private static String[] namesOf(String[] codes, Map<String, String> names) {
		if (codes == null) {
			return null;
		}
		String[] result = new String[codes.length];
		for (int i = 0; i < codes.length; i++) {
			result[i] = names.get(codes[i]);
		}
		return result;
	}

	/**
	 * Linear search using equals, which returns the index of the first match. It returns 0 when
	 * arrays is null or nothing matches, and a null name never matches.
	 */
	private int getArrayNum(String name,String [] arrays){
		if (arrays!=null) {
			int lenth = arrays.length;
			for (int i = 0; i < lenth; i++) {
				if (arrays[i].equals(name)) {
					return i;
				}
			}
		}
		return 0;
	}

}
