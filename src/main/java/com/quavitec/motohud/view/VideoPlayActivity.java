/*
 * Plays a local video file in a VideoView with a seek bar, elapsed and total time, a play/pause
 * toggle, orientation switching and controls that show or hide on tap. Playback starts
 * automatically once the view reports it is prepared. After that, play() starts a main-thread
 * Handler loop that moves the seek bar every 500 ms while playing. pause(), completion, onPause
 * and onDestroy all stop the loop. Seek bar progress and max are in milliseconds, the same units
 * as VideoView positions, so seeking passes the progress value straight to seekTo.
 */
package com.quavitec.motohud.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import com.quavitec.base.Base2Activity;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.motohud.databinding.ActivityVideoPlayBinding;

import java.io.File;

/**
 * 本地视频播放，路径由 extra "VIDEO_PATH" 传入
 */
public class VideoPlayActivity extends Base2Activity implements View.OnClickListener {

    /**
     * The only message type, used both to start and to continue the progress loop.
     */
    private static final int WHAT_PROGRESS = 0;

    private ActivityVideoPlayBinding mBinding;

    /**
     * 播放中每 500ms 刷新一次进度
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_PROGRESS) {
                int position = mBinding.videoView.getCurrentPosition();
                mBinding.videoSeekbar.setProgress(position);
                mBinding.surfaceTvStartTime.setText(formatTime(position));
                if (mBinding.videoView.isPlaying()) {
                    // Rescheduling only while playing lets the loop end by itself once playback
                    // stops.
                    sendEmptyMessageDelayed(WHAT_PROGRESS, 500);
                }
            }
        }
    };

    @Override
    protected View getContentLayout() {
        mBinding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        String path = getIntent().getStringExtra("VIDEO_PATH");
        // path must be non-null, since new File(null) throws; only the file name is shown as the
        // title.
        mBinding.surfaceTvSort.setText(new File(path).getName());
        mBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int duration = mBinding.videoView.getDuration();
                // Max is the duration in ms, so for a 90000 ms video the bar runs from 0 to 90000.
                mBinding.videoSeekbar.setMax(duration);
                mBinding.surfaceTvTotalTime.setText(formatTime(duration));
                play();
            }
        });
        mBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeMessages(WHAT_PROGRESS);
                // The last tick may lag the end by up to 500 ms, so the bar and elapsed time are
                // set to the end directly.
                mBinding.videoSeekbar.setProgress(mBinding.videoSeekbar.getMax());
                mBinding.surfaceTvStartTime.setText(mBinding.surfaceTvTotalTime.getText());
                refreshPlayState();
            }
        });
        // Set after the listeners, so onPrepared is already registered when preparation finishes.
        mBinding.videoView.setVideoPath(path);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBinding.surfaceIvBack.setOnClickListener(this);
        mBinding.surfaceIvPlay.setOnClickListener(this);
        mBinding.surfaceIvState.setOnClickListener(this);
        mBinding.surfaceIvFull.setOnClickListener(this);
        mBinding.surfaceRlSv.setOnClickListener(this);
        mBinding.videoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignoring non-user changes keeps the handler's own setProgress calls from seeking
                // the video back to where it already is.
                if (fromUser) {
                    mBinding.videoView.seekTo(progress);
                    mBinding.surfaceTvStartTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.surfaceIvBack) {
            finish();
        } else if (v == mBinding.surfaceIvPlay || v == mBinding.surfaceIvState) {
            if (mBinding.videoView.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else if (v == mBinding.surfaceIvFull) {
            // 全屏切换为横屏，再次点击恢复竖屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (v == mBinding.surfaceRlSv) {
            // 点击画面显示/隐藏顶部和底部控制栏
            int visibility = mBinding.videoTop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            mBinding.videoTop.setVisibility(visibility);
            mBinding.VideoBottom.setVisibility(visibility);
        }
    }

    /**
     * Sends the first tick immediately so the bar updates without waiting 500 ms.
     */
    private void play() {
        mBinding.videoView.start();
        refreshPlayState();
        mHandler.sendEmptyMessage(WHAT_PROGRESS);
    }

    private void pause() {
        mBinding.videoView.pause();
        // Removes any queued tick so the loop does not run while paused.
        mHandler.removeMessages(WHAT_PROGRESS);
        refreshPlayState();
    }

    /**
     * 暂停时显示中间的播放按钮；底部按钮以 selected 表示正在播放
     */
    private void refreshPlayState() {
        boolean playing = mBinding.videoView.isPlaying();
        mBinding.surfaceIvPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        mBinding.surfaceIvState.setSelected(playing);
    }

    private String formatTime(int millis) {
        // Whole seconds only, e.g. 65999 ms is passed as 65.
        return StringUtils.getAudioDurationM(millis / 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if playing, so the progress loop stops while the page is in the background.
        if (mBinding.videoView.isPlaying()) {
            pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed first, so no tick reads the VideoView after stopPlayback.
        mHandler.removeCallbacksAndMessages(null);
        mBinding.videoView.stopPlayback();
        super.onDestroy();
    }
}
