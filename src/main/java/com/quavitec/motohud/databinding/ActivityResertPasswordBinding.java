/*
 * Gives typed access to the views of the activity_resert_password layout, so callers need no
 * lookups of their own. A caller gets an instance in one of two ways: from inflate, which builds
 * the layout and passes its root to bind, or directly from bind with a root it already has. bind
 * looks up nineteen child views by ID in a fixed order. It builds the object only when every one
 * is found, and otherwise throws an error naming the first ID that failed. An instance holds
 * nothing but these final references and the root they were found under.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

/**
 * Final and created only through the private constructor, so every instance comes out of bind with
 * all of its view fields set.
 */
public final class ActivityResertPasswordBinding implements ViewBinding {
    /**
     * The layout's top view, exposed through getRoot. bind casts the given root to LinearLayout,
     * so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnForgetCheck;

    @NonNull
    public final Button btnForgetConfim01;

    @NonNull
    public final Button btnForgetConfim02;

    @NonNull
    public final EditText edForgetCheck;

    @NonNull
    public final EditText edForgetPassword;

    @NonNull
    public final EditText edForgetPassword02;

    @NonNull
    public final EditText edForgetPhoneNum;

    @NonNull
    public final ViewFlipper forgetPwdViewflipper;

    @NonNull
    public final ImageView icRightArrow;

    @NonNull
    public final LinearLayout itemRegisterRegion;

    @NonNull
    public final ImageView ivAccountEmail;

    @NonNull
    public final ImageView ivAccountPhone;

    @NonNull
    public final ImageView ivResertPasswordBack;

    @NonNull
    public final LinearLayout lvAccType;

    @NonNull
    public final Toolbar tbForget;

    @NonNull
    public final TextView tvAccountHint;

    @NonNull
    public final TextView tvContryCode;

    @NonNull
    public final TextView tvRegisterRegion;

    @NonNull
    public final TextView tvSettingTitle;

    private ActivityResertPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnForgetCheck,
            @NonNull Button btnForgetConfim01, @NonNull Button btnForgetConfim02, @NonNull EditText edForgetCheck,
            @NonNull EditText edForgetPassword, @NonNull EditText edForgetPassword02,
            @NonNull EditText edForgetPhoneNum, @NonNull ViewFlipper forgetPwdViewflipper,
            @NonNull ImageView icRightArrow, @NonNull LinearLayout itemRegisterRegion,
            @NonNull ImageView ivAccountEmail, @NonNull ImageView ivAccountPhone,
            @NonNull ImageView ivResertPasswordBack, @NonNull LinearLayout lvAccType, @NonNull Toolbar tbForget,
            @NonNull TextView tvAccountHint, @NonNull TextView tvContryCode, @NonNull TextView tvRegisterRegion,
            @NonNull TextView tvSettingTitle) {
        this.rootView = rootView;
        this.btnForgetCheck = btnForgetCheck;
        this.btnForgetConfim01 = btnForgetConfim01;
        this.btnForgetConfim02 = btnForgetConfim02;
        this.edForgetCheck = edForgetCheck;
        this.edForgetPassword = edForgetPassword;
        this.edForgetPassword02 = edForgetPassword02;
        this.edForgetPhoneNum = edForgetPhoneNum;
        this.forgetPwdViewflipper = forgetPwdViewflipper;
        this.icRightArrow = icRightArrow;
        this.itemRegisterRegion = itemRegisterRegion;
        this.ivAccountEmail = ivAccountEmail;
        this.ivAccountPhone = ivAccountPhone;
        this.ivResertPasswordBack = ivResertPasswordBack;
        this.lvAccType = lvAccType;
        this.tbForget = tbForget;
        this.tvAccountHint = tvAccountHint;
        this.tvContryCode = tvContryCode;
        this.tvRegisterRegion = tvRegisterRegion;
        this.tvSettingTitle = tvSettingTitle;
    }

    /**
     * Returns the exact root that was passed to bind, typed as LinearLayout instead of the plain
     * View that the ViewBinding interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root comes back detached. With no
     * container, the inflater has nothing to build the root's layout parameters from, and the
     * caller must place the root itself.
     */
    @NonNull
    public static ActivityResertPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the layout and binds it. When attachToParent is true, parent must not be null,
     * because it is dereferenced to add the root.
     */
    @NonNull
    public static ActivityResertPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching is always left to the step below, so the inflater returns the layout's own
        // root rather than the parent, which is what it returns when it attaches.
        View root = inflater.inflate(R.layout.activity_resert_password, parent, false);
        // Adding the root here keeps root pointing at the layout's top view, which bind has to
        // cast and search.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView with findViewById, which also checks rootView
     * itself, and casts it to its widget type. A view that is found but has another type fails the
     * cast with ClassCastException instead of producing the missing-view error.
     */
    @NonNull
    public static ActivityResertPasswordBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so that after a jump out of the block it still names
        // the view that was not found.
        int id;
        // Each null lookup breaks out of this labelled block, which skips the constructor call and
        // falls through to the error at the end. Reaching the return means all nineteen views were
        // found. The label can share its name with the string below because Java keeps labels in a
        // separate namespace.
        missingId: {
            // The order of the checks matters only for the error: when several views are missing,
            // the one checked first is the one reported.
            id = R.id.btn_forget_check;
            Button btnForgetCheck = (Button) rootView.findViewById(id);
            if (btnForgetCheck == null) {
                break missingId;
            }

            id = R.id.btn_forget_confim01;
            Button btnForgetConfim01 = (Button) rootView.findViewById(id);
            // Example: if the layout has btn_forget_check but lacks btn_forget_confim01, the first
            // check passes. This one then breaks with id set to R.id.btn_forget_confim01, and no
            // later lookup runs.
            if (btnForgetConfim01 == null) {
                break missingId;
            }

            id = R.id.btn_forget_confim02;
            Button btnForgetConfim02 = (Button) rootView.findViewById(id);
            if (btnForgetConfim02 == null) {
                break missingId;
            }

            id = R.id.ed_forget_check;
            EditText edForgetCheck = (EditText) rootView.findViewById(id);
            if (edForgetCheck == null) {
                break missingId;
            }

            id = R.id.ed_forget_password;
            EditText edForgetPassword = (EditText) rootView.findViewById(id);
            if (edForgetPassword == null) {
                break missingId;
            }

            id = R.id.ed_forget_password02;
            EditText edForgetPassword02 = (EditText) rootView.findViewById(id);
            if (edForgetPassword02 == null) {
                break missingId;
            }

            id = R.id.ed_forget_phone_num;
            EditText edForgetPhoneNum = (EditText) rootView.findViewById(id);
            if (edForgetPhoneNum == null) {
                break missingId;
            }

            id = R.id.forget_pwd_viewflipper;
            ViewFlipper forgetPwdViewflipper = (ViewFlipper) rootView.findViewById(id);
            if (forgetPwdViewflipper == null) {
                break missingId;
            }

            id = R.id.ic_right_arrow;
            ImageView icRightArrow = (ImageView) rootView.findViewById(id);
            if (icRightArrow == null) {
                break missingId;
            }

            id = R.id.item_register_region;
            LinearLayout itemRegisterRegion = (LinearLayout) rootView.findViewById(id);
            if (itemRegisterRegion == null) {
                break missingId;
            }

            id = R.id.iv_account_email;
            ImageView ivAccountEmail = (ImageView) rootView.findViewById(id);
            if (ivAccountEmail == null) {
                break missingId;
            }

            id = R.id.iv_account_phone;
            ImageView ivAccountPhone = (ImageView) rootView.findViewById(id);
            if (ivAccountPhone == null) {
                break missingId;
            }

            id = R.id.iv_resert_password_back;
            ImageView ivResertPasswordBack = (ImageView) rootView.findViewById(id);
            if (ivResertPasswordBack == null) {
                break missingId;
            }

            id = R.id.lv_acc_type;
            LinearLayout lvAccType = (LinearLayout) rootView.findViewById(id);
            if (lvAccType == null) {
                break missingId;
            }

            id = R.id.tb_forget;
            Toolbar tbForget = (Toolbar) rootView.findViewById(id);
            if (tbForget == null) {
                break missingId;
            }

            id = R.id.tv_account_hint;
            TextView tvAccountHint = (TextView) rootView.findViewById(id);
            if (tvAccountHint == null) {
                break missingId;
            }

            id = R.id.tv_contry_code;
            TextView tvContryCode = (TextView) rootView.findViewById(id);
            if (tvContryCode == null) {
                break missingId;
            }

            id = R.id.tv_register_region;
            TextView tvRegisterRegion = (TextView) rootView.findViewById(id);
            if (tvRegisterRegion == null) {
                break missingId;
            }

            id = R.id.tv_setting_title;
            TextView tvSettingTitle = (TextView) rootView.findViewById(id);
            if (tvSettingTitle == null) {
                break missingId;
            }

            // Every child has been found at this point. The cast still requires the root itself to
            // be a LinearLayout.
            return new ActivityResertPasswordBinding((LinearLayout) rootView, btnForgetCheck, btnForgetConfim01,
                    btnForgetConfim02, edForgetCheck, edForgetPassword, edForgetPassword02, edForgetPhoneNum,
                    forgetPwdViewflipper, icRightArrow, itemRegisterRegion, ivAccountEmail, ivAccountPhone,
                    ivResertPasswordBack, lvAccType, tbForget, tvAccountHint, tvContryCode, tvRegisterRegion,
                    tvSettingTitle);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a readable name
        // in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as a NullPointerException that carries the resource name, for
        // example one ending in id/btn_forget_confim01 in the case traced above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
