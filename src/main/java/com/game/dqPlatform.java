/*
 * Bridges QuickSDK to the game's PlatformSDKInterface. SandglassActivity lifecycle events are
 * forwarded to Sdk, while game requests for init, login, logout, pay, data submission and exit
 * arrive as JSON strings and become QuickSDK calls. QuickSDK answers asynchronously through the
 * notifiers registered in initQkNotifiers, whose handlers update the cached session fields and
 * report back to GameSDKProxy as JSON or result codes. onCreate must run before anything else,
 * since it stores the activity and registers those notifiers before Sdk.onCreate. Init can wait on
 * a permission request that onRequestPermissionsResult finishes, and waitInit decides whether the
 * init outcome is reported.
 */
package com.game;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.game.sdk.CommonUtil;
import com.game.sdk.GameSDKProxy;
import com.game.sdk.PlatformSDKInterface;
import com.game.sdk.ResultCode;
import com.game.sdk.SGHelper;
import com.game.sdk.SandglassActivity;
import com.game.sdk.SubmitPlrTag;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.json.JSONException;
import org.json.JSONObject;

public class dqPlatform implements PlatformSDKInterface {

    public final static String TAG = "myPlatform";
    /**
     * Host activity stored by onCreate. Most SDK calls and the exit dialog use it, so they require
     * onCreate to have run.
     */
    private SandglassActivity activity;
    /**
     * Cached session: login replays it to the game while userId and token are both non-empty.
     * Logout, login failure and account switch clear those two, while name and timestamp stay
     * until the next login overwrites them.
     */
    private String userId = "";
    private String userName = "";
    private String token = "";
    private String loginTimestamp = "";

    /**
     * isInit turns true only in the init success callback and is never reset. waitInit records
     * that the game asked through initSDK, so the init callbacks know whether to report a result.
     */
    private boolean isInit = false;
    private boolean waitInit = false;
    private boolean isRoleOnline = false;

    private String payCbUrl = "";

    public static final int PAY_CODE_UNEXIST = 1001;
    public static final int PAY_CODE_CANCEL = 1002;
    public static final int PAY_CODE_UNPAY = 1003;
    public static final int PAY_CODE_SUCCESS = 1004;
    public static final int PAY_CODE_BACK = 1005;
    public static final int PAY_CODE_FAILED = 1006;

    public static final int PAY_CODE_NEED_LOGIN = 206;

    //数据上报的类型定义
    public static final int TYPE_CREATE_ROLE = 1;         //创建角色
    public static final int TYPE_ENTER_GAME = 2;          //角色登录
    public static final int TYPE_LEVEL_UP = 3;            //角色升级

    //自定义数据上报类型
    public static final int TYPE_EXIT_GAME = 4;
    public static final int TYPE_VIP_LEVEL_UP = 5;
    public static final int TYPE_ENTER_COPY = 6;

    @Override
    public void afterPay(String params) {

    }

    @Override
    public void onCreate(SandglassActivity activity) {
        // Stores the activity, writes two string flags to Cocos2d-x local storage, registers the
        // QuickSDK notifiers and only then calls Sdk.onCreate, so every callback already has a
        // listener and an activity to act on.
        this.activity = activity;
        //这里设置退出点
        Cocos2dxLocalStorage.setItem("support_back", "false");
        Cocos2dxLocalStorage.setItem("support_account_center", "false");

        // 设置各个回调通知
        initQkNotifiers();

        // 创建之后调用onCreate
        Sdk.getInstance().onCreate(activity);
    }

    //在这里初始化sdk
    private void initMySDK() {
        // When either permission check returns true, both permissions are requested with request
        // code 1, and Sdk.init waits for onRequestPermissionsResult; otherwise init runs at once.
        // An exception from the checks also falls back to the request.
        try {
            Log.d(TAG, "开始检查权限初始化sdk");
            if (CommonUtil.checkPermissions(activity, Manifest.permission.READ_PHONE_STATE)
                    || CommonUtil.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                //初始化SDK
                Sdk.getInstance().init(activity, dqConfig.APP_CODE, dqConfig.APP_KEY);
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Runs from the init notifier and reports success only if initSDK set waitInit. If the game
     * has not asked yet, its later initSDK call sees isInit and answers right away, so success
     * reaches the game whichever comes first.
     */
    private void onInitSuccess() {
        isInit = true;
        Log.d(TAG, "SDK初始化成功sdk返回 ");
        //sdk初始化成功
        if (waitInit) {
            GameSDKProxy.onInitSDKResult(ResultCode.CODE_SUCCESS);
            Log.d(TAG, "初始化回调cc11111");
        }
    }

    /**
     * From here to onRestart, each lifecycle hook forwards to Sdk with the activity stored in
     * onCreate; onNewIntent and onConfigurationChanged forward without it.
     */
    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Clears the role flag before Sdk.onDestroy runs.
        if (isRoleOnline) {
            isRoleOnline = false;
        }

        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart() {
        Log.d(TAG, "onRestart");
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    //*********Sdk初始化接口********/
    @Override
    public boolean sdkIsInit() {
        return this.isInit;
    }

    @Override
    public void initSDK(String params) {
        // Already initialized: answer at once. Otherwise waitInit is set before starting init,
        // because the result comes back asynchronously and the callback checks the flag to decide
        // whether to report.
        if (isInit) {
            GameSDKProxy.onInitSDKResult(ResultCode.CODE_SUCCESS);
        } else {
            waitInit = true;
            // 初始化组件
            initMySDK();
        }
    }

    //*********Sdk登录接口********/
    private void afterLogin() {
        // Builds the success JSON from the cached fields, with account duplicating userId. Used
        // both after a fresh SDK login and when login replays a cached session, in which case the
        // original timestamp is sent again.
        try {
            JSONObject data = new JSONObject();
            data.put("code", ResultCode.CODE_SUCCESS);
            data.put("msg", "登录成功");
            data.put("userId", this.userId);
            data.put("account", this.userId);
            data.put("name", this.userName);
            data.put("token", this.token);
            data.put("timestamp", this.loginTimestamp);
            GameSDKProxy.onLoginResult(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the SDK's uid, token and user name, stamps the login time as the current milliseconds
     * in decimal string form, then reports through afterLogin.
     */
    private void onLoginSuccess(UserInfo userinfo) {
        // 登陆成功
        this.userId = userinfo.getUID();
        this.token = userinfo.getToken();
        this.userName = userinfo.getUserName();
        this.loginTimestamp = "" + System.currentTimeMillis();

        Log.e(TAG, "登录成功,userId=" + this.userId);
        afterLogin();
    }

    /**
     * Clears userId and token so the next login call goes to the SDK, then reports code 2 with
     * "000" filler fields and timestamp "0". The incoming code and msg are only logged, so cancel
     * and failure look alike to the game.
     */
    private void onLoginFail(int code, String msg) {
        Log.e(TAG, "登录失败,Code=" + code + " Msg=" + msg);
        this.userId = "";
        this.token = "";
        try {
            JSONObject data = new JSONObject();
            data.put("code", 2);
            data.put("msg", "登录失败");
            data.put("userId", "000");
            data.put("account", "000");
            data.put("name", "000");
            data.put("token", "000");
            data.put("timestamp", "0");
            GameSDKProxy.onLoginResult(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the new user exactly as onLoginSuccess does but reports through afterSwitch, which
     * sends onSwitchAccountResult with the same fields.
     */
    private void onSwitchAccountSuccess(UserInfo userinfo) {
        //切换账号成功,使用新的UserInfo进行登录
        this.userId = userinfo.getUID();
        this.token = userinfo.getToken();
        this.userName = userinfo.getUserName();
        this.loginTimestamp = "" + System.currentTimeMillis();

        Log.e(TAG, "切换账号成功,userId=" + this.userId);
        afterSwitch();
    }

    private void afterSwitch() {
        try {
            JSONObject data = new JSONObject();
            data.put("code", ResultCode.CODE_SUCCESS);
            data.put("msg", "切换账号成功，使用新的UserInfo去登陆");
            data.put("userId", this.userId);
            data.put("account", this.userId);
            data.put("name", this.userName);
            data.put("token", this.token);
            data.put("timestamp", this.loginTimestamp);
            GameSDKProxy.onSwitchAccountResult(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(String params) {
        Log.d(TAG, "login111111111111111");

        // When both uid and token are non-empty, a session is cached, so the game gets it again
        // without the SDK login screen. Otherwise the SDK login UI opens, and the result arrives
        // through the login notifier.
        if (!this.userId.equals("") && !this.token.equals("")) {
            Log.d(TAG, "直接登录回调cc222222222222222");
            afterLogin();
        } else {
            Log.d(TAG, "在这SDK调用login");
            User.getInstance().login(activity);
        }
    }

    @Override
    public void showAccountCenter(String params) {

    }

    //*********Sdk登出接口********/
    @Override
    public void logout(String params) {
        // The outcome arrives through the logout notifier: success clears the session and reports
        // CODE_SUCCESS, while failure reports CODE_FAIL and keeps the session.
        User.getInstance().logout(activity);
    }

    /**
     * Also called when QuickSDK reports an account switch, so the game sees a logout and has to
     * log in again with the new account.
     */
    private void onLogoutSuccess() {
        Log.d(TAG, "登出成功");

        this.userId = "";
        this.token = "";

        GameSDKProxy.onLogoutResult(ResultCode.CODE_SUCCESS);
    }

    private void onLogoutFail(int code, String msg) {
        Log.d(TAG, "登出失败 code:" + code + ", msg:" + msg);

        GameSDKProxy.onLogoutResult(ResultCode.CODE_FAIL);
    }

    //*********Sdk退出游戏********/
    @Override
    public void exitGame() {
        //sdk 是否显示自己的退出界面，true则由sdk退出，false则使用游戏的退出界面
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // The exit itself completes in the exit notifier, whose success handler finishes the
            // activity and ends the process. In the game's own dialog, the cancel button has no
            // listener, so it just dismisses the dialog.
            Sdk.getInstance().exit(activity);
        } else {
            //使用cp自己的退出界面
            new AlertDialog.Builder(activity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //调用sdk退出接口
                            Sdk.getInstance().exit(activity);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    //*********Sdk调用支付********/
    @Override
    public void pay(String param) {
        // Expects a JSON object carrying every key read below. A missing key or wrong type throws
        // JSONException, which is only printed, so no order is placed and the game gets no
        // callback.
        try {
            Log.d(TAG, "payInfo:" + param);
            JSONObject payInfo = new JSONObject(param);

            // 收支信息
            String productName = payInfo.getString("productName");
            String productId = payInfo.getString("productId");
            String productDes = payInfo.getString("productDes");

            // Requires storeId to be present, though its value is discarded.
            payInfo.getString("storeId");
            String serverId = payInfo.getString("serverId");
            String serverName = payInfo.getString("serverName");

            // 角色信息
            String roleId = payInfo.getString("roleId");
            String roleName = payInfo.getString("roleName");
            int roleLevel = payInfo.getInt("roleLevel");
            int vipLevel = payInfo.getInt("vipLevel");
            String unionName = payInfo.getString("unionName");
            int money = payInfo.getInt("money");

            // 透传参数
            String cbURL = payInfo.getString("extInfo");

            // 1元 = 100分
            int rmbPrice = payInfo.getInt("amount");
            int goldCoins = payInfo.getInt("coinNum");
            // amount is in fen and becomes yuan through float division, e.g. 648 gives 6.48;
            // casting before dividing keeps the fraction that integer division would drop.
            float price = (float) rmbPrice / 100;

            String cpOrderID = SGHelper.createUUID(); //每次产生唯一订单号
            GameRoleInfo myRoleInfo = new GameRoleInfo();

            myRoleInfo.setServerID(serverId);
            myRoleInfo.setServerName(serverName);
            myRoleInfo.setGameRoleName(roleName);
            myRoleInfo.setGameRoleID(roleId);
            myRoleInfo.setRoleCreateTime("" + System.currentTimeMillis());
            myRoleInfo.setGameUserLevel("" + roleLevel);
            myRoleInfo.setVipLevel("" + vipLevel);
            myRoleInfo.setGameBalance("" + money);
            myRoleInfo.setPartyName(unionName);

            OrderInfo order = new OrderInfo();

            order.setCpOrderID(cpOrderID);
            order.setGoodsName(productName);
            order.setCount(goldCoins);
            order.setAmount(price);
            order.setPrice(price);
            order.setGoodsID(productId);
            order.setGoodsDesc(productDes);
            //透传参数
            order.setExtrasParams(cbURL);

            // 设置支付信息
            Payment.getInstance().pay(activity, order, myRoleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pay results are only logged; neither handler reports to GameSDKProxy or touches stored
     * state.
     */
    private void onPaySuccess(String cpOrderID) {
        Log.e(TAG, "收到回调支付成功:" + cpOrderID);
    }

    /**
     * Also receives cancellations, which pass CODE_FAIL and the order id in place of a message.
     */
    private void onPayFail(int code, String msg) {
        Log.e(TAG, "收到回调支付失败 code:" + code + ", msg:" + msg);
    }

    //*********Sdk数据上报********/
    private String getmySubmitType(int stateTag) {
        // Maps tags 0, 1 and 3 to an empty string and every other tag to null, e.g. 2 yields null.
        String ret = null;
        switch (stateTag) {
            case 0:
            case TYPE_CREATE_ROLE:
            case TYPE_LEVEL_UP: {
                ret = "";
                break;
            }
            default: {
                break;
            }
        }

        return ret;
    }

    @Override
    public void submitData(String param) {
        // Every key read below except stateTag is required; a missing one throws, and the report
        // is dropped after the trace is printed. stateTag is optional and defaults to -1.
        try {
            Log.d(TAG, "上报事件: " + param);
            JSONObject submitData = new JSONObject(param);

            //服务器属性
            String serverId = submitData.getString("serverId");
            String serverName = submitData.getString("serverName");

            //角色属性
            String roleId = submitData.getString("roleId");
            String roleName = submitData.getString("roleName");
            String unionName = submitData.getString("unionName");
            String unionId = submitData.getString("unionId");
            int roleLevel = submitData.getInt("roleLevel");
            int vipLevel = submitData.getInt("vipLevel");
            // power is read as a long and createTime as an int; both are sent to the SDK as
            // decimal strings.
            long power = submitData.getLong("power");
            int createTime = submitData.getInt("createTime");
            int money = submitData.getInt("money");

            int stateTag = -1;
            if (submitData.has("stateTag")) {
                stateTag = submitData.getInt("stateTag");
            }
            GameRoleInfo myRoleInfo = new GameRoleInfo();
            myRoleInfo.setServerID(serverId);
            myRoleInfo.setServerName(serverName);
            myRoleInfo.setGameRoleName(roleName);
            myRoleInfo.setGameRoleID(roleId);
            myRoleInfo.setGameBalance("" + money);//角色余额
            myRoleInfo.setVipLevel("" + vipLevel);//vip等级
            myRoleInfo.setGameUserLevel("" + roleLevel);//角色等级
            myRoleInfo.setPartyName(unionName);//工会、帮派
            myRoleInfo.setRoleCreateTime("" + createTime);//角色创建时间
            myRoleInfo.setGameRolePower("" + power);//角色战力
            myRoleInfo.setPartyId(unionId);//帮派id

            myRoleInfo.setGameRoleGender("0");//性别
            myRoleInfo.setPartyRoleId("0");//角色在帮派中的id
            myRoleInfo.setPartyRoleName("0");//角色在帮派中的名称
            myRoleInfo.setProfessionId("0");//角色职业id
            myRoleInfo.setProfession("0");//角色职业名称
            myRoleInfo.setFriendlist("无");//好友关系列表

            // 最后一个参数：true为创建角色，false为修改角色
            if (stateTag == SubmitPlrTag.CREATE_ROLE_TAG) {
                User.getInstance().setGameRoleInfo(activity, myRoleInfo, true);
            } else if (stateTag == SubmitPlrTag.LEVEL_UP_TAG || stateTag == SubmitPlrTag.LOGIN_GAME_TAG) {
                User.getInstance().setGameRoleInfo(activity, myRoleInfo, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A back press ignores params and runs the same exit flow as exitGame.
     */
    @Override
    public void onBackPressed(String params) {
        // 退出游戏
        exitGame();
    }

    //Activity onConfigurationChanged回调
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Sdk.getInstance().onConfigurationChanged(newConfig);
    }

    //Activity回调处理业务步骤
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the request made in initMySDK. Init proceeds whatever grantResults holds, so
        // denying the permissions does not stop the SDK from starting.
        switch (requestCode) {
            //权限回调
            case 1:
                Sdk.getInstance().init(activity, dqConfig.APP_CODE, dqConfig.APP_KEY);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPayCbUrl(String url) {
        this.payCbUrl = url;
    }

    /**
     * Registers one listener per QuickSDK event through chained setters. Most of them funnel into
     * the private handlers above, which own the state changes and the reports to GameSDKProxy.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance().
                setInitNotifier(new InitNotifier() {

                    @Override
                    public void onSuccess() {
                        // 初始化成功
                        System.out.println("初始化成功");
                        Log.i("setInitNotifier", "初始化成功");
                        onInitSuccess();
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // isInit stays false. A game waiting for init gets code 1.
                        System.out.println("初始化失败:" + message);
                        Log.i("setInitNotifier", "初始化失败:" + message);
                        if (waitInit) {
                            GameSDKProxy.onInitSDKResult(ResultCode.CODE_FAIL);
                        }
                    }
                })
                .setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // 登录成功
                        if (userInfo != null) {
                            // Only a non-null userInfo is handled; a null one leaves the game
                            // without any login result.
                            onLoginSuccess(userInfo);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消登陆
                        System.out.println("取消登陆");
                        Log.i("setLoginNotifier", "取消登陆");
                        // Cancel goes through onLoginFail like any failure, so the game receives
                        // the fixed code 2.
                        onLoginFail(ResultCode.CODE_CANCEL, "");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // 登陆失败
                        System.out.println("登陆失败:" + message);
                        Log.i("setLoginNotifier", "登陆失败:" + message);
                        onLoginFail(ResultCode.CODE_FAIL, message);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {

                    @Override
                    public void onSuccess() {
                        // 注销成功
                        System.out.println("注销成功");
                        Log.i("setLogoutNotifier", "注销成功");
                        onLogoutSuccess();
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // 注销失败
                        System.out.println("注销失败:" + message);
                        Log.i("setLogoutNotifier", "注销失败:" + message);
                        onLogoutFail(ResultCode.CODE_FAIL, message);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // 切换账号成功，按登出处理
                        if (userInfo != null) {
                            System.out.println("切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                            Log.i("SwitchAccountNotifier", "切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                            // Clearing the cached uid and token here means the game's next login
                            // call opens SDK login instead of replaying the previous user. A null
                            // userInfo skips even this and leaves the old session cached.
                            onLogoutSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // 切换账号失败
                        Log.i("SwitchAccountNotifier", "切换账号失败:" + message);
                        // Switch failure and cancel are only logged, so the current session stays
                        // cached and the game is not informed.
                        System.out.println("切换账号失败:" + message);
                    }

                    @Override
                    public void onCancel() {
                        // 取消切换账号
                        System.out.println("取消切换账号");
                        Log.i("SwitchAccountNotifier", "取消切换账号:");
                    }
                })
                .setPayNotifier(new PayNotifier() {

                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // 支付成功
                        System.out.println("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                        Log.i("setPayNotifier", "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                        // Only cpOrderID is passed on; sdkOrderID and extrasParams go only to the
                        // log or nowhere.
                        onPaySuccess(cpOrderID);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        // 取消支付
                        System.out.println("支付取消，cpOrderID:" + cpOrderID);
                        Log.i("setPayNotifier", "支付取消，cpOrderID:" + cpOrderID);
                        onPayFail(ResultCode.CODE_FAIL, cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {
                        // 支付失败
                        System.out.println("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                        Log.i("setPayNotifier", "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                        // Failure passes the SDK message, unlike cancel, which passes the order
                        // id.
                        onPayFail(ResultCode.CODE_FAIL, message);
                    }
                })
                .setExitNotifier(new ExitNotifier() {

                    @Override
                    public void onSuccess() {
                        // 退出游戏
                        Log.i("setExitNotifier", "退出游戏成功");
                        // The game hears of the exit before the activity finishes. System.exit
                        // then ends the process with status 1, so nothing after it runs.
                        GameSDKProxy.onExitGameResult(ResultCode.CODE_SUCCESS);
                        //关闭当前activity并退出进程
                        activity.finish();
                        System.exit(1);
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // 退出失败
                        System.out.println("退出失败：" + message);
                        // A failed exit is only logged; the game keeps running and receives no
                        // exit result.
                        Log.i("setExitNotifier", "退出失败：" + message);
                    }

                });
    }
}
