/*
 * Stand-in for the Xiaoneng (Ntalker) chat SDK (cn.xiaoneng.coreapi): the parameters of a chat.
 * Text fields start empty and itemparams is created with the body, so callers can fill it in.
 */
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
    public String startPageTitle = "";
    public String startPageUrl = "";
    public String matchstr = "";
    public String erpParam = "";
    public int clickurltoshow_type = 0;
    public ItemParamsBody itemparams = new ItemParamsBody();
}
