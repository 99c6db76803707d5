/*
 * Bridges calls from a Cordova web page to native screens, login and logout, and a key-value
 * string store. execute matches each action name to a private handler. It stores the call's
 * callback context in a static field, which the handlers use to reply, and passes unknown action
 * names to the base class. Navigation handlers start MainActivity with a JSON object whose
 * showPage entry names a tab, or start a page named by the caller, and may finish the current
 * activity. The share-data handlers read, write or remove strings by key, and reads are parsed
 * back into JSON.
 */
package james.lou.cordova.nativehelper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jk724.health.activity.MainActivity;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeHelper extends CordovaPlugin {

    /**
     * Tag for every log line written by this plugin.
     */
    public static final String TAG = "NativeHelper";

    /**
     * Static, so it holds the context of the most recent call across all plugin instances; execute
     * overwrites it on every call.
     */
    public static CallbackContext currentCallbackContext;

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.d(TAG, action + " is called.");

        // Set before dispatch so the handler chosen below replies to this call's context.
        currentCallbackContext = callbackContext;

        // Action names are matched exactly and case-sensitively; each matched branch returns true,
        // telling Cordova the action was handled.
        if (action.equals("showLoginDialog")) {
            return showLoginDialog(args, callbackContext);
        } else if (action.equals("logout")) {
            return logout(args, callbackContext);
        } else if(action.equals("goHome")){
            return goHome(args, callbackContext);
        } else if(action.equals("goNativeTab")){
            return goNativeTab(args, callbackContext);
        } else if(action.equals("goNativePage")){
            return goNativePage(args, callbackContext);
        } else if(action.equals("goBack")){
            return goBack(args, callbackContext);
        } else if(action.equals("getShareData")){
            return getShareData(args, callbackContext);
        } else if(action.equals("setShareData")){
            return setShareData(args, callbackContext);
        } else if(action.equals("removeShareData")){
            return removeShareData(args, callbackContext);
        }

        {
            // Unmatched names go to CordovaPlugin.execute, which by default returns false, so
            // Cordova reports the action as invalid.
            return super.execute(action, args, callbackContext);
        }
    }

    /**
     * 显示登陆对话框
     */
    private boolean showLoginDialog(JSONArray args, CallbackContext callbackContext){
        // Success is reported right after the dialog is opened, without waiting for the user to
        // log in.
        JK724Utils.showLoginDialog(cordova.getActivity());
        currentCallbackContext.success();
        return true;
    }

    /**
     * 登出
     */
    private boolean logout(JSONArray args, CallbackContext callbackContext){
        JK724Utils.loginOut(cordova.getActivity());
        currentCallbackContext.success();
        return true;
    }

    /**
     * 返回首页
     */
    private boolean goHome(JSONArray args, CallbackContext callbackContext){
        try{
            JSONObject obj = new JSONObject();
            // The showPage entry carries the tab name passed to MainActivity; this handler always
            // uses "home".
            obj.put("showPage", "home");
            MyUtils.startActivity(this.webView.getContext(), MainActivity.class, obj);
            // Closes the activity hosting the web page once MainActivity has been started.
            cordova.getActivity().finish();
            currentCallbackContext.success();
        } catch (JSONException ex){
            Log.e(TAG, ex.getMessage());
            currentCallbackContext.error(ex.getMessage());
        }
        return true;
    }

    /**
     * 打开首页 Tab 页
     */
    private boolean goNativeTab(JSONArray args, CallbackContext callbackContext){
        try {
            // getString turns a numeric index such as 2 into "2"; empty args or a missing "index"
            // key throws JSONException, which is reported through error.
            String index = args.getJSONObject(0).getString("index");
            // Maps tab positions "0" to "4" to tab names; any other string, for example "7", falls
            // back to "home".
            switch (index){
                case "0":
                    index = "home";
                    break;
                case "1":
                    index = "category";
                    break;
                case "2":
                    index = "dietician";
                    break;
                case "3":
                    index = "cart";
                    break;
                case "4":
                    index = "my";
                    break;
                default:
                    index = "home";
                    break;
            }
            JSONObject obj = new JSONObject();
            obj.put("showPage", index);
            MyUtils.startActivity(this.webView.getContext(), MainActivity.class, obj);
            cordova.getActivity().finish();
            currentCallbackContext.success();
        }catch (JSONException ex){
            Log.e(TAG, ex.getMessage());
            currentCallbackContext.error(ex.getMessage());
        }
        return true;
    }

    /**
     * 打开原生页面
     */
    private boolean goNativePage(JSONArray args, CallbackContext callbackContext){
        try{
            JSONObject obj = args.getJSONObject(0);
            String pageName = obj.getString("pageName");
            // pageParams is optional, and null is passed on when it is absent.
            JSONObject params = null;
            if(obj.has("pageParams"))
                params = obj.getJSONObject("pageParams");
            // The page is named by the caller's string rather than by a class; unlike goHome and
            // goNativeTab, this handler leaves the current activity open.
            MyUtils.startActivity(this.webView.getContext(), pageName, params);
            currentCallbackContext.success();
        } catch (JSONException ex) {
            Log.e(TAG, ex.getMessage());
            currentCallbackContext.error("参数错误");
        }
        return true;
    }

    /**
     * 返回到原生页面
     */
    private boolean goBack(JSONArray args, CallbackContext callbackContext){
        try{
            // With no arguments, the activity finishes without setting a result.
            if(args.length() > 0){
                JSONObject params = args.getJSONObject(0);
                Intent data = new Intent();
                Iterator<?> it = params.keys();
                while(it.hasNext()){
                    Object o = it.next();
                    String key = o.toString();
                    // Nested objects are passed as JSON text and other values through getString,
                    // so {"id":5,"user":{"n":"a"}} yields the extras id="5" and user="{"n":"a"}".
                    if(params.optJSONObject(key) != null){
                        JSONObject value = params.getJSONObject(key);
                        data.putExtra(key, value.toString());
                    } else {
                        String value = params.getString(key);
                        data.putExtra(key, value);
                    }
                }
                // RESULT_OK and these extras go to the activity that started this one for a
                // result.
                cordova.getActivity().setResult(Activity.RESULT_OK, data);
            }
        } catch (JSONException ex) {
            Log.e(TAG, ex.getMessage());
            currentCallbackContext.error("参数错误");
        }
        // Finishing this activity returns the user to the previous native screen.
        cordova.getActivity().finish();
        currentCallbackContext.success();
        return true;
    }

    private boolean getShareData(JSONArray args, CallbackContext callbackContext){
        try{
            if(args.length() > 0){
                String key = args.getJSONObject(0).getString("key");
                String value = MyUtils.getConfigString(webView.getContext(), key);
                // An empty stored value is reported as an error instead of being parsed.
                if("".equals(value)){
                    callbackContext.error("数据为空");
                } else if(value.startsWith("[")){
                    JSONArray jsonValue = new JSONArray(value);
                    currentCallbackContext.success(jsonValue);
                } else {
                    JSONObject jsonValue = new JSONObject(value);
                    currentCallbackContext.success(jsonValue);
                }
            }
        } catch (JSONException ex){
            Log.e(TAG, ex.getMessage());
            currentCallbackContext.error(ex.getMessage());
        }
        return true;
    }

    private boolean setShareData(JSONArray args, CallbackContext callbackContext){
        try{
            if(args.length() > 0){
                JSONObject obj = args.getJSONObject(0);
                String key = obj.getString("key");
                // The value is stored as text; getShareData later parses it as JSON, so it should
                // be array or object text.
                String value = obj.getString("value");
                MyUtils.putStringInSharedPreferences(webView.getContext(), key, value);
                currentCallbackContext.success();
            }
        } catch (JSONException ex){
            Log.e(TAG, ex.getMessage());
            currentCallbackContext.error(ex.getMessage());
        }
        return true;
    }

    private boolean removeShareData(JSONArray args, CallbackContext callbackContext){
        try{
            if(args.length() > 0){
                String key = args.getJSONObject(0).getString("key");
                // Removes the entry stored under the given key from shared preferences.
                MyUtils.removeSharedPreferences(webView.getContext(), key);
                currentCallbackContext.success();
            }
        } catch (JSONException ex){
            Log.e(TAG, ex.getMessage());
            currentCallbackContext.error(ex.getMessage());
        }
        return true;
    }
}
