package com.jk724.health.activity;

import android.app.Activity;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Region data for the address wheels, read by initProvinceDatas from the asset
 * province_data.xml:
 * <pre>
 * &lt;root&gt;
 *   &lt;province name="北京市" code="110000"&gt;
 *     &lt;city name="北京市" code="110100"&gt;
 *       &lt;district name="东城区" zipcode="110101"/&gt;
 * </pre>
 * Provinces are kept by name, cities and districts by code.
 */
public class AddressFatherActivity extends Activity {
	/** 所有省 */
	protected String[] mProvinceDatas;
	/** 省名 - 省编码 */
	protected Map<String, String> mProvinceCodeDatasMap = new HashMap<String, String>();
	/** 省名 - 该省的市编码 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/** 市编码 - 市名 */
	protected Map<String, String> mCitisCodeDatasMap = new HashMap<String, String>();
	/** 市编码 - 该市的区编码 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/** 区编码 - 区名 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

	/** 当前省的名称 */
	protected String mCurrentProviceName;
	/** 当前市的名称 */
	protected String mCurrentCityName;
	/** 当前区的名称 */
	protected String mCurrentDistrictName = "";
	/** 当前区的编码 */
	protected String mCurrentZipCode = "";
	/** 当前市的编码 */
	protected String mCityCode;
	/** 当前省的编码 */
	protected String mProvinceCode;

	/**
	 * Fills the arrays and maps, and sets the current names and codes to the first province, its
	 * first city and that city's first district.
	 */
	protected void initProvinceDatas() {
		List<String> provinces = new ArrayList<String>();
		InputStream input = null;
		try {
			input = getAssets().open("province_data.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(input, "utf-8");
			String province = null;
			String city = null;
			List<String> cities = new ArrayList<String>();
			List<String> districts = new ArrayList<String>();
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				String tag = parser.getName();
				if (type == XmlPullParser.START_TAG) {
					if ("province".equals(tag)) {
						province = parser.getAttributeValue(null, "name");
						provinces.add(province);
						mProvinceCodeDatasMap.put(province, parser.getAttributeValue(null, "code"));
						cities.clear();
					} else if ("city".equals(tag)) {
						city = parser.getAttributeValue(null, "code");
						cities.add(city);
						mCitisCodeDatasMap.put(city, parser.getAttributeValue(null, "name"));
						districts.clear();
					} else if ("district".equals(tag)) {
						String zipcode = parser.getAttributeValue(null, "zipcode");
						districts.add(zipcode);
						mZipcodeDatasMap.put(zipcode, parser.getAttributeValue(null, "name"));
					}
				} else if (type == XmlPullParser.END_TAG) {
					if ("province".equals(tag)) {
						mCitisDatasMap.put(province, cities.toArray(new String[cities.size()]));
					} else if ("city".equals(tag)) {
						mDistrictDatasMap.put(city, districts.toArray(new String[districts.size()]));
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		mProvinceDatas = provinces.toArray(new String[provinces.size()]);
		if (mProvinceDatas.length > 0) {
			mCurrentProviceName = mProvinceDatas[0];
			mProvinceCode = mProvinceCodeDatasMap.get(mCurrentProviceName);
			String[] cities = mCitisDatasMap.get(mCurrentProviceName);
			if (cities != null && cities.length > 0) {
				mCityCode = cities[0];
				mCurrentCityName = mCitisCodeDatasMap.get(mCityCode);
				String[] districts = mDistrictDatasMap.get(mCityCode);
				if (districts != null && districts.length > 0) {
					mCurrentZipCode = districts[0];
					mCurrentDistrictName = mZipcodeDatasMap.get(mCurrentZipCode);
				}
			}
		}
	}
}
