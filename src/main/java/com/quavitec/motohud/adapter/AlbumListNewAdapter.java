/*
 * Drives a RecyclerView grid of album files. Each cell shows a thumbnail, date, size, a selection
 * checkbox and either a download progress bar or a downloaded marker. Selection and missing
 * thumbnails are tracked by string keys (server path and thumbnail path), not by position, so they
 * survive list changes. Every created ViewHolder is also kept in holders, which lets
 * refreshViewbyPath and updateDownloadProgress redraw single cells without a full rebind. Download
 * progress is not stored here: each bind asks VideoDownloadListener for the current state.
 */
package com.quavitec.motohud.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.MediaDataBean;
import com.quavitec.motohud.databinding.ItemAlbumFileBinding;
import com.quavitec.motohud.wifi.AlbumUtils;
import com.quavitec.wifi.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 设备相册文件网格：缩略图、选择模式、下载状态和进度
 */
public class AlbumListNewAdapter extends RecyclerView.Adapter<AlbumListNewAdapter.ViewHolder> {
    private Fragment mFragment;
    private List<MediaDataBean> mList = new ArrayList<>();
    /**
     * 主机上缺失的缩略图（服务端缩略图路径 img）
     */
    private Set<String> lostFiles = new HashSet<>();
    /**
     * 选中的文件（服务端路径 path）
     */
    private Set<String> selectPaths = new HashSet<>();
    private boolean isSelectState = false;
    private OnItemClickListener onItemClickListener;
    private VideoDownloadListener videoDownloadListener;
    /**
     * 已创建的行，用于单个文件的缩略图和进度刷新，不必整表刷新
     */
    private List<ViewHolder> holders = new ArrayList<>();
    /**
     * The placeholder shows while Glide loads; centerCrop fills the square cell.
     */
    private RequestOptions options = RequestOptions.placeholderOf(R.mipmap.ic_default_image).centerCrop();

    public AlbumListNewAdapter(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Does not notify RecyclerView, so the caller must call a notify method afterwards. Keys
     * already in selectPaths stay there, but getSelectVideoPaths ignores keys with no matching
     * bean.
     */
    public void setData(List<MediaDataBean> list) {
        mList = list != null ? list : new ArrayList<MediaDataBean>();
    }

    public void setLostFiles(Set<String> lostFiles) {
        // 与页面共用同一集合，页面补下到缩略图后会从中移除
        this.lostFiles = lostFiles != null ? lostFiles : new HashSet<String>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setVideoDownloadListener(VideoDownloadListener listener) {
        this.videoDownloadListener = listener;
    }

    /**
     * Changing the mode needs a rebind for the checkbox and overlay to change.
     */
    public void setSelectState(boolean selectState) {
        isSelectState = selectState;
    }

    /**
     * Clearing first means selectAll(false) empties the selection. Beans that share a path share
     * one selection key.
     */
    public void selectAll(boolean select) {
        selectPaths.clear();
        if (select) {
            for (MediaDataBean bean : mList) {
                selectPaths.add(bean.path);
            }
        }
    }

    /**
     * Built from getSelectVideoPaths, so it follows list order and drops keys with no matching
     * bean.
     */
    public List<String> getSelectPaths() {
        List<String> paths = new ArrayList<>();
        for (MediaDataBean bean : getSelectVideoPaths()) {
            paths.add(bean.path);
        }
        return paths;
    }

    public List<MediaDataBean> getSelectVideoPaths() {
        List<MediaDataBean> beans = new ArrayList<>();
        for (MediaDataBean bean : mList) {
            if (selectPaths.contains(bean.path)) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * 缩略图下载完成后刷新对应的格子
     *
     * @param localThumbPath 本地缩略图路径
     */
    public void refreshViewbyPath(String localThumbPath) {
        // Matches by recomputing each holder's local thumbnail path. Every holder showing that
        // bean is rebound, including holders for off-screen cells.
        for (ViewHolder holder : holders) {
            if (holder.bean != null && localThumbPath != null
                    && localThumbPath.equals(AlbumUtils.getThumbLocalPath(holder.bean.type, holder.bean.img))) {
                bindThumb(holder, holder.bean);
            }
        }
    }

    /**
     * 更新下载进度，需在主线程调用
     *
     * @param serverPath 服务端文件路径
     */
    public void updateDownloadProgress(String serverPath, int progress) {
        for (ViewHolder holder : holders) {
            // Only the view changes here. A later rebind takes its state from getDownloadState, so
            // the caller's source must report the same progress.
            if (holder.bean != null && holder.bean.path != null && holder.bean.path.equals(serverPath)) {
                holder.binding.downloadState.setVisibility(View.GONE);
                holder.binding.downloadProgress.setVisibility(View.VISIBLE);
                holder.binding.downloadProgress.setProgress(progress);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAlbumFileBinding binding = ItemAlbumFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder(binding);
        // Registers the holder for the targeted refreshes.
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final MediaDataBean bean = mList.get(position);
        // Kept on the holder so the refresh methods can tell which file the cell now shows.
        holder.bean = bean;
        ItemAlbumFileBinding binding = holder.binding;

        bindThumb(holder, bean);
        binding.tvFileDate.setText(bean.getCreatTime());
        binding.tvFileSize.setText(FileUtils.FormetFileSize(bean.size));

        // 下载中（0..100）显示进度，否则显示是否已下载到本地
        int state = videoDownloadListener != null ? videoDownloadListener.getDownloadState(bean.path) : -1;
        if (state >= 0) {
            binding.downloadProgress.setVisibility(View.VISIBLE);
            binding.downloadProgress.setProgress(state);
            binding.downloadState.setVisibility(View.GONE);
        } else {
            binding.downloadProgress.setVisibility(View.GONE);
            binding.downloadState.setVisibility(isDownloaded(bean) ? View.VISIBLE : View.GONE);
        }

        boolean isSelected = selectPaths.contains(bean.path);
        binding.cbAlbumCheck.setVisibility(isSelectState ? View.VISIBLE : View.GONE);
        // Clicks go to the row, which toggles selection below.
        binding.cbAlbumCheck.setClickable(false);
        binding.cbAlbumCheck.setChecked(isSelected);
        // The overlay also marks lost thumbnails in normal mode, e.g. not selecting but img in
        // lostFiles gives VISIBLE.
        binding.floatView.setVisibility((isSelectState && isSelected) || lostFiles.contains(bean.img) ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because the position can shift after binding. RecyclerView
                // reports NO_POSITION (-1) if the holder is being removed.
                int index = holder.getAdapterPosition();
                if (isSelectState) {
                    // 选择模式下点击只切换选中状态
                    if (selectPaths.contains(bean.path)) {
                        selectPaths.remove(bean.path);
                    } else {
                        selectPaths.add(bean.path);
                    }
                    boolean selected = selectPaths.contains(bean.path);
                    holder.binding.cbAlbumCheck.setChecked(selected);
                    holder.binding.floatView.setVisibility(selected || lostFiles.contains(bean.img) ? View.VISIBLE : View.GONE);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, index, bean);
                }
            }
        });
    }

    private void bindThumb(ViewHolder holder, MediaDataBean bean) {
        // Cancels any load still running for this recycled view's previous bean, so it cannot
        // overwrite the new thumbnail.
        Glide.with(mFragment).clear(holder.binding.img);
        if (lostFiles.contains(bean.img)) {
            holder.binding.img.setImageResource(R.mipmap.ic_lost_image);
            return;
        }
        String thumbPath = AlbumUtils.getThumbLocalPath(bean.type, bean.img);
        // A null path or an absent file both fall back to the default image.
        if (thumbPath != null && new File(thumbPath).exists()) {
            Glide.with(mFragment).load(new File(thumbPath)).apply(options).into(holder.binding.img);
        } else {
            holder.binding.img.setImageResource(R.mipmap.ic_default_image);
        }
    }

    /**
     * 本地已有同样大小的文件即视为已下载
     */
    private boolean isDownloaded(MediaDataBean bean) {
        // Type 0 looks in the image folder, every other type in the video folder.
        String localPath = bean.type == 0 ? AlbumUtils.getImageLocalPath(bean.path) : AlbumUtils.getVideoLocalPath(bean.path);
        File file = new File(localPath);
        // Size must match exactly, so a partial 1000-byte file for a 2000-byte bean counts as not
        // downloaded.
        return file.exists() && file.length() == bean.size;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemAlbumFileBinding binding;
        /**
         * The bean last bound, or null before the first bind.
         */
        MediaDataBean bean;

        ViewHolder(ItemAlbumFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MediaDataBean dataBean);
    }

    public interface VideoDownloadListener {
        /**
         * Returns 0..100 while downloading; a negative value means no download is in progress.
         */
        int getDownloadState(String serPath);
    }
}
