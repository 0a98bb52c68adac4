/*
 * Shows one album of media files from the device as a four-column grid, loading their thumbnails
 * and downloading full files over FTP through a shared FtpDownloadUtils instance. The list and
 * album type come in through the fragment arguments, and the list is replaced when an
 * AlbumRefreshDataEvent arrives on EventBus. Download callbacks and worker threads pass results
 * back through mHandler, which updates downloadVideoMap, the thumbnail progress dialog and the
 * grid. downloadVideoMap, keyed by server path, tells the adapter which items are downloading and
 * how far they have got. Edit mode, toggled from the title button or back key, reveals a bar to
 * delete, download or select all items.
 */
package com.quavitec.motohud.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavitec.base.utils.FileUtil;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.base.widget.listener.OnScrollListener;
import com.quavitec.base.widget.wrapper.LoadMoreWrapper;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.AlbumListNewAdapter;
import com.quavitec.motohud.bean.MediaDataBean;
import com.quavitec.motohud.dialog.PhotoShowDialog;
import com.quavitec.motohud.event.AlbumRefreshDataEvent;
import com.quavitec.motohud.event.AlbumRefreshEvent;
import com.quavitec.motohud.utils.FtpUtil;
import com.quavitec.motohud.view.SettingItemActivity;
import com.quavitec.motohud.view.VideoPlayActivity;
import com.quavitec.motohud.wifi.AlbumUtils;
import com.quavitec.motohud.wifi.FtpDownloadUtils;
import com.quavitec.motohud.wifi.FtpFileDownloadListener;
import com.quavitec.wifi.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's VideoDownloadListener, so each cell asks getDownloadState for its server
 * path to decide whether to draw a progress overlay.
 */
public class AlbumListNewFragment extends BaseSettingFragment implements View.OnClickListener, AlbumListNewAdapter.VideoDownloadListener {

    /**
     * Inner adapter that draws the cells; it is wrapped by mLoadMoreWrapper, and most full redraws
     * go through the wrapper.
     */
    private AlbumListNewAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_album_edit)
    LinearLayout mRelativeLayoutEdit;
    @BindView(R.id.ly_album_delete)
    RelativeLayout mRelativeLayoutDelete;
    @BindView(R.id.ly_album_share)
    RelativeLayout mRelativeLayoutShare;
    @BindView(R.id.ly_select_all)
    LinearLayout mRelativeLayoutSelectAll;
    /**
     * Items of the current album; replaced wholesale by initArgs and onAlbumRefreshDataEvent
     * rather than edited in place.
     */
    private ArrayList<MediaDataBean> mList = new ArrayList<>();
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Message codes handled by mHandler; their numeric order has no meaning beyond keeping them
     * distinct.
     */
    private static final int WHAT_REFRESH_VIEW = 0x01;
    private static final int WHAT_DELETE_RESULT = 0x03;
    private static final int WHAT_REFRESH_ITEM = 0x02;
    private static final int WHAT_THUMB_LOAD = 0x04;
    /**
     * Shared downloader from FtpDownloadUtils.getInstance, also used by the worker threads.
     */
    private FtpDownloadUtils ftpDownloadUtils;
    /**
     * Album kind from the arguments: 1 and 3 are handled as video albums, 0 picks the photo list
     * on refresh, and any other value follows the image paths.
     */
    private int type;
    /**
     * Local paths of downloaded photos, rebuilt by refreshLocalImage and passed to PhotoShowDialog
     * as its page list.
     */
    private List<String> mImages = new ArrayList<>();
    private boolean isSending = false;
    private boolean isDeleteing = false;
    private boolean isEditeState = false;
    private TextView titleRightBtn;
    /**
     * Server path to last reported download percent; 0 is stored when a download is queued, and a
     * missing key means not downloading (getDownloadState then gives -1).
     */
    private HashMap<String, Integer> downloadVideoMap = new HashMap<>();
    /**
     * Server paths the downloader reported as missing on the host; handed to the adapter once the
     * load finishes, and a path is dropped again if its thumbnail later arrives.
     */
    private Set<String> lostFiles = new HashSet<>();

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment; the listener and worker threads post here to touch views and
     * downloadVideoMap.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_REFRESH_VIEW:
                    mLoadMoreWrapper.notifyDataSetChanged();
                    break;
                case WHAT_REFRESH_ITEM:
                    String path = (String) msg.obj;
                    mAdapter.refreshViewbyPath(path);
                    break;
                case WHAT_DELETE_RESULT:
                    hideProgressDailog();
                    if (msg.arg1 <= 0) {
                        ToastUtil.showLong(getContext(), R.string.album_delete_fail);
                    } else {
                        ToastUtil.showLong(getContext(), R.string.album_delete_success);
                    }
                    break;
                case WHAT_THUMB_LOAD:
                    // Only while the initial thumbnail dialog is up; e.g. thumbLoadCount 3 of
                    // thumbCount 12 gives (3*100)/12 = 25 percent.
                    if (isLoadThumb) {
                        int progess = (int) (((float) thumbLoadCount * 100f) / thumbCount);
                        showProgressDialog(String.format(getString(R.string.album_thumb_sync_format), progess));
                    }
                    break;

            }
        }
    };
    /**
     * Registered with the downloader only between onResume and onPause; its callbacks may come
     * from downloader threads, hence the posts to mHandler.
     */
    private FtpFileDownloadListener imageDownloadListener = new FtpFileDownloadListener() {
        @Override
        public void onFileDownComplete(int file_state, int file_type, final String serPath, String localPath) {
            XLog.i(TAG, "onFileDownComplete , File Type = " + file_type + " , Path = " + localPath);
            // Counts every finished file, thumbnail or not, toward the thumbnail progress.
            updateThumbLoad();
            // A thumbnail (FILE_TYPE_THUMB) only matters here when the path was first reported
            // lost, and then only that one cell is redrawn. Any other type is a full download, so
            // it leaves downloadVideoMap and the grid is redrawn.
            if (file_type == FtpDownloadUtils.FILE_TYPE_THUMB) {
                if (lostFiles.contains(serPath)) {
                    lostFiles.remove(serPath);
                    mHandler.sendMessage(mHandler.obtainMessage(WHAT_REFRESH_ITEM, localPath));
                }
            } else {
                // The map is changed on the handler thread; since messages are handled in order,
                // the removal runs before the WHAT_REFRESH_VIEW sent next, so the redraw no longer
                // shows progress.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadVideoMap.remove(serPath);
                    }
                });
                mHandler.sendEmptyMessage(WHAT_REFRESH_VIEW);

                // A new full image makes the preview list stale, so it is rebuilt.
                if (file_type == FtpDownloadUtils.FILE_TYPE_IMAGE) {
                    refreshLocalImage();
                }
            }
        }

        @Override
        public void onFileLoadComplete() {
            XLog.i(TAG, "onFileLoadComplete");
            // Called on the callback thread, then the redraw and the dialog teardown are done
            // through the handler.
            mAdapter.setLostFiles(lostFiles);
            mHandler.sendEmptyMessage(WHAT_REFRESH_VIEW);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    isLoadThumb = false;
                    hideProgressDailog();
                }
            });
        }

        @Override
        public void onHostFileLost(int type, String path) {
            // A missing file still counts toward thumbnail progress so the percentage can advance
            // past it.
            updateThumbLoad();
            if (!lostFiles.contains(path)) {
                lostFiles.add(path);
            }
        }

        @Override
        public void onFileDownFial(int file_state, int file_type, final String serPath) {
            updateThumbLoad();
            // Thumbnail failures leave the map alone; only full downloads are removed, and the
            // grid is redrawn only if the path was actually tracked.
            if (file_type != FtpDownloadUtils.FILE_TYPE_THUMB) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadVideoMap.containsKey(serPath)) {
                            downloadVideoMap.remove(serPath);
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        @Override
        public void onDownloadProgress(int file_state, int file_type, final String serPath, final int progress) {
            // The first progress for an untracked path redraws the whole grid so its cell gains an
            // overlay; later updates redraw only that cell via updateDownloadProgress.
            if (file_type != FtpDownloadUtils.FILE_TYPE_THUMB) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!downloadVideoMap.containsKey(serPath)) {
                            downloadVideoMap.put(serPath, progress);
                            mLoadMoreWrapper.notifyDataSetChanged();
                        } else {
                            downloadVideoMap.put(serPath, progress);
                            mAdapter.updateDownloadProgress(serPath, progress);
                        }
                    }
                });
            }
        }
    };


    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Replaces the default empty list; the "data" key must hold a parcelable list of
        // MediaDataBean.
        mList = bundle.getParcelableArrayList("data");
        type = bundle.getInt("type", 0);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_album_files;
    }

    private static String TAG = "FTP_AlbumList";

    @Override
    protected void initData() {
        super.initData();
        // Must run before any other use of ftpDownloadUtils, including the listener attached in
        // onResume and refreshPageData below.
        ftpDownloadUtils = FtpDownloadUtils.getInstance(getContext());
        mAdapter = new AlbumListNewAdapter(this);
        mAdapter.setData(mList);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        //添加上拉加载的监听
        mRecyclerView.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // Every album is passed in whole, so a scroll to the end only marks loading as
                // finished again.
                mLoadMoreWrapper.setLoadStateNotify(LoadMoreWrapper.LOADING_COMPLETE);
            }
        });
        mAdapter.setOnItemClickListener(new AlbumListNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MediaDataBean dataBean) {
                openPerview(position, dataBean);
            }
        });
        mAdapter.setVideoDownloadListener(this);

        // true shows the blocking thumbnail dialog when the list is not empty.
        refreshPageData(true);
        // Registered last, after the adapter exists, since onAlbumRefreshDataEvent uses mAdapter
        // and mLoadMoreWrapper.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Download callbacks that fire while the fragment is paused are not seen by this listener.
        ftpDownloadUtils.setOnDownloadListener(imageDownloadListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        ftpDownloadUtils.removeOnDownloadListener(imageDownloadListener);
    }

    /**
     * Opens a local copy when it exists and its size equals dataBean.size; otherwise the tap
     * starts a download, or, if the path is already in downloadVideoMap, asks the downloader to
     * stop it.
     */
    private void openPerview(int position, MediaDataBean dataBean) {
        Intent intent;
        // type 1 and 3 are video albums, everything else is treated as images
        if (type == 1 || type == 3) {
            String filePath = AlbumUtils.getVideoLocalPath(dataBean.path);
            File file = new File(filePath);
            long fileSize = 0;
            try {
                fileSize = FileUtils.getFileSizes(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file.exists() && fileSize == dataBean.size) {
                //跳转到VideoPlayActivity进行播放（filePath 为本地sdcard路径）
                intent = new Intent(getActivity(), VideoPlayActivity.class);
                intent.putExtra("VIDEO_PATH", filePath);
                startActivity(intent);
            } else {
                if (!downloadVideoMap.containsKey(dataBean.path)) {
                    XLog.i(TAG, "Show Video Download page，" + " info ：" + dataBean.toString());
                    // Items at or above this size go through a confirmation dialog instead of
                    // starting at once.
                    if (dataBean.size >= 1073741824L) {
                        showLargeFileAlert(dataBean);
                    } else {
                        ftpDownloadUtils.downloadVideoFile(dataBean.type, dataBean.path);
                        // Tracked at 0 right away so the cell shows an overlay before the first
                        // progress callback.
                        downloadVideoMap.put(dataBean.path, 0);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                } else {
                    XLog.i(TAG, "已经在下载列表中了 ：" + downloadVideoMap.size());
                    int finished = downloadVideoMap.get(dataBean.path);
                    ftpDownloadUtils.stopDownload(dataBean.path);
                }
            }
        } else {
            String filePath = AlbumUtils.getImageLocalPath(dataBean.path);
            File file = new File(filePath);
            long fileSize = 0;
            try {
                fileSize = FileUtils.getFileSizes(file);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (file.exists() && fileSize == dataBean.size) {
                // The index is looked up in mImages, so the dialog opens on the tapped photo only
                // when refreshLocalImage has listed its path.
                PhotoShowDialog dialog = new PhotoShowDialog(getActivity(), mImages, mImages.indexOf(filePath));
                dialog.show();
            } else {
                if (!downloadVideoMap.containsKey(dataBean.path)) {
                    XLog.i(TAG, "Show Video Download page，" + " info ：" + dataBean.toString());
                    if (dataBean.size >= 1073741824L) {
                        showLargeFileAlert(dataBean);
                    } else {
                        ftpDownloadUtils.downloadImageFromFtp(dataBean.type, dataBean.path);
                        downloadVideoMap.put(dataBean.path, 0);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                } else {
                    XLog.i(TAG, "已经在下载列表中了 ：" + downloadVideoMap.size());
                    int finished = downloadVideoMap.get(dataBean.path);
                    ftpDownloadUtils.stopDownload(dataBean.path);
                }
            }
        }
    }

    /**
     * Asks before a large download; the positive button picks an image download when dataBean.type
     * is 0 and a video download otherwise, then tracks the path at 0, while cancel does nothing.
     */
    private void showLargeFileAlert(final MediaDataBean dataBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.con_notice_title).setMessage(R.string.album_video_large_download_alert).
                setCancelable(true).
                setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                }).setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (dataBean.type == 0) {
                    ftpDownloadUtils.downloadImageFromFtp(dataBean.type, dataBean.path);
                } else {
                    ftpDownloadUtils.downloadVideoFile(dataBean.type, dataBean.path);
                }
                downloadVideoMap.put(dataBean.path, 0);
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRelativeLayoutShare.setOnClickListener(this);
        mRelativeLayoutDelete.setOnClickListener(this);
        mRelativeLayoutSelectAll.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every download this fragment has tracked, since the downloader is shared and would
        // otherwise keep working after the fragment is gone.
        for (String path : downloadVideoMap.keySet()) {
            ftpDownloadUtils.stopDownload(path);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; a type other than 0, 1 or 3 keeps the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumRefreshDataEvent(AlbumRefreshDataEvent event) {
        if (type == 1) {
            mList = event.videoListSD;
        } else if (type == 3) {
            mList = event.tripRecListSD;
        } else if (type == 0) {
            mList = event.photoListSD;
        }
        mAdapter.setData(mList);
        mLoadMoreWrapper.notifyDataSetChanged();
        // false reloads thumbnails for the new list without the blocking dialog.
        refreshPageData(false);
    }

    /**
     * Rebuilds the photo preview list for non-video albums, sets the thumbnail total, optionally
     * shows the progress dialog, and queues a thumbnail request per item on a worker thread.
     */
    private void refreshPageData(boolean onIninData) {
        if (type != 1 && type != 3) {
            refreshLocalImage();
        }
        thumbCount = mList.size();
        if (thumbCount > 0 && onIninData) {
            showThumbLoadDialog();
        }
        new Thread() {
            @Override
            public void run() {
                for (MediaDataBean dataBean : mList) {
                    ftpDownloadUtils.downloadMediaThumbfromFtp(dataBean);
                }
                XLog.i(TAG, "Load Media Thumb Count Complete!");
                // If nothing is left in the downloader's queue once all requests are made, the
                // dialog is closed here on the handler thread.
                if (ftpDownloadUtils.getDownloadCount() <= 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            isLoadThumb = false;
                            hideProgressDailog();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The dialog is made non-cancelable so the user waits until onFileLoadComplete or
     * refreshPageData closes it.
     */
    private void showThumbLoadDialog() {
        isLoadThumb = true;
        showProgressDialog(String.format(getString(R.string.album_thumb_sync_format), 0));
        progressDialog.setCancelable(false);
    }

    /**
     * Called from download callbacks; the count is bumped there, and the dialog text is updated on
     * the handler thread.
     */
    private void updateThumbLoad() {
        thumbLoadCount += 1;
        mHandler.sendMessage(mHandler.obtainMessage(WHAT_THUMB_LOAD));
    }

    /**
     * Keeps only items with type 0 whose local file exists, in list order, so indexes match what
     * PhotoShowDialog pages through.
     */
    private void refreshLocalImage() {
        mImages.clear();
        String filePath;
        for (int i = 0; i < mList.size(); i++) {
            filePath = AlbumUtils.getImageLocalPath(type, mList.get(i).path);
            if (FileUtil.isFileExits(filePath) && mList.get(i).type == 0) {
                mImages.add(filePath);
            }
        }
    }

    /**
     * Totals used by the WHAT_THUMB_LOAD percentage; isLoadThumb is true only while the thumbnail
     * dialog is meant to be shown.
     */
    private int thumbCount = 0;
    private int thumbLoadCount = 0;
    private boolean isLoadThumb = false;
    private boolean isSelect = true;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        List<MediaDataBean> selectVideo;
        List<String> selectVideoPath;
        switch (view.getId()) {
            case R.id.ly_album_delete:
                // Server paths of the selected items; an empty or null selection only shows a
                // hint.
                selectVideoPath = mAdapter.getSelectPaths();
                if (selectVideoPath == null || selectVideoPath.size() < 1) {
                    ToastUtil.showLong(getContext(), R.string.album_delete_chioce_hint);
                } else {
                    showDeleteDialog(selectVideoPath);
                }
                break;
            case R.id.ly_album_share:

                // Downloads each selected item whose local copy is missing and that is not already
                // tracked, then leaves edit mode; photo albums use the image path and download,
                // the rest use the video ones.
                if (type == 0) {
                    selectVideo = mAdapter.getSelectVideoPaths();
                    if (selectVideo == null || selectVideo.size() < 1) {
                        ToastUtil.showLong(getContext(), R.string.album_download_chioce_hint);
                    } else {
                        if (selectVideo != null && selectVideo.size() > 0) {
                            for (MediaDataBean dataBean : selectVideo) {
                                if (!FileUtil.isFileExits(AlbumUtils.getImageLocalPath(dataBean.path))) {
                                    if (!downloadVideoMap.containsKey(dataBean.path)) {
                                        XLog.i(TAG, "Show Picture Download page，" + " info ：" + dataBean.toString());
                                        ftpDownloadUtils.downloadImageFromFtp(dataBean.type, dataBean.path);
                                        downloadVideoMap.put(dataBean.path, 0);
                                    }
                                }
                            }
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                        setEidtState(false);
                    }
                } else {
                    selectVideo = mAdapter.getSelectVideoPaths();
                    if (selectVideo == null || selectVideo.size() < 1) {
                        ToastUtil.showLong(getContext(), R.string.album_download_chioce_hint);
                    } else {
                        if (selectVideo != null && selectVideo.size() > 0) {
                            for (MediaDataBean dataBean : selectVideo) {
                                if (!FileUtil.isFileExits(AlbumUtils.getVideoLocalPath(dataBean.path))) {
                                    if (!downloadVideoMap.containsKey(dataBean.path)) {
                                        XLog.i(TAG, "Show Video Download page，" + " info ：" + dataBean.toString());
                                        ftpDownloadUtils.downloadVideoFile(dataBean.type, dataBean.path);
                                        downloadVideoMap.put(dataBean.path, 0);
                                    }
                                }
                            }
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                        setEidtState(false);
                    }
                }

                break;
            case R.id.ly_select_all:
                // Selects every item without leaving edit mode.
                mAdapter.selectAll(true);
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    /**
     * After confirmation, runs on a worker thread: stops tracked downloads of the chosen paths,
     * deletes them through FtpUtil, posts an AlbumRefreshEvent and sends the deleted count to the
     * handler.
     */
    private void showDeleteDialog(final List<String> deletes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.con_notice_title).setMessage(R.string.album_delete_warnning).
                setCancelable(true).
                setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                }).setPositiveButton(R.string.comfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                isDeleteing = true;
                showProgressDialog(getString(R.string.album_deleteing));
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        for (String path :
                                deletes) {
                            if (downloadVideoMap.containsKey(path)) {
                                ftpDownloadUtils.stopDownload(path);
                            }
                        }
                        // Stays 0 if deleteFiles throws, which the handler reports as a failed
                        // delete.
                        int result = 0;
                        try {
                            FtpUtil ftpUtil = new FtpUtil();
                            result = ftpUtil.deleteFiles(deletes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Posted whether or not the delete succeeded, so the album is reloaded
                        // either way.
                        EventBus.getDefault().post(new AlbumRefreshEvent());
                        mHandler.obtainMessage(WHAT_DELETE_RESULT, result, 0).sendToTarget();
                    }
                }.start();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows or hides the edit bar and switches the adapter's selection mode; leaving edit mode
     * also clears the selection.
     */
    public void setEidtState(boolean enable) {
        isEditeState = enable;
        if (enable) {
            mRelativeLayoutEdit.setVisibility(View.VISIBLE);
            mAdapter.setSelectState(true);
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            mRelativeLayoutEdit.setVisibility(View.GONE);
            mAdapter.setSelectState(false);
            mAdapter.selectAll(false);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // The title button is fetched lazily from the host SettingItemActivity when no click has
        // supplied it; under any other host the label is not changed.
        if (titleRightBtn == null) {
            if (getActivity() instanceof SettingItemActivity) {
                titleRightBtn = ((SettingItemActivity) getActivity()).getTextViewRight();
            }
        }
        if (titleRightBtn != null) {
            titleRightBtn.setText(enable ? R.string.cancel : R.string.edit);
        }
    }


    /**
     * Static helper returning true only when the path names an existing regular file and the
     * delete succeeds; a missing path or a directory gives false.
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                XLog.i("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                XLog.i(TAG, "删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            XLog.i(TAG, "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    @Override
    public int getDownloadState(String serPath) {
        if (downloadVideoMap.containsKey(serPath)) {
            int state = downloadVideoMap.get(serPath);
            // Percents above 100 are logged as errors but still returned to the adapter unchanged.
            if (state > 100) {
                XLog.e(TAG, "Video Download ，getDownloadState path =" + serPath + " ， State：" + state);
            }
            return state;
        }
        return -1;
    }

    @Override
    public void onTitleRightClick(View titleRightBtn) {
        // Keeps the clicked view so later setEidtState calls can relabel it.
        this.titleRightBtn = (TextView) titleRightBtn;
        setEidtState(!isEditeState);
    }

    @Override
    public boolean onBack() {
        boolean isEditState = isEditeState;
        if (isEditState) {
            setEidtState(!isEditState);
            return true;
        }
        return super.onBack();
    }

}
