/*
 * Shows a paged product list for a category, brand or country, with a header that holds a
 * sub-category strip, an auto-scrolling advert pager and a sort selector. One of the three setters
 * starts the first load. getProductDate increments pageCount, builds a GET URL and enqueues it on
 * OkHttp. The callback parses the JSON with Gson into data and sends a message to handler. On the
 * main thread, handler then builds a fresh adapter for page 1 or adds later pages to the current
 * one. Pull-up refresh, a sort choice or a category tile tap each request again; sorting and tile
 * taps first reset pageCount to 0 so the reload replaces the list.
 */
package com.jk724.health.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jk724.health.R;
import com.jk724.health.adapter.HomePageProductAdapter;
import com.jk724.health.adapter.ImagePagerAdapter;
import com.jk724.health.bean.BaseResponse;
import com.jk724.health.bean.CategoryInfo;
import com.jk724.health.bean.CategoryTreeInfo;
import com.jk724.health.bean.CategoryTreeResponse;
import com.jk724.health.bean.ProductInfo;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for the category tiles built by initTitle; sort options use
 * clickListener instead.
 */
public class CategoryTreeLayout extends FrameLayout implements View.OnClickListener {

    private PullToRefreshListView mLv_productList;
    private OkHttpClient mOkHttpClient;
    /**
     * Replaced on each successful response on the OkHttp thread; initText and the header builders
     * read whatever the latest page delivered.
     */
    public CategoryTreeInfo data;
    protected HomePageProductAdapter mProductAdapter;
    /**
     * Index of the page last requested; getProductDate raises it before sending, and a failed load
     * lowers it again, so 0 means the next request asks for page 1.
     */
    private int pageCount = 0;
    private int categoryId;
    /**
     * Also holds the country ID when isCountry is set, because setCountryID stores it here.
     */
    private int brandId = 0;
    private View header;
    /**
     * Maps each category tile view to its category ID; recreated by every setter and filled by
     * initTitle, then read by onClick.
     */
    private ArrayMap<View, Integer> viewControl;
    private AutoScrollViewPager mAutoScrollViewPager;
    private int pointerSize;
    private LinearLayout mAuto_scroll_point;
    private View mSelectorPointer;
    private View view, selectView;
    private TextView tv_sort_type;
    /**
     * Sent as the sortType query parameter; set from sortControl, where 0 is the default order and
     * 1 is price.
     */
    private int sortType = 0;
    /**
     * Binds the sort label; it runs only from isThiredCategory, so the label has no click handling
     * until the first page with products arrives.
     */
    private void initDes() {
        tv_sort_type = (TextView) findViewById(R.id.tv_price_paixu);
        tv_sort_type.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                initOrderPopWindow();
            }
        });
    }

    private PopupWindow sortPopup;
    /**
     * Shared by the three sort options: clearing pageCount makes the reload start at page 1 and
     * replace the list, the label copies the option text, and the selected state moves from
     * popSelect to the tapped view.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pageCount = 0;
            if (null != popSelect) {
                popSelect.setSelected(false);
            }
            TextView tv = (TextView) v;
            tv_sort_type.setText(tv.getText());
            // A view missing from sortControl yields null and keeps the previous sortType and
            // desc.
            int[] is = sortControl.get(v);
            if (null != is) {
                sortType = is[0];
                desc = is[1];
            }
            getProductDate();
            sortPopup.dismiss();
            v.setSelected(true);
            popSelect = v;
        }
    };

    /**
     * Builds the popup on the first call only and reuses it afterwards, showing it 10dp below the
     * sort label and dimming the window to 0.6 until the dismiss listener restores 1.0.
     */
    private void initOrderPopWindow() {
        if (null == sortPopup) {
            View initPopupWindowView = initPopupWindowView();
            sortPopup = new PopupWindow(initPopupWindowView, -2, -2);
            sortPopup.setFocusable(true);
            sortPopup.setOutsideTouchable(true);
            // PopupWindow needs a non-null background for outside touches to dismiss it on older
            // Android versions.
            sortPopup.setBackgroundDrawable(new BitmapDrawable());
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
            // Pixel value of 10dp for the drop-down offset, computed once together with the popup.
            size = (int) MyUtils.dip2px(getContext(), 10);
        }
        sortPopup.showAsDropDown(tv_sort_type, 0, size);
        backgroundAlpha(0.6f);
    }

    private View popSelect;
    /**
     * Sent as the desc query parameter; 1 or 2 per sortControl, and its default of 1 matches the
     * default option.
     */
    private int desc = 1;
    private int size;

    /**
     * Maps each sort option view to {sortType, desc}: default {0,1}, price down {1,1}, price up
     * {1,2}.
     */
    private ArrayMap<View, int[]> sortControl;

    @SuppressLint("InflateParams")
    private View initPopupWindowView() {
        sortControl = new ArrayMap<>();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sort_model, null);
        TextView tv_default_sort = (TextView) view.findViewById(R.id.tv_default_sort);
        sortControl.put(tv_default_sort, new int[] {
                0, 1
        });

        TextView tv_price_down_sort = (TextView) view.findViewById(R.id.tv_price_down_sort);
        sortControl.put(tv_price_down_sort, new int[] {
                1, 1
        });

        TextView tv_price_up_sort = (TextView) view.findViewById(R.id.tv_price_up_sort);
        sortControl.put(tv_price_up_sort, new int[] {
                1, 2
        });
        tv_default_sort.setSelected(true);
        popSelect = tv_default_sort;

        tv_default_sort.setOnClickListener(clickListener);
        tv_price_down_sort.setOnClickListener(clickListener);
        tv_price_up_sort.setOnClickListener(clickListener);
        return view;
    }

    /**
     * Dims or restores the whole window; the context must be an Activity or the cast throws
     * ClassCastException.
     */
    public void backgroundAlpha(float bgAlpha) {
        Activity context = (Activity) getContext();
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    private TextView tv_product_count_all;
    /**
     * Lets isThiredCategory build the header parts only once.
     */
    private boolean isFirst = true;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the view and
     * handleMessage runs on the UI thread; the product count text is refreshed for every message.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            initText();

            switch (msg.what) {
                case ConneCodeConstant.PRODUCTLIST_RESULT_END:
                    showLoadingDialog.dismiss();
                    // An empty first page swaps in an empty adapter, so products from an earlier
                    // filter or sort disappear before the toast.
                    if (pageCount == 1) {
                        mProductAdapter = new HomePageProductAdapter(new ArrayList<ProductInfo>(), getContext());
                        mLv_productList.setAdapter(mProductAdapter);
                    }
                    MyUtils.ShowToast(getContext(), "没有更多商品啦");
                    mLv_productList.onRefreshComplete();
                    break;
                case ConneCodeConstant.PRODUCTLIST_RESULT_OK:
                    showLoadingDialog.dismiss();
                    List<ProductInfo> product_list = (List<ProductInfo>) msg.obj;
                    // Page 1 gets a new adapter so earlier results are dropped; later pages go to
                    // update on the existing adapter.
                    if (pageCount == 1) {
                        mProductAdapter = new HomePageProductAdapter(product_list, getContext());
                        mLv_productList.setAdapter(mProductAdapter);
                        // The header is built only after the first page with products, because it
                        // needs data's categories and adverts.
                        isThiredCategory();
                    }
                    else {
                        mProductAdapter.update(product_list);
                    }
                    mLv_productList.onRefreshComplete();
                    break;
            }

        }
    };

    /**
     * Builds the sort label, category strip and advert pager once from data, hiding the strip or
     * pager section when its list is empty.
     */
    protected void isThiredCategory() {
        if (isFirst) {
            initDes();
            if (MyUtils.isListEmpty(data.Category)) {
                findViewById(R.id.ll_category_title).setVisibility(View.GONE);
            }
            else {
                initTitle();
            }

            if (MyUtils.isListEmpty(data.Advert)) {
                findViewById(R.id.fl_auto_scroll).setVisibility(View.GONE);
            }
            else {
                initAutoScrollView();
            }

            isFirst = false;
        }
    }

    /**
     * Takes the total from the first countPage entry and shows 0 when Product or countPage is
     * missing.
     */
    private void initText() {
        int count = 0;
        if (data.Product != null && data.Product.countPage != null && data.Product.countPage.get(0) != null)
            count = (int) data.Product.countPage.get(0).count;
        tv_product_count_all.setText("共有" + count + "件商品");
    }

    /**
     * Each tile is a quarter of the screen width; for example, a 1080px display gives 270px tiles.
     * An entry named "全部" with the current categoryId is inserted at index 0 of data.Category, so
     * that entry matches categoryId and is drawn with the local drawable and selected state.
     */
    private void initTitle() {
        LinearLayout ll_category_title = (LinearLayout) findViewById(R.id.ll_category_title);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth() / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, -2);
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.ID = categoryId;
        categoryInfo.CategoryName = "全部";
        data.Category.add(0, categoryInfo);
        for (CategoryInfo category : data.Category) {
            View view = View.inflate(getContext(), R.layout.function_item, null);
            TextView tv_function_item = (TextView) view.findViewById(R.id.tv_function_item);
            tv_function_item.setText(category.CategoryName);
            String url;
            // Categories without a picture fall back to a fixed image URL.
            if (TextUtils.isEmpty(category.PIC)) {
                url = "http://img01.healthstore.example/Upload/ProductImage/20160127134906GLfY.jpg";
            }
            else {
                url = category.PIC;
            }
            if (category.ID == categoryId) {
                ImageLoadUtils.loadImage(getContext(), R.drawable.all,
                        (ImageView) view.findViewById(R.id.iv_function_item));
                view.setSelected(true);
                selectView = view;
            }
            else {
                ImageLoadUtils.loadImage(getContext(), url, R.drawable.def_smalllogo,
                        (ImageView) view.findViewById(R.id.iv_function_item));
            }
            // Ties the tile to its ID so onClick can tell which category was tapped.
            viewControl.put(view, category.ID);
            view.setOnClickListener(this);
            ll_category_title.addView(view, lp);
        }

    }

    /**
     * The adapter loops endlessly and the pager starts at pointerSize * 10, a multiple of the
     * advert count. With 3 adverts it starts at item 30, and 30 % 3 = 0 puts the first dot on the
     * first advert while leaving pages to scroll back through.
     */
    private void initAutoScrollView() {
        mAutoScrollViewPager = (AutoScrollViewPager) header.findViewById(R.id.auto_scroll_category);
        mAuto_scroll_point = (LinearLayout) header.findViewById(R.id.auto_scroll_point_category);
        pointerSize = (null == data.Advert) ? 0
                : data.Advert.size();
        mAutoScrollViewPager.setAdapter(new ImagePagerAdapter(getContext(), (List) data.Advert).setInfiniteLoop(true));
        mAutoScrollViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mAutoScrollViewPager.setInterval(2000);
        mAutoScrollViewPager.startAutoScroll();
        // 创建pointer
        createPointer(pointerSize);
        mAutoScrollViewPager.setCurrentItem(pointerSize * 10);
        // With a single advert the interval becomes Integer.MAX_VALUE, so the pager in effect
        // never advances on its own.
        if (pointerSize == 1) {
            mAutoScrollViewPager.setInterval(Integer.MAX_VALUE);
        }

    }

    /**
     * Adds one 6dp dot with a 6dp left margin per advert, and hides the dot row when there is only
     * one.
     */
    private void createPointer(int pointerSize) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getContext().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        lp.setMargins(width, 0, 0, 0);
        for (int i = 0; i < pointerSize; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.pointer_shape_product);
            mAuto_scroll_point.addView(view, lp);
            if (pointerSize == 1)
                mAuto_scroll_point.setVisibility(View.GONE);
        }
    }

    public CategoryTreeLayout(Context context) {
        this(context, null);
    }

    public CategoryTreeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view before initBody, because initBody looks up views that the
     * inflate creates.
     */
    public CategoryTreeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.category_tree_layout, this);
        mOkHttpClient = new OkHttpClient();
        initBody();
    }

    private void initBody() {
        // initHeader must run first because it assigns mLv_productList, which initProductList
        // configures.
        initHeader();
        initProductList();
    }

    /**
     * Switches getProductDate to the country endpoint and makes onClick take a tile's ID as is,
     * even 0.
     */
    private boolean isCountry = false;

    /**
     * A fresh viewControl is created before the load so initTitle fills an empty map.
     */
    public void setCategoryID(int categoryID) {
        categoryId = categoryID;
        viewControl = new ArrayMap<>();
        getProductDate();
    }

    /**
     * Stores the country ID in brandId and sets isCountry before loading.
     */
    public void setCountryID(int countryID) {
        this.brandId = countryID;
        isCountry = true;
        viewControl = new ArrayMap<>();
        getProductDate();
    }

    public void setBrandID(int brandID) {
        this.brandId = brandID;
        viewControl = new ArrayMap<>();
        getProductDate();
    }

    /**
     * Pulling only from the end makes an upward pull load the next page;
     * getLoadingLayoutProxy(false, true) returns the footer labels, not the header labels.
     */
    private void initProductList() {
        tv_product_count_all = (TextView) findViewById(R.id.tv_product_count_all);
        mLv_productList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mLv_productList.getRefreshableView().setSelector(new BitmapDrawable());
        ILoadingLayout startLabels = mLv_productList.getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
        startLabels.setRefreshingLabel("加载中....");// 刷新时
        startLabels.setReleaseLabel("释放刷新");// 上拉达到一定距离时，显示的提示

        mLv_productList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getProductDate();
            }
        });

    }

    private Dialog showLoadingDialog;

    /**
     * Shows the loading dialog, created on the first call and needing an Activity context, then
     * raises pageCount so the URL asks for the next page. After setCategoryID(5) on a new view,
     * the first request carries categoryId=5 and pageIndex=1. The usual endpoint asks for pages of
     * 6; the country endpoint asks for pages of 10 and sends brandId as countryID.
     */
    private void getProductDate() {
        if (null == showLoadingDialog) {
            showLoadingDialog = JK724Utils.showLoadingDialog((Activity) getContext());
        }
        else {
            showLoadingDialog.show();
        }
        pageCount++;
        String url = "http://api.healthstore.example/Product/GetProductList?sortType=" + sortType + "&categoryId="
                + categoryId + "&desc=" + desc + "&sortOrder=" + 1 + "&size=" + 6 + "&pageIndex="
                + pageCount + "&brandId=" + brandId;
        Request request = null;
        if (isCountry) {
            url = "http://api.healthstore.example/Home/CountryInfo?countryID=" + brandId + "&categoryID="
                    + categoryId + "&desc=" + desc + "&sortType= "+sortType+"&pageSize=" + 10 + "&pageIndex="
                    + pageCount;
            request = new Request.Builder().url(url).build();

        }
        else {
            request = new Request.Builder().url(url).build();
        }
        Call newCall = mOkHttpClient.newCall(request);
        // enqueue returns at once; the result arrives in mProductList on an OkHttp worker thread.
        newCall.enqueue(mProductList);

    }

    /**
     * Runs on an OkHttp worker thread, so all UI work goes through handler. Unparseable JSON or
     * a response with null data sends no message and ends the load.
     */
    private Callback mProductList = new Callback() {

        @Override
        public void onResponse(Response response) throws IOException {
            String str = response.body().string();
            Log.i("CategoryTreeLayout", str);
            CategoryTreeResponse fromJson = null;
            try {
                fromJson = new Gson().fromJson(str, CategoryTreeResponse.class);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            if (fromJson != null && fromJson.data != null) {
                // data is written here before the message is sent, so handler and the header
                // builders see this response's data.
                data = fromJson.data;
                List<ProductInfo> product_list = fromJson.data.Product == null ? null : fromJson.data.Product.List;
                // A null or empty product list reports the end of results, and any other list
                // reports success; the list rides along as msg.obj.
                int code = ConneCodeConstant.PRODUCTLIST_RESULT_END;
                if (product_list != null && product_list.size() != 0)
                    code = ConneCodeConstant.PRODUCTLIST_RESULT_OK;
                handler.obtainMessage(code, product_list).sendToTarget();
            }
            else {
                endFailedLoad();
            }
        }

        @Override
        public void onFailure(Request request, IOException e) {
            DoinConnFail();
        }
    };

    /**
     * Adds the header as a list header so it scrolls with the products, and wires the back-to-top
     * button to the list's scroll position.
     */
    private void initHeader() {
        mLv_productList = (PullToRefreshListView) findViewById(R.id.ptr_category_tree);

        header = View.inflate(getContext(), R.layout.category_tree_layout_header, null);
        view = header.findViewById(R.id.tv_chongshude);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(-1, -2);
        header.setLayoutParams(lp);
        mLv_productList.getRefreshableView().addHeaderView(header);
        iv_back_to_top_category = (View) findViewById(R.id.iv_back_to_top_category);
        iv_back_to_top_category.setAlpha(0.7f);
        iv_back_to_top_category.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts BaseResponse(1) on the default EventBus, then scrolls the list to the top
                // over 200 ms.
                EventBus.getDefault().post(new BaseResponse(1));
                ((ListView) mLv_productList.getRefreshableView()).smoothScrollToPositionFromTop(0, 0, 200);
            }
        });
        mLv_productList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts the header as item 0, so the button shows once more than
                // five rows have scrolled past the top.
                int registVisibility = firstVisibleItem > 5 ? View.VISIBLE : View.GONE;

                iv_back_to_top_category.setVisibility(registVisibility);
            }
        });
    }
    // ViewPager的监听事件

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // position是当前索引index

        @Override
        public void onPageSelected(int position) {
            position = position % pointerSize;
            if (mSelectorPointer != null) {
                // The previous dot is reset before the new one is highlighted, so only one dot is
                // marked at a time.
                mSelectorPointer.setBackgroundResource(R.drawable.pointer_shape_product);
            }
            View view = mAuto_scroll_point.getChildAt(position);
            view.setBackgroundResource(R.drawable.pointer_selector_shape);
            mSelectorPointer = view;

        }
    }

    /**
     * Hides the header view looked up as view in initHeader.
     */
    public void hind() {
        view.setVisibility(View.GONE);
    }

    /**
     * Rolls the load back and then shows a toast; both go through handler, so they run on the UI
     * thread in that order.
     */
    private void DoinConnFail() {
        endFailedLoad();
        handler.post(new Runnable() {

            @Override
            public void run() {
                MyUtils.ShowToast(getContext(), "无网络吖.....");
            }
        });
    }

    /**
     * Lowers pageCount so the next pull asks for the same page again, and clears the dialog and
     * the refresh indicator on the UI thread.
     */
    private void endFailedLoad() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                pageCount--;
                showLoadingDialog.dismiss();
                mLv_productList.onRefreshComplete();
            }
        });
    }

    private View iv_back_to_top_category;

    /**
     * Tapping a tile restarts paging at page 1 for that tile's category. Outside country mode an
     * ID of 0 keeps the current categoryId; the "全部" tile holds the current categoryId, so tapping
     * it reloads the same category.
     */
    @Override
    public void onClick(View v) {
        if (selectView != null)
            selectView.setSelected(false);
        pageCount = 0;
        Integer id = viewControl.get(v);
        if (isCountry) {
            categoryId = id;
        }
        else
            categoryId = id == 0 ? categoryId : id;
        getProductDate();
        v.setSelected(true);
        selectView = v;
    }
}
