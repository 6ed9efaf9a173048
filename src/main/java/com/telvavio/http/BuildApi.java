/*
 * Wraps each HttpService endpoint in a static method that starts an asynchronous Retrofit call and
 * turns its outcome into an onSuccess or onFail call on a MyCallBack, tagged with the caller's
 * what code. getAPIService lazily builds one shared Retrofit on the OkHttpClient from
 * defaultOkHttpClient. That client's LoggingInterceptor logs each reply and re-wraps its body, and
 * its callback executor posts every result to the main looper. Each wrapper applies the same
 * three-way rule to the converted bean, with onFailNet and onFailData supplying the fixed messages
 * for transport and empty-body cases. The upload wrappers first turn file paths into multipart
 * parts, and goFB_GX picks one of six service methods from how many paths are filled. The first
 * request must come after MyApp.myApplication is set, because building the client reads its cache
 * directory.
 */
package com.telvavio.http;

import android.util.Log;

import com.telvavio.base.MyApp;
import com.telvavio.bean.CJSK_GJZLBBean;
import com.telvavio.bean.CJSK_SSBean;
import com.telvavio.bean.DLHTBean;
import com.telvavio.bean.DLKT_HYBean;
import com.telvavio.bean.DLSS_YHBean;
import com.telvavio.bean.DL_YQMBean;
import com.telvavio.bean.FB_GXbean;
import com.telvavio.bean.FB_JBBean;
import com.telvavio.bean.FS_DXBean;
import com.telvavio.bean.GG_LBbean;
import com.telvavio.bean.GXBean;
import com.telvavio.bean.GX_LBABean;
import com.telvavio.bean.GX_LBBean;
import com.telvavio.bean.HD_QZBean;
import com.telvavio.bean.HQ_DXMBLBBean;
import com.telvavio.bean.HQ_QWCJLBBean;
import com.telvavio.bean.HQ_SSGJZLBBean;
import com.telvavio.bean.HQ_SUOYOUCAIJIBBean;
import com.telvavio.bean.HQ_YHXXBean;
import com.telvavio.bean.JBbean;
import com.telvavio.bean.LB_LBbean;
import com.telvavio.bean.PD_YQMBean;
import com.telvavio.bean.PZBean;
import com.telvavio.bean.PayAliBean;
import com.telvavio.bean.QK_CJSJBean;
import com.telvavio.bean.SC_GRMPbean;
import com.telvavio.bean.SC_SS_GJZBean;
import com.telvavio.bean.SC_SS_JGBean;
import com.telvavio.bean.SC_WXQbean;
import com.telvavio.bean.SQ_SHUJUBean;
import com.telvavio.bean.SQ_TXBean;
import com.telvavio.bean.SSQBean;
import com.telvavio.bean.Shou_QWLBBean;
import com.telvavio.bean.TC_LBBean;
import com.telvavio.bean.TG_SSJLHQBean;
import com.telvavio.bean.WX_GRLBbean;
import com.telvavio.bean.WX_ZYLBbean;
import com.telvavio.bean.XXBean;
import com.telvavio.bean.XZ_DXMBBean;
import com.telvavio.bean.YH_DLBean;
import com.telvavio.bean.YH_TKENbean;
import com.telvavio.bean.YH_ZCBean;
import com.telvavio.bean.YZMbean;
import com.telvavio.bean.ZX_CZbean;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuildApi {
    /**
     * Built once by getAPIService and then kept for the life of the process, so the base URL,
     * converter, client and callback executor chosen on the first call apply to every later
     * request. Nothing here ever resets it.
     */
    private static Retrofit retrofit;

    /**
     * Text passed to onFail when Retrofit calls onFailure: no connection, a timeout, a cancelled
     * call, or a body that Gson could not convert. Malformed JSON is reported with this message
     * too, not with GET_DATA_FAIL.
     */
    public static final String NET_FAIL = "请求出错";
    /**
     * Message for a reply that arrived but yielded no bean. Retrofit returns a null body for any
     * non-2xx HTTP status and for 204 and 205 replies, so a 404 or 500 from the server ends here,
     * not at NET_FAIL.
     */
    public static final String GET_DATA_FAIL = "获取数据失败";

    // 通用请求错误方法封装
    private static void onFailNet(int what, MyCallBack back) {
        // Called only from onFailure callbacks, so it runs on the main thread through the executor
        // set in getAPIService. what is passed through unchanged so that one MyCallBack serving
        // several requests can tell which one failed.
        back.onFail(what, NET_FAIL);
    }

    /**
     * Used when Retrofit delivered a response but no converted body; since there is no bean there
     * is no server msg, so the fixed text goes out with the caller's what.
     */
    private static void onFailData(int what, MyCallBack back) {
        back.onFail(what, GET_DATA_FAIL);
    }


    /**
     * Paged list request that yields a GX_LBBean. The wrappers below share one outcome rule. A
     * null body gives GET_DATA_FAIL. A body whose state equals "0" gives onFail with the server's
     * msg. Any other state gives onSuccess with the whole bean. A transport or conversion error
     * gives NET_FAIL.
     */
    public static void goGX_LB(final int what, int type, int page, int pageSize, final MyCallBack callBack) {
        // getAPIService runs on every request, but after the first call it only asks the cached
        // Retrofit for a new HttpService proxy. enqueue returns at once; the outcome arrives later
        // on the main thread, so the caller must not expect a result when this method returns.
        getAPIService().goGX_LB(type, page, pageSize)
                .enqueue(new Callback<GX_LBBean>() {
                    @Override
                    public void onResponse(Call<GX_LBBean> call, retrofit2.Response<GX_LBBean> response) {


                        // body() holds the Gson-converted bean. It is null when the HTTP status is
                        // not 2xx, or is 204 or 205. A body that Gson cannot parse never reaches
                        // onResponse; it goes to onFailure instead.
                        GX_LBBean body = response.body();
                        if (null != body) {
                            // The state is compared with the string "0", and equals is called on
                            // the state itself, so the bean must carry a non-null state. Example:
                            // state "0" with msg "x" gives onFail(what, "x"), while state "1", or
                            // any other value, hands the whole bean to onSuccess.
                            if (body.getState().equals("0")) {
                                // msg is passed as is, with no fallback to GET_DATA_FAIL when it
                                // is null or empty.
                                callBack.onFail(what, body.getMsg());
                            } else {
                                // The whole GX_LBBean goes to onSuccess. Nothing here checks
                                // whether its data is empty, so an empty page still counts as a
                                // success.
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            // Reached for non-2xx replies too, so an HTTP 500 and an empty 204
                            // both look the same to the caller.
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<GX_LBBean> call, Throwable t) {
                        // t is not logged in this wrapper, so the cause of a timeout or parse
                        // error shows only in the LoggingInterceptor output, and only if a
                        // response got that far.
                        onFailNet(what, callBack);
                    }
                });

    }


    /**
     * Paged request that sends token first, then page and pageSize. Its result shares the
     * WX_GRLBbean type with goWX_GRLB, which adds sex and c_id filters.
     */
    public static void goWX_QLB(final int what, String token, int page, int pageSize, final MyCallBack callBack) {
        getAPIService().goWX_QLB(token, page, pageSize)
                .enqueue(new Callback<WX_GRLBbean>() {
                    @Override
                    public void onResponse(Call<WX_GRLBbean> call, retrofit2.Response<WX_GRLBbean> response) {


                        WX_GRLBbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<WX_GRLBbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Takes no request arguments at all, not even a token, and yields a WX_ZYLBbean under the
     * shared outcome rule.
     */
    public static void goWX_ZYLB(final int what, final MyCallBack callBack) {
        getAPIService().goWX_ZYLB()
                .enqueue(new Callback<WX_ZYLBbean>() {
                    @Override
                    public void onResponse(Call<WX_ZYLBbean> call, retrofit2.Response<WX_ZYLBbean> response) {


                        WX_ZYLBbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<WX_ZYLBbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Paged request filtered by sex and c_id. It returns the same bean type
     * as goWX_QLB, so only what tells the two apart in a shared callback.
     */
    public static void goWX_GRLB(final int what, int sex, int c_id, String token, int page, int pageSize, final MyCallBack callBack) {
        // Arguments go in the order sex, c_id, token, page, pageSize. Four of them are ints, so a
        // swap compiles and simply sends wrong values.
        getAPIService().goWX_GRLB(sex, c_id, token, page, pageSize)
                .enqueue(new Callback<WX_GRLBbean>() {
                    @Override
                    public void onResponse(Call<WX_GRLBbean> call, retrofit2.Response<WX_GRLBbean> response) {


                        WX_GRLBbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<WX_GRLBbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }


    /**
     * Sends no arguments and yields a GXBean. what is not declared final but is read inside the
     * anonymous Callback; that compiles only while what is never reassigned in this method.
     */
    public static void goGX(int what, final MyCallBack callBack) {
        getAPIService().goGX()
                .enqueue(new Callback<GXBean>() {
                    @Override
                    public void onResponse(Call<GXBean> call, retrofit2.Response<GXBean> response) {


                        GXBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<GXBean> call, Throwable t) {
                        // The throwable is logged before the generic NET_FAIL goes out, so the log
                        // shows whether a timeout, a connection error or a Gson parse error caused
                        // the failure. goTC_LB uses the same tag, so lines from the two cannot be
                        // told apart by tag alone.
                        Log.d("更新接口", t.toString());
                        onFailNet(what, callBack);
                    }
                });

    }


    /**
     * No arguments; the reply is read as a GG_LBbean under the shared outcome rule.
     */
    public static void goGG_LB(int what, final MyCallBack callBack) {
        getAPIService().goGG_LB()
                .enqueue(new Callback<GG_LBbean>() {
                    @Override
                    public void onResponse(Call<GG_LBbean> call, retrofit2.Response<GG_LBbean> response) {


                        GG_LBbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<GG_LBbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }


    /**
     * Takes the same arguments as goZX_CZ, in the order token, type, status, remark, but calls a
     * different HttpService method and converts the reply to PayAliBean. If one callback handles
     * both, what must differ, because the bean types differ.
     */
    public static void goZX_CZ_alipay(int what, String token, int type, int status,String remark ,final MyCallBack callBack) {


        // remark is the only String after token. type and status are both ints, so their order
        // must match HttpService.
        getAPIService().goZX_CZ_alipay(token, type, status,remark)
                .enqueue(new Callback<PayAliBean>() {
                    @Override
                    public void onResponse(Call<PayAliBean> call, retrofit2.Response<PayAliBean> response) {


                        PayAliBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }
                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<PayAliBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });
    }

    /**
     * Twin of goZX_CZ_alipay that reads the reply as a ZX_CZbean; the state check and message
     * handling are the same.
     */
    public static void goZX_CZ(int what, String token, int type, int status,String remark ,final MyCallBack callBack) {


        getAPIService().goZX_CZ(token, type, status,remark)
                .enqueue(new Callback<ZX_CZbean>() {
                    @Override
                    public void onResponse(Call<ZX_CZbean> call, retrofit2.Response<ZX_CZbean> response) {


                        ZX_CZbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<ZX_CZbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });
    }


    /**
     * Forwards mobile, passWord, name and model_id in that order, all as plain Strings. Swapping two
     * of them still compiles, so the order must match HttpService exactly. The password is sent
     * exactly as given; this method does no hashing.
     */
    public static void goYH_ZC(int what, String mobile, String passWord,
                               String name, String model_id, final MyCallBack callBack) {

        // Runs on the calling thread only to build and queue the call; no network work happens
        // before enqueue returns.
        getAPIService().goYH_ZC(mobile, passWord, name, model_id)
                .enqueue(new Callback<YH_ZCBean>() {
                    @Override
                    public void onResponse(Call<YH_ZCBean> call, retrofit2.Response<YH_ZCBean> response) {


                        YH_ZCBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<YH_ZCBean> call, Throwable t) {
                        onFailNet(what, callBack);
                        // This line runs after onFailNet, so the user-facing callback runs first.
                        // If onFail throws, this log line is never written.
                        Log.d("wangluo", t.toString());

                    }
                });

    }

    /**
     * Sends only phone. The result is a YZMbean.
     */
    public static void goYZM(int what, String phone, final MyCallBack callBack) {

        // The phone string is sent without any check here. An empty or malformed number is
        // rejected only if the server answers with state "0", whose msg then reaches onFail.
        getAPIService().goYZM(phone)
                .enqueue(new Callback<YZMbean>() {
                    @Override
                    public void onResponse(Call<YZMbean> call, retrofit2.Response<YZMbean> response) {


                        YZMbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<YZMbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends only model_id. The result is a YH_TKENbean.
     */
    public static void goYH_TKEN(int what, String model_id, final MyCallBack callBack) {

        getAPIService().goYH_TKEN(model_id)
                .enqueue(new Callback<YH_TKENbean>() {
                    @Override
                    public void onResponse(Call<YH_TKENbean> call, retrofit2.Response<YH_TKENbean> response) {


                        YH_TKENbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<YH_TKENbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends mobile, code, model_id and user_code. It shares YH_DLBean with goYH_DLcs, so a shared
     * callback must tell the two apart by what.
     */
    public static void goYH_DL(int what, String mobile, String code, String model_id, String user_code, final MyCallBack callBack) {
        // code, model_id and user_code are all Strings next to mobile, so their order must match
        // HttpService or each value lands in another field.
        getAPIService().goYH_DL(mobile, code, model_id, user_code)
                .enqueue(new Callback<YH_DLBean>() {
                    @Override
                    public void onResponse(Call<YH_DLBean> call, retrofit2.Response<YH_DLBean> response) {


                        YH_DLBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<YH_DLBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });


    }

    /**
     * TG_SSJLHQ and TG_SSJLHQ1 take the same arguments and yield the same bean. They differ only
     * in which HttpService method they call.
     */
    public static void TG_SSJLHQ(final int what, String token, int text_id, int check, int page, int pageSize, final MyCallBack callBack) {
        // token comes first, then four ints: text_id, check, page and pageSize. Any two can be
        // swapped without a compile error.
        getAPIService().TG_SSJLHQ(token, text_id, check, page, pageSize)
                .enqueue(new Callback<TG_SSJLHQBean>() {
                    @Override
                    public void onResponse(Call<TG_SSJLHQBean> call, retrofit2.Response<TG_SSJLHQBean> response) {

                        TG_SSJLHQBean body = response.body();
                        if (null != body) {

                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<TG_SSJLHQBean> call, Throwable t) {

                        onFailNet(what, callBack);
                    }
                });
    }

    /**
     * Same wrapper shape over HttpService.TG_SSJLHQ1. The what code is the only way a shared
     * callback can tell its replies from those of TG_SSJLHQ.
     */
    public static void TG_SSJLHQ1(final int what, String token, int text_id, int check, int page, int pageSize, final MyCallBack callBack) {
        getAPIService().TG_SSJLHQ1(token, text_id, check, page, pageSize)
                .enqueue(new Callback<TG_SSJLHQBean>() {
                    @Override
                    public void onResponse(Call<TG_SSJLHQBean> call, retrofit2.Response<TG_SSJLHQBean> response) {

                        TG_SSJLHQBean body = response.body();
                        if (null != body) {

                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<TG_SSJLHQBean> call, Throwable t) {

                        onFailNet(what, callBack);
                    }
                });
    }

    /**
     * Same as goYH_DL but with passWord in place of code and no user_code. The result is again a
     * YH_DLBean.
     */
    public static void goYH_DLcs(int what, String mobile, String passWord, String model_id, final MyCallBack callBack) {
        // mobile, passWord and model_id are all Strings, so the HttpService order has to be kept.
        // The password is forwarded exactly as given.
        getAPIService().goYH_DLcs(mobile, passWord, model_id)
                .enqueue(new Callback<YH_DLBean>() {
                    @Override
                    public void onResponse(Call<YH_DLBean> call, retrofit2.Response<YH_DLBean> response) {


                        YH_DLBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<YH_DLBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });


    }

    /**
     * No arguments; the result is a TC_LBBean. Its failure path logs under the same tag as goGX.
     */
    public static void goTC_LB(final int what, final MyCallBack callBack) {
        getAPIService().goTC_LB()
                .enqueue(new Callback<TC_LBBean>() {
                    @Override
                    public void onResponse(Call<TC_LBBean> call, retrofit2.Response<TC_LBBean> response) {


                        TC_LBBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<TC_LBBean> call, Throwable t) {
                        // Logged before the callback, so the line is written even if onFail
                        // throws.
                        Log.d("更新接口", t.toString());
                        onFailNet(what, callBack);
                    }
                });

    }


    /**
     * No arguments; the reply is converted to an LB_LBbean.
     */
    public static void goLB_LB(final int what, final MyCallBack callBack) {
        getAPIService().goLB_LB()
                .enqueue(new Callback<LB_LBbean>() {
                    @Override
                    public void onResponse(Call<LB_LBbean> call, retrofit2.Response<LB_LBbean> response) {


                        LB_LBbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<LB_LBbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * title is sent as a String. The result is a GX_LBABean, the type also returned by goGX_TJ_LB
     * and goGX_LBA.
     */
    public static void goWD_GX(final int what, String token, String title, int type, final MyCallBack callBack) {
        // title sits between token and type in the HttpService call.
        getAPIService().goWD_GX(token, title, type)
                .enqueue(new Callback<GX_LBABean>() {
                    @Override
                    public void onResponse(Call<GX_LBABean> call, retrofit2.Response<GX_LBABean> response) {


                        GX_LBABean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<GX_LBABean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends only token and type, with no title and no page. Replies are GX_LBABean, as for goWD_GX
     * and goGX_LBA, so a shared callback must tell the three apart by what.
     */
    public static void goGX_TJ_LB(final int what, String token, int type, final MyCallBack callBack) {
        getAPIService().goGX_TJ_LB(token, type)
                .enqueue(new Callback<GX_LBABean>() {
                    @Override
                    public void onResponse(Call<GX_LBABean> call, retrofit2.Response<GX_LBABean> response) {


                        GX_LBABean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<GX_LBABean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends token, title, type and type_id. There is no page argument.
     */
    public static void goGX_LBA(final int what, String token, String title, int type, int type_id, final MyCallBack callBack) {
        // Two ints follow title, first type and then type_id. Swapping them compiles.
        getAPIService().goGX_LBA(token, title, type, type_id)
                .enqueue(new Callback<GX_LBABean>() {
                    @Override
                    public void onResponse(Call<GX_LBABean> call, retrofit2.Response<GX_LBABean> response) {


                        GX_LBABean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<GX_LBABean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }


    /**
     * Sends type and id with no token. The result is an SSQBean.
     */
    public static void goSSQ(int what, int type, int id, final MyCallBack callBack) {
        getAPIService().goSSQ(type, id)
                .enqueue(new Callback<SSQBean>() {
                    @Override
                    public void onResponse(Call<SSQBean> call, retrofit2.Response<SSQBean> response) {


                        SSQBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<SSQBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * check, c_id, page and pageSize are all ints, so a swap compiles and just sends wrong values.
     */
    public static void goDQ_SS(int what, String token, int check, int c_id, int page, int pageSize, final MyCallBack callBack) {
        getAPIService().goDQ_SS(token, check, c_id, page, pageSize)
                .enqueue(new Callback<CJSK_SSBean>() {
                    @Override
                    public void onResponse(Call<CJSK_SSBean> call, retrofit2.Response<CJSK_SSBean> response) {


                        CJSK_SSBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<CJSK_SSBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends token, sign and content. The result is an XZ_DXMBBean.
     */
    public static void goXZ_DXMB(final int what, String token, String sign, String content, final MyCallBack callBack) {
        getAPIService().goXZ_DXMB(token, sign, content)
                .enqueue(new Callback<XZ_DXMBBean>() {
                    @Override
                    public void onResponse(Call<XZ_DXMBBean> call, retrofit2.Response<XZ_DXMBBean> response) {


                        XZ_DXMBBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<XZ_DXMBBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Posts the text fields plus one to six images, each path turned into a multipart part named
     * image1 to image6. All six paths must be non-null, since new File throws NullPointerException
     * on null; unused slots are passed as the empty string. The first empty path sets how many
     * images are sent, and the matching service method, goFB_GX1 to goFB_GX6, gets only that many
     * parts.
     */
    public static void goFB_GX(final int what, String token, String title, String phone, String content, int type_id,
                               String imagePath1, String imagePath2, String imagePath3, String imagePath4, String imagePath5, String imagePath6, final MyCallBack callBack) {
        // Creating a File only wraps the path and does not touch the disk, so an empty or missing
        // path does not fail here.
        File file1 = new File(imagePath1);
        File file2 = new File(imagePath2);
        File file3 = new File(imagePath3);
        File file4 = new File(imagePath4);
        File file5 = new File(imagePath5);
        File file6 = new File(imagePath6);
        // A File body is streamed when OkHttp writes the request on its own thread. A missing or
        // unreadable file then throws an IOException there, which Retrofit reports through
        // onFailure as NET_FAIL. Each part is labelled multipart/form-data rather than an image
        // type.
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        RequestBody requestFile3 = RequestBody.create(MediaType.parse("multipart/form-data"), file3);
        RequestBody requestFile4 = RequestBody.create(MediaType.parse("multipart/form-data"), file4);
        RequestBody requestFile5 = RequestBody.create(MediaType.parse("multipart/form-data"), file5);
        RequestBody requestFile6 = RequestBody.create(MediaType.parse("multipart/form-data"), file6);
        // The form field is image1 to image6 by slot, and the filename is the last path segment.
        // For example, "/sdcard/DCIM/a.jpg" is sent as a.jpg, and an empty path gives an empty
        // filename.
        MultipartBody.Part filePart1 = MultipartBody.Part.createFormData("image1", file1.getName(), requestFile1);
        MultipartBody.Part filePart2 = MultipartBody.Part.createFormData("image2", file2.getName(), requestFile2);
        MultipartBody.Part filePart3 = MultipartBody.Part.createFormData("image3", file3.getName(), requestFile3);
        MultipartBody.Part filePart4 = MultipartBody.Part.createFormData("image4", file4.getName(), requestFile4);
        MultipartBody.Part filePart5 = MultipartBody.Part.createFormData("image5", file5.getName(), requestFile5);
        MultipartBody.Part filePart6 = MultipartBody.Part.createFormData("image6", file6.getName(), requestFile6);
        // Only the first filename is logged, even when more images are sent.
        Log.d("filePart_image1", file1.getName());


        // The branches below choose call and callback together, and one enqueue after them sends
        // the request.
        Call<FB_GXbean> call = null;
        Callback<FB_GXbean> callback = null;

        // 按已填写的图片数量选择对应的上传接口
        if (imagePath2.equals("")) {
            // Example: the paths a, "", "", "", "", "" send one image through goFB_GX1. Only the
            // first empty path counts, so a, "", c, "", "", "" also sends just a, and c is
            // dropped.
            call = getAPIService().goFB_GX1(token, title, phone, content, type_id, filePart1);
            callback = new Callback<FB_GXbean>() {
                @Override
                public void onResponse(Call<FB_GXbean> call, retrofit2.Response<FB_GXbean> response) {
                    FB_GXbean body = response.body();
                    if (null != body) {
                        if (body.getState().equals("0")) {
                            callBack.onFail(what, body.getMsg());
                        } else {
                            callBack.onSuccess(what, body);
                        }

                    } else {
                        onFailData(what, callBack);
                    }
                }

                @Override
                public void onFailure(Call<FB_GXbean> call, Throwable t) {
                    onFailNet(what, callBack);
                }
            };
        } else if (imagePath3.equals("") && !imagePath2.equals("")) {
            // Reached when path 2 is set and path 3 is empty; the test on path 2 is already
            // implied by the failed first branch. Example: a, b, "", "", "", "" sends two parts.
            call = getAPIService().goFB_GX2(token, title, phone, content, type_id, filePart1, filePart2);
            callback = new Callback<FB_GXbean>() {

                @Override
                public void onResponse(Call<FB_GXbean> call, retrofit2.Response<FB_GXbean> response) {
                    FB_GXbean body = response.body();
                    if (null != body) {
                        if (body.getState().equals("0")) {
                            callBack.onFail(what, body.getMsg());
                        } else {
                            callBack.onSuccess(what, body);
                        }

                    } else {
                        onFailData(what, callBack);
                    }
                }

                @Override
                public void onFailure(Call<FB_GXbean> call, Throwable t) {
                    onFailNet(what, callBack);
                }
            };

        } else if (imagePath4.equals("") && !imagePath3.equals("")) {
            // Paths 1 to 3 are set and path 4 is empty, so three parts go through goFB_GX3.
            call = getAPIService().goFB_GX3(token, title, phone, content, type_id, filePart1, filePart2, filePart3);
            callback = new Callback<FB_GXbean>() {
                @Override
                public void onResponse(Call<FB_GXbean> call, retrofit2.Response<FB_GXbean> response) {
                    FB_GXbean body = response.body();
                    if (null != body) {
                        if (body.getState().equals("0")) {
                            callBack.onFail(what, body.getMsg());
                        } else {
                            callBack.onSuccess(what, body);
                        }

                    } else {
                        onFailData(what, callBack);
                    }
                }

                @Override
                public void onFailure(Call<FB_GXbean> call, Throwable t) {
                    onFailNet(what, callBack);
                }
            };
        } else if (imagePath5.equals("") && !imagePath4.equals("")) {
            // Path 4 is set and path 5 is empty, so four parts go through goFB_GX4.
            call = getAPIService().goFB_GX4(token, title, phone, content, type_id, filePart1, filePart2, filePart3, filePart4);
            callback = new Callback<FB_GXbean>() {
                @Override
                public void onResponse(Call<FB_GXbean> call, retrofit2.Response<FB_GXbean> response) {
                    FB_GXbean body = response.body();
                    if (null != body) {
                        if (body.getState().equals("0")) {
                            callBack.onFail(what, body.getMsg());
                        } else {
                            callBack.onSuccess(what, body);
                        }

                    } else {
                        onFailData(what, callBack);
                    }
                }

                @Override
                public void onFailure(Call<FB_GXbean> call, Throwable t) {
                    onFailNet(what, callBack);
                }
            };
        } else if (imagePath6.equals("") && !imagePath5.equals("")) {
            // Path 6 is the first empty one, so five parts go through goFB_GX5.
            call = getAPIService().goFB_GX5(token, title, phone, content, type_id, filePart1, filePart2, filePart3, filePart4, filePart5);
            callback = new Callback<FB_GXbean>() {
                @Override
                public void onResponse(Call<FB_GXbean> call, retrofit2.Response<FB_GXbean> response) {
                    FB_GXbean body = response.body();
                    if (null != body) {
                        if (body.getState().equals("0")) {
                            callBack.onFail(what, body.getMsg());
                        } else {
                            callBack.onSuccess(what, body);
                        }

                    } else {
                        onFailData(what, callBack);
                    }
                }

                @Override
                public void onFailure(Call<FB_GXbean> call, Throwable t) {
                    onFailNet(what, callBack);
                }
            };
        } else if (!imagePath6.equals("")) {


            // All six paths are non-empty, so every part goes to goFB_GX6.
            call = getAPIService().goFB_GX6(token, title, phone, content, type_id, filePart1, filePart2, filePart3, filePart4, filePart5, filePart6);
            callback = new Callback<FB_GXbean>() {
                @Override
                public void onResponse(Call<FB_GXbean> call, retrofit2.Response<FB_GXbean> response) {
                    FB_GXbean body = response.body();
                    if (null != body) {
                        if (body.getState().equals("0")) {
                            callBack.onFail(what, body.getMsg());
                        } else {
                            callBack.onSuccess(what, body);
                        }

                    } else {
                        onFailData(what, callBack);
                    }
                }

                @Override
                public void onFailure(Call<FB_GXbean> call, Throwable t) {
                    onFailNet(what, callBack);
                }
            };
        } else {
            return;
        }
        // One enqueue for whichever branch ran. The callback objects of the branches differ only
        // in identity, so every upload follows the shared outcome rule.
        call.enqueue(callback);


    }

    /**
     * Sends the same text fields as goFB_GX (token, title, phone, content and type_id) but no
     * image parts and no multipart body. The reply is the same FB_GXbean type, so if one callback
     * handles both, what must tell them apart.
     */
    public static void goFB_XQ(final int what, String token, String title, String phone, String content, int type_id
            , final MyCallBack callBack) {

        getAPIService().goFB_XQ(token, title, phone, content, type_id)
                .enqueue(new Callback<FB_GXbean>() {
                    @Override
                    public void onResponse(Call<FB_GXbean> call, retrofit2.Response<FB_GXbean> response) {
                        FB_GXbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<FB_GXbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });


    }

    /**
     * Sends token, type and content. The result is an FB_JBBean.
     */
    public static void goFB_JB(final int what, String token, String type, String
            content, final MyCallBack callBack) {

        // type is a String here, while goGX_LB, goWD_GX and goSSQ take type as an int.
        getAPIService().goFB_JB(token, type, content)
                .enqueue(new Callback<FB_JBBean>() {
                    @Override
                    public void onResponse(Call<FB_JBBean> call, retrofit2.Response<FB_JBBean> response) {
                        FB_JBBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<FB_JBBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });


    }


    /**
     * phone is passed as a String here, while t_id stays an int. The result is an FS_DXBean.
     */
    public static void goFS_DX(final int what, String token, int t_id, String phone, final MyCallBack callBack) {

        getAPIService().goFS_DX(token, t_id, phone)
                .enqueue(new Callback<FS_DXBean>() {
                    @Override
                    public void onResponse(Call<FS_DXBean> call, retrofit2.Response<FS_DXBean> response) {
                        FS_DXBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<FS_DXBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });


    }


    /**
     * Sends token and phone. The result is a DLSS_YHBean.
     */
    public static void goDLSS_YH(final int what, String token, String phone, final MyCallBack callBack) {


        getAPIService().goDLSS_YH(token, phone)
                .enqueue(new Callback<DLSS_YHBean>() {
                    @Override
                    public void onResponse(Call<DLSS_YHBean> call, retrofit2.Response<DLSS_YHBean> response) {
                        DLSS_YHBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<DLSS_YHBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * No arguments and no token; the reply is converted to a DL_YQMBean.
     */
    public static void goDL_YQM(final int what, final MyCallBack callBack) {


        getAPIService().goDL_YQM()
                .enqueue(new Callback<DL_YQMBean>() {
                    @Override
                    public void onResponse(Call<DL_YQMBean> call, retrofit2.Response<DL_YQMBean> response) {
                        DL_YQMBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<DL_YQMBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Paged request with token, page and pageSize that returns an XXBean. goDD_LB, goTX_JL and
     * goSY_JL use the same type.
     */
    public static void goXX(final int what, String token, int page, int pageSize, final MyCallBack callBack) {


        getAPIService().goXX(token, page, pageSize)
                .enqueue(new Callback<XXBean>() {
                    @Override
                    public void onResponse(Call<XXBean> call, retrofit2.Response<XXBean> response) {
                        XXBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<XXBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * No arguments; the reply is read as a CJSK_GJZLBBean.
     */
    public static void goCJSK_GJZLB(final int what, final MyCallBack callBack) {


        getAPIService().goCJSK_GJZLB()
                .enqueue(new Callback<CJSK_GJZLBBean>() {
                    @Override
                    public void onResponse(Call<CJSK_GJZLBBean> call, retrofit2.Response<CJSK_GJZLBBean> response) {
                        CJSK_GJZLBBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<CJSK_GJZLBBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Paged with token, page and pageSize; the result is a DLHTBean. what is not final but is read
     * in the callback, so it must stay unassigned here.
     */
    public static void goDLHT(int what, String token, int page, int pageSize, final MyCallBack callBack) {
        getAPIService().goDLHT(token, page, pageSize)
                .enqueue(new Callback<DLHTBean>() {
                    @Override
                    public void onResponse(Call<DLHTBean> call, retrofit2.Response<DLHTBean> response) {


                        DLHTBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<DLHTBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * No arguments; the reply is converted to a Shou_QWLBBean.
     */
    public static void goShou_QWLB(int what, final MyCallBack callBack) {
        getAPIService().goShou_QWLB()
                .enqueue(new Callback<Shou_QWLBBean>() {
                    @Override
                    public void onResponse(Call<Shou_QWLBBean> call, retrofit2.Response<Shou_QWLBBean> response) {


                        Shou_QWLBBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<Shou_QWLBBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Forwards froms, types, url, used, realname and phone by position, all as Strings. The
     * order must match HttpService.goSQ_SHUJU exactly, or the values land in the wrong fields with
     * no compile error.
     */
    public static void goSQ_SHUJU(int what, String token, String froms, String types
            , String url, String used, String realname, String phone, final MyCallBack callBack) {
        getAPIService().goSQ_SHUJU(token, froms, types, url, used, realname, phone)
                .enqueue(new Callback<SQ_SHUJUBean>() {
                    @Override
                    public void onResponse(Call<SQ_SHUJUBean> call, retrofit2.Response<SQ_SHUJUBean> response) {


                        SQ_SHUJUBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<SQ_SHUJUBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends token, alipay_no and alipay_name. The result is an SQ_TXBean.
     */
    public static void goSQ_TX(int what, String token, String alipay_no, String alipay_name, final MyCallBack callBack) {
        // alipay_no and alipay_name are both Strings, so swapping them compiles and sends each
        // value in the other's field.
        getAPIService().goSQ_TX(token, alipay_no, alipay_name)
                .enqueue(new Callback<SQ_TXBean>() {
                    @Override
                    public void onResponse(Call<SQ_TXBean> call, retrofit2.Response<SQ_TXBean> response) {


                        SQ_TXBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<SQ_TXBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * goDD_LB, goTX_JL and goSY_JL have the same parameters and the same XXBean result. They
     * differ only in which HttpService method they call. They send page and pageSize.
     */
    public static void goDD_LB(int what, String token, int page, int pageSize, final MyCallBack callBack) {
        getAPIService().goDD_LB(token, page, pageSize)
                .enqueue(new Callback<XXBean>() {
                    @Override
                    public void onResponse(Call<XXBean> call, retrofit2.Response<XXBean> response) {


                        XXBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<XXBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Same shape as goDD_LB, sent through HttpService.goTX_JL, with the reply read as an XXBean.
     */
    public static void goTX_JL(int what, String token, int page, int pageSize, final MyCallBack callBack) {
        getAPIService().goTX_JL(token, page, pageSize)
                .enqueue(new Callback<XXBean>() {
                    @Override
                    public void onResponse(Call<XXBean> call, retrofit2.Response<XXBean> response) {


                        XXBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<XXBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Same shape as goDD_LB, sent through HttpService.goSY_JL, with the reply read as an XXBean.
     */
    public static void goSY_JL(int what, String token, int page, int pageSize, final MyCallBack callBack) {
        getAPIService().goSY_JL(token, page, pageSize)
                .enqueue(new Callback<XXBean>() {
                    @Override
                    public void onResponse(Call<XXBean> call, retrofit2.Response<XXBean> response) {


                        XXBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<XXBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * keyword is a String and c_id, page and pageSize are ints. The result is a CJSK_SSBean,
     * shared with goDQ_SS and goCJSK_SS.
     */
    public static void goJY_CJ(int what, String token, String keyword, int c_id, int page, int pageSize, final MyCallBack callBack) {
        getAPIService().goJY_CJ(token, keyword, c_id, page, pageSize)
                .enqueue(new Callback<CJSK_SSBean>() {
                    @Override
                    public void onResponse(Call<CJSK_SSBean> call, retrofit2.Response<CJSK_SSBean> response) {


                        CJSK_SSBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<CJSK_SSBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * id is the only String after token. The argument order is check, c_id, id, page, pageSize,
     * and it must stay in step with HttpService.
     */
    public static void goCJSK_SS(int what, String token, int check, int c_id, String id, int page, int pageSize, final MyCallBack callBack) {
        getAPIService().goCJSK_SS(token, check, c_id, id, page, pageSize)
                .enqueue(new Callback<CJSK_SSBean>() {
                    @Override
                    public void onResponse(Call<CJSK_SSBean> call, retrofit2.Response<CJSK_SSBean> response) {


                        CJSK_SSBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<CJSK_SSBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends only key. The result is a PZBean.
     */
    public static void goPZ(int what, String key, final MyCallBack callBack) {
        getAPIService().goPZ(key)
                .enqueue(new Callback<PZBean>() {
                    @Override
                    public void onResponse(Call<PZBean> call, retrofit2.Response<PZBean> response) {


                        PZBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<PZBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends only token; the result is a PD_YQMBean.
     */
    public static void goPD_YQM(int what, String token, final MyCallBack callBack) {
        getAPIService().goPD_YQM(token)
                .enqueue(new Callback<PD_YQMBean>() {
                    @Override
                    public void onResponse(Call<PD_YQMBean> call, retrofit2.Response<PD_YQMBean> response) {


                        PD_YQMBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<PD_YQMBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Uploads two images as fields image1 and image2, along with text fields and the ints sex and
     * c_id. Unlike goFB_GX, nothing branches on empty paths: both parts are always sent. Both
     * paths must be non-null and must name readable files by the time OkHttp writes the body, or
     * the call ends in onFailure with NET_FAIL.
     */
    public static void goSC_GRMP(final int what, String token, String nichen, String imagePath1, String imagePath2
            , String wx_no, String phone, String industry, int sex, final int c_id, final MyCallBack callBack) {

        File file1 = new File(imagePath1);
        File file2 = new File(imagePath2);
        // The files are read only when the request body is written on OkHttp's thread, so they
        // must stay in place until the upload finishes.
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        MultipartBody.Part filePart1 = MultipartBody.Part.createFormData("image1", file1.getName(), requestFile1);
        MultipartBody.Part filePart2 = MultipartBody.Part.createFormData("image2", file2.getName(), requestFile2);

        // The multipart parts sit between nichen and wx_no in the argument list. This position has
        // to match the HttpService declaration.
        getAPIService().goSC_GRMP(token, nichen, filePart1, filePart2, wx_no, phone, industry, sex, c_id)
                .enqueue(new Callback<SC_GRMPbean>() {
                    @Override
                    public void onResponse(Call<SC_GRMPbean> call, retrofit2.Response<SC_GRMPbean> response) {
                        SC_GRMPbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<SC_GRMPbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });
    }

    /**
     * Uploads one image as field image1 along with wx_no, name and level. imagePath1 must be
     * non-null.
     */
    public static void goSC_WXQ(int what,String token, String imagePath1, String wx_no, String name, int level,final MyCallBack callBack) {
        File file1 = new File(imagePath1);

        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);

        MultipartBody.Part filePart1 = MultipartBody.Part.createFormData("image1", file1.getName(), requestFile1);

        // Logs only the filename, not the full path.
        Log.d("filePart_image1", file1.getName());


        // The image part comes right after token and before wx_no, name and level, matching
        // HttpService.goSC_WXQ.
        getAPIService().goSC_WXQ(token, filePart1, wx_no, name, level)
                .enqueue(new Callback<SC_WXQbean>() {
                    @Override
                    public void onResponse(Call<SC_WXQbean> call, retrofit2.Response<SC_WXQbean> response) {
                        SC_WXQbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<SC_WXQbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * keyword is a String. The result is an SC_SS_GJZBean.
     */
    public static void goSC_SS_GJZ(final int what, String token, String keyword, int m_id, int p_id, int c_id, final MyCallBack callBack) {
        // m_id, p_id and c_id are three ints after keyword, so their order must follow
        // HttpService.
        getAPIService().goSC_SS_GJZ(token, keyword, m_id, p_id, c_id)
                .enqueue(new Callback<SC_SS_GJZBean>() {
                    @Override
                    public void onResponse(Call<SC_SS_GJZBean> call, retrofit2.Response<SC_SS_GJZBean> response) {


                        SC_SS_GJZBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<SC_SS_GJZBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends token, text_id, comp, address, tel, phone, p_id and c_id, and reads the reply as an
     * SC_SS_JGBean. comp, address, tel and phone are four Strings in a row, and p_id and c_id are
     * two ints, so a reorder still compiles.
     */
    public static void goSC_SS_JG(final int what, String token, int text_id, String comp, String address, String tel, String phone, int p_id, int c_id, final MyCallBack callBack) {
        getAPIService().goSC_SS_JG(token, text_id, comp, address, tel, phone, p_id, c_id)
                .enqueue(new Callback<SC_SS_JGBean>() {
                    @Override
                    public void onResponse(Call<SC_SS_JGBean> call, retrofit2.Response<SC_SS_JGBean> response) {


                        SC_SS_JGBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }
                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<SC_SS_JGBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends only token; the reply is converted to an HQ_SUOYOUCAIJIBBean.
     */
    public static void goHQ_SUOYOUCAIJI(final int what, String token, final MyCallBack callBack) {
        getAPIService().goHQ_SUOYOUCAIJI(token)
                .enqueue(new Callback<HQ_SUOYOUCAIJIBBean>() {
                    @Override
                    public void onResponse(Call<HQ_SUOYOUCAIJIBBean> call, retrofit2.Response<HQ_SUOYOUCAIJIBBean> response) {
                        HQ_SUOYOUCAIJIBBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<HQ_SUOYOUCAIJIBBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends token and m_id. The result is an HQ_SSGJZLBBean.
     */
    public static void goHQ_SSGJZLB(final int what, String token, int m_id, final MyCallBack callBack) {
        getAPIService().goHQ_SSGJZLB(token, m_id)
                .enqueue(new Callback<HQ_SSGJZLBBean>() {
                    @Override
                    public void onResponse(Call<HQ_SSGJZLBBean> call, retrofit2.Response<HQ_SSGJZLBBean> response) {
                        HQ_SSGJZLBBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<HQ_SSGJZLBBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends only token; the result is an HQ_QWCJLBBean.
     */
    public static void goHQ_QWCJLB(final int what, String token, final MyCallBack callBack) {
        getAPIService().goHQ_QWCJLB(token)
                .enqueue(new Callback<HQ_QWCJLBBean>() {
                    @Override
                    public void onResponse(Call<HQ_QWCJLBBean> call, retrofit2.Response<HQ_QWCJLBBean> response) {
                        HQ_QWCJLBBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<HQ_QWCJLBBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends only token; the result is an HQ_DXMBLBBean.
     */
    public static void goHQ_DXMBLB(final int what, String token, final MyCallBack callBack) {
        getAPIService().goHQ_DXMBLB(token)
                .enqueue(new Callback<HQ_DXMBLBBean>() {
                    @Override
                    public void onResponse(Call<HQ_DXMBLBBean> call, retrofit2.Response<HQ_DXMBLBBean> response) {
                        HQ_DXMBLBBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<HQ_DXMBLBBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends phone, city and type with no token, and reads the reply as a DLKT_HYBean. what is not
     * final, so it must not be reassigned while the callback uses it.
     */
    public static void goDLKT_HY(int what, String phone, String city, int type, final MyCallBack callBack) {
        getAPIService().goDLKT_HY(phone, city, type)
                .enqueue(new Callback<DLKT_HYBean>() {
                    @Override
                    public void onResponse(Call<DLKT_HYBean> call, retrofit2.Response<DLKT_HYBean> response) {


                        DLKT_HYBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<DLKT_HYBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });


    }

    /**
     * Same HD_QZBean result as goHD_QZ, plus a prefix parameter. A shared callback must tell the two
     * apart by what.
     */
    public static void goHD_QLB(final int what, int c_id, int type, int prefix, final MyCallBack callBack) {
        // prefix is the third int after c_id and type, so all three must stay in HttpService
        // order.
        getAPIService().goHD_QLB(c_id, type, prefix)
                .enqueue(new Callback<HD_QZBean>() {
                    @Override
                    public void onResponse(Call<HD_QZBean> call, retrofit2.Response<HD_QZBean> response) {


                        HD_QZBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<HD_QZBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends c_id and type, with no token.
     */
    public static void goHD_QZ(final int what, int c_id, int type, final MyCallBack callBack) {
        getAPIService().goHD_QZ(c_id, type)
                .enqueue(new Callback<HD_QZBean>() {
                    @Override
                    public void onResponse(Call<HD_QZBean> call, retrofit2.Response<HD_QZBean> response) {


                        HD_QZBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<HD_QZBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends token, id and type, and converts the reply to an HQ_YHXXBean. id is a String here,
     * unlike the int text_id, c_id and m_id taken by other wrappers.
     */
    public static void goHQ_YHXX(final int what, String token, String id, int type, final MyCallBack callBack) {
        getAPIService().goHQ_YHXX(token, id, type)
                .enqueue(new Callback<HQ_YHXXBean>() {
                    @Override
                    public void onResponse(Call<HQ_YHXXBean> call, retrofit2.Response<HQ_YHXXBean> response) {


                        HQ_YHXXBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<HQ_YHXXBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * No arguments; the reply is read as a JBbean.
     */
    public static void goJB(final int what, final MyCallBack callBack) {
        getAPIService().goJB()
                .enqueue(new Callback<JBbean>() {
                    @Override
                    public void onResponse(Call<JBbean> call, retrofit2.Response<JBbean> response) {


                        JBbean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<JBbean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }

    /**
     * Sends token, text_id and m_id. The result is a QK_CJSJBean.
     */
    public static void goQK_CJSJ(final int what, String token, int text_id, int m_id, final MyCallBack callBack) {
        // text_id and m_id are both ints, so swapping them compiles and queries with the wrong
        // values.
        getAPIService().goQK_CJSJ(token, text_id, m_id)
                .enqueue(new Callback<QK_CJSJBean>() {
                    @Override
                    public void onResponse(Call<QK_CJSJBean> call, retrofit2.Response<QK_CJSJBean> response) {


                        QK_CJSJBean body = response.body();
                        if (null != body) {
                            if (body.getState().equals("0")) {
                                callBack.onFail(what, body.getMsg());
                            } else {
                                callBack.onSuccess(what, body);
                            }

                        } else {
                            onFailData(what, callBack);
                        }
                    }

                    @Override
                    public void onFailure(Call<QK_CJSJBean> call, Throwable t) {
                        onFailNet(what, callBack);
                    }
                });

    }


    /**
     * Returns a new HttpService proxy from the shared Retrofit on every call. Retrofit caches each
     * parsed service method, so only the first request through a given method pays for reading its
     * annotations.
     */
    public static HttpService getAPIService() {
        // Lazy creation: the first caller pays for building the client and the cache, and later
        // callers go straight to create. Retrofit.Builder.baseUrl throws IllegalArgumentException
        // if URLS.HOST has a path that does not end in "/".
        if (retrofit == null) {
            // The first call needs MyApp.myApplication to be set already, because
            // defaultOkHttpClient reads its cache directory. Calling this before the Application
            // exists fails with a NullPointerException.
            retrofit = new Retrofit.Builder()
                    .baseUrl(URLS.HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(defaultOkHttpClient())
                    // Replies run on the main thread, as Retrofit does by itself only on a Dalvik VM.
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
        }
        // create checks that HttpService is an interface and returns a dynamic proxy whose methods
        // build Call objects. Each wrapper uses the proxy once and keeps no reference to it.
        return retrofit.create(HttpService.class);
    }

    /**
     * 打印请求地址、耗时和响应内容
     */
    private static final Interceptor LoggingInterceptor = new Interceptor() {
        // Times each call and logs its URL, duration and body. string() reads and closes the body,
        // so a new ResponseBody is built from the same text and media type. Without that step
        // GsonConverterFactory would get a body that was already read, and the call would fail.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // nanoTime measures elapsed time, not wall-clock time. The difference divided by 1e6
            // is in milliseconds as a double; for example, 250,000,000 ns logs as 250.0.
            final long t1 = System.nanoTime();
            // chain.request() returns the same request stored above, so the call proceeds
            // unchanged.
            Response response = chain.proceed(chain.request());
            final long t2 = System.nanoTime();
            // Taken before string() closes the body. It is null when the reply has no
            // Content-Type, and ResponseBody.create accepts a null type.
            final MediaType mediaType = response.body().contentType();
            // Buffers the whole body in memory as a String, decoded with the charset from
            // Content-Type or UTF-8.
            final String content = response.body().string();
            // Runs for every reply, error statuses included, because the interceptor sees the
            // response before Retrofit checks the code.
            Log.i("WLQQ", "---------- :\n"
                    + "request url:" + request.url()
                    + "\ntime:" + ((t2 - t1) / 1e6)
                    + "\n" + "body:" + content + "\n");
            // newBuilder keeps the status, headers and request of the original response; only the
            // body is replaced with one re-encoded from content.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    };

    /**
     * Builds the client for the shared Retrofit. LoggingInterceptor is an application interceptor,
     * so it runs once per call, even when the reply comes from the cache. The cache lives in a
     * responses folder under the app cache directory and holds at most 10 * 1024 * 1024 =
     * 10,485,760 bytes. OkHttp stores replies there only as their HTTP cache headers allow.
     */
    public static OkHttpClient defaultOkHttpClient() {


        // Connecting may take up to 15 s, a read may wait up to 20 s for data, and a write up to
        // 30 s, which gives uploads the most room. retryOnConnectionFailure lets OkHttp retry some
        // connection failures, such as a stale pooled connection, before onFailure is reached.
        return new OkHttpClient.Builder()
                .addInterceptor(LoggingInterceptor)
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .cache(new Cache(
                        new File(MyApp.myApplication.getCacheDir(), "responses"),
                        10 * 1024 * 1024))
                .build();
    }
}
