/*
 * Callback for rotation amounts about the x, y and z axes.
 */
package com.jk724.health.ui;

interface OnRotateListener {

	public void onRotate(float xRotate, float yRotate, float zRotate);
}
