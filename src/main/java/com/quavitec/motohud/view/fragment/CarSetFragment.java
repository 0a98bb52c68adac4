/*
 * Edits the rider's motorcycle details: plate province and number, type, brand and engine size in
 * cc. initData() registers with EventBus, fills the fields from the locally stored MotoInfo if
 * there is one, and turns editing on. In edit mode the title's right button validates the input,
 * keeps the result in updateMoto and sends it with UserController. The reply reaches mhandler as
 * message 1, and on success the handler calls XBluetoothManager, saves updateMoto locally, posts
 * NaviSettingsEvent and closes the activity. The EventBus registration made in initData() is
 * undone in onDestroy().
 */
package com.quavitec.motohud.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.MotoInfo;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.dialog.ProvinceDialog;
import com.quavitec.motohud.event.CarInfoEvent;
import com.quavitec.motohud.event.NaviSettingsEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.UserController;

import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarSetFragment extends BaseSettingFragment {

    /**
     * Taken from the clicked view on each title click, so the label toggle relabels whichever view
     * was passed in.
     */
    private TextView titleRightTv;

    @BindView(R.id.ed_car_type)
    EditText mEditTextCarType;
    @BindView(R.id.ed_car_brand)
    EditText mEditTextBrand;
    @BindView(R.id.ed_moto_cc)
    EditText mEditTextMotoCC;
    @BindView(R.id.btn_plate_province)
    TextView mTvPlateProvince;
    @BindView(R.id.ed_car_plate)
    EditText mEditTextPlate;

    /**
     * True means the fields accept input and the title button submits. False means they are
     * read-only and the title button only toggles editing back on.
     */
    private boolean isEdit = false;

    /**
     * Built just before the update request and read by mhandler when the reply arrives. It must be
     * set before message 1 is handled.
     */
    private MotoInfo updateMoto;

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_car_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with unregister in onDestroy(). EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
        if (InfoDataHelper.getInstance(getContext()) .getUserCarInfo() != null) {
            //本地获取MOTO数据
            setMotoInfoView();
        }
        // Editing starts enabled whether or not stored data was found, so the first title click
        // submits.
        isEdit = true;
        setEditTextEdit();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEditTextPlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditTextCarType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditTextMotoCC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvPlateProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProviceDialog();
            }
        });
        mEditTextPlate.requestFocus();
    }

    private void getCarInfo() {
        UserController.getMyMotoInfo(getContext(), mhandler.obtainMessage(0));
    }
    private void submitCarIndo() {

    }
    
    /**
     * Runs on the main thread. A statue of 1 goes to submitCarIndo(), and any other value makes
     * the fields editable again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoEvent(CarInfoEvent event){
        if (event == null ) {
            return;
        }
        if (event.statue == 1) {
            submitCarIndo();
        }else {
            setEditTextEdit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clearing both focus flags keeps taps from opening the keyboard on type, plate and cc. The
     * brand field is not changed here.
     */
    private void setEditTextNoEdit() {
        mEditTextCarType.setFocusable(false);
        mEditTextCarType.setFocusableInTouchMode(false);
        mEditTextCarType.setOnClickListener(null);
        mEditTextPlate.setFocusable(false);
        mEditTextPlate.setFocusableInTouchMode(false);
        mEditTextPlate.setOnClickListener(null);
        mEditTextMotoCC.setFocusable(false);
        mEditTextMotoCC.setFocusableInTouchMode(false);
        mEditTextMotoCC.setOnClickListener(null);
    }

    private void setEditTextEdit() {
        mEditTextCarType.setFocusable(true);
        mEditTextCarType.setFocusableInTouchMode(true);
        mEditTextPlate.setFocusable(true);
        mEditTextPlate.setFocusableInTouchMode(true);
        mEditTextMotoCC.setFocusable(true);
        mEditTextMotoCC.setFocusableInTouchMode(true);
    }

    @Override
    public void onTitleRightClick(View v) {
        // The view passed in must be a TextView, or this cast throws ClassCastException.
        titleRightTv = (TextView) v;
        if (isEdit) {
            String plate = mEditTextPlate.getText().toString().trim();
            String cartype = mEditTextCarType.getText().toString().trim();
            String cc = mEditTextMotoCC.getText().toString().trim();
            String brand = mEditTextBrand.getText().toString().trim();

            // Stays 0 if parsing fails, so bad cc text is caught by the "<= 0" check below.
            int motoCC = 0;
            String car_number = null;

            if (TextUtils.isEmpty(plate)) {
                ToastUtil.showLong(getContext(), R.string.plate_input_hint);
                return;
            }else {
                // Locale.ROOT keeps upper-casing free of locale rules such as the Turkish dotted
                // i. Writing the result back shows the user the form that gets saved.
                String upperCase = plate.toUpperCase(Locale.ROOT);
                mEditTextPlate.setText(upperCase);
                XLog.i("Moto", "Moto info  Plate = "+upperCase+ " , CC = "+cc+" , Type = "+cartype);

                if (!TextUtils.isEmpty(upperCase) &&!checkPlate(upperCase)) {
                    //不符合车牌规则
                    ToastUtil.showLong(getContext(), R.string.plate_input_format_hint);
                    return;
                }
                // The province text is prefixed to the plate: province "P" with plate "A12345"
                // gives "PA12345". setMotoInfoView() later splits the stored value back at its
                // first character.
                car_number = mTvPlateProvince.getText().toString().trim()+upperCase;
            }

            // Type is optional; when it is given it must pass isNickName().
            if (!TextUtils.isEmpty(cartype) && !isNickName(cartype)) {
                ToastUtil.showLong(getContext(), R.string.car_type_input_format_hint);
                return;
            }

            if (TextUtils.isEmpty(cc)) {
                ToastUtil.showLong(getContext(), R.string.cc_input_hint02);
                return;
            }else {
                // Text such as "12a", or a number beyond int range, throws NumberFormatException.
                // That leaves motoCC at 0, so the format toast follows, just as it does for "0" or
                // "-5".
                try {
                    motoCC = Integer.parseInt(cc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (motoCC <= 0) {
                    ToastUtil.showLong(getContext(), R.string.cc_input_format_hint);
                    return;
                }
            }
            updateMoto = new MotoInfo();
            updateMoto.setMotoCC(motoCC);
            updateMoto.setMotoType(cartype);
            updateMoto.setPlate(car_number);
            updateMoto.setBrand(brand);
            // The dialog stays up until mhandler handles message 1.
            showProgressDialog(getString(R.string.operate_holding));
            // The reply arrives on mhandler as message 1, where arg1 == 0 is treated as success.
            UserController.updateMoteInfo(getContext(), cartype, brand, car_number, motoCC,mhandler.obtainMessage(1));
        }else {
            // Reached only while not editing: it flips the mode and relabels the button "done" or
            // "edit" to match.
            isEdit = !isEdit;
            titleRightTv.setText(isEdit ? R.string.done : R.string.edit);
            if (isEdit) {
                setEditTextEdit();
            }else {
                setEditTextNoEdit();
            }
        }
    }

    /**
     * Accepts 1 to 16 chars made only of ASCII letters, digits and CJK ideographs U+4E00 to
     * U+9FA5. "CB500X" passes. "CB-500" fails on the hyphen, and "" fails the length check.
     */
    public boolean isNickName(String nickName) {
        if (nickName.length() > 16 || nickName.length() < 1) {
            return false;
        } else {
            return Pattern.compile("[a-zA-Z0-9\u4E00-\u9FA5]*").matcher(nickName).matches();
        }
    }

    /**
     * Called after upper-casing. It needs at least 6 chars, a first char from A to Z, and only A
     * to Z or 0 to 9 after that. "A12345" passes, "12345A" fails on its first char and "A1234"
     * fails on length.
     */
    private boolean checkPlate(String str){
        if (str.length() < 6) {
            return false;
        }
        // 第一个字符必然为大写字母
        char first = str.charAt(0);
        if (!(first >= 'A' && first <= 'Z')) {
            return false;
        }
        return Pattern.compile("[A-Z0-9]*").matcher(str).matches();
    }

    @Override
    public boolean onBack() {
        return super.onBack();
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may touch views.
     */
    private Handler mhandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Reply to getCarInfo(): on arg1 == 0 the fields are redrawn from the locally
                // stored MotoInfo.
                case 0:
                    if (msg.arg1 == 0) {
                        setMotoInfoView();
                    }
                    break;
                case 1:
                    // A reply after the screen has closed still updates the HUD and the stored
                    // car; only the dialog, toast and finish need the screen.
                    boolean onScreen = getActivity() != null;
                    if (onScreen) {
                        hideProgressDailog();
                    }
                    if (msg.arg1 == 0) {
                        try {
                            // Its reply is posted as message 2, which this switch has no case for.
                            // Both exceptions are caught, so the local save and the event below
                            // still happen when the Bluetooth layer throws.
                            XBluetoothManager.updateCarInfo(mhandler.obtainMessage(2));
                        } catch (XUninitException e) {
                            e.printStackTrace();
                        } catch (XDisconnectException e) {
                            e.printStackTrace();
                        }
                        InfoDataHelper.getInstance(getContext()).saveUserCarInfo(updateMoto);
                        if (onScreen) {
                            ToastUtil.showLong(getContext(), R.string.car_info_update_success);
                        }
                        EventBus.getDefault().post(new NaviSettingsEvent());
                        if (onScreen) {
                            getActivity().finish();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Splits the stored plate at its first character: "PA12345" puts "P" in the province view and
     * "A12345" in the plate field. Nothing changes when no MotoInfo is stored.
     */
    private void setMotoInfoView() {
        MotoInfo motoInfo = InfoDataHelper.getInstance(getContext()) .getUserCarInfo();
        if (motoInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(motoInfo.getPlate())) {
           mTvPlateProvince.setText(motoInfo.getPlate().charAt(0)+"");
           mEditTextPlate.setText(motoInfo.getPlate().substring(1));
        }
        mEditTextCarType.setText(motoInfo.getMotoType());
        mEditTextBrand.setText(motoInfo.getBrand());
        // Appending "" turns the value into text; setText with a bare int would look it up as a
        // string resource id.
        mEditTextMotoCC.setText(motoInfo.getMotoCC()+"");
    }

    /**
     * The chosen province replaces the province view's text, and that text becomes the plate
     * prefix on the next submit.
     */
    private void showProviceDialog() {
        ProvinceDialog provinceDialog = new ProvinceDialog(getActivity());
        provinceDialog.setSelectListener(new ProvinceDialog.ProvinceSelectListener() {
            @Override
            public void onProvinceSelect(String provice) {
                mTvPlateProvince.setText(provice);
            }
        });
        provinceDialog.show();
    }

}
