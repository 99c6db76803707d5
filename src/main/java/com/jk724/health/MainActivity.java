/*
 * Hosts the Cordova web app and loads its configured launch URL as soon as the activity is
 * created.
 */
package com.jk724.health;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		loadUrl(this.launchUrl);
	}
}
