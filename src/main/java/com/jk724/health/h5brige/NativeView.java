/*
 * Declares what a hosting screen must offer: going back or finishing, updating the left, right and
 * center bar, passing JSON to JavaScript, sharing, and toggling loading and the title bar.
 */
package com.jk724.health.h5brige;

import java.util.Map;

public interface NativeView {

    public void back();
    public void selfFinish();
    public void updataLeft(Map<String, Object> leftBar);
    public void updataRight(Map<String, Object> rightBar);
    public void updataCenter(String title);
    public void callJS(String json);
    public void share(Map<String, Object> param);
    public void showLoading(boolean show);
    void setTitleAlpha(double alpha);

    public void showTitleBar(boolean show);


}
