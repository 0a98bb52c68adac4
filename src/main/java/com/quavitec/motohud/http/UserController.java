/*
 * Static client for the account, profile, favourites, vehicle, firmware and WeChat-binding calls
 * of one remote service. Every method builds a FormRequestBuilder for a fixed URL and adds form
 * fields. Except register, getRegisterVerfyCode, login and getFwVersionInfo, each method also adds
 * an Authorization header holding the stored app token. It then passes the builder to
 * BaseController.enqueuePost with an anonymous BaseCallback. That callback writes the outcome into
 * the caller's Android Message (arg1 0 for success, -1 for failure with the server message in obj)
 * and sends it to its target Handler. login, getUserInfo, getHostCode, updateUserInfo and
 * getMyMotoInfo also write results into the InfoDataHelper store, and the token methods read their
 * token back from that store, which login fills.
 */
package com.quavitec.motohud.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.bean.CollecteHistory;
import com.quavitec.motohud.bean.FwVersion;
import com.quavitec.motohud.bean.MotoInfo;
import com.quavitec.motohud.event.NaviSettingsEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.net.FormRequestBuilder;
import com.quavitec.net.VCall;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state: every member is static, and the only state shared between calls is the
 * InfoDataHelper store reached through the Context each method receives.
 */
public class UserController {

    /**
     * Tag for most log lines here; a few log calls pass their own tag strings instead.
     */
    private static final String TAG = "UserController";

    /**
     * 注册账户
     * @param accountType  账户类型 0 手机号 ，1 邮箱
     * @param countryCode 手机区头国家码
     * @param account  账户
     * @param code 验证码
     * @param password 账户密码
     */
    public static VCall register(Context mContext,int accountType,String countryCode,String account,String code, String password, Message callback) {
        String url = "https://m3.service.example/api/register";
        XLog.i(TAG, "开始生成参数 ,URL = "+url
        +" , Account Type = "+accountType
                +" , CountryCode = "+countryCode
                +" , Account = "+account
        );
        // Any accountType other than 0 is treated as email. With 0 the account is sent as phone
        // together with country_code. With 1 (or 2, or any other value) only email is sent and
        // countryCode is ignored.
        FormRequestBuilder builder = new FormRequestBuilder(url);

        if (accountType == 0) {
            builder.addParam("phone", account);
            builder.addParam("country_code", countryCode);
        } else {
            builder.addParam("email", account);
        }
        // code and password are added for both account types, and no Authorization header is
        // attached.
        builder.addParam("code", code);
        builder.addParam("password", password);

        // Returns whatever enqueuePost returns for the queued request; the Message is filled
        // later, when the callback runs.
        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                // The response body is never read here, so on success only arg1 changes and obj
                // keeps whatever the caller put into the Message.
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    // On failure obj holds the message given to onCallback, so the receiving
                    // Handler should read obj as text only when arg1 is -1.
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " register . 请求失败 ：" + message);
                }

                // Reached on every branch of the callback. A Message can be sent only once, so
                // each request needs its own Message; reusing one that is still in use throws.
                callback.sendToTarget();
            }
        });
    }


    /**
     * 获取注册验证码
     */
    public static VCall getRegisterVerfyCode(Context mContext,int accountType, String countryCode,String account,Message callback) {
        String url = "https://m3.service.example/api/getCode";
        XLog.i(TAG, "开始生成参数 ,URL = "+url);

        FormRequestBuilder builder = new FormRequestBuilder(url);

        // Same account-type rule as register: 0 sends phone plus country_code, and any other value
        // sends only email.
        if (accountType == 0) {
            builder.addParam("phone", account);
            builder.addParam("country_code", countryCode);
        } else {
            builder.addParam("email", account);
        }

        // No token is needed for this call, and the response body is ignored, so success only sets
        // arg1 to 0.
        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getVerfyCode . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 获取更改电话验证码
     */
    public static VCall getUpdatePhoneCode(Context mContext,String countryCode,String phone,Message callback) {
        String url = "https://m3.service.example/api/phoneSms";
        XLog.i(TAG, "开始生成参数 ,URL = "+url);
        // The stored app token is read on every call. When it is null or empty the method returns
        // null without queuing anything and without sending callback, so the caller must treat a
        // null return as the failure signal.
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG,"getUpdatePhoneCode , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        // The token goes into the Authorization header exactly as stored; no scheme prefix is
        // added here.
        builder.addHeader("Authorization", token);
        // Phone and country code are sent as two separate fields, with no combining done locally.
        builder.addParam("phone",phone);
        builder.addParam("country_code",countryCode);
        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getUpdatePhoneCode . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 获取更改邮箱验证码
     */
    public static VCall getUpdateEmailCode(Context mContext,String email,Message callback) {
        String url = "https://m3.service.example/api/codeForUpdateEmail";
        XLog.i(TAG, "开始生成参数 ,URL = "+url);
        // Same early null return as getUpdatePhoneCode when no token is stored.
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG,"getUpdateEmailCode , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // Only the new address is sent. The local email copy is not touched here, not even on
        // success.
        builder.addParam("email",email);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getUpdateEmailCode . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 登陆
     * @param accountType  账户类型 0 手机号 ，1 邮箱
     */
    public static VCall login(Context mContext,int accountType,String countryCode,String phone, String password, Message callback) {
        String url = "https://m3.service.example/api/login";
        XLog.i(TAG, "开始生成参数 ,URL = "+url
                +" , Account Type = "+accountType
                +" , CountryCode = "+countryCode
                +" , Account = "+phone);
        FormRequestBuilder builder = new FormRequestBuilder(url);
        // Same account-type rule as register. For accountType 1 the parameter named phone actually
        // carries the email address.
        if (accountType == 0) {
            builder.addParam("phone", phone);
            builder.addParam("country_code", countryCode);
        } else {
            builder.addParam("email", phone);
        }
        // No token header is added, since login is what obtains the token.
        builder.addParam("password", password);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        // obj is cast to JSONObject. A payload of another type throws
                        // ClassCastException, which the catch below turns into arg1 -1 with the
                        // parse-failure text.
                        JSONObject _data = (JSONObject) obj;

                        // Saves the phone argument (the email address for an email login) first.
                        // The later saveAppPhone call overwrites it with the phone from the
                        // response.
                        InfoDataHelper.getInstance(mContext).saveAppPhone(phone);
                        String authToken = _data.getString("token");
                        XLog.i("Login","current token received");
                        // The token is stored before the nested info object is read. If info or
                        // any read after this point throws, the token stays saved while the caller
                        // still receives -1.
                        InfoDataHelper.getInstance(mContext).saveAppToken(authToken);

                        // Profile fields sit inside an info object here, whereas getUserInfo reads
                        // them from the top level of its response.
                        JSONObject infoOBJ =  _data.getJSONObject("info");
                        String id = infoOBJ.getString("id");
                        String name = infoOBJ.getString("name");
                        String avatar = infoOBJ.getString("avatar");
                        // gender stays null when the key is absent, and then saveInfoSettingSex is
                        // skipped. The other fields are read with getString, which yields null for
                        // a missing key, and are passed on as they are.
                        String gender = null;
                        if (infoOBJ.containsKey("gender")) {
                            gender = infoOBJ.getString("gender");
                        }
                        String userPhone = infoOBJ.getString("phone");
                        String email = infoOBJ.getString("email");
                        String countryCode = infoOBJ.getString("country_code");
                        String address = infoOBJ.getString("address");

                        // The store writes run in sequence. A throw partway through leaves the
                        // earlier writes in place, and the caller gets -1.
                        InfoDataHelper.getInstance(mContext).saveAppID(id);
                        InfoDataHelper.getInstance(mContext).saveUserImage(avatar);
                        InfoDataHelper.getInstance(mContext).saveInfoName(name);
                        if (gender != null) {
                            InfoDataHelper.getInstance(mContext).saveInfoSettingSex(gender);
                        }
                        InfoDataHelper.getInstance(mContext).saveAppPhone(userPhone);
                        InfoDataHelper.getInstance(mContext).saveUserEmail(email);
                        InfoDataHelper.getInstance(mContext).savePhoneCountryCode(countryCode);
                        InfoDataHelper.getInstance(mContext).saveInfoSettingCity(address);

                        // arg1 becomes 0 only after every save above has completed without
                        // throwing.
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " login . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }
    
    /**
     * 获取主机端账户凭证
     */
    public static VCall getHostCode(Context mContext,Message callback) {
        String url = "https://m3.service.example/api/hostToken";
        XLog.i(TAG, "开始生成参数 ,URL = "+url);
        // Same early null return as the other token methods; callback is not sent in that case.
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG,"getHostCode , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {

                        JSONObject _data = (JSONObject) obj;

                        // The returned code is saved, and the value the save returns is only
                        // logged; whatever it is, arg1 still becomes 0.
                        String hostCode =_data.getString("code");
                        XLog.i(TAG,"主机端登录凭证 , 保存结果 = "+InfoDataHelper.getInstance(mContext).saveHostCode(hostCode));
                        callback.arg1 = 0;

                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getHostCode . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 更新用户信息 : 性别 ，地址，生日，名字，头像等
     */
    public static VCall updateUserInfo(Context mContext,String key,String value, Message callback) {
        String url = "https://m3.service.example/api/updateInfo";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "updateUserInfo , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // key becomes the form field name, so the caller decides which profile field changes; for
        // example, key gender with value 1 posts gender=1.
        builder.addParam(key, value);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        // arg1 is set before the local saves. If a save throws, the catch resets
                        // it to -1 even though the server accepted the change.
                        callback.arg1 = 0;

                        // Only gender, address, birthday, name and avatar are mirrored into the
                        // local store; for example, address goes to saveInfoSettingCity. Any other
                        // key reaches the server but is not saved locally.
                        if ("gender".equals(key)) {
                            InfoDataHelper.getInstance(mContext).saveInfoSettingSex(value);
                        } else if ("address".equals(key)){
                            InfoDataHelper.getInstance(mContext).saveInfoSettingCity(value);
                        } else if ("birthday".equals(key)) {
                            InfoDataHelper.getInstance(mContext).saveInfoSettingBirthday(value);
                        } else if ("name".equals(key)) {
                            InfoDataHelper.getInstance(mContext).saveInfoName(value);
                        } else if ("avatar".equals(key)) {
                            InfoDataHelper.getInstance(mContext).saveUserImage(value);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getHostCode . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 修改 手机号
     */
    public static VCall updateUserPhone(Context mContext,String phone,String code, Message callback) {
        String url = "https://m3.service.example/api/updatePhone";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "updateUserPhone , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // Only phone and code are sent, with no country code field. The stored phone is not
        // updated on success; getUserInfo rewrites it later.
        builder.addParam("phone",phone);
        builder.addParam("code",code);


        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getHostCode . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 更改邮箱
     */
    public static VCall updateUserEmail(Context mContext,String email,String code, Message callback) {
        String url = "https://m3.service.example/api/updateEmail";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "updateUserEmail , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // The new email and its code are sent. The stored email is left as it was until
        // getUserInfo or login saves it again.
        builder.addParam("email",email);
        builder.addParam("code",code);


        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " updateUserEmail . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static VCall getUserInfo(Context mContext,Message callback) {
        String url = "https://m3.service.example/api/getInfos";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "getUserInfo , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        // The profile fields are read from the top level of the response object
                        // rather than from a nested info object.
                        JSONObject jsonObject = (JSONObject)obj;

                        String phone = jsonObject.getString("phone");
                        String name = jsonObject.getString("name");
                        String avatar = jsonObject.getString("avatar");
                        // Unlike login, gender is read without a containsKey check, so a missing
                        // key passes null to saveInfoSettingSex. birthday is stored here, which
                        // login never does, and address is not read at all.
                        String gender = jsonObject.getString("gender");
                        String birthday = jsonObject.getString("birthday");
                        String email = jsonObject.getString("email");
                        String countryCode = jsonObject.getString("country_code");

                        InfoDataHelper.getInstance(mContext).saveUserEmail(email);
                        InfoDataHelper.getInstance(mContext).savePhoneCountryCode(countryCode);
                        InfoDataHelper.getInstance(mContext).saveAppPhone(phone);
                        InfoDataHelper.getInstance(mContext).saveUserImage(avatar);
                        InfoDataHelper.getInstance(mContext).saveInfoName(name);
                        InfoDataHelper.getInstance(mContext).saveInfoSettingSex(gender);
                        InfoDataHelper.getInstance(mContext).saveInfoSettingBirthday(birthday);

                        // Success is reported only after all seven saves have run.
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getUserInfo . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 修改登录密码
     */
    public static VCall updateUserPassword(Context mContext,String older,String newPassword,String confirmPassword, Message callback) {
        String url = "https://m3.service.example/api/updatePwd";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "updateUserPassword , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // The new password goes in password, its repetition in password_confirmation and the
        // current one in low_password. All three are sent as given, with no local comparison.
        builder.addParam("password",newPassword);
        builder.addParam("password_confirmation",confirmPassword);
        builder.addParam("low_password",older);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " updateUserPassword . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 骑行 信息
     */
    public static VCall getDriveInfo(Context mContext,Message callback) {
        String url = "https://m3.service.example/api/drivingIndex";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "getDriveInfo , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {

                        JSONObject _data = (JSONObject)obj;
                        // getLong returns a Long that is unboxed into a primitive, so a missing
                        // sum_mileage or sum_duration throws. The catch then reports that as -1.
                        long distance = _data.getLong("sum_mileage");
                        long timer = _data.getLong("sum_duration");

                        // Results travel in the Message data Bundle under the keys distance and
                        // duration, not in obj. obj is left unchanged on success.
                        Bundle bundle = new Bundle();
                        bundle.putLong("distance",distance);
                        bundle.putLong("duration", timer);

                        // setData replaces any Bundle the caller had already attached to this
                        // Message.
                        callback.setData(bundle);
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getDriveInfo . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 获取云收藏
     */
    public static VCall getCollectPois(Context mContext,int limit, int pageIndex, Message callback) {
        String url = "https://m3.service.example/api/favoriteList";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "getCollectPois , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // limit and page are sent as decimal strings; for example, limit 20 and pageIndex 1 become
        // limit=20 and page=1.
        builder.addParam("limit",""+limit);
        builder.addParam("page",""+pageIndex);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {

                    JSONObject _data = (JSONObject)obj;
                    // total is read only for logging and is not handed to the caller.
                    int total = _data.getInteger("total");

                    XLog.i("getCollectPois","收藏总条数："+total);
                    // The handler sees one of three outcomes. arg1 is 0 with a list in obj (empty
                    // when data is an empty array), 1 when the data key is absent, or -1 with the
                    // server message.
                    if (_data.containsKey("data")) {
                        JSONArray jsonArray = _data.getJSONArray("data");
                        List<CollecteHistory> data = new ArrayList<>();
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jobj = jsonArray.getJSONObject(i);
                                CollecteHistory collecteHistory = new CollecteHistory();

                                // id is read as an Integer and widened to long for the bean. title
                                // is stored as the address, and lat and lon stay strings.
                                int collectId = jobj.getInteger("id");
                                String address = jobj.getString("title");
                                String lat = jobj.getString("lat");
                                String lon = jobj.getString("lon");
                                // getIntValue gives 0 when is_top is missing. Any nonzero value
                                // counts as pinned, so 1 or 2 give true and 0 gives false.
                                int isTop = jobj.getIntValue("is_top");
                                collecteHistory.setId((long)collectId);
                                collecteHistory.setAddress(address);
                                collecteHistory.setLat(lat);
                                collecteHistory.setLon(lon);
                                collecteHistory.setTop(isTop == 0 ? false : true);

                                data.add(collecteHistory);
                            }
                        }
                        callback.arg1 = 0;
                        // obj holds a List of CollecteHistory entries in the order of the response
                        // array.
                        callback.obj = data;
                    } else {
                        // 响应中没有 data 字段
                        XLog.i("getCollectPois","未找到 打他字段");
                        // obj is not set on this path, so it keeps whatever the caller placed in
                        // the Message.
                        callback.arg1 = 1;
                    }


                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getCollectPois . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 删除 Poi 收藏地址
     */
    public static VCall deleteCollectPoi(Context mContext,String ids,Message callback) {
        String url = "https://m3.service.example/api/favoriteDel";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "deleteCollectPoi , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // ids is passed through as a single string; its format is whatever the caller builds.
        builder.addParam("ids",ids);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    // The response body is ignored; success and failure differ only in arg1 and
                    // obj.
                    callback.arg1 = 0;
                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " deleteCollectPoi . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 收藏置顶
     */
    public static VCall topCollectPoi(Context mContext,long id,Message callback) {
        String url = "https://m3.service.example/api/favoriteSetTop";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "topCollectPoi , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // The long id is sent as its decimal string; for example, 42 becomes 42.
        builder.addParam("id",""+id);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    callback.arg1 = 0;
                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " topCollectPoi . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 取消收藏置顶
     */
    public static VCall cancelTopCollectPoi(Context mContext,long id,Message callback) {
        String url = "https://m3.service.example/api/favoriteCancelTop";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "cancelTopCollectPoi , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);

        // Takes the same id form as topCollectPoi and differs from it only in the endpoint and log
        // text.
        builder.addParam("id",""+id);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    callback.arg1 = 0;
                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " cancelTopCollectPoi . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 用户 反馈
     */
    public static VCall sendFeedback(Context mContext,int type,int module,String description,String file,Message callback) {
        String url = "https://m3.service.example/api/feedback";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "sendFeedback , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // type and module are sent as decimal strings. description and file are passed through as
        // given.
        builder.addParam("type",""+type);
        builder.addParam("module",""+module);
        builder.addParam("description",description);
        builder.addParam("file",file);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    // The response body is not read; only arg1 reports the result.
                    callback.arg1 = 0;
                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " deleteCollectPoi . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 获取我的车辆信息
     */
    public static VCall getMyMotoInfo(Context mContext,Message callback) {
        String url = "https://m3.service.example/api/carInfo";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "getMyMotoInfo , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    // The cast and the field reads below run outside any try block, unlike most
                    // callbacks in this class.
                    JSONObject _data = (JSONObject) obj;

                    String model =_data.getString("model");
                    String brand = _data.getString("brand");
                    String licensePlate = _data.getString("license_plate");
                    // getIntValue returns 0 for a missing displacement, and the check below then
                    // rejects it.
                    int displacement = _data.getIntValue("displacement");

                    // A car record is built only when the plate is non-empty and displacement is
                    // positive. For example, a plate with displacement 0 makes the call pass null
                    // to saveUserCarInfo instead.
                    if (!TextUtils.isEmpty(licensePlate) && displacement > 0) {
                        MotoInfo info = new MotoInfo();
                        info.setMotoType(model);
                        info.setBrand(brand);
                        info.setPlate(licensePlate);
                        info.setMotoCC(displacement);

                        InfoDataHelper.getInstance(mContext).saveUserCarInfo(info);
                    } else {
                        InfoDataHelper.getInstance(mContext).saveUserCarInfo(null);
                    }
                    // The event carries no payload and is posted on both branches, after the store
                    // has been written.
                    EventBus.getDefault().post(new NaviSettingsEvent());
                    callback.arg1 = 0;
                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getMyMotoInfo . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 更新车辆信息
     */
    public static VCall updateMoteInfo(Context mContext,String model,String brand,String licensePlate,int displacement,Message callback) {
        String url = "https://m3.service.example/api/carUpdate";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, "updateMoteInfo , user token is null");
            return null;
        }

        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        builder.addParam("model",model);
        builder.addParam("brand",brand);
        builder.addParam("license_plate",licensePlate);
        // displacement is sent as a decimal string. The stored car record is not changed on
        // success; in this class only getMyMotoInfo writes it.
        builder.addParam("displacement",""+displacement);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    callback.arg1 = 0;

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " updateMoteInfo . 请求失败 ：" + message);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 获取固件信息
     */
    public static VCall getFwVersionInfo(Context mContext, Message callback){
        String url = "https://m3.service.example/api/versionFirmware";
        XLog.i(TAG,"开始生成参数 ,URL = "+url, true);
        // No token is read or sent, so this call is queued even when nothing is stored.
        FormRequestBuilder builder = new FormRequestBuilder(url);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        JSONObject vesionOBJ = (JSONObject) obj;
                        // Maps name, content, url and package_size into the FwVersion fields.
                        // package_size is read with getIntValue, so it becomes 0 when absent.
                        FwVersion fv = new FwVersion();

                        fv.name = vesionOBJ.getString("name");
                        fv.desc = vesionOBJ.getString("content");
                        fv.download_url = vesionOBJ.getString("url");
                        fv.size = vesionOBJ.getIntValue("package_size");

                        // On success obj is the FwVersion, and on failure it is a String, so the
                        // handler must branch on arg1 before casting obj.
                        callback.obj = fv;
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                        XLog.e(TAG, " getVersionInfo . 数据解析失败 ：" + message);
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getVersionInfo . 请求失败 ：" + message, true);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 添加收藏
     */
    public static VCall addCollectAddress(Context mContext,String title,String lat,String lon, Message callback){
        String url = "https://m3.service.example/api/favoriteCreate";
        XLog.i(TAG,"开始生成参数 ,URL = "+url, true);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG,"addCollectAddress , user token is null");
            return null;
        }
        FormRequestBuilder builder = new FormRequestBuilder(url);

        builder.addHeader("Authorization", token);

        // lat and lon are strings sent unchanged, and title carries the label for the saved place.
        builder.addParam("lat",lat);
        builder.addParam("lon",lon);
        builder.addParam("title",title);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                // Success and failure share one path: arg1 is 0 or -1, and obj is the message from
                // onCallback in both cases. The response body is ignored.
                callback.arg1 = success ? 0 : -1;
                callback.obj = message;
                callback.sendToTarget();
            }
        });
    }

    /**
     * 获取微信车联绑定信息
     */
    public static VCall getWXBondInfo(Context mContext, Message callback){
        String url = "https://m3.service.example/api/wxiot/bindInfo";
        XLog.i(TAG,"开始生成参数 ,URL = "+url, true);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG,"getWXBondInfo , user token is null");
            return null;
        }
        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        JSONObject bondOBJ = (JSONObject) obj;
                        String sn = bondOBJ.getString("sn");
                        String bindAt = bondOBJ.getString("bind_at");
                        // getIntValue makes a missing is_binded 0. Only the value 1 makes obj
                        // true, so 0, 2 or a missing field all give false.
                        int isBinded = bondOBJ.getIntValue("is_binded");
                        String wx_name = bondOBJ.getString("wx_name");
                        String model_name = bondOBJ.getString("model_name");

                        // Bundle keys differ from the JSON names: bind_at is stored as time and
                        // model_name as model, while sn and wx_name keep their names.
                        Bundle bundle = new Bundle();
                        bundle.putString("sn",sn);
                        bundle.putString("time",bindAt);
                        bundle.putString("wx_name",wx_name);
                        bundle.putString("model",model_name);


                        callback.setData(bundle);
                        // On success obj is a Boolean and the details are in the data Bundle; on
                        // failure obj is a String, so arg1 must be checked first.
                        callback.obj = isBinded == 1 ? true : false;
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                        XLog.e(TAG, " getWXBondInfo . 数据解析失败 ：" + message);
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getWXBondInfo . 请求失败 ：" + message, true);
                }

                callback.sendToTarget();
            }
        });
    }

    /**
     * 获取微信车联 绑定URL
     */
    public static VCall getWXBondUrl(Context mContext, String sn, Message callback){
        String url = "https://m3.service.example/api/wxiot/geneBindJumpUrl";
        XLog.i(TAG,"开始生成参数 ,URL = "+url, true);
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG,"getWXBondUrl , user token is null");
            return null;
        }
        FormRequestBuilder builder = new FormRequestBuilder(url);
        builder.addHeader("Authorization", token);
        // The device serial is the only form field besides the token header.
        builder.addParam("sn",sn);

        return BaseController.enqueuePost(builder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        JSONObject wxbUrl = (JSONObject) obj;
                        // getString yields null when url is absent, and that null is still
                        // reported with arg1 0.
                        String jumpUrl = wxbUrl.getString("url");
                        // obj is a String both on success (the jump URL) and on failure (the
                        // server message), so only arg1 tells them apart.
                        callback.obj = jumpUrl;
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                        XLog.e(TAG, " getWXBondUrl . 数据解析失败 ：" + message);
                    }

                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " getWXBondUrl . 请求失败 ：" + message, true);
                }

                callback.sendToTarget();
            }
        });
    }


}
