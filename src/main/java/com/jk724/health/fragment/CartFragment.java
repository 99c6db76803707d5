/*
 * Shows the shopping cart: it fetches the cart from the server, builds one selectable CartItemView
 * per product, and keeps a selection list with its count. Network callbacks run off the main
 * thread and hand results to the static MyHandler as message codes. MyHandler then calls back into
 * the fragment to render the cart, reload it after a delete, show the login dialog or open the
 * checkout dialog. The static handler field is shared state between the fragment and those
 * callbacks. It is created in initBody and cleared in onDestroy, after which late responses are
 * dropped. The cart is reloaded whenever the fragment becomes visible, after a delete and on a
 * login status event.
 */
package com.jk724.health.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.activity.MainActivity;
import com.jk724.health.bean.CartCountChangeResponse;
import com.jk724.health.bean.CartListResponse;
import com.jk724.health.bean.CartProductInfo;
import com.jk724.health.bean.CheckProductInfo;
import com.jk724.health.bean.CheckProductResponse;
import com.jk724.health.bean.LoginStatusChangeEvent;
import com.jk724.health.bean.StorageInfo;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.ui.CartCheckNativationLayout;
import com.jk724.health.ui.CartItemView;
import com.jk724.health.ui.CountControlerView;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import it.sauronsoftware.base64.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * 购物车
 */
public class CartFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Set in initBody and nulled in onDestroy; every network callback reads it into a local first,
     * so a null check and the later use see the same object.
     */
    public static MyHandler handler;

    private LinearLayout mGuonei;
    private LinearLayout mHangzhou;
    private LinearLayout mNingbo;

    /**
     * True while this fragment is registered with EventBus, so register and unregister each happen
     * at most once per pause/resume cycle.
     */
    private boolean isregist = false;

    private CartCheckNativationLayout ccnl;

    private View show_in_null;

    /**
     * Edit mode switches item views into their delete state and changes the bottom bar from
     * checkout to delete.
     */
    private boolean isEdit = false;
    private TextView edit;

    /**
     * Products currently selected; checkout and delete both build their request from it, and it is
     * replaced with a new list rather than cleared.
     */
    private List<CartProductInfo> selectList;
    /**
     * Sum of Total over selectList, rebuilt from zero by each checkTotalPrices call.
     */
    private float total = 0.0f;

    private Dialog dialog;

    @Override
    protected void initView()
    {

        initBody();
        initTitle();
    }

    /**
     * Message code whose obj carries the List<StorageInfo> from the list response.
     */
    private static final int INITBODY = 13;
    private List<StorageInfo> list;

    /**
     * Called from MyHandler after list has been set, so it runs on the handler's thread and may
     * add views.
     */
    public void showCartItem()
    {
        for(StorageInfo child:list)
        {
            List<CartProductInfo> child1=child.ProductList;
            ViewGroup parent;
            switch(child.ProType)
            {
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    break;
            }
            // Every storage group's products go into mGuonei, whatever its ProType.
            parent = mGuonei;
            for(CartProductInfo cpi : child1)
            {
                CartItemView cartItemView = new CartItemView(getActivity());
                cartItemView.setOnCountChangeListener(listener);
                cartItemView.setCartProductItem(cpi);
                cartItemView.setOnClickListener(this);
                parent.addView(cartItemView);
            }
        }
        // Order matters: containers are shown or hidden first, edit mode is switched off if it was
        // on, then every item is selected so a fresh cart starts fully checked.
        checkShowContainer();
        checkTotalPrices();
        checkisEdit();
        selectAllItems(true);
    }

    private void checkisEdit()
    {
        // performClick runs the title listener, which flips isEdit back to false and restores the
        // item views to their normal state.
        if(isEdit)
        {
            edit.performClick();
        }
    }

    private void selectAllItems(boolean isvalue)
    {
        ccnl.setSelect(isvalue);
        selectAllItem(isvalue);
    }

    private void checkShowContainer()
    {
        // Uses the non-short-circuit & so isCanShow runs on all three containers and each one's
        // visibility is updated, even when an earlier one is non-empty.
        if(isCanShow(mGuonei) & isCanShow(mNingbo) & isCanShow(mHangzhou))
        {
            show_in_null.setVisibility(View.VISIBLE);
            ccnl.setVisibility(View.GONE);
        }else{
            ccnl.setVisibility(View.VISIBLE);
            show_in_null.setVisibility(View.GONE);
        }

    }

    private boolean isCanShow(ViewGroup v)
    {
        // Returns true for an empty container (hidden), so checkShowContainer shows the empty-cart
        // view only when all three are empty.
        int visibility = (v.getChildCount() == 0?View.GONE:View.VISIBLE);
        v.setVisibility(visibility);
        return visibility==View.GONE;
    }

    private void initTitle()
    {
        LayoutInflater.from(getActivity()).inflate(R.layout.cart_title, mTitle);
        edit = (TextView) mTitle.findViewById(R.id.tv_cart_edit);
        edit.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                isEdit = !isEdit;
                // The button reads "取消" while editing and "编辑" otherwise.
                edit.setText(isEdit?"取消":"编辑");
                ccnl.isEditStatus(isEdit);
                setStatuChange(mGuonei, isEdit);
                setStatuChange(mHangzhou, isEdit);
                setStatuChange(mNingbo, isEdit);
                // Entering edit mode clears every selection so a delete starts from nothing
                // checked; leaving it keeps the current selection.
                if(isEdit)
                    selectAllItems(false);
            }

        });
    }

    private void initBody()
    {
        loadLayout(R.layout.fragment_cart);
        // Created before getCartList runs at the end of initBody, because its callback returns
        // early when handler is null.
        handler=new MyHandler(CartFragment.this);
        selectList = new ArrayList<>();
        mGuonei = (LinearLayout) mFramLayout.findViewById(R.id.ll_guonei);
        mNingbo = (LinearLayout) mFramLayout.findViewById(R.id.ll_ningbo);
        mHangzhou = (LinearLayout) mFramLayout.findViewById(R.id.ll_hangzhou);
        mFramLayout.findViewById(R.id.bt_goto).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).goToCategory();
            }
        });
        ccnl = (CartCheckNativationLayout) mFramLayout.findViewById(R.id.ccnl);
        show_in_null = mFramLayout.findViewById(R.id.show_in_null);
        ccnl.setOnViewClickListener(new CartCheckNativationLayout.OnViewClickListener()
        {

            @Override
            public void onSelectedAllClick(View v, boolean isSelectedAll)
            {
                selectAllItem(isSelectedAll);
            }

            @Override
            public void onCheckOut()
            {
                String selectCartId = getSelectCartId();
                // An empty selection yields "]" (the builder's "[" is deleted as the trailing
                // character), so only a list with at least one product passes this length check
                // and is sent.
                if(selectCartId.length()> 5)
                {
                    RequestBody body=JK724Utils.getFormEncodingBuilder(getActivity())
                                            .add("param", Base64.encode(selectCartId)).build();
                    mOkhttpClient.newCall(new Request.Builder()
                            .url("https://api.shop.example/Order/SplitProduct")
                            .post(body)
                            .build()).enqueue(mSplitOrder);
                }
            }
        });
        ccnl.setDeletOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                String cartid=getSelectDelet();
                // getSelectDelet returns "" for an empty selection, so no delete request is made
                // when nothing is checked.
                if(!TextUtils.isEmpty(cartid.trim()))
                {
                    mOkhttpClient.newCall(new Request.Builder()
                            .url("https://api.shop.example/ShoppingCart/Clear")
                            .post(JK724Utils.getFormEncodingBuilder(getActivity())
                                            .add("cartid", cartid).build()
                                            )
                            .build()).enqueue(new com.squareup.okhttp.Callback()
                                                {
                                                    @Override
                                                    public void onFailure(Request request, IOException e)
                                                    {
                                                        MyUtils.ShowToast(getActivity(),"无网络");
                                                    }

                                                    @Override
                                                    public void onResponse(Response response) throws IOException
                                                    {
                                                        MyHandler h = handler;
                                                        if(h == null)
                                                            return;
                                                        String json=response.body().string();
                                                        CartCountChangeResponse ccc = null;
                                                        try {
                                                            ccc = new Gson().fromJson(json, CartCountChangeResponse.class);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        // A parse failure leaves ccc null and, like any
                                                        // status other than 200, only shows a toast; the
                                                        // cart is reloaded only on success.
                                                        if(ccc!=null&&ccc.Status==200)
                                                        {
                                                            h.sendEmptyMessage(ConneCodeConstant.CART_DELET_RESULT_OK);
                                                        }else{
                                                            MyUtils.ShowToastOnPost(h, getActivity(), "服务器抽了...");
                                                        }
                                                    }
                                                });
                }
            }
        });
        getCartList();
    }

    private void clearAll()
    {
        clear(mGuonei);
    }

    private void clear(ViewGroup v)
    {
        v.removeAllViews();
    }

    private void getCartList()
    {
        // A new empty list is used because the item views about to be rebuilt will not match the
        // old selection.
        selectList = new ArrayList<>();
        mOkhttpClient.newCall(new Request.Builder()
                .url("https://api.shop.example/ShoppingCart/ListHouse")
                .post(JK724Utils.getFormEncodingBuilder(getActivity()).build())
                .build())
                .enqueue(new com.squareup.okhttp.Callback()
                {
                    @Override
                    public void onFailure(Request request, IOException e)
                    {
                        MyHandler h = handler;
                        if(h != null)
                            MyUtils.ShowToastOnPost(h, getActivity(), "无网络.....");

                    }

                    @Override
                    public void onResponse(Response response) throws IOException
                    {
                        MyHandler h = handler;
                        if(h == null)
                            return;
                        String json=response.body().string();
                        System.out.println(json);
                        CartListResponse clr = null;
                        try {
                            clr = new Gson().fromJson(json, CartListResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A parse failure or any non-200 status sends code 11, which MyHandler
                        // answers with the login dialog; only a 200 response delivers the storage
                        // list.
                        if(clr==null||clr.Status!=200)
                            h.sendEmptyMessage(11);
                        else
                            h.obtainMessage(INITBODY, clr.data).sendToTarget();
                    }
                });
    }

    @Override
    public void onClick(View v)
    {
        // The cast holds because this fragment is registered as click listener only on the
        // CartItemView instances created in showCartItem.
        CartItemView civ= (CartItemView) v;
        CartProductInfo cpi=civ.getInfo();
        if(civ.isSelected())
        {
            selectList.remove(cpi);
        }else
        {
            selectList.add(cpi);
        }
        // The view is toggled after the list update, because the branch above reads the old
        // selection state to decide between add and remove.
        civ.setSelected(!civ.isSelected());
        checkTotalPrices();
    }

    public void checkTotalPrices()
    {
        // The selected count is the size of selectList, so a product counts once whatever its
        // quantity.
        total=0.0f;
        ccnl.setCheckCount(selectList.size());
        for(CartProductInfo cpi : selectList)
        {
            total += cpi.Total;
        }
    }

    /**
     * Quantity changes from an item's counter recompute the selection figures.
     */
    private CountControlerView.OnCountChangeListener listener = new CountControlerView.OnCountChangeListener()
    {

        @Override
        public void onCountChange(int count)
        {
            checkTotalPrices();
        }
    };

    @Override
    public void onPause()
    {
        // Registration happens on pause and is undone on resume, so login events are received only
        // while the fragment is paused.
        if(!isregist)
        {
            EventBus.getDefault().register(this);
            isregist = !isregist;
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        if(isregist)
        {
            EventBus.getDefault().unregister(this);
            isregist = !isregist;
        }
        super.onResume();
    }

    public void onEvent(LoginStatusChangeEvent lsce)
    {
        // The reload is posted to the handler so view removal and the new request start on the
        // handler's thread instead of the thread that posted the event.
        handler.post(new Runnable()
        {

            @Override
            public void run()
            {
                clearAll();
                getCartList();
            }
        });
    }

    public void performClickAll(ViewGroup view, boolean isSelect)
    {
        // Sets only the selected state of each child view; selectList is updated separately by
        // selectAllItem.
        int count=view.getChildCount();
        if(count==0)
            return;
        for(int i=0; i<count; i++)
        {
            view.getChildAt(i).setSelected(isSelect);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the items in mGuonei are removed and the cart is
        // fetched anew.
        if(!hidden)
        {
            clearAll();
            getCartList();
        }
    }

    private void setStatuChange(ViewGroup v, boolean isEdit)
    {
        int count=v.getChildCount();
        if(count==0)
            return;
        for(int i=0; i<count; i++)
        {
            // The containers hold only CartItemView children, added by showCartItem.
            CartItemView civ= (CartItemView) v.getChildAt(i);
            civ.setStatus(isEdit);
        }
    }

    private String getSelectCartId()
    {
        StringBuilder json=new StringBuilder();
        json.append("[");
        for(CartProductInfo cpi : selectList)
        {
            // For example ProID 7 with Num 2 appends "{Productid:7, number:2},", so one selected
            // product gives "[{Productid:7, number:2}]".
            json.append("{Productid:" + cpi.ProID + ", number:" + cpi.Num + "},");
        }
        // Removes the trailing comma after the last entry.
        json.deleteCharAt(json.length()-1);
        json.append("]");
        return json.toString();
    }

    private String getSelectDelet()
    {
        StringBuilder json=new StringBuilder();
        for(CartProductInfo cpi : selectList)
        {
            // For CartIDs 3 and 9 the loop builds "3,9,", and the trailing comma is then removed
            // to give "3,9".
            json.append(cpi.CartID + ",");
        }
        int l=json.length();
        if(l>0)
        {
            json.deleteCharAt(l-1);
        }
        return json.toString();
    }


    /**
     * Callback for the checkout request; on a 200 response it asks MyHandler to open the checkout
     * dialog.
     */
    private com.squareup.okhttp.Callback mSplitOrder=new com.squareup.okhttp.Callback()
    {
        @Override
        public void onFailure(Request request, IOException e)
        {
            MyHandler h = handler;
            if(h != null)
                MyUtils.ShowToastOnPost(h, getActivity(), "无网络.....");

        }

        @Override
        public void onResponse(Response response) throws IOException
        {
            MyHandler h = handler;
            if(h == null)
                return;
            String data=response.body().string();
            CheckProductResponse cpr = null;
            try {
                cpr = new Gson().fromJson(data, CheckProductResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(cpr!=null&&cpr.Status==200)
            {
                // This code matches no named case in MyHandler, so it reaches the default branch
                // and opens the dialog.
                h.sendEmptyMessage(1234567);
            }
        }
    };

    public void showCheckDialog(List<CheckProductInfo> cpi)
    {
        View v = View.inflate(getActivity(), R.layout.check_dialog, null);
        dialog = new AlertDialog.Builder(getActivity()).create();
        v.findViewById(R.id.iv_check_dialog_back).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        // The content view is set after show(), so it replaces the layout the AlertDialog installs
        // when it is shown.
        dialog.show();
        dialog.getWindow().setContentView(v);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // For a display 1080 px wide the dialog is (int)(1080 * 0.8) = 864 px wide, and its height
        // wraps the content.
        lp.width = (int)(d.getWidth() * 0.8); //宽度为屏幕0.8
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Replaces selectList instead of clearing it. When isSelectedAll is false the list stays
     * empty. Before the INITBODY message sets list, only the views are toggled. Storages with a
     * null or empty ProductList are skipped.
     */
    private void selectAllItem(boolean isSelectedAll)
    {
        selectList = new ArrayList<>();
        performClickAll(mGuonei, isSelectedAll);
        performClickAll(mNingbo, isSelectedAll);
        performClickAll(mHangzhou, isSelectedAll);

        if(list != null)
        for(StorageInfo inner : list)
        {
            if(isSelectedAll && inner.ProductList != null && inner.ProductList.size() != 0)
            {
                selectList.addAll(inner.ProductList);
            }
        }
        // Refreshes the selected count shown in the bottom bar to match the new list.
        checkTotalPrices();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(isregist)
        {
            EventBus.getDefault().unregister(this);
            isregist = !isregist;
        }
        // Pending messages are removed, and the handler's fragment reference is cut so a message
        // already being handled is ignored.
        handler.removeCallbacksAndMessages(null);
        handler.fragment=null;
        // Nulling the static field makes any late network callback return early instead of posting
        // to a dead fragment.
        handler=null;
    }

    /**
     * Static nested class, so the only link to the fragment is the fragment field, which onDestroy
     * clears.
     */
    public static class MyHandler extends Handler
    {
        private CartFragment fragment;
        public MyHandler(CartFragment fragment)
        {
            this.fragment=fragment;
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Messages that arrive after onDestroy are dropped here.
            if(fragment == null)
                return;
            switch(msg.what)
            {
                case INITBODY:
                    fragment.list = (List<StorageInfo>) msg.obj;
                    fragment.showCartItem();
                    break;
                case ConneCodeConstant.CART_DELET_RESULT_OK:
                    fragment.clearAll();
                    fragment.getCartList();
                    break;
                // Sent by getCartList when the response cannot be parsed or its status is not 200.
                case 11:
                    JK724Utils.showLoginDialog(fragment.getActivity());
                    break;
                // Any other code, including the checkout code, casts obj to the product list and
                // opens the checkout dialog.
                default:
                    List<CheckProductInfo> cpi = (List<CheckProductInfo>) msg.obj;
                    fragment.showCheckDialog(cpi);
                    break;
            }
        }
    }

}
