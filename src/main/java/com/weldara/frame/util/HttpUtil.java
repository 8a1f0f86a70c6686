/*
 * Wraps OkGo to send signed GET and POST requests whose string replies can be cached locally, plus
 * a signed file download and an upload that can carry an image file, all reporting through
 * HttpCallback. Every path first merges the shared params from addCommonParams, keeps only
 * non-empty values and builds a cache key from the url and those pairs. It then adds a
 * second-based timeStamp, computes privateSign over everything collected so far and attaches the
 * headers from addCommonHeader. GET and POST check the cache before going online and can write the
 * reply back afterwards. The code field in the JSON body, not the HTTP status, decides between
 * onSuccess, onFail and a forced return to login.
 */
package com.weldara.frame.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.weldara.frame.R;
import com.weldara.frame.base.LibBaseBean;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.constants.LibApi;
import com.weldara.frame.data.bean.ApiCacheResult;
import com.weldara.frame.db.LibApiCacheDaoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 描    述：网络请求工具包,做网络请求 包括get post
 */
public class HttpUtil {
    /**
     * Log tag, used only by the download progress logger.
     */
    private static final String TAG = "HttpUtil";
    /**默认缓存时间*/
    public static final int DEFAULT_CACHE_TIME = 10;
    /** 登录token  */
    public static final String LOGIN_TOKEN = "login-token";
    /**
     * Second header name for the login token; addCommonHeader puts the same token under this and
     * LOGIN_TOKEN.
     */
    public static final String LOGIN_X_DS_KEY = "X-DS-KEY";
    /**
     * Carries the live token from MemberUtils.getLiveToken, not the login token.
     */
    private static final String LOGIN_AUTHOR = "Authorization";
    /**客户端*/
    public static final String CLIENT = "client";
    /**
     * 我们app的语言
     * */
    public static final String LAGUAGE = "language";

    /**
     * Value sent under the client param so the server can tell the platform.
     */
    public static final String ANDROID = "Android";

    private static final String API_VERSION = "apiVersion";
    private static final String API_VERSION_IM = "apiVersionCloud";
    private static final String API_VERSION_LIVE = "apiVersionLive";
    private static final String API_VERSION_LOCAL = "nearbyApiVersion";
    /**
     * The header names from here through WLAN_MAC are filled, where used, by addCommonHeader from
     * app and device info.
     */
    private static final String VERSION = "version";
    private static final String SYSTEM_VERSION = "systemVersion";
    private static final String CHANNEL = "channel";
    private static final String DEVICE_IMEI = "deviceImei";
    private static final String DEVICE_BRAND = "deviceBrand";
    private static final String DEVICE_MODEL = "deviceModel";
    private static final String NET_TYPE = "netType";
    private static final String WLAN_MAC = "wlanMac";
    /**
     * Request time in whole seconds. It is added after the cache key is built, so the key does not
     * change from call to call, and it is part of the signed input.
     */
    private static final String TIME_STAMP = "timeStamp";
    /**
     * Holds the signature over all other params, so it is always put last.
     */
    private static final String PRIVATE_SIGN = "privateSign";

    /** 请求列表 不传是否需要缓存 则默认不缓存  */
    public static void sendHttpGet(Context context, String url, HashMap<String, String> map, HttpCallback callback) {
        // isSave false means this call never writes the cache, but it still reads it: a body saved
        // by another call under the same key can be served.
        sendHttpGetCache(context, url, map,false,-1,callback);
    }
    /** 请求列表 传是否需要缓存*/
    public static void sendHttpGet(Context context, String url, HashMap<String, String> map, boolean isSave, HttpCallback callback) {
        sendHttpGetCache(context, url, map,isSave,-1,callback);
    }

    public static void sendHttpGetCache(Context context, String url, HashMap<String, String> map, HttpCallback callback) {
        // Caching is on and cacheTime is -1, which is not 0 and so is used as is rather than
        // replaced by DEFAULT_CACHE_TIME.
        sendHttpGetCache(context,url,map,true,-1,callback);//默认需要缓存
    }

    public static void sendHttpGetCache(Context context, String url, HashMap<String, String> map, int cacheTime, HttpCallback callback) {
        // Caching is forced on and the caller's freshness window, in seconds, is passed through.
        sendHttpGetCache(context, url, map,true,cacheTime,callback);
    }

    /**
     * 使用OkGo来实现的GET请求
     * @param context 请求来源，也是取消请求的Tag
     * @param url 请求地址
     * @param map 参数集合
     * @param callback 回调
     * */
   public static void sendHttpGetCache(
           final Context context, String url,
           HashMap<String, String> map, final boolean isSave,
           final int cacheTime, final HttpCallback callback) {
        // Whole seconds, the unit that cacheTime and the stored stamp are compared in.
        long stamp = TimeUtils.getNowMills() / 1000;
        final String timeStamp = String.valueOf(stamp);
        // Fills the caller's own map (or a new one when null) with client, apiVersion, version,
        // loginToken and language; a caller entry with one of those names is overwritten.
        map = HttpUtil.addCommonParams(context, map);
        // Cache key: url, "?", then key=value& for each kept pair in HashMap iteration order,
        // unencoded and with a trailing "&". For example, url "u" with only client=Android kept
        // gives "u?client=Android&". It is used for the cache lookup and save, not as the request
        // url.
        final StringBuilder sbApi = new StringBuilder(url);
        sbApi.append("?");
        // Holds the same pairs as params as a plain map, which is the form the signer takes.
        final HashMap<String, String> tempHM = new HashMap<>(16);
       final HttpParams params = new HttpParams();
        //三方请求需要配置 及签名
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                // Empty values and the literal text "null" are left out of the request, the
                // signature and the cache key alike.
                if (!StringUtils.isEmpty(value) && !"null".equals(value)) {
                    //键不能有空格
                    String key = entry.getKey().trim();
                    params.put(key,value);
                    tempHM.put(key, value);
                    //拼接url
                    sbApi.append(key);
                    sbApi.append("=");
                    sbApi.append(value);
                    sbApi.append("&");
                }
            }
        }
        //查询有无缓存数据
       final ApiCacheResult apiResult = LibApiCacheDaoUtil.listOneApiCacheResult(context, sbApi.toString());
        //如果网络未连接
        if (!NetworkUtils.isConnected()) {
            //提示
            ToastUtil.showShort(R.string.lib_hint_not_net);

            // Offline, any stored body is delivered as success however old it is; with none the
            // caller gets onFail with code 600.
            if (!StringUtils.isEmpty(apiResult.getResult()))
            {
                if (null != callback && null != context) {//如果有缓存  成功
                    callback.onSuccess(apiResult.getResult());
                }
            } else { //如果没有缓存  失败
                if (null != callback && null != context) {
                    callback.onFail(600, context.getString(R.string.lib_hint_not_net));
                }
            }

            // Offline handling always ends with onFinished, and then the method returns without
            // sending.
            if (null != callback && null != context) {
                callback.onFinished();
                return;
            }
        }
        //走到这个地方 说明网络是有的
        int tempCacheTime;
        //先看修传过来的过期时间  就用这个  如果没有  再去用默认的
        if (cacheTime == 0)
        {
            // Only exactly 0 selects the 10-second default; any other value, including -1 from the
            // shorter overloads, is used as given.
            tempCacheTime = DEFAULT_CACHE_TIME;
        } else {
            // The cache counts as fresh while now is before stored stamp plus this window: with a
            // stored stamp of 1000 and cacheTime 30, a call at 1020 is answered from the cache and
            // one at 1030 goes online. Only the stamp and body are checked, not the stored code,
            // and isSave plays no part in reading.
            tempCacheTime = cacheTime;
        }
        //需要缓存 并且 网络连接正常 并且 请求的时间减去缓存时间 在存储时间之前 证明有缓存数据
        if (stamp < (apiResult.getStamp() + tempCacheTime)
                && !StringUtils.isEmpty(apiResult.getResult())
                && null != callback) {
            //直接走成功的回调
            callback.onSuccess(apiResult.getResult());
            // Served from the cache: onSuccess then onFinished, with no request and no cache
            // write.
            callback.onFinished();
            return;//不再请求网络
        }
        //走到这里说明 网络连接 缓存已过期 或者没有缓存数据
        tempHM.put(TIME_STAMP, timeStamp);
        params.put(TIME_STAMP, timeStamp);
        //签名加密
        String sign = EncryptUtil.encryptPrivateSign(tempHM);
        tempHM.put(PRIVATE_SIGN, sign);
        params.put(PRIVATE_SIGN, sign);
        //开始网络请求  请求的头部信息 头部信息
        GetRequest<String> getRequest = OkGo.<String>get(url).tag(context);
        // Headers are built anew per request, so token, language and network type reflect their
        // values at send time.
        HttpHeaders httpHeaders = addCommonHeader();
        getRequest.headers(httpHeaders);

        getRequest.params(params);
        // OkGo calls onSuccess or onError and then onFinish, so callback.onFinished arrives once,
        // at the end of either path.
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                // With a null context or callback the reply is neither parsed nor cached.
                if (null != context && null != callback) {
                    try {
                        String result = response.body();
                        // The body is stored before parsing, so an unparseable reply is still
                        // kept, then marked with code 502.
                        apiResult.setResult(result);
                        //数据解析
                        LibBaseBean httpBean = GsonUtils.fromJson(result, LibBaseBean.class);
                        apiResult.setCode(httpBean.code);
                        // For GET, 10000 and 1000 count as success; POST also accepts 0.
                        if (10000 == httpBean.code
                                || 1000 == httpBean.code) {
                            callback.onSuccess(result);
                        } else if (998 == httpBean.code) {
                            // Code 998 clears the stored user data but still hands the body to
                            // onSuccess.
                            MemberUtils.cleanUserInfo();
                            callback.onSuccess(result);
                        }
                        else if (999 == httpBean.code) {                    //token过期
                            // Codes 999 and 11001 both show the token-expired toast, clear user
                            // data and open login; the caller gets neither onSuccess nor onFail,
                            // only onFinished from onFinish.
                            ToastUtil.showShort(R.string.lib_login_token_out);
                            MemberUtils.cleanUserInfo();
                            MemberUtils.jump2login();
                        }
                        else if (11001 == httpBean.code) {
                            ToastUtil.showShort(R.string.lib_login_token_out);
                            MemberUtils.cleanUserInfo();
                            MemberUtils.jump2login();
                        } else {
                            // Any other code goes to the three-argument onFail with the server
                            // message and the raw body.
                            callback.onFail(httpBean.code, httpBean.message, result);
                        }

                    } catch (OutOfMemoryError error) {
                        // OutOfMemoryError is caught on its own because catch Exception does not
                        // cover Errors; both cases report 502 with the data-error text.
                        error.getStackTrace();
                        callback.onFail(502, context.getString(R.string.lib_data_error));
                        LogUtils.e("网络请求异常-->" + error.getMessage());
                        apiResult.setCode(502);
                    } catch (Exception e) {
                        e.getStackTrace();
                        callback.onFail(502, context.getString(R.string.lib_data_error));
                        LogUtils.e("网络请求异常-->" + e.getMessage());
                        apiResult.setCode(502);
                    }

                    //代码走到这里 说明不管是成功的 还是失败的 都存储起来
                    apiResult.setUrl(url);
                    // Url, params and key are set whatever the outcome, so the record is complete
                    // before any save.
                    apiResult.setMap(tempHM);
                    apiResult.setApikey(sbApi.toString());
                    if (isSave) {
                        // Failure codes are saved as well, and the freshness check reads no code,
                        // so within the window a stored failure body is what later calls receive
                        // as success.
                        LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiResult);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                //网络错误
                if (null != callback && null != context) {
                    // The caller is told 500 before anything is saved. Any exception while saving
                    // is swallowed after that.
                    callback.onFail(500, context.getString(R.string.lib_net_fail));
                }

                try {
                    apiResult.setCode(500);
                    //存储起来 网络请求失败
                    apiResult.setApikey(sbApi.toString());
                    apiResult.setUrl(url);
                    apiResult.setMap(tempHM);
                    // The stored result stays the last body cached under this key (if any); the
                    // exception message is no response body and is not stored.
                    if (isSave) {
                        LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiResult);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }

            @Override
            public void onFinish() {
                //请求完成
                if (null != callback) {
                    callback.onFinished();
                }
            }
        });



    }




    /** 请求列表 不传是否需要缓存 则默认不缓存  */
    public static void sendHttpPost(Context context, String url, HashMap<String, String> map, HttpCallback callback) {
        // Same defaults as the GET overloads: no cache write and cacheTime -1.
        sendHttpPostCache(context, url, map,false,-1,callback);
    }
    /** 请求列表 传是否需要缓存*/
    public static void sendHttpPost(Context context, String url, HashMap<String, String> map, boolean isSave,  HttpCallback callback) {
        sendHttpPostCache(context, url, map,isSave,-1,callback);
    }

    public static void sendHttpPostCache(Context context, String url, HashMap<String, String> map, HttpCallback callback) {
        // Caching on with cacheTime -1, used as is because only 0 selects the default.
        sendHttpPostCache(context, url,map,true,-1,callback);//默认需要缓存
    }

    public static void sendHttpPostCache(Context context, String url, HashMap<String, String> map, int cacheTime, HttpCallback callback) {
        // Caching forced on with the caller's window in seconds.
        sendHttpPostCache(context, url, map,true,cacheTime,callback);
    }

    /**
     * 使用OkGo来实现的POST请求
     * @param context  请求来源 也是 取消请求的时候要用的TAG
     * @param url 请求地址
     * @param map map 参数
     * @param isSave 需不需要存储起来 用于接口缓存
     * @param cacheTime 缓存过期时间
     * @param callback 回调接口
     * **/
    public static void sendHttpPostCache(final Context context, String url, HashMap<String, String> map, final boolean isSave, final int cacheTime, final HttpCallback callback) {
        long stamp = TimeUtils.getNowMills() / 1000;//请求的时间戳
        final String timeStamp = String.valueOf(stamp);
        //添加公共参数
        map = HttpUtil.addCommonParams(context, map);
        final StringBuilder sbApi = new StringBuilder(url);
        sbApi.append("?");//将url里面添加问号
        final HashMap<String, String> tempHM = new HashMap<>();
        HttpParams params = new HttpParams();
        //三方请求需要配置
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                //请求参数 为空的话  就不添加到集合中
                if (!StringUtils.isEmpty(value)&&!"null".equals(value)) {
                    String key = entry.getKey().trim();//键不能有空格
                    params.put(key, value);//参数设置
                    tempHM.put(key, value);//保存到集合中
                    //拼接url
                    sbApi.append(key);
                    sbApi.append("=");
                    sbApi.append(value);
                    sbApi.append("&");
                }
            }
        }
        //查询是不是有缓存数据
        final ApiCacheResult apiResult = LibApiCacheDaoUtil.listOneApiCacheResult(context, sbApi.toString());
        //判断网络  如果网络没有的话 请退出
        if (!NetworkUtils.isConnected()) {
            //提示
            ToastUtil.showShort(R.string.lib_hint_not_net);
            //判断 是否有有缓存数据
            if (!StringUtils.isEmpty(apiResult.getResult())) {
                //如果有缓存  成功
                if (null != callback && null != context) {
                    callback.onSuccess(apiResult.getResult());
                }
            } else {
                //如果没有缓存  失败
                if (null != callback && null != context) {
                    // Offline with no stored body reports 600, the same code GET uses.
                    callback.onFail(600, context.getString(R.string.lib_hint_not_net));
                }
            }
            //执行 请求网络结束
            if (null != callback && null != context) {
                callback.onFinished();
                return;
            }
        }

        //走到这个地方 说明网络是有的
        int tempCacheTime;
        //先看修传过来的过期时间  就用这个  如果没有  再去用默认的
        if (cacheTime == 0) {
            tempCacheTime = DEFAULT_CACHE_TIME;
        } else {
            tempCacheTime = cacheTime;
        }
        //需要缓存 并且 网络连接正常 并且 请求的时间减去缓存时间 在存储时间之前 证明有缓存数据
        if (stamp < (apiResult.getStamp() + tempCacheTime) && !StringUtils.isEmpty(apiResult.getResult())
                && null != callback) {
            //直接走成功的回调
            callback.onSuccess(apiResult.getResult());
            // Served from the cache with no request and no write, as in GET.
            callback.onFinished();
            return;//不再请求网络
        }
        //走到这里说明 网络连接 缓存已过期 或者没有缓存数据
        tempHM.put(TIME_STAMP, timeStamp);
        params.put(TIME_STAMP, timeStamp);
        //签名加密
        String sign = EncryptUtil.encryptPrivateSign(tempHM);
        tempHM.put(PRIVATE_SIGN, sign);
        params.put(PRIVATE_SIGN, sign);
        //开始网络请求  请求的头部信息 头部信息
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(context);
        HttpHeaders httpHeaders = HttpUtil.addCommonHeader();
        stringPostRequest.headers(httpHeaders);
        stringPostRequest.params(params);
        // Reply handling matches GET except for the success codes and the 998 toast.
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {

                if (null != context && null != callback) {
                    try {
                        String result = response.body();
                        apiResult.setResult(result);
                        //数据解析
                        LibBaseBean httpBean = GsonUtils.fromJson(result, LibBaseBean.class);
                        apiResult.setCode(httpBean.code);
                        // POST treats 0 as a success code as well as 10000 and 1000.
                        if (10000 == httpBean.code
                                || 1000 == httpBean.code
                                || 0 == httpBean.code
                                ) {
                            callback.onSuccess(result);
                        }
                        else if (998 == httpBean.code) {

                            // Unlike GET, 998 here also shows the token-expired toast before
                            // clearing user data and reporting success with the body.
                            ToastUtil.showShort(R.string.lib_login_token_out);
                            MemberUtils.cleanUserInfo();
                            callback.onSuccess(result);
                        }

                        else if (999 == httpBean.code) {                    //token过期
                            ToastUtil.showShort(R.string.lib_login_token_out);
                            MemberUtils.cleanUserInfo();
                            MemberUtils.jump2login();
                        }
                        else if (11001 == httpBean.code) {
                            ToastUtil.showShort(R.string.lib_login_token_out);
                            MemberUtils.cleanUserInfo();
                            MemberUtils.jump2login();
                        } else {
                            // Non-special codes reach the three-argument onFail with message and
                            // raw body.
                            callback.onFail(httpBean.code, httpBean.message, result);
                        }

                    } catch (OutOfMemoryError error) {
                        error.getStackTrace();
                        callback.onFail(502, context.getString(R.string.lib_data_error));
                        apiResult.setCode(502);
                        LogUtils.e("网络请求异常-->JsonParseException" + error.getMessage());
                    } catch (Exception e) {
                        e.getStackTrace();
                        LogUtils.e("网络请求异常-->JsonParseException" + e.getMessage());
                        callback.onFail(502, context.getString(R.string.lib_data_error));
                        apiResult.setCode(502);
                    }

                    //代码走到这里 说明不管是成功的 还是失败的 都存储起来
                    apiResult.setUrl(url);
                    apiResult.setMap(tempHM);
                    apiResult.setApikey(sbApi.toString());
                    if (isSave) {
                        LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiResult);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                //网络错误
                if (null != callback && null != context) {
                    // Transport failure is reported as 500 before the record is updated.
                    callback.onFail(500, context.getString(R.string.lib_net_fail));
                }
                try {
                    apiResult.setCode(500);
                    //存储起来 网络请求失败
                    apiResult.setApikey(sbApi.toString());
                    apiResult.setUrl(url);
                    apiResult.setMap(tempHM);
                    // As in GET, the last cached body stays; the exception message is not stored.
                    if (isSave) {
                        LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiResult);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }

            @Override
            public void onFinish() {
                //请求完成
                if (null != callback) {
                    callback.onFinished();
                }
            }
        });
    }

    /**
     * @param context  请求来源 也是 取消请求的时候要用的TAG
     * @param url 请求地址
     * @param destFileDir  指定存储的文件夹
     * @param destFileName 指定存储的文件名
     * @param callback 回调接口
     * **/

    public static void downLoadFile(Context context,String url,String destFileDir, String destFileName,HttpCallback callback){
        // When callback and context are both present, an empty url ends at once with onFail 500
        // and the download-error text, then onFinished.
        if (TextUtils.isEmpty(url)){
            if (callback != null && context != null){
                callback.onFail(500, context.getString(R.string.lib_down_load_error));
                callback.onFinished();
                return;
            }
        }

        long stamp = TimeUtils.getNowMills() / 1000;//请求的时间戳
        final String timeStamp = String.valueOf(stamp);
        //添加公共参数
        HashMap<String, String> map = HttpUtil.addCommonParams(context, null);
        final StringBuilder sbApi = new StringBuilder(url);
        sbApi.append("?");//将url里面添加问号
        final HashMap<String, String> tempHM = new HashMap<>();
        HttpParams params = new HttpParams();
        //三方请求需要配置
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                //请求参数 为空的话  就不添加到集合中
                if (!StringUtils.isEmpty(value)&&!"null".equals(value)) {
                    String key = entry.getKey().trim();//键不能有空格
                    params.put(key, value);//参数设置
                    tempHM.put(key, value);//保存到集合中
                    //拼接url
                    sbApi.append(key);
                    sbApi.append("=");
                    sbApi.append(value);
                    sbApi.append("&");
                }
            }
        }
        // Signed the same way as GET and POST: timeStamp in, signature over the rest, signature
        // last.
        tempHM.put(TIME_STAMP, timeStamp);
        params.put(TIME_STAMP, timeStamp);
        //签名加密
        String sign = EncryptUtil.encryptPrivateSign(tempHM);
        tempHM.put(PRIVATE_SIGN, sign);
        params.put(PRIVATE_SIGN, sign);
        //开始网络请求  请求的头部信息 头部信息
        GetRequest<File> fileGetRequest = OkGo.<File>get(url).tag(context);
        HttpHeaders httpHeaders = HttpUtil.addCommonHeader();
        fileGetRequest.headers(httpHeaders);
        fileGetRequest.params(params);
        // FileCallback writes the reply body to the given folder and name, and the resulting File
        // goes to the two-argument onSuccess with a fixed success text.
        fileGetRequest.execute(new FileCallback(destFileDir,destFileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<File> response) {
                if (callback != null){
                    callback.onSuccess("下载成功",response.body());
                }
            }

            @Override
            public void onError(Response<File> response) {
                if (null != callback && null != context) {
                    // Any download failure reports 500 with the net-fail text; no partial file is
                    // passed on.
                    callback.onFail(500, context.getString(R.string.lib_net_fail));
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                //下载进度
                LogUtils.i(TAG,"progress===" + progress);
            }

            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinished();
                }
            }
        });

    }

    /**
     * Posts the caller's params plus the shared ones with no cache read or write; a param named
     * image is read as a local file path and sent as a file.
     */
    public static void upLoadFile(Context context,String url,HashMap<String, String> map,HttpCallback callback){
        if (StringUtils.isEmpty(url)){
            if (callback != null && context != null){
                // An empty url reports 500 with the same download-error text the download uses,
                // when callback and context are present.
                callback.onFail(500, context.getString(R.string.lib_down_load_error));
                callback.onFinished();
                return;
            }
        }

        long stamp = TimeUtils.getNowMills() / 1000;//请求的时间戳
        final String timeStamp = String.valueOf(stamp);
        //添加公共参数
        map = HttpUtil.addCommonParams(context, map);
        final StringBuilder sbApi = new StringBuilder(url);
        sbApi.append("?");//将url里面添加问号
        final HashMap<String, String> tempHM = new HashMap<>();
        HttpParams params = new HttpParams();
        //三方请求需要配置
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                //请求参数 为空的话  就不添加到集合中
                if (!StringUtils.isEmpty(value)&&!"null".equals(value)) {
                    String key = entry.getKey().trim();//键不能有空格
                    // Only the exact key "image" is turned into a File; the path text, not the
                    // file contents, goes into tempHM, so the signature covers the path.
                    if ("image".equals(key)) {//判断是不是图片
                        params.put(key, new File(value)); // 可以添加文件上传
                    }
                    else {
                        params.put(key,value);//参数设置
                    }
                    tempHM.put(key, value);//保存到集合中
                    //拼接url
                    sbApi.append(key);
                    sbApi.append("=");
                    sbApi.append(value);
                    sbApi.append("&");
                }
            }
        }
        tempHM.put(TIME_STAMP, timeStamp);
        params.put(TIME_STAMP, timeStamp);
        //签名加密
        String sign = EncryptUtil.encryptPrivateSign(tempHM);
        tempHM.put(PRIVATE_SIGN, sign);
        params.put(PRIVATE_SIGN, sign);
        //开始网络请求  请求的头部信息 头部信息
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(context);
        HttpHeaders httpHeaders = HttpUtil.addCommonHeader();
        stringPostRequest.headers(httpHeaders);
        stringPostRequest.params(params);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                if (null != context && null != callback) {
                    try {
                        String result = response.body();
                        //数据解析
                        LibBaseBean httpBean = GsonUtils.fromJson(result, LibBaseBean.class);
                        // Only 10000 and 1000 count as success here; 998, 999 and 11001 get no
                        // special handling and go to the two-argument onFail with the server
                        // message.
                        if (10000 == httpBean.code || 1000 == httpBean.code) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(httpBean.code, httpBean.message);
                        }

                    } catch (OutOfMemoryError error) {
                        error.getStackTrace();
                        callback.onFail(502, context.getString(R.string.lib_data_error));
                    } catch (Exception e) {
                        e.getStackTrace();
                        callback.onFail(502, context.getString(R.string.lib_data_error));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (null != callback && null != context) {
                    // Transport failure is reported as 502 here, where the other methods use 500.
                    callback.onFail(502, context.getString(R.string.lib_net_fail));
                }
            }

            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinished();
                }
            }
        });

    }

    /**新增公共参数**/
    public static HashMap<String, String> addCommonParams(Context context,HashMap<String, String> paramMap) {
        // When a map is passed in, the same object is filled and returned, so the caller sees the
        // added entries.
        HashMap<String,String> tempMap = null;
        if (null == paramMap){
            tempMap = new HashMap<>(16);
        }else {
            tempMap = paramMap;
        }
        //客户端安卓
        tempMap.put(CLIENT,ANDROID);
        //api版本
        tempMap.put("apiVersion", LibApi.API_VERSION);
        // app版本
        tempMap.put("version", AppUtils.getAppVersionName());
        //登录token
        String token = MemberUtils.getToken();
        // A null or empty token is put here but the request loops drop it, so a logged-out request
        // carries no loginToken.
        tempMap.put("loginToken", token);
        //语言
        tempMap.put("language", SPUtil.getString(LAGUAGE,"zh-cn"));
        return tempMap;
    }
    /** 新增公共参数请求头**/
    public static HttpHeaders addCommonHeader() {

        // A fresh header set each call; nothing is shared between requests.
        HttpHeaders httpHeaders = new HttpHeaders();
        //版本号
        httpHeaders.put(VERSION, AppUtils.getAppVersionName());
        //渠道
        httpHeaders.put(CHANNEL, MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        //系统版本
        httpHeaders.put(SYSTEM_VERSION, DeviceUtils.getSDKVersionName());
        //整机制造商
        httpHeaders.put(DEVICE_BRAND, DeviceUtils.getManufacturer());
        //设备型号
        httpHeaders.put(DEVICE_MODEL, DeviceUtils.getModel());
        //网络类型
        httpHeaders.put(NET_TYPE, NetworkUtils.getNetworkType().toString());

        //登录token
        String token = MemberUtils.getToken();
        // The same login token goes under two header names.
        httpHeaders.put(LOGIN_TOKEN, token);
        httpHeaders.put(LOGIN_X_DS_KEY, token);
        //直播token
        httpHeaders.put(LOGIN_AUTHOR, MemberUtils.getLiveToken());

        // LAGUAGE serves as both the preference key and the header name; with no stored value the
        // language sent is zh-cn, matching the language param.
        httpHeaders.put(LAGUAGE, SPUtil.getString(LAGUAGE,"zh-cn"));

        return httpHeaders;
    }


}
