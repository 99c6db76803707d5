/*
 * Builds the CordovaWebView in onCreateView from the parsed config, the activity's intent extras
 * and a CordovaInterfaceImpl tied to the host. It then forwards the fragment's lifecycle and
 * activity results to that web view. setSubUrl and loadUrl may be called before or after the view
 * exists, and a pending sub URL is loaded when the view is created.
 */
package com.jk724.health.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;

/**
 * The web app in a tab: one shared fragment holding a CordovaWebView, set up from res/xml/config.xml
 * as CordovaActivity does. It shows launchUrl + "#" + the sub URL, for example "dietitian".
 * Cordova 10 needs an AppCompatActivity as host.
 */
public class CommonCDVFragment extends Fragment {

	/**
	 * Created lazily by getInstance and reset in onDestroy, so a later getInstance call builds a
	 * new fragment.
	 */
	private static CommonCDVFragment instance;

	private CordovaWebView webView;
	private CordovaInterfaceImpl cordovaInterface;
	private String launchUrl;
	private String subUrl;

	public static CommonCDVFragment getInstance() {
		if (instance == null) {
			instance = new CommonCDVFragment();
		}
		return instance;
	}

	public void setSubUrl(String subUrl) {
		this.subUrl = subUrl;
	}

	/**
	 * Before the web view exists, the sub URL is kept and loaded once the view is made.
	 */
	public void loadUrl() {
		if (webView != null && !TextUtils.isEmpty(subUrl)) {
			webView.loadUrl(launchUrl + "#" + subUrl);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(getActivity());
		CordovaPreferences preferences = parser.getPreferences();
		// Lets the host activity's intent extras feed the Cordova preferences alongside
		// config.xml.
		preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
		launchUrl = parser.getLaunchUrl();

		cordovaInterface = new CordovaInterfaceImpl((AppCompatActivity) getActivity());
		webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(getActivity(), preferences));
		webView.init(cordovaInterface, parser.getPluginEntries(), preferences);
		// Runs after init, which is what gives the web view its plugin manager.
		cordovaInterface.onCordovaInit(webView.getPluginManager());

		View view = webView.getView();
		view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Loads a sub URL that was set before the view existed; with none set, nothing loads here.
		loadUrl();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		webView.handleStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.handleResume(true);
	}

	@Override
	public void onPause() {
		// The web view is paused before the fragment's own pause and stopped before its stop, the
		// reverse of start and resume.
		webView.handlePause(true);
		super.onPause();
	}

	@Override
	public void onStop() {
		webView.handleStop();
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		cordovaInterface.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroyView() {
		webView.handleDestroy();
		// Cleared so that a loadUrl call between onDestroyView and the next onCreateView does
		// nothing instead of touching a destroyed view.
		webView = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		cordovaInterface = null;
		// Only the current singleton clears the static field, so destroying an older fragment
		// leaves a newer instance in place.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
