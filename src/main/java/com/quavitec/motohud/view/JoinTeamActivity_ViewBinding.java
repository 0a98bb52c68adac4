/*
 * Butter Knife binding for JoinTeamActivity that fills its eight @BindView fields from the layout
 * and clears them on unbind. Each lookup uses findRequiredViewAsType, which throws with the quoted
 * field name when the id is missing or the view has a different type, so activity_join_team must
 * contain all of them. setListener dereferences several of these fields, so it needs the binding
 * in place.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class JoinTeamActivity_ViewBinding implements Unbinder {
    private JoinTeamActivity target;

    @UiThread
    public JoinTeamActivity_ViewBinding(JoinTeamActivity target) {
        // The one-argument form searches the decor view, so the activity's content must already be
        // set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinTeamActivity_ViewBinding(JoinTeamActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_join_team, "field 'toolbar'", Toolbar.class);
        target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.btn_join_team_back, "field 'mImageViewBack'", ImageView.class);
        target.mImageViewHelp = Utils.findRequiredViewAsType(source, R.id.btn_title_help, "field 'mImageViewHelp'", ImageView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_creat_team, "field 'mButton'", Button.class);
        target.mJoinButton = Utils.findRequiredViewAsType(source, R.id.btn_team_join, "field 'mJoinButton'", Button.class);
        target.mEditTextID = Utils.findRequiredViewAsType(source, R.id.et_team_id, "field 'mEditTextID'", EditText.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_title, "field 'mTextViewTitle'", TextView.class);
        target.rootScorllView = Utils.findRequiredViewAsType(source, R.id.root_scroll, "field 'rootScorllView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and clearing target before nulling the fields makes a second unbind throw rather
        // than run twice.
        JoinTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mImageViewBack = null;
        target.mImageViewHelp = null;
        target.mButton = null;
        target.mJoinButton = null;
        target.mEditTextID = null;
        target.mTextViewTitle = null;
        // After unbind the activity fields no longer reference views, so code that runs later must
        // not rely on them.
        target.rootScorllView = null;
    }
}
