/*
 * Shows a read-only list of the products passed in through the "product" intent extra, and closes
 * at once when that list is missing or empty. initView loads the layout and then calls init. init
 * builds an anonymous adapter over the list and fills the title bar with a fixed heading and the
 * entry count. Every row is sized to a fifth of the screen height. The nested ViewHolder stores a
 * row's child views on the row itself, so recycled rows skip the lookups.
 */
package com.jk724.health.activity;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.bean.ShoppingProductInfo;
import com.jk724.health.ui.DissizeTextView;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.MyUtils;

import java.util.List;

public class ProductListActivity extends BaseActivity {


    @Override
    protected void initView() {
        loadLayout(R.layout.activity_productlist);
        init();
    }

    private void init() {
        // The extra is cast to the list type without a check. It is held in a final local so the
        // anonymous adapter below can read it.
        final List<ShoppingProductInfo> product=
                (List<ShoppingProductInfo>) getIntent().getSerializableExtra("product");
        if(product==null||product.size()==0){
            finish();
        }else{
            WindowManager wm = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // One params object is shared by every row. On a display 1920 pixels tall, each row
            // gets 1920*2/10 = 384 pixels.
            final AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,display.getHeight()*2/10);
            ListView lv = (ListView) findViewById(R.id.lv_productlist);
            lv.setAdapter(new BaseAdapter() {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ShoppingProductInfo productInfo = getItem(position);
                    // A row is inflated only when there is none to recycle. The ViewHolder
                    // constructor sets itself as the row's tag, and the next line reads that tag
                    // back for both new and recycled rows.
                    if (convertView == null) {
                        convertView = View.inflate(ProductListActivity.this, R.layout.order_product_item2, null);
                        new ViewHolder(convertView);
                    }
                    ProductListActivity.ViewHolder holder = (ProductListActivity.ViewHolder) convertView.getTag();
                    holder.name.setText(productInfo.ProductName);
                    holder.title.setText(productInfo.ProSubhead);
                    // The price goes through the shared decimal formatter before it reaches the
                    // custom text view.
                    holder.price.setDissizeText(MyUtils.mDecimalFormat.format(productInfo.Price)  );
                    holder.count.setText("X" + productInfo.Number);
                    ImageLoadUtils.loadImage(ProductListActivity.this, productInfo.ProductPic,
                            R.drawable.def_logo, holder.icon);
                    convertView.setLayoutParams(params);
                    return convertView;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public ShoppingProductInfo getItem(int position) {
                    return product.get(position);
                }

                @Override
                public int getCount() {
                    return product.size();
                }
            });
            mTitle.setText("商品清单");
            // The right-hand title shows how many list entries there are, not the sum of each
            // entry's Number.
            mRight .setText("共"+product.size()+"件");

        }



    }

    static class ViewHolder {
        public TextView name, title, count;
        public ImageView icon;
        public DissizeTextView price;

        public ViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.iv_order_product);
            name = (TextView) convertView.findViewById(R.id.tv_order_product_name);
            title = (TextView) convertView.findViewById(R.id.tv_order_product_title);
            count = (TextView) convertView.findViewById(R.id.tv_order_count);
            price = (DissizeTextView) convertView.findViewById(R.id.tv_order_Price);
            convertView.setTag(this);
        }
    }
}
