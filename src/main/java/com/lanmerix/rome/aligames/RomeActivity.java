/*
 * Hosts the game: it loads the native library, hands native code the data directory and assets,
 * measures the screen, shows a clause dialog when needed, and then starts the game SDK and the GL
 * surface view. Lifecycle, key, scroll and text events go to native code through
 * mGLView.queueEvent, so they run on the renderer thread. Native-facing entry points such as
 * StartPurchase, ShowDialog, CloseKeyboard and the static getters reach this instance through the
 * static objectActivity and objectContext fields set in onCreate. SDK login, payment and exit
 * results arrive through subscribed handlers and are passed back to native code, which needs
 * mGLView to exist already.
 */
package com.lanmerix.rome.aligames;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.lanmerix.lib.MD5Util;
import com.lanmerix.lib.ecApkInfo;
import com.lanmerix.lib.ecBitmap;
import com.lanmerix.lib.ecDevice;
import com.lanmerix.lib.ecDialog;
import com.lanmerix.lib.ecLogUtil;
import com.lanmerix.lib.ecNative;
import com.lanmerix.lib.ecScreenInfo;
import com.lanmerix.privacy.ecClauseDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RomeActivity extends Activity{
    /**
     * Text field that feeds native edit boxes; ShowGameView makes it visible 3000 ms after the
     * game view is added.
     */
    private EditText input;
    /**
     * Kept so OpenKeyboard can remove the previous watcher before adding a new one, leaving one
     * watcher registered however often it is called.
     */
    private TextWatcher inputWatcher;
    /**
     * Written by StartPurchase and read by the payment event handlers, so it holds only the most
     * recently started order.
     */
    public String ORDER_NO;
    /**
     * Stays null until ShowGameView runs; the lifecycle and input handlers test for null, while
     * the purchase, login and keyboard paths need it to exist already.
     */
    private ecGLSurfaceView mGLView = null;
    static
    {
        // Runs once per class load, before any instance exists, so the native methods resolve
        // before onCreate calls them.
        System.loadLibrary("rome");
    }
    protected ecNative mNative;
    static final private String TAG = RomeActivity.class.getSimpleName();
    /**
     * Written on the UI thread by the GetScreenSize callback and read through the static getters;
     * each stays 0 until that callback has run.
     */
    protected static int mGameViewWidth = 0;
    protected static int mGameViewHeight = 0;
    /**
     * Set to the notch value from ecScreenInfo; the value 1 makes this class lock orientation to
     * fixed landscape.
     */
    protected static int mScreenCutout = 0;
    protected static int mScreenWidth = 0;
    protected static int mScreenHeight = 0;

    /**
     * Both point at the latest created instance; the static getters cast them back, and they are
     * null before onCreate.
     */
    protected static Object objectActivity;
    protected static Object objectContext;
    protected View mDecorView;
    protected ApplicationInfo mApplicationInfo;

    public ecDevice mDeviceInfo;
    public ecApkInfo mApkInfo;

    /**
     * Static, so the toast in ShowPrivacyInfo appears at most once per process.
     */
    private static boolean SHOW_PRIVACY = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ecLogUtil.ShowLog(false);

        ecLogUtil.ecLogDebug(TAG,"Lifecycle: onCreate");

        setContentView(R.layout.background);

        input = findViewById(R.id.editText1);

        // Set before GetScreenSize runs, because that method and its callback reach the activity
        // through GetActivity and GetContext.
        objectActivity = this;
        objectContext = this;

        mNative = new ecNative();

        ecBitmap.setContext(this);

        mApkInfo = new ecApkInfo(this);
        mDeviceInfo = new ecDevice(this);

        //Set FullScreen Flag
        mDecorView = getWindow().getDecorView();
        // Whenever system UI visibility changes, for example when bars reappear after a swipe, the
        // immersive flags are applied again 3000 ms later.
        mDecorView.setOnSystemUiVisibilityChangeListener(visibility -> new Handler().postDelayed(this::hideSystemUI, 3000));

        //Translucent navigation bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        String packageName = getApplication().getPackageName();

        PackageManager packageManager = getApplication().getPackageManager();

        // Without ApplicationInfo there is no data directory for native code, so startup is
        // aborted with a RuntimeException.
        try {
            mApplicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to locate assets, aborting...");
        }

        // Gives native code the app data directory and the AssetManager, together with the region
        // string "CN".
        setNativePaths(this, mApplicationInfo, packageName);

        //Get Screen Size
        GetScreenRealSize();
        // Its callback continues startup asynchronously: it shows the clause dialog, or starts the
        // SDK and the game view directly.
        GetScreenSize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ecLogUtil.ecLogDebug(TAG,"Lifecycle: onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ecLogUtil.ecLogDebug(TAG, "Lifecycle: onPause");
        // Pause order: nativePause is queued on the GL thread, ecNative is told the app went to
        // the background, then the renderer flag is cleared.
        if(mGLView != null){
            mGLView.queueEvent(ecNativeLib::nativePause);
            mNative.onEnterBackground();
            ecRenderer.isAppRunning = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ecLogUtil.ecLogDebug(TAG, "Lifecycle: onResume");
        if (mGLView != null){
            // The flag is set before nativeResume is queued; orientation is requested again after
            // 1000 ms using the cutout flag.
            ecRenderer.isAppRunning = true;
            mGLView.queueEvent(ecNativeLib::nativeResume);
            mNative.onEnterForeground();
            SetScreenLandScape(1000,GetScreenCutout());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ecLogUtil.ecLogDebug(TAG, "Lifecycle: onDestroy");
        // Ends the whole process, so static fields such as the cutout flag and the privacy flag
        // never carry over into a later instance.
        System.exit(0);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Only pointer-class sources are handled; AXIS_VSCROLL runs from -1 (down) to 1 (up) per
        // step, and the scroll event is consumed even when there is no game view to receive it.
        if((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0){
            //Process the scroll wheel event
            if(event.getAction() == MotionEvent.ACTION_SCROLL){
                final float scrollValue = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                if (mGLView != null){
                    mGLView.queueEvent(()->ecNativeLib.nativeMouseScrollWheel(scrollValue));
                }
                return true;
            }else{
                return super.onGenericMotionEvent(event);
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Long-press key-ups are consumed without action, and Back is always consumed and
        // forwarded, so the system never finishes the activity on Back.
        if(event.isLongPress()){
            return  true;
        }
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (mGLView != null){
                    mGLView.queueEvent(ecNativeLib::nativeDeviceBackKey);
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the orientation; the layout is not recomputed here.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ecLogUtil.ecLogDebug(TAG, "Screen Orientation: Landscape");
        }
        else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            ecLogUtil.ecLogDebug(TAG, "Screen Orientation: Portrait");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ecLogUtil.ecLogDebug(TAG, "Lifecycle: onWindowFocusChanged");
        // Regaining focus, for example after a dialog closes, reapplies immersive mode.
        if (hasFocus){
            hideSystemUI();
        }
    }

    //Get Real Screen Size by Display
    private void GetScreenRealSize(){
        // getRealSize includes the areas of the system bars, unlike the size measured later
        // through the layout.
        Point displaySize = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(displaySize);
        mScreenWidth = displaySize.x;
        mScreenHeight = displaySize.y;
    }

    //Get Screen Size by ecScreenInfo
    private void GetScreenSize(){
        final ecScreenInfo screenInfo = new ecScreenInfo(GetActivity());
        // The cutout mode is set before measuring, so the measured layout may extend into the
        // cutout area.
        screenInfo.SetDisplayCutoutMode(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
        RelativeLayout mainLayout = findViewById(R.id.mainLayout);
        // The callback is wrapped in runOnUiThread because it changes views, starts dialogs and
        // sets orientation.
        screenInfo.GetScreenInfo(mainLayout, (width, height, notch, density, orientation)-> runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // Logs the previous values before they are overwritten.
                ecLogUtil.ecLogDebug(TAG, mGameViewWidth+","+mGameViewHeight+","+mScreenCutout);
                mGameViewWidth = width;
                mGameViewHeight = height;
                mScreenCutout = notch;

                //Lock landscape when the screen has a cutout
                if (mScreenCutout == 1) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                //显示游戏协议
                final ecClauseDialog clauseDialog = new ecClauseDialog(GetContext(),R.layout.game_agreement_dialog,new int[]{R.id.agree,R.id.disagree});
                // When isShowClauseDialog reports false, the dialog is shown and startup waits for
                // a click; otherwise SDKInit and ShowGameView run at once, in the same order as in
                // the agree branch.
                if (!clauseDialog.isShowClauseDialog()){
                    clauseDialog.show();
                    clauseDialog.setOnClickListener(new ecClauseDialog.ClauseListener() {
                        @Override
                        public void onClickAgree(View view, ecClauseDialog dialog, boolean show) {
                            // Any button other than agree finishes the activity, which exits the
                            // process through onDestroy; on agree with show false nothing happens
                            // and the dialog stays open.
                            if (view.getId() != R.id.agree) {
                                finish();
                            } else {
                                if (!show) return;
                                dialog.cancel();
                                // Saving here lets the next launch take the branch that skips the
                                // dialog.
                                dialog.SavePrivacyInfo();
                                SDKInit();
                                ShowGameView(width,height);
                            }
                        }
                    });
                }else {
                    SDKInit();
                    ShowGameView(width,height);
                }

            }
        }));
    }
    //Init GameView
    final void ShowGameView(int width, int height) {
        // The renderer flag is set before the view exists, so the first frames already count as
        // running.
        ecRenderer.isAppRunning = true;
        mGLView = new ecGLSurfaceView(GetContext());
        // The view is sized from the static measured fields rather than the parameters and is
        // centred, so any leftover area shows the background layout.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(mGameViewWidth, mGameViewHeight);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.addView(mGLView, rl);

        //Show Input
        new Handler().postDelayed(() -> {
            input.setVisibility(View.VISIBLE);
            input.requestFocus();
        }, 3000);
        // Keep-screen-on is set only once the game view is running.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setNativePaths(Context context, ApplicationInfo applicationInfo, String packageName){
        String dataDir = applicationInfo.dataDir;
        AssetManager assetManager = this.getResources().getAssets();
        ecNativeLib.nativeSetPaths(context, assetManager, dataDir, "CN");
    }


    final void SDKInit() {

        // The receiver is registered before initSdk is called, so the init result events already
        // have a subscriber.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(new SDKEventReceiver() {
            @Subscribe(event = 1)
            private void onInitSucc() {
                showMessage(GetContext(), "初始化成功", Toast.LENGTH_SHORT);
            }

            @Subscribe(event = 2)
            private void onInitFailed(String s) {
                showMessage(GetContext(), "初始化失败，请重新进入游戏", Toast.LENGTH_SHORT);
            }

            @Subscribe(event = 4)
            private void LoginSuccess(final String sid) {

                // After login, the sid is checked by a server call before native code is told the
                // result.
                httpsRequest request = new httpsRequest();

                // A TreeMap keeps the body keys in sorted order: data, game, id, sign.
                Map<String, Object> params = new TreeMap<>();
                params.put("id", System.currentTimeMillis());

                params.put("data", new HashMap<String, String>() {{
                    put("sid", sid);
                }});

                params.put("game", new HashMap<String, Integer>() {{
                    put("gameId", 0);
                }});

                // The sign is the UTF-8 MD5 of "sid=" followed by the sid and a fixed key string.
                String sign = "sid=" + sid + "YOUR_APP_KEY";
                /*
                 * 使用MD5将拼接后的参数进行加密
                 * */
                String md5Sign = MD5Util.MD5Encode(sign, "utf-8");
                params.put("sign", md5Sign);

                request.doPost("https://sgsdkaccount.9game.cn/sg/cp/sgaccount.verifySession", params, new httpsRequest.IHttpManager() {
                    @Override
                    public void requestSuccess(String responseStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // The response must hold a "data" object with "accountId"; a missing
                            // key or malformed JSON throws JSONException, and the raw response is
                            // then passed as the last argument of a failed result.
                            String dataJson = jsonObject.get("data").toString();
                            JSONObject data = new JSONObject(dataJson);
                            String accountId = data.get("accountId").toString();
                            // Each account gets its own folder under the app data directory; the
                            // mkdirs result is only logged, and the path is sent to native code in
                            // any case.
                            String dataDir = (mApplicationInfo.dataDir +"/"+ accountId);
                            File folder = new File(dataDir);
                            if(!folder.exists()){
                                boolean result = folder.mkdirs();
                                ecLogUtil.ecLogDebug(TAG,"result: "+result);
                            }
                            mGLView.queueEvent(()-> ecNativeLib.nativeLoginResult(true,accountId,"",dataDir));
                            ecLogUtil.ecLogInfo(TAG,"loginSuccess:"+accountId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mGLView.queueEvent(()-> ecNativeLib.nativeLoginResult(false,"","",responseStr));
                        }
                        ecLogUtil.ecLogInfo(TAG,"responseStr:"+responseStr);
                    }

                    @Override
                    public void requestFailed() {
                        // A failed request reports failure with all strings empty.
                        mGLView.queueEvent(()-> ecNativeLib.nativeLoginResult(false,"","",""));
                    }

                });
            }

            @Subscribe(event = 5)
            private void LoginFailed(String s) {
                ecLogUtil.ecLogInfo(TAG,"loginFailed:"+s);
            }

            @Subscribe(event = 23)
            private void onAccountSwitchRequest(String s){
                finish();
            }

            @Subscribe(event = 7)
            private void dopaySucc(final Bundle bundle) {
                ecLogUtil.ecLogInfo(TAG,"支付回调成功"+bundle);
                // The "result" entry is written later on the UI thread, while ResPurchase runs at
                // once on the calling thread, whatever the post does.
                runOnUiThread(() -> bundle.putString("result","00"));
                ResPurchase(ecPurchase.PAY_RESULT_SUCCESS,ORDER_NO);
            }

            @Subscribe(event = 8)
            private void dopayFailed(String s) {
                ecLogUtil.ecLogInfo(TAG,"支付失败"+s);
                // Failure is reported against ORDER_NO, the last order started by StartPurchase.
                ResPurchase(ecPurchase.PAY_RESULT_FAILED,ORDER_NO);
            }

            @Subscribe(event = 15)
            private void exitSucc(String s) {
                finish();
            }
            @Subscribe(event = 16)
            private void exitCancel(String s) {

            }
        });

        ParamInfo cpInfo = new ParamInfo();
        // Game id 0 and landscape orientation go to the SDK under the key "gameParams".
        cpInfo.setGameId(0);
        cpInfo.setOrientation(UCOrientation.LANDSCAPE);

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", cpInfo);


        try {
            UCGameSdk.defaultSdk().initSdk(GetActivity(), sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }

    private void login()
    {

        // login is posted to the UI thread, so it can be called from any thread.
        runOnUiThread(() -> {
            try {
                UCGameSdk.defaultSdk().login(GetActivity(), null);
            } catch (AliLackActivityException | AliNotInitException e) {
                e.printStackTrace();
            }
        });

    }

    private void sdkExit()
    {
        try{
            UCGameSdk.defaultSdk().exit(GetActivity(),null);
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }


    //Report purchase result to native code
    public void ResPurchase(int result,String orderNo){
        // The result goes to native code on the GL thread; orientation is requested again after
        // 1000 ms from the stored cutout flag.
        mGLView.queueEvent(()-> ecNativeLib.nativePurchaseSuccess(result,orderNo));
        SetScreenLandScape(1000,GetScreenCutout());
    }

    public void StartPurchase(final String orderNo,final int purchase_index,int purchase_type){
        // The order number is stored before the dialog shows, so the payment callbacks can report
        // against it.
        ORDER_NO = orderNo;
        runOnUiThread(()-> PurchaseConfirmDialog(orderNo,purchase_index,purchase_type));
    }

    //Callback by UI Thread
    public void PurchaseConfirmDialog(final String orderNo, final int purchase_index, int purchase_type){

        // Each Rome_Items row holds the product name at index 0 and the price at index 1, so
        // purchase_index must select an existing row.
        final String price = ecPurchase.Rome_Items[purchase_index][1];
        final String productName = ecPurchase.Rome_Items[purchase_index][0];
        ecDialog.Builder builder = new ecDialog.Builder(RomeActivity.this);
        builder.setMessage("确定要花费 ￥" + price + " 购买 " + productName + " 吗？");
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setPositiveButton("确认", (dialog, which) -> {
            dialog.dismiss();
            if (purchase_index <= ecPurchase.Rome_Items.length){

                // The price string is sent as order_amount and orderNo as cp_order_id; the outcome
                // arrives later through the payment event handlers.
                SDKParams params = new SDKParams();
                //调用 ucSDK 支付接口
                params.put("app_name", "帝国军团罗马");
                params.put("product_name", productName);
                params.put("order_amount", price);
                params.put("cp_order_id", orderNo);
                try {
                    UCGameSdk.defaultSdk().pay(RomeActivity.GetActivity(), params);
                } catch (IllegalArgumentException |AliLackActivityException | AliNotInitException e) {
                    e.printStackTrace();
                }
            }else {
                ResPurchase(ecPurchase.PAY_RESULT_CANCEL,orderNo);
            }
        });
        // Cancelling reports PAY_RESULT_CANCEL for this order at once; no SDK call is made.
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            ResPurchase(ecPurchase.PAY_RESULT_CANCEL,orderNo);
        });
        builder.create().show();
    }

    //Simple Dialog
    public void ShowDialog(final String ShowTitle, final String ShowMessage, final boolean isExit){
        // The dialog is built on the UI thread, so native code can call this from the GL thread;
        // with isExit true, OK finishes the activity, and onDestroy then exits the process.
        runOnUiThread(() -> {
            ecDialog.Builder builder = new ecDialog.Builder(GetContext());
            builder.setMessage(ShowMessage);
            builder.setTitle(ShowTitle);
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.btn_positive), (dialog, which) -> {
                dialog.dismiss();
                if(isExit){
                    finish();
                }
            });
            builder.create().show();
        });
    }

    private void OpenKeyboard(final String Text) {

        // Focus and the optional prefill run later on the UI thread; the empty-text check keeps
        // text the user has already typed.
        runOnUiThread(() -> {
            input.requestFocus();
            if (input.getText().toString().isEmpty()) {
                input.setText(Text);
            }
        });

        // If the field already holds text, native code receives that text at once instead of
        // waiting for an edit.
        if(!input.getText().toString().isEmpty()){
            mGLView.queueEvent(() -> ecNativeLib.nativeEditBoxChanged(input.getText().toString()));
        }
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, showing it when hidden, and is skipped when
        // the input method manager is not active.
        if (imm != null && imm.isActive()) imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        input.removeTextChangedListener(inputWatcher);
        input.addTextChangedListener(inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the whole current text, not the change, to native code on the GL
                // thread.
                mGLView.queueEvent(() -> ecNativeLib.nativeEditBoxChanged(input.getText().toString()));
            }
        });
    }

    public void   CloseKeyboard(){
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on the UI thread, and only when the input method manager is
        // active.
        if (imm != null && imm.isActive()) {
            runOnUiThread(() -> {
                input.requestFocus();
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            });
        }
    }

    public void NativeShowMsgBox(final String aMessage, final String aTitle) {
        // Only the title goes through nativeGetLocalText; both strings are then passed to
        // nativeShowMessageBox on the GL thread.
        mGLView.queueEvent(() -> ecNativeLib.nativeShowMessageBox(aMessage, ecNativeLib.nativeGetLocalText(aTitle)));
    }

    //Simple ShowMessage
    public void showMessage(final Context context, final String msg, final int length){
        runOnUiThread(() -> Toast.makeText(context, msg, length).show());
    }

    /**
     * Returns the context object without a cast, for callers that expect a plain Object.
     */
    public static Object rtnActivity() {
        return objectContext;
    }

    /**
     * These casts return null before the first onCreate, since the static fields are set there.
     */
    public static Activity GetActivity(){
        return (Activity) objectActivity;
    }

    public static Context GetContext(){
        return (Context) objectContext;
    }

    public static RomeActivity GetGameActivity() {
        return (RomeActivity) objectActivity;
    }

    public static int GetGameViewWidth() {
        return mGameViewWidth;
    }

    public static int GetGameViewHeight() {
        return mGameViewHeight;
    }

    public static int GetScreenWidth() {
        return mScreenWidth;
    }

    public static int GetScreenHeight() {
        return mScreenHeight;
    }

    public static int GetScreenCutout() {
        return mScreenCutout;
    }

    private void ShowPrivacyInfo(){
        // After the first call sets the flag, later calls do nothing for the rest of the process.
        if (!SHOW_PRIVACY){
            showMessage(GetContext(), "请在游戏设置界面中查看游戏隐私政策", Toast.LENGTH_SHORT);
            SHOW_PRIVACY = true;
        }
    }

    //Hide Status Bar and Navigation Bar
    protected void hideSystemUI() {
        // Sticky immersive mode hides both bars; a swipe brings them back for a moment, and the
        // visibility listener hides them again after 3000 ms.
        mDecorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * After aTm milliseconds, a notch value of 1 fixes one landscape direction; any other value
     * allows both through the sensor, as in onResume, which passes 1000 and the stored cutout
     * flag.
     */
    protected void SetScreenLandScape(long aTm, int aNotch) {
        new Handler().postDelayed(()-> {
            if (aNotch == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        },aTm);
    }

    public ApplicationInfo GetAppInfo(){
        return mApplicationInfo;
    }

}
