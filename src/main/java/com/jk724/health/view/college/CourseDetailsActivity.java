/*
 * Shows one course, looked up by the id passed in the intent, and plays its video on request.
 * onCreate binds the views and starts the details request, and setCourse fills the views and keeps
 * the course for later. A tap on the play button first fetches a play URL for the course's video
 * id and then starts the VideoView with it. Both requests share one CompositeDisposable, which
 * onDestroy disposes together with stopping playback, and onPause pauses any running video.
 */
package com.jk724.health.view.college;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.CourseDetailsResponce;
import com.jk724.health.common.net.support.bean.VideoPlayAuthResponce;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程详情：封面、标题、讲师、学习人数、简介，课程视频取得播放凭证后播放。Extra "id" (long).
 */
@Route(path = "/course/details")
public class CourseDetailsActivity extends BaseActivity {

    private NetApi netApi;
    /**
     * Created together with the activity, so it exists before any request is made; both requests
     * add their subscriptions to it.
     */
    private CompositeDisposable manager = new CompositeDisposable();
    /**
     * Stays null until the details arrive; play() checks it before doing anything.
     */
    private CourseDetailsResponce.ResultBean course;

    private VideoView vvCourse;
    private LoaderImageView ivCover;
    private ImageView ivPlay;
    private TextView tvCourseTitle;
    private TextView tvLecturer;
    private TextView tvStudy;
    private TextView tvIntroduction;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // netApi must already be set when onCreate reaches getCourseDetails.
        netApi = appComponent.getNetApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        // Without the extra the id is 0, and the details are still requested with that id.
        long id = getIntent().getLongExtra("id", 0);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("课程详情");
        vvCourse = findViewById(R.id.vv_course);
        ivCover = findViewById(R.id.iv_course_cover);
        ivPlay = findViewById(R.id.iv_course_play);
        tvCourseTitle = findViewById(R.id.tv_course_title);
        tvLecturer = findViewById(R.id.tv_course_lecturer);
        tvStudy = findViewById(R.id.tv_course_study);
        tvIntroduction = findViewById(R.id.tv_course_introduction);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        // The controller gives the video its pause and seek controls.
        vvCourse.setMediaController(new MediaController(this));
        vvCourse.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends the play button comes back so the course can be watched
                // again; the cover stays hidden.
                ivPlay.setVisibility(View.VISIBLE);
            }
        });

        getCourseDetails(id);
    }

    private void getCourseDetails(long id) {
        // The loading indicator is cleared on both success and error.
        showLoadding(true);
        netApi.getCourseDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<CourseDetailsResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(CourseDetailsResponce value) {
                        showLoadding(false);
                        // A response without a result hides the indicator but leaves the views
                        // empty and course null, so play() then does nothing.
                        if (value.getResult() != null) {
                            setCourse(value.getResult());
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    private void setCourse(CourseDetailsResponce.ResultBean bean) {
        course = bean;
        ImageLoaderUtils.getInstance().loadImage(bean.getImgUrl(), ivCover);
        tvCourseTitle.setText(bean.getTitle());
        // A null lecturer name shows only the label instead of the text "null".
        tvLecturer.setText("讲师：" + (bean.getLecturerName() == null ? "" : bean.getLecturerName()));
        tvStudy.setText(bean.getStudyQty() + "人学习");
        tvIntroduction.setText(bean.getIntroduction());
        // The button appears only for a course with a non-empty video id.
        ivPlay.setVisibility(TextUtils.isEmpty(bean.getVideoId()) ? View.GONE : View.VISIBLE);
    }

    private void play() {
        // Ignores taps that come before the details load or on a course without a video.
        if (course == null || TextUtils.isEmpty(course.getVideoId())) {
            return;
        }
        showLoadding(true);
        // The video id is exchanged for a play URL on every tap; nothing is cached between taps.
        netApi.getVideoPlayAuth(course.getVideoId())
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
                        // Without a URL a toast says the video cannot play, and the cover and
                        // button stay visible.
                        if (result == null || TextUtils.isEmpty(result.getPlayURL())) {
                            showToast("视频暂不能播放");
                            return;
                        }
                        // The cover and button are hidden before playback starts so that the video
                        // surface can be seen.
                        ivPlay.setVisibility(View.GONE);
                        ivCover.setVisibility(View.GONE);
                        vvCourse.setVideoPath(result.getPlayURL());
                        vvCourse.start();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground, and nothing here resumes it on
        // return.
        if (vvCourse.isPlaying()) {
            vvCourse.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and the player is released before the base class tears
        // down.
        manager.dispose();
        vvCourse.stopPlayback();
        super.onDestroy();
    }
}
