/*
 * Stand-in for the Xiaoneng (Ntalker) chat SDK (cn.xiaoneng.coreapi): the goods shown in a chat.
 * Text fields start empty, never null.
 */
package cn.xiaoneng.coreapi;

public class ItemParamsBody {
    public int appgoodsinfo_type = 0;
    public int clientgoodsinfo_type = 0;
    public int clicktoshow_type = 0;
    public String itemparam = "";
    public String goods_id = "";
    public String goods_name = "";
    public String goods_price = "";
    public String goods_image = "";
    public String goods_url = "";
    public String goods_showurl = "";
}
