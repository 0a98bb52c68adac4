/*
 * Collects a feedback text, a type and a mode choice, and up to four photos from the gallery or
 * camera, then submits them. Photo paths live in fdImagePath, and refreshSelectImage redraws the
 * four image slots from that list after every add or delete. Gallery and camera picks go out
 * through startActivityForResult and come back in onActivityResult, with the camera's target file
 * kept across recreation by the saved-state methods. Submitting uploads the photos first when
 * there are any, and mHandler then sends the text with the upload result, closing the activity on
 * success.
 */
package com.quavitec.motohud.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.PhotoUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.dialog.ImageDialog;
import com.quavitec.motohud.dialog.PhotoShowDialog;
import com.quavitec.motohud.http.UploadController;
import com.quavitec.motohud.http.UserController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes passed with the runtime permission prompts for camera and storage.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    /**
     * Request codes matched in onActivityResult to tell a gallery pick from a camera shot.
     */
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;

    @BindView(R.id.et_online_content)
    EditText mEditTextContent;
    @BindView(R.id.tv_online_limit)
    TextView mTextViewLimit;
    @BindView(R.id.btn_feedback_send)
    Button mButtonSubmit;

    /**
     * The three slot lists are parallel: index i in each is one photo slot, made of a delete icon,
     * an image and its container.
     */
    @BindViews({R.id.iv_online_delete_one, R.id.iv_online_delete_two, R.id.iv_online_delete_three, R.id.iv_online_delete_four})
    List<ImageView> fdDelViews;
    @BindViews({R.id.iv_online_suggest_one, R.id.iv_online_suggest_two, R.id.iv_online_suggest_three, R.id.iv_online_suggest_four})
    List<ImageView> fdImgViews;
    @BindViews({R.id.rl_online_one, R.id.rl_online_two, R.id.rl_online_three, R.id.rl_online_four})
    List<RelativeLayout> fdViews;
    /**
     * Button i in this list stands for selectType i, and in the next list for selectMode i.
     */
    @BindViews({R.id.feedback_type_01, R.id.feedback_type_02, R.id.feedback_type_03})
    List<Button> mBtnViewType;
    @BindViews({R.id.feedback_mode_01, R.id.feedback_mode_02, R.id.feedback_mode_03, R.id.feedback_mode_04})
    List<Button> mBtnViewMode;

    /**
     * Indexes of the selected type and mode buttons, sent unchanged with the feedback; both start
     * at the first button.
     */
    private int selectType = 0;
    private int selectMode = 0;
    private int type;
    private int imageIndex = 0;
    /**
     * Length shown in the counter; reaching exactly this length shows a toast, e.g. typing the
     * 200th character shows "200/200" and the limit message.
     */
    private int limit = 200;

    private RequestOptions options;
    private File fileUri;
    private Uri imageUri;
    private String path;
    /**
     * Upload result sent with the feedback; empty until a photo upload succeeds, then replaced by
     * that upload's result.
     */
    private String uploadFiles = "";

    /**
     * Local file paths of the attached photos in slot order; at most four, because the add slot
     * disappears once all four slots hold photos.
     */
    private List<String> fdImagePath = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // Shared by every slot load: a default image while loading, and center cropping.
        options = RequestOptions.placeholderOf(R.mipmap.ic_default_image)
                .centerCrop();
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deletions included, so the counter follows the current
                // length.
                mTextViewLimit.setText(s.length() + "/" + limit);
                if(s.length() == limit){
                    ToastUtil.showLong(getActivity(),getString(R.string.online_et_limit));

                }
            }
        });

        // Mark the default selections before any click.
        for (int i = 0; i < mBtnViewType.size(); i++) {
            mBtnViewType.get(i).setSelected(selectType == i);
        }

        for (int i = 0; i < mBtnViewMode.size(); i++) {
            mBtnViewMode.get(i).setSelected(selectMode == i);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_feedback;
    }

    @Override
    protected void setListener() {
        super.setListener();
        for (View img : fdDelViews) {
            img.setOnClickListener(this);
        }
        for (View img : fdImgViews) {
            img.setOnClickListener(this);
        }
        mButtonSubmit.setOnClickListener(this);
        for (int i = 0; i < mBtnViewType.size(); i++) {
            mBtnViewType.get(i).setOnClickListener(this);
        }
        for (int i = 0; i < mBtnViewMode.size(); i++) {
            mBtnViewMode.get(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_send:
                sendFeedback();
                break;
            case R.id.feedback_type_01:
                selectType = 0;
                refreshTypeView();
                break;
            case R.id.feedback_type_02:
                selectType = 1;
                refreshTypeView();
                break;
            case R.id.feedback_type_03:
                selectType = 2;
                refreshTypeView();
                break;
            case R.id.feedback_mode_01:
                selectMode = 0;
                refreshModeView();
                break;
            case R.id.feedback_mode_02:
                selectMode = 1;
                refreshModeView();
                break;
            case R.id.feedback_mode_03:
                selectMode = 2;
                refreshModeView();
                break;
            case R.id.feedback_mode_04:
                selectMode = 3;
                refreshModeView();
                break;
            // A delete acts only when slot n holds a photo; removing shifts later photos down one
            // slot, e.g. deleting slot 2 of 3 moves the third photo into slot 2 before the redraw.
            case R.id.iv_online_delete_one:
                if (fdImagePath.size() >= 1) {
                    fdImagePath.remove(0);
                    refreshSelectImage();
                }
                break;
            case R.id.iv_online_delete_two:
                if (fdImagePath.size() >= 2) {
                    fdImagePath.remove(1);
                    refreshSelectImage();
                }
                break;
            case R.id.iv_online_delete_three:
                if (fdImagePath.size() >= 3) {
                    fdImagePath.remove(2);
                    refreshSelectImage();
                }
                break;
            case R.id.iv_online_delete_four:
                if (fdImagePath.size() >= 4) {
                    fdImagePath.remove(3);
                    refreshSelectImage();
                }
                break;
            // Slot n opens the picker only when n equals the photo count, which makes it the add
            // slot; otherwise it previews photo n. With two photos, slot three opens the picker
            // and slot one previews photo 0.
            case R.id.iv_online_suggest_one:
                if (fdImagePath.size() == 0) {
                    showIconUpdateDialog();
                } else {
                    openPerview(0);
                }
                break;
            case R.id.iv_online_suggest_two:
                if (fdImagePath.size() == 1) {
                    showIconUpdateDialog();
                } else {
                    openPerview(1);
                }
                break;
            case R.id.iv_online_suggest_three:
                if (fdImagePath.size() == 2) {
                    showIconUpdateDialog();
                } else {
                    openPerview(2);
                }
                break;
            case R.id.iv_online_suggest_four:
                if (fdImagePath.size() == 3) {
                    showIconUpdateDialog();
                } else {
                    openPerview(3);
                }
                break;
        }
    }

    private void refreshModeView() {
        for (int i = 0; i < mBtnViewMode.size(); i++) {
            mBtnViewMode.get(i).setSelected(selectMode == i);
        }
    }

    private void refreshTypeView() {
        for (int i = 0; i < mBtnViewType.size(); i++) {
            mBtnViewType.get(i).setSelected(selectType == i);
        }
    }

    /**
     * Redraws all four slots from the path count: a slot below the count shows its photo and
     * delete icon, the slot equal to the count shows the add image with the delete icon hidden,
     * and higher slots are hidden. For a count of 2, slots 0 and 1 show photos, slot 2 is the add
     * slot and slot 3 is hidden; for 4, no add slot remains.
     */
    private void refreshSelectImage() {
        int imageCount = fdImagePath.size();
        for (int i = 3; i >= 0; i--) {
            if (i <= imageCount - 1) {
                fdDelViews.get(i).setVisibility(View.VISIBLE);
                fdViews.get(i).setVisibility(View.VISIBLE);
                // The scale type is set on each pass because a slot switches between showing a
                // photo (center crop) and the add icon (FIT_XY).
                fdImgViews.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = fdImagePath.get(i);
                Glide.with(getContext())
                        .load(new File(path))
                        .apply(options)
                        .into(fdImgViews.get(i));
            } else if (i > imageCount - 1) {
                if (i == imageCount) {
                    fdDelViews.get(i).setVisibility(View.INVISIBLE);
                    fdImgViews.get(i).setScaleType(ImageView.ScaleType.FIT_XY);
                    fdImgViews.get(i).setImageResource(R.mipmap.ic_img_add);
                    fdViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    fdViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Offers album or camera; each button closes the dialog after starting its permission check or
     * launch.
     */
    private void showIconUpdateDialog() {
        final ImageDialog iamgeDialog = new ImageDialog(getActivity());
        iamgeDialog.show();
        iamgeDialog.setAlbumButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoObtainStoragePermission();
                iamgeDialog.dismiss();
            }
        });
        iamgeDialog.setTakeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoObtainCameraPermission();
                iamgeDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target file so that a photo taken while the fragment was recreated
        // can still be found in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString("fileUri") != null) {
            fileUri = new File(savedInstanceState.getString("fileUri"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once a camera file has been chosen; its absolute path is enough to rebuild
        // the File.
        if (fileUri != null) {
            outState.putString("fileUri", fileUri.getAbsolutePath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored and leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        String paths = PhotoUtils.getPath(getContext(), data.getData());
                        Uri selectedImage = Uri.parse(paths);
                        String tempPath = selectedImage.getPath();
                        // A path starting with two slashes loses the first one, e.g. "//x/a.jpg"
                        // becomes "/x/a.jpg".
                        if (tempPath.startsWith("//")) {
                            tempPath = tempPath.substring(1);
                        }
                        XLog.i("bitmap", "访问相册完成回调," + tempPath);
                        // The picked photo is appended, so it fills the slot that was showing the
                        // add image.
                        fdImagePath.add(tempPath);
                        refreshSelectImage();
                    } else {
                        ToastUtil.showShort(getActivity(), R.string.device_no_tfcard);
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera writes to the file chosen before launch; fileUri is set by
                    // autoObtainCameraPermission and restored from saved state in onCreate.
                    String path = fileUri.getAbsolutePath();
                    XLog.i("bitmap", "拍照完成回调:" + path);
                    fdImagePath.add(path);
                    refreshSelectImage();
                    break;
            }
        }
    }

    /**
     * 激活相册操作
     */
    private void autoObtainStoragePermission() {
        // Without read permission this call only shows the prompt; the picker opens on a later
        // call once permission is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            // ACTION_GET_CONTENT with an image type lets an installed picker return one image Uri
            // in the result data.
            Intent photopicker = new Intent(Intent.ACTION_GET_CONTENT);
            photopicker.setType("image/*");
            startActivityForResult(photopicker, CODE_GALLERY_REQUEST);
        }
    }


    /**
     * True only when external storage reports MEDIA_MOUNTED; both the gallery result and the
     * camera launch check it.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * 激活拍照操作
     */
    private void autoObtainCameraPermission() {
        // Both camera and read permission are needed; if either is missing, both are requested and
        // nothing is launched.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            if (hasSdcard()) {
                Intent intent = new Intent();
                // Each shot gets a new timestamped file in the external storage root, so earlier
                // shots are not overwritten.
                fileUri = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "photo_" + System.currentTimeMillis() + ".jpg");
                imageUri = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getActivity(), "com.quavitec.motohud.fileprovider", fileUri);
                }
                intent.setAction("android.media.action.IMAGE_CAPTURE");
                // With EXTRA_OUTPUT the camera writes the full image to this file, so
                // onActivityResult reads the file rather than the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            } else {
                ToastUtil.showShort(getContext(), R.string.device_no_tfcard);
            }
        }
    }

    private void sendFeedback() {
        // Whitespace-only text counts as empty and stops the send with a hint.
        String content = mEditTextContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(getActivity(), R.string.feedback_input_hint);
            return;
        }
        // With photos, the upload runs first and its result arrives as message 0, which then sends
        // the text; without photos the text goes straight out as message 1. The progress dialog
        // stays open across both steps.
        if (fdImagePath.size() > 0) {
            showProgressDialog(getString(R.string.sending));
            UploadController.uploadFeedbackImage(getContext(), fdImagePath, mHandler.obtainMessage(0));
        } else {
            showProgressDialog(getString(R.string.sending));
            UserController.sendFeedback(getContext(), selectType, selectMode, content, uploadFiles, mHandler.obtainMessage(1));
        }
    }

    /**
     * The preview gets the whole path list and starts at the tapped photo.
     */
    private void openPerview(int index) {
        PhotoShowDialog dialog = new PhotoShowDialog(getActivity(), fdImagePath, index);
        dialog.show();
    }


    /**
     * Bound to the main looper so the controller callbacks can update views and dialogs; in both
     * messages an arg1 of 0 means success.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (msg.arg1 == 0) {
                        // obj carries the uploaded files as a String, which is sent along with the
                        // feedback.
                        uploadFiles = (String) msg.obj;
                        XLog.i("Feedback", "上传结果:" + uploadFiles);

                        // The text is read again, so edits made during the upload are what gets
                        // sent.
                        String content = mEditTextContent.getText().toString().trim();
                        UserController.sendFeedback(getContext(), selectType, selectMode, content, uploadFiles, mHandler.obtainMessage(1));
                    } else {
                        hideProgressDailog();
                        ToastUtil.showShort(getActivity(), R.string.sending_fail);
                    }
                    break;
                }
                case 1: {
                    if (msg.arg1 == 0) {
                        hideProgressDailog();
                        ToastUtil.showShort(getActivity(), R.string.thanks_feedback);
                        // A successful send closes the hosting activity.
                        getActivity().finish();

                    } else {
                        hideProgressDailog();
                        ToastUtil.showShort(getActivity(), R.string.sending_fail);
                    }
                    break;
                }
            }
        }
    };

}
