/*
 * Binds AlbumListNewFragment's views with ButterKnife. The constructor looks up five required
 * views by id in the source view and stores them in the fragment's fields. unbind() nulls those
 * fields and forgets the fragment. It must run once, after the binding is built and before the
 * fragment's view is discarded.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class AlbumListNewFragment_ViewBinding implements Unbinder {
  private AlbumListNewFragment target;

  public AlbumListNewFragment_ViewBinding(AlbumListNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeLayoutEdit = Utils.findRequiredViewAsType(source, R.id.rl_album_edit, "field 'mRelativeLayoutEdit'", LinearLayout.class);
    target.mRelativeLayoutShare = Utils.findRequiredViewAsType(source, R.id.ly_album_share, "field 'mRelativeLayoutShare'", RelativeLayout.class);
    target.mRelativeLayoutDelete = Utils.findRequiredViewAsType(source, R.id.ly_album_delete, "field 'mRelativeLayoutDelete'", RelativeLayout.class);
    target.mRelativeLayoutSelectAll = Utils.findRequiredViewAsType(source, R.id.ly_select_all, "field 'mRelativeLayoutSelectAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumListNewFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here and does not silently
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRelativeLayoutEdit = null;
    target.mRelativeLayoutShare = null;
    target.mRelativeLayoutDelete = null;
    target.mRelativeLayoutSelectAll = null;
  }
}
