/*
 * Shows one video, found by the "id" extra: its title, introduction, cover and related goods.
 * Tapping play fetches a play URL before starting playback, and the page toggles favourite and
 * pinned state; the owner also gets edit and delete. onCreate starts the details and
 * favourite-state requests together. videoBean stays null until the details arrive, so play and
 * edit check it first. isFavorited and isTop are local copies of server state and flip only after
 * a successful response, so a failed request leaves the label unchanged. All subscriptions share
 * manager, which onDestroy disposes along with stopping playback.
 */
package com.jk724.health.dietitian.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.IsFavoritedResponce;
import com.jk724.health.common.net.support.bean.VideoDetailsResponce;
import com.jk724.health.common.net.support.bean.VideoPlayAuthResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 视频详情：播放（先取播放凭证）、收藏、关联商品；作者本人还可置顶、编辑、删除。Extra "id".
 */
@Route(path = "/video/details")
public class VedioDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * userFavoriteType of a video favourite.
     */
    private static final int FAVORITE_TYPE_VIDEO = 2;
    /**
     * Request code for the edit screen. onActivityResult reloads the details only for this code
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_EDIT = 301;

    private NetApi netApi;
    private CompositeDisposable manager = new CompositeDisposable();
    /**
     * Video id from the launch intent. It is used by every request on this page.
     */
    private String id;
    /**
     * Last loaded details. Null until the first response, and it is passed to the edit screen.
     */
    private VideoDetailsResponce.ResultBean videoBean;
    /**
     * False until the favourite-state response arrives. changeFavorite reads it to choose add or
     * cancel.
     */
    private boolean isFavorited;
    /**
     * Copied from the details, then flipped locally after each successful pin or unpin.
     */
    private boolean isTop;

    private VideoView vvVideo;
    private LoaderImageView ivCover;
    private ImageView ivPlay;
    private TextView tvVideoTitle;
    private TextView tvIntroduction;
    private LinearLayout llGoods;
    private TextView tvGoodsTitle;
    private TextView tvFavorite;
    private LinearLayout llOwner;
    private TextView tvTop;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_details);
        id = getIntent().getStringExtra("id");

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("视频详情");
        vvVideo = findViewById(R.id.vv_video);
        ivCover = findViewById(R.id.iv_video_cover);
        ivPlay = findViewById(R.id.iv_video_play);
        tvVideoTitle = findViewById(R.id.tv_video_title);
        tvIntroduction = findViewById(R.id.tv_video_introduction);
        llGoods = findViewById(R.id.ll_video_goods);
        tvGoodsTitle = findViewById(R.id.tv_video_goods_title);
        tvFavorite = findViewById(R.id.tv_video_favorite);
        llOwner = findViewById(R.id.ll_video_owner);
        tvTop = findViewById(R.id.tv_video_top);

        // All tappable views share one listener, and onClick tells them apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        tvFavorite.setOnClickListener(this);
        tvTop.setOnClickListener(this);
        findViewById(R.id.tv_video_edit).setOnClickListener(this);
        findViewById(R.id.tv_video_delete).setOnClickListener(this);

        // Gives the player the standard pause and seek bar once playback starts.
        vvVideo.setMediaController(new MediaController(this));
        vvVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Shows the play button again at the end so the user can replay. Tapping it
                // fetches a fresh play URL.
                ivPlay.setVisibility(View.VISIBLE);
            }
        });

        // The two requests run in parallel, and either one may finish first, because they update
        // separate views.
        getVideoDetails();
        getIsFavorited();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_video_play:
                play();
                break;
            case R.id.tv_video_favorite:
                changeFavorite();
                break;
            case R.id.tv_video_top:
                setTop();
                break;
            case R.id.tv_video_edit:
                // An edit tap before the details load does nothing, because the edit screen needs
                // the bean.
                if (videoBean != null) {
                    RouterHelper.jumpToEditVideo(this, REQUEST_CODE_EDIT, videoBean, id);
                }
                break;
            case R.id.tv_video_delete:
                // Deletion only happens after the confirm button. The cancel button just closes
                // the dialog.
                showSimpleAlertDialog("", "确定要删除该视频吗？", true, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        deleteVideo();
                    }
                });
                break;
        }
    }

    /**
     * Loads the video details. It runs on create and again after a successful edit.
     */
    private void getVideoDetails() {
        showLoadding(true);
        netApi.getVideoDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<VideoDetailsResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(VideoDetailsResponce value) {
                        showLoadding(false);
                        // A null result leaves whatever was shown before, including an earlier
                        // videoBean.
                        if (value.getResult() != null) {
                            setVideoDetails(value.getResult());
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    /**
     * Stores the bean and fills every detail view. Calling it again after an edit redraws the page
     * in place.
     */
    private void setVideoDetails(VideoDetailsResponce.ResultBean bean) {
        videoBean = bean;
        tvVideoTitle.setText(bean.getTitle());
        tvIntroduction.setText(bean.getIntroduction());
        if (bean.getVideoInfo() != null) {
            ImageLoaderUtils.getInstance().loadImage(bean.getVideoInfo().getCoverUrl(), ivCover);
        }

        // The edit, delete and pin controls live in llOwner, so only the video's owner sees them.
        llOwner.setVisibility(bean.isIsOwn() ? View.VISIBLE : View.GONE);
        isTop = bean.isIsTop();
        tvTop.setText(isTop ? "取消置顶" : "置顶");

        // Clears the old goods first. Without this, a reload after editing would append duplicate
        // rows.
        llGoods.removeAllViews();
        if (StringUtils.isEmptyList(bean.getRelatedGoods())) {
            tvGoodsTitle.setVisibility(View.GONE);
        } else {
            tvGoodsTitle.setVisibility(View.VISIBLE);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for (final VideoDetailsResponce.ResultBean.RelatedGoodsBean goods : bean.getRelatedGoods()) {
                // Inflating with a null parent drops the item root's layout attributes, so
                // LinearLayout applies its default layout parameters.
                View item = layoutInflater.inflate(R.layout.item_video_product, null);
                // The product row layout is shared with an editable list. Its delete icon and
                // status label are hidden here because this list is read-only.
                item.findViewById(R.id.iv_delete).setVisibility(View.GONE);
                item.findViewById(R.id.tv_product_status).setVisibility(View.GONE);
                LoaderImageView ivProductImg = item.findViewById(R.id.iv_product_img);
                TextView tvProductName = item.findViewById(R.id.tv_product_name);
                TextView tvProductPrice = item.findViewById(R.id.tv_product_price);
                String img = goods.getImgs();
                // Imgs may hold several images joined by "|". Only the first is shown, so
                // "a.jpg|b.jpg" yields "a.jpg". A value with no "|" is used whole.
                if (img != null && img.contains("|")) {
                    img = img.split("\\|")[0];
                }
                ImageLoaderUtils.getInstance().loadImage(img, ivProductImg, "230");
                tvProductName.setText(goods.getName());
                tvProductPrice.setText(StringUtils.moneyFormat(goods.getPriceInYuan()));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goods is final and captured per iteration, so each row opens its own
                        // product.
                        RouterHelper.jumpToProductDetail(goods.getId());
                    }
                });
                llGoods.addView(item);
            }
        }
    }

    private void play() {
        // Checks that the details loaded and carry a video id before asking for a play URL.
        if (videoBean == null || videoBean.getVideoInfo() == null || TextUtils.isEmpty(videoBean.getVideoInfo().getVideoId())) {
            showToast("视频暂不能播放");
            return;
        }
        // Records the play tap as an analytics event before the request starts, so it is logged
        // even if the play URL fails.
        JKApplication.getApp().upBurypData("managers-video-details", "OnClick", "click-play-video", "");
        showLoadding(true);
        netApi.getVideoPlayAuth(videoBean.getVideoInfo().getVideoId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<VideoPlayAuthResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(VideoPlayAuthResponce value) {
                        showLoadding(false);
                        VideoPlayAuthResponce.ResultBean result = value.getResult();
                        // A success response without a URL is shown to the user as "can't play"
                        // instead of starting an empty player.
                        if (result == null || TextUtils.isEmpty(result.getPlayURL())) {
                            showToast("视频暂不能播放");
                            return;
                        }
                        // Hides the cover and play overlays so the video surface shows through.
                        ivPlay.setVisibility(View.GONE);
                        ivCover.setVisibility(View.GONE);
                        vvVideo.setVideoPath(result.getPlayURL());
                        vvVideo.start();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    private void getIsFavorited() {
        netApi.isFavorited(id, FAVORITE_TYPE_VIDEO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<IsFavoritedResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(IsFavoritedResponce value) {
                        // isFavorited is set only here and in changeFavorite. If this request
                        // fails, it stays false and the button keeps its layout text.
                        isFavorited = value.getResult();
                        showFavorite();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {

                    }
                });
    }

    private void showFavorite() {
        // The selected state lets the button's drawable reflect favourited status along with the
        // text.
        tvFavorite.setText(isFavorited ? "已收藏" : "收藏");
        tvFavorite.setSelected(isFavorited);
    }

    /**
     * Sends cancel or add based on the current flag, then flips the flag only when the server
     * succeeds.
     */
    private void changeFavorite() {
        showLoadding(true);
        (isFavorited ? netApi.cancleFavorites(id, FAVORITE_TYPE_VIDEO) : netApi.Favorites(id, FAVORITE_TYPE_VIDEO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showLoadding(false);
                        isFavorited = !isFavorited;
                        showToast(isFavorited ? "收藏成功" : "已取消收藏");
                        showFavorite();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    private void setTop() {
        showLoadding(true);
        // Sends the desired new state (the opposite of isTop) rather than a toggle, so the server
        // gets an explicit value.
        netApi.setVideoTop(id, !isTop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showLoadding(false);
                        isTop = !isTop;
                        if (videoBean != null) {
                            // Keeps the cached bean in step, so the edit screen receives the
                            // current pin state.
                            videoBean.setIsTop(isTop);
                        }
                        showToast(isTop ? "已置顶" : "已取消置顶");
                        tvTop.setText(isTop ? "取消置顶" : "置顶");
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    private void deleteVideo() {
        showLoadding(true);
        netApi.DelectCollegeVideo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showLoadding(false);
                        showToast("视频已删除");
                        // Closes the page after deletion, because there is nothing left to show.
                        finish();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edited video is reloaded so the page shows what was saved.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            getVideoDetails();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on leaving the screen. The position is kept, and the media controller resumes
        // from it.
        if (vvVideo.isPlaying()) {
            vvVideo.pause();
        }
    }

    @Override
    protected void onDestroy() {
        manager.dispose();
        // Releases the media player. This runs after dispose, so no late play-URL response can
        // restart it.
        vvVideo.stopPlayback();
        super.onDestroy();
    }
}
