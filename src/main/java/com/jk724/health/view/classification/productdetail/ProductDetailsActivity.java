/*
 * onCreate starts independent presenter requests for the product, its recommendations and, when
 * logged in, its favourite state and the cart count. Their answers arrive in
 * setProductDetailResult, setRecommend, isFavorite and ChangeShopCountShow. productID is the
 * shared state: it starts as the intent extra, is replaced by the id the server returns and by
 * refreshData, and every favourite action, add and reload uses its current value. Answers that
 * arrive before the pager has built the fragments' views are reposted to the pager's message queue
 * until the views exist or the activity is destroyed.
 */
package com.jk724.health.view.classification.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.support.UrlFormater;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.common.ui.A_Badge;
import com.jk724.health.common.util.SPUtil;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.data.classification.productdetail.ProductDetailsPresenter;
import com.jk724.health.data.inject.DaggerClassificationComponent;
import com.jk724.health.view.common.base.BaseActivity;
import com.jk724.health.view.common.message.CartChangedMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Product detail: a "商品" page (ProductDetailsFragment: gallery, price, specs, tax, promotions)
 * and a "详情" page (ProductImgTextDetailsFragment: rich text and recommendations), with a bottom
 * bar for favourite, cart, add to cart and buy now. The extra productID is a goods id; choosing
 * another spec in the spec dialog reloads the screen for that goods.
 */
@Route(path = RouterPath.PRODUCT_DETAIL)
public class ProductDetailsActivity extends BaseActivity<ProductDetailsPresenter> implements ProductDetailsContract.View, View.OnClickListener {

    private ViewPager vpProductDetails;
    private TextView tvTabProduct;
    private TextView tvTabDetail;
    private ImageView ivCollect;
    private TextView tvCollect;
    private A_Badge badgeCart;

    /**
     * These refer to the fragments the pager actually holds; instantiateItem replaces them with
     * the restored instances after recreation.
     */
    private ProductDetailsFragment productDetailsFragment;
    private ProductImgTextDetailsFragment imgTextDetailsFragment;

    private String productID;
    private boolean isFavorite;
    /**
     * Set while an add to cart is under way, so the cart count that follows it also tells the cart
     * screens to reload.
     */
    private boolean isAddingCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        productID = getIntent().getStringExtra("productID");
        initView();

        mPresenter.attachView(this);
        mPresenter.init();
        loadProduct();
        // Recommendations are requested once here and are not requested again when refreshData
        // loads another goods.
        mPresenter.getRecommendList(productID);
        if (UserConstant.isLogin) {
            mPresenter.getShopCount();
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerClassificationComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initView() {
        vpProductDetails = (ViewPager) findViewById(R.id.vp_product_details);
        tvTabProduct = (TextView) findViewById(R.id.tv_tab_product);
        tvTabDetail = (TextView) findViewById(R.id.tv_tab_detail);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        tvCollect = (TextView) findViewById(R.id.tv_collect);
        badgeCart = (A_Badge) findViewById(R.id.badge_cart);

        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTabProduct.setOnClickListener(this);
        tvTabDetail.setOnClickListener(this);
        findViewById(R.id.ll_collect).setOnClickListener(this);
        findViewById(R.id.fl_cart).setOnClickListener(this);
        findViewById(R.id.bt_add_shoppingcart).setOnClickListener(this);
        findViewById(R.id.bt_buy_now).setOnClickListener(this);

        productDetailsFragment = new ProductDetailsFragment();
        imgTextDetailsFragment = new ProductImgTextDetailsFragment();
        vpProductDetails.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? productDetailsFragment : imgTextDetailsFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the pager returns fragments restored by the
                // fragment manager without calling getItem, so the fields are pointed at those.
                // Otherwise the fields would hold new, never-attached instances whose getView
                // stays null, and the results would keep reposting until the activity is
                // destroyed.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    productDetailsFragment = (ProductDetailsFragment) fragment;
                } else {
                    imgTextDetailsFragment = (ProductImgTextDetailsFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        vpProductDetails.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager does not report the initial page to onPageSelected, so the first tab is marked
        // here.
        selectTab(0);
    }

    private void selectTab(int position) {
        tvTabProduct.setSelected(position == 0);
        tvTabDetail.setSelected(position == 1);
    }

    /**
     * Loads the goods in productID, and its favourite state when logged in.
     */
    private void loadProduct() {
        showLoadding(true);
        mPresenter.getProductDeatil(productID);
        if (UserConstant.isLogin) {
            mPresenter.isGoodFavorties(productID);
        }
    }

    @Override
    public void setProductDetailResult(final ProductDetailsResponse.ProductDetailsResult productDetailsResult) {
        if (productDetailsResult == null) {
            return;
        }
        // The pages may not have built their views yet when a fast answer arrives; it is applied
        // once they have.
        if (productDetailsFragment.getView() == null || imgTextDetailsFragment.getView() == null) {
            // Waits for the next pass of the pager's message queue and tries again; isDestory
            // stops the retries once the activity is gone.
            vpProductDetails.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDestory) {
                        setProductDetailResult(productDetailsResult);
                    }
                }
            });
            return;
        }
        // The server's id becomes the current one, so favourite and cart actions use the goods
        // actually shown.
        productID = productDetailsResult.getId();
        productDetailsFragment.setProductResult(productDetailsResult);
        imgTextDetailsFragment.setWebContent(productDetailsResult.getMobileContent() == null ? "" : productDetailsResult.getMobileContent());
    }

    /**
     * The cart count from the server: shown on the cart icon, stored for the main tab badge and
     * announced to it.
     */
    @Override
    public void ChangeShopCountShow(int productNum) {
        // The broadcast uses the action string "MainActivity" with the extra action=shopCount, so
        // only a receiver registered for that action sees it.
        badgeCart.showNums(productNum, false);
        SPUtil.setParam(mContext, "carcount", productNum);
        Intent intent = new Intent("MainActivity");
        intent.putExtra("action", "shopCount");
        sendBroadcast(intent);
        // Only the first count after an add to cart posts CartChangedMessage; the flag is cleared
        // so later counts do not post it again.
        if (isAddingCart) {
            isAddingCart = false;
            EventBus.getDefault().post(new CartChangedMessage(true));
        }
    }

    /**
     * Keeps the flag and the button in step; the next favourite click reads isFavorite to choose
     * between delete and add.
     */
    public void isFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        ivCollect.setSelected(isFavorite);
        tvCollect.setText(isFavorite ? "已收藏" : "收藏");
    }

    public void setRecommend(final List<ProductAble> list) {
        // Only the detail page shows recommendations, so only its view is awaited before the list
        // is handed over.
        if (imgTextDetailsFragment.getView() == null) {
            vpProductDetails.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDestory) {
                        setRecommend(list);
                    }
                }
            });
            return;
        }
        imgTextDetailsFragment.setListData(list);
    }

    /**
     * Called when the spec dialog closes with the goods it shows. Another goods than the one on
     * screen is loaded in its place.
     */
    public void refreshData(String productId, int count) {
        // count is ignored. Example: with "100" on screen, a dialog closing on "101" sets
        // productID to "101" and reloads the detail and favourite state; closing on "100" or on an
        // empty id does nothing.
        if (!TextUtils.isEmpty(productId) && !productId.equals(productID)) {
            productID = productId;
            loadProduct();
        }
    }

    public void addShopCar(String productId, int count) {
        // Login is checked before the goods and count are validated, so a logged-out user goes to
        // login even with nothing chosen.
        if (!UserConstant.isLogin) {
            RouterHelper.jumpToLogin("login", 0);
            return;
        }
        if (TextUtils.isEmpty(productId) || count <= 0) {
            showToast("请选择商品规格和数量");
            return;
        }
        isAddingCart = true;
        mPresenter.addShoppingCart(productId, count);
    }

    public void buyNow(String productId, int count) {
        // Same checks as addShopCar, then order confirmation opens directly with the goods and
        // count packed by UrlFormater.getGoodJson; the cart is not changed.
        if (!UserConstant.isLogin) {
            RouterHelper.jumpToLogin("login", 0);
            return;
        }
        if (TextUtils.isEmpty(productId) || count <= 0) {
            showToast("请选择商品规格和数量");
            return;
        }
        RouterHelper.jumpToConfirmOrder(UrlFormater.getGoodJson(productId, count), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab_product:
                vpProductDetails.setCurrentItem(0);
                break;
            case R.id.tv_tab_detail:
                vpProductDetails.setCurrentItem(1);
                break;
            case R.id.ll_collect:
                // Logged-out users go to login; otherwise isFavorite from the last answer picks
                // delete or add for the current productID.
                if (!UserConstant.isLogin) {
                    RouterHelper.jumpToLogin("login", 0);
                } else if (isFavorite) {
                    mPresenter.deletGoodFavortie(productID);
                } else {
                    mPresenter.setGoodsFavorties(productID);
                }
                break;
            case R.id.fl_cart:
                // Opening the cart likewise requires login.
                if (!UserConstant.isLogin) {
                    RouterHelper.jumpToLogin("login", 0);
                } else {
                    RouterHelper.jump(RouterPath.NEW_SHOPPING_CAR);
                }
                break;
            case R.id.bt_add_shoppingcart:
            case R.id.bt_buy_now:
                // Both open the spec and quantity dialog, whose own buttons add or buy.
                productDetailsFragment.showParamDialog();
                break;
        }
    }
}
