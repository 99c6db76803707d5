/*
 * Holds one event bus shared by every caller in the process.
 */
package com.jk724.health.utils;

import com.squareup.otto.Bus;

public class OttoUtils {

	private static Bus bus = new Bus();

	public static Bus getBusInstance() {
		return bus;
	}
}
