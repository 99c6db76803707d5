/*
 * Brand browsing screen with two tabs in a list header. One tab shows selected brands under a
 * banner image; the other shows all brands with a clickable letter index beside them. getData
 * fires two independent requests, and their callbacks hand the parsed data to the main-thread
 * handler: message 1 for selected brands, -1 for all brands. Either response may arrive first, so
 * the tab stored in selected decides whether the all-brands adapter is attached at once or only
 * when its tab is clicked. The selected-brands response also enables both tabs and selects its own
 * tab.
 */
package com.jk724.health.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.adapter.AllBrandAdapter;
import com.jk724.health.adapter.BrandCategoryInfo;
import com.jk724.health.adapter.BrandCategoryInfos;
import com.jk724.health.adapter.BrandCategoryResponse;
import com.jk724.health.adapter.BrandSelectionAdapter;
import com.jk724.health.bean.AutoScrollInfo;
import com.jk724.health.bean.BrandSelectionInfo;
import com.jk724.health.bean.BrandSelectionInfos;
import com.jk724.health.bean.BrandSelectionResponse;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

public class BrandCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView       lv_brand_list;
    private ListView       lv_suoyin;
    /**
     * Letter labels shown in lv_suoyin; read by its adapter and by onItemClick.
     */
    private List<String>   index;
    private List<BrandCategoryInfo> infos;
    private AllBrandAdapter        allAdapter;
    private BrandSelectionAdapter  brandSelectionAdapter;
    private View           tv_all_brand;
    private View           tv_jinxuan_brand;
    private ImageView      iv_brand_title;
    //头
    private View           header;
    /**
     * Currently selected tab view in the header, or null until the first tab click.
     */
    private View           selected;

    /**
     * Runs on the main thread, so view setup happens here rather than in the OkHttp callbacks.
     * What 1 carries BrandSelectionInfos and -1 carries BrandCategoryInfos.
     */
    private Handler        handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    creatAnother((BrandSelectionInfos) msg.obj);
                    break;
                case -1:
                    creatBody((BrandCategoryInfos) msg.obj);
                    break;
            }
        }
    };
    @Override
    protected void initView() {
        initTitle();
        initBody();
    }

    protected void creatAnother(BrandSelectionInfos obj) {
        initBanner(obj.AdvList);
        initBrandSelection(obj.Brand);
        // The tab listeners are set only once this response arrives. performClick then selects the
        // selected-brands tab through onClick.
        tv_all_brand.setOnClickListener(this);
        tv_jinxuan_brand.setOnClickListener(this);
        tv_jinxuan_brand.performClick();
    }

    private void initBrandSelection(List<BrandSelectionInfo> obj) {
        if (obj!=null) {
            brandSelectionAdapter = new BrandSelectionAdapter(this, obj);
            lv_brand_list.setAdapter(brandSelectionAdapter);
        }
    }

    private void initBanner(List<AutoScrollInfo> obj) {
        // Only the first banner entry's image is shown, with def_logo as the placeholder. An empty
        // or null list leaves the header image as it is.
        if (!MyUtils.isListEmpty(obj)){
            AutoScrollInfo info = obj.get(0);
            if (info!=null) {
                String image=info.UploadImgName;
                ImageLoadUtils.loadImage(this,image,R.drawable.def_logo,iv_brand_title);
            }
        }
    }

    protected void creatBody(BrandCategoryInfos obj) {
        initAllAdapter(obj.brand);
        initIndex(obj.letter);
    }

    private void initAllAdapter(List<BrandCategoryInfo> infos) {
        this.infos=infos;
        if (infos!=null) {
            allAdapter = new AllBrandAdapter(this, infos);
            // If the all-brands tab is already selected when this response arrives, the list
            // switches at once; otherwise onClick attaches allAdapter later.
            if (selected==tv_all_brand) {
                lv_brand_list.setAdapter(allAdapter);
            }
        }
    }

    private void initIndex(List<String> obj) {
        this.index=obj;
        if (obj!=null){
            // Pushes the index list down 180 dp before filling it.
            MyUtils.setMargins(lv_suoyin, 0, (int) MyUtils.dip2px(this, 180), 0, 0);
            lv_suoyin.setAdapter(new BaseAdapter() {
                private int x=(int)MyUtils.dip2px(BrandCategoryActivity.this,3);
                @Override
                public int getCount() {
                    // Reads the field index rather than the parameter, so a null list counts as
                    // zero rows.
                    return index==null?0:index.size();
                }

                @Override
                public String getItem(int position) {
                    return index.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Rows are plain TextViews, built once and recycled through convertView with 3
                    // dp padding on every side; only the text changes per position.
                    if (convertView==null){
                        TextView textView=new TextView(BrandCategoryActivity.this);
                        textView.setTextColor(getResources().getColor(R.color.navigation_font_sl));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(BrandCategoryActivity.this,4));
                        textView.setPadding(x, x, x, x);
                        convertView=textView;
                    }
                    TextView textview = (TextView)convertView;
                    String item = getItem(position);
                    textview.setText(item);
                    return convertView;
                }
            });
            lv_suoyin.setOnItemClickListener(this);
        }
    }

    private void initBody() {
        loadLayout(R.layout.activity_brand_category);
        initHeader();
        getData();
    }

    /**
     * The tab views live in a separately inflated header that is added to lv_brand_list, so they
     * scroll with the list and occupy list position 0.
     */
    private void initHeader() {
        lv_brand_list = (ListView) findViewById(R.id.lv_brand_list);
        lv_suoyin = (ListView) findViewById(R.id.lv_suoyin);
        header = View.inflate(this, R.layout.activity_brand_category_header, null);
        iv_brand_title = (ImageView) header.findViewById(R.id.iv_brand_title);
        tv_jinxuan_brand = header.findViewById(R.id.tv_jinxuan_brand);
        tv_all_brand = header.findViewById(R.id.tv_all_brand);
        lv_brand_list.addHeaderView(header);


    }

    private void getData() {
        Request request=new Request.Builder()
                .url("http://api.healthshop.example/Product/Brand?aSPosCode=home_brandinfo")
                .build();
        // Callbacks run on an OkHttp worker thread, so parsed data goes to the handler instead of
        // touching views here.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MyUtils.ShowToastOnPost(handler,BrandCategoryActivity.this,"无网络连接哦");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result=response.body().string();
                Log.i(TAG,result);
                BrandCategoryResponse fromJson = new Gson().fromJson(result,BrandCategoryResponse.class);
                if (fromJson!=null && fromJson.Status==200){
                    handler.obtainMessage(-1,fromJson.data).sendToTarget();
                }else {
                    MyUtils.ShowToastOnPost(handler,BrandCategoryActivity.this,fromJson==null?"出现错误了":fromJson.message);
                }

            }
        });
        // Sent without waiting for the first request, so the two responses can arrive in either
        // order.
        final Request request2=new Request.Builder()
                .url("http://api.healthshop.example/Home/HotBrandList?topCount=6")
                .build();
        mOkHttpClient.newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MyUtils.ShowToastOnPost(handler,BrandCategoryActivity.this,"无网络连接哦");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result=response.body().string();
                Log.i(TAG,result);
                BrandSelectionResponse fromJson = new Gson().fromJson(result,BrandSelectionResponse.class);
                if (fromJson!=null && fromJson.Status==200){
                    handler.obtainMessage(1,fromJson.data).sendToTarget();
                }else {
                    MyUtils.ShowToastOnPost(handler,BrandCategoryActivity.this,fromJson==null?"出现错误了":fromJson.message);
                }

            }
        });

    }

    private void initTitle() {
        mTitle.setText("品牌分类");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shows the tapped letter as a toast, then scrolls the brand list. The +1 skips the header
        // view at position 0: index row 2 scrolls to list position 3.
        MyUtils.ShowToast(this, index.get(position));
        if (lv_brand_list!=null) {
            lv_brand_list.smoothScrollToPosition(position+1);
        }
    }


    /**
     * Tab switch: clears the old tab's selected state, attaches the adapter for the clicked tab
     * and shows lv_suoyin only for the all-brands tab. Any view other than tv_all_brand is treated
     * as the selected-brands tab.
     */
    @Override
    public void onClick(View v) {
        if (selected!=null){
            selected.setSelected(false);
        }
        int brand_selection=View.GONE;
        if (v==tv_all_brand){
            lv_brand_list.setAdapter(allAdapter);
            brand_selection=View.VISIBLE;
        }else {
            lv_brand_list.setAdapter(brandSelectionAdapter);

        }
        lv_suoyin.setVisibility(brand_selection);
        v.setSelected(true);
        selected=v;
    }



}
