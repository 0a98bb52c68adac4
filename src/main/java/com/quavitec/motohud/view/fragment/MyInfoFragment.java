/*
 * Shows the user's profile (avatar, name, birthday, gender, city) and lets each row be edited.
 * Values are read from InfoDataHelper when the view is set up, again on onStart, and whenever a
 * UserDataRefreshEvent arrives. Field edits come from dialogs, a date picker, location or
 * SettingActivity, and each is sent through UserController.updateUserInfo, whose reply reaches
 * mhandler as message what 0. The avatar goes through permission request, camera or gallery, then
 * the crop activity, then UploadController.uploadUserIcon (reply what 1); on success the returned
 * path is sent again as the "avatar" field, so one avatar change makes two server calls. The
 * imageUri and cropImageUri fields carry state between startActivityForResult and
 * onActivityResult, and request codes tie each launch to its branch.
 */
package com.quavitec.motohud.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.BindViews;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.FileUtil;
import com.quavitec.base.utils.PhotoUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.dialog.ImageDialog;
import com.quavitec.motohud.event.UserDataRefreshEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.UploadController;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.view.SettingActivity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description   : 个人页面
 * PackageName   : com.quavitec.motohud.view.fragment
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.tv_setting_name)
    TextView mTextViewName;
    @BindView(R.id.tv_setting_birthday)
    TextView mTextViewBirthday;
    @BindView(R.id.tv_setting_sex)
    TextView mTextViewSex;
    @BindView(R.id.tv_setting_city)
    TextView mTextViewCity;
    @BindView(R.id.iv_setting_image)
    ImageView mImageView;
    /**
     * Click targets for the five editable rows; initData makes this fragment the listener of each,
     * and onClick dispatches on the view id.
     */
    @BindViews({R.id.rl_setting_icon,R.id.rl_setting_name,R.id.rl_setting_city,R.id.rl_setting_sex,R.id.rl_setting_birthday})
    List<RelativeLayout> relativeLayouts;

    /**
     * Permission request codes let onRequestPermissionsResult tell the camera flow (0x03) from the
     * gallery flow (0x04).
     */
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;//权限申请自定义码
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;//权限申请自定义码
    /**
     * Activity request codes matched in onActivityResult; the gallery and camera branches both
     * launch the crop activity, which returns under CODE_RESULT_REQUEST.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;  //拍照
    private static final int CODE_GALLERY_REQUEST = 0xa0; //相册选取头像
    private static final int CODE_RESULT_REQUEST = 0xa2;  //裁剪头像
    private static final int UPDATE_NAME_REQUEST = 0xa3;  //个人资料修改
    /**
     * Passed to the crop intent as outputX and outputY with a 1:1 aspect, so the avatar is asked
     * for as a 480 by 480 square.
     */
    private static final int OUTPUT_X = 480; //裁剪头像宽
    private static final int OUTPUT_Y = 480; //裁剪头像高

    /**
     * The camera writes its shot to fileUri and the crop activity writes to fileCropUri; initData
     * moves both into the public Pictures directory on Android 11 (R) and later.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() +"/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Set when the camera is launched and read again in onActivityResult as the crop input, so its
     * value must survive between the two calls.
     */
    private Uri imageUri; //原始图片路径
    /**
     * Set before each crop is launched and read back when the crop result arrives to find the file
     * to upload.
     */
    private Uri cropImageUri; //裁剪后的图片路径

    /**
     * Kept so onDestroy can shut the client down; each startLocation call builds a new client and
     * overwrites this field.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Built in initData with a circular crop and the default user icon as placeholder and error
     * image; shared by setPersonImage and the upload handler.
     */
    private RequestOptions options;
    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_my;
    }

    @Override
    protected void initData() {
        super.initData();

        options = RequestOptions.placeholderOf(R.mipmap.ic_team_user)
                .circleCrop()
                .error(R.mipmap.ic_team_user);

        // Must run before any camera or crop flow, since those read fileUri and fileCropUri.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            String directoryPictures = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath();
            fileUri = new File(directoryPictures + File.separator + "photo.jpg");
            fileCropUri = new File(directoryPictures + File.separator + "crop_photo.jpg");
        }
        // Needs options from above, because Glide applies them to the loaded avatar.
        setPersonImage();

        for(int i = 0;i < relativeLayouts.size(); i++){
            relativeLayouts.get(i).setOnClickListener(this);
        }

        // Stored gender is a string code: "1" shows male, "2" female, any other non-empty value
        // the prompt text; an empty value leaves the layout's default text and colour.
        String infoSettingSex = InfoDataHelper.getInstance(getActivity()).getInfoSettingSex();
        if(!TextUtils.isEmpty(infoSettingSex)){
            if("1".equals(infoSettingSex)){
                mTextViewSex.setText(R.string.setting_gender_male);
            }else if("2".equals(infoSettingSex)){
                mTextViewSex.setText(R.string.setting_gender_fmale);
            }else{
                mTextViewSex.setText(R.string.setting_set);
            }
            // The colour only changes when a value is stored, marking the row as filled in.
            mTextViewSex.setTextColor(getResources().getColor(R.color.setting_black));
        }

        String infoSettingBirthday = InfoDataHelper.getInstance(getActivity()).getInfoSettingBirthday();
        if(!TextUtils.isEmpty(infoSettingBirthday)){
            mTextViewBirthday.setText(infoSettingBirthday);
            mTextViewBirthday.setTextColor(getResources().getColor(R.color.setting_black));
        }

        // The city keeps the layout's text colour, unlike gender and birthday.
        String infoSettingCity = InfoDataHelper.getInstance(getActivity()).getInfoSettingCity();
        if(!TextUtils.isEmpty(infoSettingCity)){
            mTextViewCity.setText(infoSettingCity);
        }

        // Registered after the views are filled so an event cannot arrive before setup; paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A fix still pending when the screen closes would reach a detached fragment.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * The progress dialog opened here stays up on success: it is re-shown for the save and closed
     * by the what-0 reply in mhandler; on a failed fix it is closed in the listener.
     */
    private void startLocation(){

        showProgressDialog(getString(R.string.setting_get_location_loading));
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // 设置仅定位一次。默认为false。
        clientOption.setOnceLocation(true);
        // If client creation throws, the progress dialog is closed and no fix is asked for.
        try {
            // A new client per call; only the most recent one is reachable from onDestroy.
            mlocationClient = new AMapLocationClient(getActivity());
        }catch (Exception e){
            e.printStackTrace();
            hideProgressDailog();
            return;
        }

        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // 定位成功则显示城市并上传,失败则关闭等待框
                if (location.getErrorCode() == 0) { //0的时候表示定位成功
                    String city = location.getCity();
                    mTextViewCity.setText(city);
                    // The city is shown before the server answers; the "address" save reply then
                    // hides the dialog and toasts the result.
                    showProgressDialog(getString(R.string.operate_holding));
                    onUploadUserInfo("address",city);
                } else {
                    hideProgressDailog();
                }
            }
        });

        //设置定位参数
        mlocationClient.setLocationOption(clientOption);
        // 启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_setting_icon://更换图像
                showIconUpdateDialog();
                break;
            case R.id.rl_setting_name://更换名字
                // 1019 only travels to SettingActivity as the "id" extra; the result always
                // returns under UPDATE_NAME_REQUEST.
                startNameActivity(1019,getString(R.string.setting_change_name),getString(R.string.setting_coplete));
                break;
            case R.id.rl_setting_city://更换位置
                // Locale country "CN" gets the dialog offering an AMap location fix; any other
                // locale opens SettingActivity (id 1021) for the location.
                boolean China = "CN".equals(getResources().getConfiguration().locale.getCountry());
                if(China){
                    showCityUpdateDialog();
                }else {
                    startNameActivity(1021,getString(R.string.setting_change_location),getString(R.string.setting_coplete));
                }

                break;
            case R.id.rl_setting_sex://更换性别
                showGenderUpdateDialog();
                break;
            case R.id.rl_setting_birthday://更换生日
                setBirthday();
                break;
        }
    }

    /**
     * The requestCode argument goes only into the "id" extra; startActivityForResult always uses
     * UPDATE_NAME_REQUEST, whose branch just reloads the name.
     */
    private void startNameActivity(int requestCode,String title,String finish){
        Intent intent = new Intent(getContext(), SettingActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",requestCode);
        intent.putExtra("right",finish);
        startActivityForResult(intent,UPDATE_NAME_REQUEST);
    }
    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible, so a name saved in SettingActivity or
        // elsewhere is shown on return.
        onUpdataName();
    }

    private void showCityUpdateDialog(){
        // ImageDialog's two buttons are relabelled here: the album button starts a location fix,
        // the take button only shows a coming-soon toast.
        ImageDialog iamgeDialog = new ImageDialog(getActivity());
        iamgeDialog.show();
        iamgeDialog.setAlbumButton(R.string.setting_city_location, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
                iamgeDialog.dismiss();
            }
        });
        iamgeDialog.setTakeButton(R.string.setting_city_chioce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLong(getContext(),R.string.coming_soon);
                iamgeDialog.dismiss();
            }
        });
    }
    /**
     * 头像更换
     */
    private void showIconUpdateDialog(){
        // Album leads to the gallery flow and take to the camera flow; each checks permissions
        // first and may stop at a permission request.
        ImageDialog iamgeDialog = new ImageDialog(getActivity());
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
    /**
     * 性别更换
     */
    private void showGenderUpdateDialog(){
        // Album maps to code 1 (male) and take to code 2 (female), the same codes initData reads
        // back.
        ImageDialog iamgeDialog = new ImageDialog(getActivity());
        iamgeDialog.show();
        iamgeDialog.setAlbumButton(R.string.setting_gender_male, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iamgeDialog.dismiss();
                setSex(1);
            }
        });
        iamgeDialog.setTakeButton(R.string.setting_gender_fmale, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iamgeDialog.dismiss();
                setSex(2);
            }
        });
    }
    /**
     * 名字更新
     */
    private void onUpdataName(){
        // An empty stored name leaves whatever text the view already shows.
        String infoName = InfoDataHelper.getInstance(getActivity()).getInfoName();
        if(!TextUtils.isEmpty(infoName)){
            mTextViewName.setText(infoName);
        }
    }

    /**
     * 设置生日
     */
    private void setBirthday(){
        // Years run from 1950 to 2050 with 1 Jan 2018 preselected, and the unit labels are
        // blanked.
        final DatePicker picker = new DatePicker(getActivity());
        picker.setUseWeight(true);
        picker.setLabel("","","");
        picker.setTopPadding(ConvertUtils.toPx(getActivity(),10));
        picker.setRangeEnd(2050, 1, 1);
        picker.setRangeStart(1950, 1, 1);
        picker.setSelectedItem(2018, 1, 1);
        picker.setResetWhileWheel(false);
        setBaseSetting(picker);
        // The three picked strings are joined with "-", e.g. year "1990", month "5", day "12"
        // gives "1990-5-12", both shown and sent as the "birthday" field.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                mTextViewBirthday.setText(year+"-"+month+"-"+day);
                mTextViewBirthday.setTextColor(getResources().getColor(R.color.setting_black));
                onUploadUserInfo("birthday",year+"-"+month+"-"+day);
            }
        });
        // Keeps the title in step with the wheels: each callback takes the moved wheel's value
        // from its argument and the other two from the picker.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year+"-"+picker.getSelectedMonth()+"-"+picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear()+"-"+month+"-"+picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear()+"-"+picker.getSelectedMonth()+"-"+day);
            }
        });
        picker.show();
    }

    /**
     * 设置性别
     * @param sex 1 男, 2 女
     */
    private void setSex(int sex){

        // The label is set as soon as the request is sent, not from the reply; the what-0 reply
        // closes this dialog.
        showProgressDialog(getString(R.string.operate_holding));
        onUploadUserInfo("gender",""+sex);
        mTextViewSex.setText(sex==1?R.string.setting_gender_male:R.string.setting_gender_fmale);
    }

    /**
     * Shared look for wheel pickers: closes on outside touch, no wrap-around, size 18 for wheel
     * text and 16 for buttons and title.
     */
    private void setBaseSetting(WheelPicker picker){
        picker.setCanceledOnTouchOutside(true);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        int textSize = 16;
        picker.setSubmitTextSize(textSize);
        picker.setCancelTextSize(textSize);
        picker.setTitleTextSize(textSize);
        picker.setTextColor(getResources().getColor(R.color.setting_black));
        picker.setDividerColor(getResources().getColor(R.color.setting_divide));
        picker.setCancelTextColor(getResources().getColor(R.color.setting_text));
        picker.setTopBackgroundColor(getResources().getColor(R.color.host_divide));
        picker.setSubmitTextColor(getResources().getColor(R.color.app_gray));
        picker.setTopLineColor(getResources().getColor(R.color.host_divide));
    }

    /**
     * 使用相机拍摄
     */
    private void autoObtainCameraPermission() {
        // Both CAMERA and READ_EXTERNAL_STORAGE must be granted; if either is missing both are
        // requested, and after a grant onRequestPermissionsResult repeats the launch below.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
        }else {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
            return;
        }
        // The camera is only launched with external storage mounted, since the shot goes to
        // fileUri.
        if(hasSdcard()){
            imageUri = Uri.fromFile(fileUri);
            //通过FileProvider创建一个content类型的Uri,进行封装
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0以上需要通过FileProvider创建一个content
                // From Android 7 (N) on, the file path is wrapped through the app's FileProvider
                // authority so the camera app can write to it; getUriForFile throws if the
                // provider does not cover that directory.
                imageUri = FileProvider.getUriForFile(getActivity(), "com.quavitec.motohud.fileprovider", fileUri);
            }
            Intent cameraIntent = new Intent();
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);//将拍取的照片保存到设置好的路径里面
            startActivityForResult(cameraIntent, CODE_CAMERA_REQUEST);
        }else {
            ToastUtil.showShort(getActivity(),R.string.device_no_tfcard);
        }
    }

    /**
     * 回调结果
     * @param requestCode 请求码
     * @param permissions 方法传入的权限数组
     * @param grantResults 返回给用户处理的结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each case is decided by grantResults[0] alone; an empty array, as from a cancelled
        // request, counts as denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(hasSdcard()){
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri,进行封装
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0以上需要通过FileProvider创建一个content
                            imageUri = FileProvider.getUriForFile(getActivity(), "com.quavitec.motohud.fileprovider", fileUri);
                        }
                        Intent cameraIntent = new Intent();
                        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);//将拍取的照片保存到设置好的路径里面
                        startActivityForResult(cameraIntent, CODE_CAMERA_REQUEST);
                    }else {
                        ToastUtil.showShort(getActivity(),R.string.device_no_tfcard);
                    }
                }else{
                    ToastUtil.showShort(getActivity(),R.string.setting_permission_camera);
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // On a grant the gallery opens the same way as in autoObtainStoragePermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtil.showShort(getActivity(),R.string.setting_permission_stroge);
                }
                break;
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled activities end here, so a cancelled crop leaves the old avatar and starts no
        // upload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_GALLERY_REQUEST://相册获取
                // PhotoUtils turns the picked content Uri into a file path; on Android 7 and later
                // it is wrapped again through FileProvider so the crop app can read it, with
                // output going to fileCropUri.
                if(hasSdcard()){
                    cropImageUri = Uri.fromFile(fileCropUri);
                    Uri newUri = Uri.parse(PhotoUtils.getPath(getActivity(), data.getData()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0以上需要通过FileProvider创建一个content的URI
                        newUri = FileProvider.getUriForFile(getActivity(), "com.quavitec.motohud.fileprovider", new File(newUri.getPath()));
                    }
                    cropImageUri(newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                }else {
                    ToastUtil.showShort(getActivity(),R.string.device_no_tfcard);
                }
                XLog.i("bitmap", "访问相册完成回调。。。" + cropImageUri.toString());
                break;
            case CODE_CAMERA_REQUEST://拍照完成回调
                // Crops imageUri, which still holds the Uri set when the camera was launched.
                cropImageUri = Uri.fromFile(fileCropUri);
                cropImageUri(imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                XLog.i("bitmap", "拍照完成回调。。。"+cropImageUri.toString());
                break;
            case CODE_RESULT_REQUEST://收到裁剪后的结果
                // On Android 11 (R) and later the crop is copied to crop_photo.jpg in the app's
                // external cache and that copy is uploaded; if copying fails the crop path is used
                // as below R.
                String resulePath = cropImageUri.getPath();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){//高版本中不要使用裁剪image文件
                    resulePath = getContext().getExternalCacheDir().getAbsolutePath()+ File.separator + "crop_photo.jpg";
                    boolean resultFile = FileUtil.copyFromUri(getContext(), cropImageUri, resulePath);
                    XLog.i("bitmap", "头像文件转移结果 = "+(resultFile?"成功":"失败"));
                    if(!resultFile){
                        resulePath = cropImageUri.getPath();
                    }
                }
                // Only logged; the upload goes ahead whether or not the file exists.
                XLog.i("bitmap", "裁剪后的图片，" + (FileUtil.isFileExits(resulePath) ? "文件已经存在" : "文件不存在"));
                showProgressDialog(getString(R.string.operate_holding));
                // The reply comes back to mhandler as what 1, which either chains the avatar save
                // or closes the dialog.
                UploadController.uploadUserIcon(getContext(),resulePath,mhandler.obtainMessage(1));
                break;
            case UPDATE_NAME_REQUEST://个人资料修改
                // Only the name is reloaded here; the other rows are refreshed through the event
                // bus.
                onUpdataName();
                break;
            default:
                break;
        }
    }

    /**
     * 访问相册
     */
    private void autoObtainStoragePermission() {
        // The gallery needs only READ_EXTERNAL_STORAGE; without it the picker opens later from
        // onRequestPermissionsResult, after a grant.
        if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * 判断是否有sd卡
     * @return 外部存储已挂载时为true
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取个人图像
     */
    private void setPersonImage(){
        // Holds the path saved by the upload handler; an empty value shows the bundled icon
        // without going through Glide.
        String path = InfoDataHelper.getInstance(getActivity()).getUserImage();
        if(TextUtils.isEmpty(path)){
            mImageView.setImageResource(R.mipmap.ic_team_user);
        }else{
            Glide.with(getActivity())
                    .load(path)
                    .apply(options)
                    .into(mImageView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 清除本地用户信息
     */
    private void deleteUserInfo(){
        // Clears avatar, name and token by saving null; birthday, gender and city stay stored.
        InfoDataHelper.getInstance(getActivity()).saveUserImage(null);
        InfoDataHelper.getInstance(getActivity()).saveInfoName(null);
        InfoDataHelper.getInstance(getActivity()).saveAppToken(null);
    }

    /**
     * 上传个人资料
     */
    private void onUploadUserInfo(String filed, String content){
        // Every field update replies as mhandler message what 0; filed is the server field name,
        // here "address", "birthday", "gender" or "avatar".
        UserController.updateUserInfo(getContext(),filed,content,mhandler.obtainMessage(0));
    }

    /**
     * 裁剪图片方法实现
     */
    public void cropImageUri(Uri inputUri, Uri outputUri, int aspectX, int aspectY, int outputX, int outputY, int requestCode) {
        // Asks the stock crop action for an aspectX:aspectY box scaled to outputX by outputY,
        // saved as JPEG to outputUri rather than returned in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果大于等于7.0
            // Lets the crop app open a content Uri handed out by this app's FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
       intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 上传用户信息结果
     */
    private  Handler mhandler = new Handler(Looper.getMainLooper()){
        // Runs on the main looper because it updates views. what 0 is a field save reply and what
        // 1 an icon upload reply; arg1 0 means success, and obj holds the uploaded path for what 1
        // or extra error text for what 0.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A reply after the screen has closed touches no view: a saved field still refreshes
            // the profile, and an uploaded icon is still saved and set as the avatar.
            if (getActivity() == null) {
                if (msg.arg1 == 0 && msg.what == 0) {
                    EventBus.getDefault().post(new UserDataRefreshEvent(true));
                } else if (msg.arg1 == 0) {
                    InfoDataHelper.getInstance(getContext()).saveUserImage((String) msg.obj);
                    onUploadUserInfo("avatar", (String) msg.obj);
                }
                return;
            }
            switch (msg.what){
                case 0://信息结果
                    hideProgressDailog();
                    if(msg.arg1 == 0){
                        ToastUtil.showLong(getContext(),R.string.update_success);
                        EventBus.getDefault().post(new UserDataRefreshEvent(true));
                    }else{
                        String info = getString(R.string.update_fail)+(String) msg.obj;
                        ToastUtil.showLong(getContext(),info);
                    }
                    break;
                case 1://图像上传结果
                    if(msg.arg1 == 0){
                        String path = (String) msg.obj;
                        // The dialog stays up because the path is now sent as the "avatar" field,
                        // whose what-0 reply hides it.
                        showProgressDialog(getString(R.string.operate_holding));
                        InfoDataHelper.getInstance(getActivity()).saveUserImage(path);
                        Glide.with(getActivity())
                                .load(path)
                                .apply(options)
                                .into(mImageView);
                        //最终上传服务器
                        onUploadUserInfo("avatar",path);
                    }else
                    {
                        hideProgressDailog();
                        ToastUtil.showLong(getActivity(),R.string.setting_icon_upload_fail);
                    }
                    break;
            }
        }
    };

    /**
     * 相关接受回调处理
     * @param event 用户资料刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvetn(UserDataRefreshEvent event){
        // Runs on the main thread for each UserDataRefreshEvent, including those this fragment
        // posts after a save; only name and city are reloaded, birthday and gender keep what is
        // shown.
        onUpdataName();

        String infoSettingCity = InfoDataHelper.getInstance(getActivity()).getInfoSettingCity();
        if(!TextUtils.isEmpty(infoSettingCity)){
            mTextViewCity.setText(infoSettingCity);
        }
    }
}
