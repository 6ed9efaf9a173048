/*
 * Declares the Retrofit description of the backend API. Each method maps to one POST to a relative
 * path taken from URLS, and Retrofit generates an implementation whose methods return an
 * unexecuted Call. The caller runs that Call once with execute or enqueue, or clones it to send
 * the request again. Form-encoded methods send every argument as a body field, while multipart
 * methods put text values in the query string and files in body parts. Several methods share a
 * path or a response bean, so the method chosen fixes both what is sent and what type the reply is
 * converted to.
 */
package com.telvavio.http;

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

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every method is annotated with POST, including the parameterless lookups, and those send an
 * empty body. Retrofit rejects a FormUrlEncoded method that has no Field parameter, which is why
 * the no-argument methods carry no form annotation. Int arguments are written as their decimal
 * text, so page 2 and pageSize 20 become page=2&pageSize=20 in the body. A String field passed as
 * null is left out of the request rather than sent empty. XXBean, GX_LBABean, CJSK_SSBean and
 * HD_QZBean are each the reply type of several different paths, so each of those beans must fit
 * every path that uses it.
 */
public interface HttpService {
    //获取验证码
    @FormUrlEncoded
    @POST(URLS.YZM)
    Call<YZMbean> goYZM(@Field("phone") String phone);

    //注册
    @FormUrlEncoded
    @POST(URLS.YH_ZC)
    Call<YH_ZCBean> goYH_ZC(@Field("username") String phone,
                            @Field("password") String password,
                            @Field("name") String name,
                            @Field("model_id") String model_id);

    //验证码登陆
    @FormUrlEncoded
    @POST(URLS.YH_DL)
    Call<YH_DLBean> goYH_DL(@Field("username") String phone,
                            @Field("code") String code,
                            @Field("model_id") String model_id,
                            @Field("user_code") String user_code);
    //密码登陆
    @FormUrlEncoded
    @POST(URLS.YH_DLcs)
    Call<YH_DLBean> goYH_DLcs(@Field("username") String username,
                            @Field("password") String password,
                            @Field("model_id") String model_id);

    //获取assesstoken
    @FormUrlEncoded
    @POST(URLS.YH_TKEN)
    Call<YH_TKENbean> goYH_TKEN(@Field("model_id") String model_id);

    //获取用户信息
    @FormUrlEncoded
    @POST(URLS.HQ_YHXX)
    Call<HQ_YHXXBean> goHQ_YHXX(@Field("token") String token,
                                 @Field("model_id") String model_id,
                                 @Field("system") int system);

    //首页轮播
    @POST(URLS.LB_LB)
    Call<LB_LBbean> goLB_LB();

    //公告列表
    @POST(URLS.GG_LB)
    Call<GG_LBbean> goGG_LB();

    //供需列表
    @FormUrlEncoded
    @POST(URLS.GX_LB)
    Call<GX_LBBean> goGX_LB(@Field("type") int type,
                            @Field("page") int page,
                            @Field("pageSize") int pageSize);

    //供需列表底部
    @FormUrlEncoded
    @POST(URLS.GX_LBA)
    Call<GX_LBABean> goGX_LBA(@Field("token") String token,
                              @Field("title") String title,
                              @Field("type") int type,
                              @Field("type_id") int type_id);

    //供需列表我的供需
    @FormUrlEncoded
    @POST(URLS.WD_GX)
    Call<GX_LBABean> goWD_GX(@Field("token") String token,
                             @Field("title") String title,
                             @Field("type") int type);


    //供需热门推荐
    @FormUrlEncoded
    @POST(URLS.GX_TJ_LB)
    Call<GX_LBABean> goGX_TJ_LB(@Field("token") String token,
                                @Field("type") int type);

    //首页推广上传
    @Multipart
    @POST(URLS.FB_GX)
    Call<FB_GXbean> goFB_GX1(@Query("token") String token,
                        @Query("title") String title,
                        @Query("phone") String phone,
                        @Query("content") String content,
                        @Query("type_id") int type_id,
                        @Part MultipartBody.Part part1);

    /**
     * goFB_GX1 through goFB_GX6 post to the same path and differ only in how many file parts they
     * accept. A caller holding three files therefore calls goFB_GX3 and passes each one as a
     * prebuilt MultipartBody.Part. The Part annotations carry no name, so each part's form name
     * and filename come from how the caller built that MultipartBody.Part. The text values travel
     * as query parameters, which Retrofit URL-encodes. Long content therefore lengthens the
     * request URL rather than the multipart body, and the request line can exceed a server's
     * length limit even when the files are small.
     */
    @Multipart
    @POST(URLS.FB_GX)
    Call<FB_GXbean> goFB_GX2(@Query("token") String token,
                             @Query("title") String title,
                             @Query("phone") String phone,
                             @Query("content") String content,
                             @Query("type_id") int type_id,
                             @Part MultipartBody.Part part1,
                             @Part MultipartBody.Part part2);

    /**
     * Parts are written to the body in parameter order, so part1 is always the first section the
     * server reads. Every variant sends token, title, phone, content and type_id in the query
     * string. A String query value passed as null is dropped from the URL instead of being sent
     * empty. A server that keys files by position therefore sees the same order the caller used,
     * while one that keys them by name relies on the names given when each part was created.
     */
    @Multipart
    @POST(URLS.FB_GX)
    Call<FB_GXbean> goFB_GX3(@Query("token") String token,
                             @Query("title") String title,
                             @Query("phone") String phone,
                             @Query("content") String content,
                             @Query("type_id") int type_id,
                             @Part MultipartBody.Part part1,
                             @Part MultipartBody.Part part2,
                             @Part MultipartBody.Part part3);

    /**
     * type_id is a primitive int in every upload variant and in goFB_XQ, so it can never be
     * omitted. A caller with no category still sends a number, for example type_id=0, whereas a
     * null String such as phone simply disappears from the request. Code that wants to mark a
     * missing category can do so only with a value the server understands, not by leaving the
     * parameter out, and changing the parameter to Integer would be needed to allow omission.
     */
    @Multipart
    @POST(URLS.FB_GX)
    Call<FB_GXbean> goFB_GX4(@Query("token") String token,
                             @Query("title") String title,
                             @Query("phone") String phone,
                             @Query("content") String content,
                             @Query("type_id") int type_id,
                             @Part MultipartBody.Part part1,
                             @Part MultipartBody.Part part2,
                             @Part MultipartBody.Part part3,
                             @Part MultipartBody.Part part4);

    /**
     * Retrofit builds the body as multipart/form-data with a generated boundary and adds each
     * MultipartBody.Part as its own section, headers included. Content type and length come from
     * the RequestBody inside each part. Because the five parts are separate parameters rather than
     * one list, the caller must pick the method whose arity matches the number of files. With four
     * files, for example, goFB_GX5 cannot be used without a fifth part. Adding support for more
     * files means declaring another method with the same query parameters and one more Part.
     */
    @Multipart
    @POST(URLS.FB_GX)
    Call<FB_GXbean> goFB_GX5(@Query("token") String token,
                             @Query("title") String title,
                             @Query("phone") String phone,
                             @Query("content") String content,
                             @Query("type_id") int type_id,
                             @Part MultipartBody.Part part1,
                             @Part MultipartBody.Part part2,
                             @Part MultipartBody.Part part3,
                             @Part MultipartBody.Part part4,
                             @Part MultipartBody.Part part5);

    /**
     * Six is the largest file count that has a declared method. goFB_XQ below reaches the same
     * path with no files at all. It sends the same five values as form fields in the request body
     * rather than in the query string. A server handling this path therefore receives the text
     * either as query parameters or as body fields, depending on whether files were attached. A
     * change to the parameter names has to be made in all seven declarations, or one of them will
     * silently send a name the server does not read.
     */
    @Multipart
    @POST(URLS.FB_GX)
    Call<FB_GXbean> goFB_GX6(@Query("token") String token,
                             @Query("title") String title,
                             @Query("phone") String phone,
                             @Query("content") String content,
                             @Query("type_id") int type_id,
                             @Part MultipartBody.Part part1,
                             @Part MultipartBody.Part part2,
                             @Part MultipartBody.Part part3,
                             @Part MultipartBody.Part part4,
                             @Part MultipartBody.Part part5,
                             @Part MultipartBody.Part part6);


    //首页推广发布需求
    @FormUrlEncoded
    @POST(URLS.FB_GX)
    Call<FB_GXbean> goFB_XQ(@Field("token") String token,
                        @Field("title") String title,
                        @Field("phone") String phone,
                        @Field("content") String content,
                        @Field("type_id") int type_id);


    //发布供需举报
    @FormUrlEncoded
    @POST(URLS.FB_JB)
    Call<FB_JBBean> goFB_JB(@Field("token") String token,
                            @Field("type") String type,
                            @Field("content") String content);
    //获取供需举报类型
    @POST(URLS.JB)
    Call<JBbean> goJB();

    //获取消息
    @FormUrlEncoded
    @POST(URLS.XX)
    Call<XXBean> goXX(@Field("token") String token,
                      @Field("page") int page,
                      @Field("pageSize") int pageSize);
    //获取余额使用和充值记录
    @FormUrlEncoded
    @POST(URLS.SY_JL)
    Call<XXBean> goSY_JL(@Field("token") String token,
                      @Field("page") int page,
                      @Field("pageSize") int pageSize);
    //获取提现记录
    @FormUrlEncoded
    @POST(URLS.TX_JL)
    Call<XXBean> goTX_JL(@Field("token") String token,
                      @Field("page") int page,
                      @Field("pageSize") int pageSize);
    //获取订单记录
    @FormUrlEncoded
    @POST(URLS.DD_LB)
    Call<XXBean> goDD_LB(@Field("token") String token,
                      @Field("page") int page,
                      @Field("pageSize") int pageSize);
    //单列会员套餐
    @POST(URLS.TC_LB)
    Call<TC_LBBean> goTC_LB();

    //判断邀请码
    @FormUrlEncoded
    @POST(URLS.PD_YQM)
    Call<PD_YQMBean> goPD_YQM(@Field("share_code") String share_code);

    //支付宝支付
    @FormUrlEncoded
    @POST(URLS.ZX_CZ)
    Call<PayAliBean> goZX_CZ_alipay(@Field("token") String token,
                          @Field("pay_type") int pay_type,
                          @Field("goods_id") int goods_id,
                          @Field("share_code") String share_code);

    //微信支付
    @FormUrlEncoded
    @POST(URLS.ZX_CZ)
    Call<ZX_CZbean> goZX_CZ(@Field("token") String token,
                          @Field("pay_type") int pay_type,
                          @Field("goods_id") int goods_id,
                          @Field("share_code") String share_code);
    //邀请码列表
    @POST(URLS.DL_YQM)
    Call<DL_YQMBean> goDL_YQM();


    //号段前缀列表
    @FormUrlEncoded
    @POST(URLS.HD_QZ)
    Call<HD_QZBean> goHD_QZ(@Field("c_id") int c_id,
                            @Field("type") int type);


    //号段号码列表
    @FormUrlEncoded
    @POST(URLS.HD_QLB)
    Call<HD_QZBean> goHD_QLB(@Field("c_id") int c_id,
                             @Field("type") int type,
                             @Field("prefix") int prefix);

    //上传微信好友
    @Multipart
    @POST(URLS.SC_GRMP)
    Call<SC_GRMPbean> goSC_GRMP(@Query("token") String token,
                                          @Query("name") String name,
                                          @Part MultipartBody.Part front,
                                          @Part MultipartBody.Part back,
                                          @Query("wx_no") String wx_no,
                                          @Query("phone") String phone,
                                          @Query("industry") String industry,
                                          @Query("sex") int sex,
                                          @Query("c_id") int c_id);

    //上传微信群
    @Multipart
    @POST(URLS.SC_WXQ)
    Call<SC_WXQbean> goSC_WXQ(@Query("token") String token,
                                          @Part MultipartBody.Part image1,
                                          @Query("wx_no") String wx_no,
                                          @Query("name") String name,
                                          @Query("level") int level);
    //微信好友列表
    @FormUrlEncoded
    @POST(URLS.WX_GRLB)
    Call<WX_GRLBbean> goWX_GRLB(@Field("sex") int sex,
                                @Field("c_id") int c_id,
                                @Field("token") String token,
                                @Field("page") int page,
                                @Field("pageSize") int pageSize);

    //微信群列表
    @FormUrlEncoded
    @POST(URLS.WX_QLB)
    Call<WX_GRLBbean> goWX_QLB(@Field("token") String token,
                               @Field("page") int page,
                               @Field("pageSize") int pageSize);
    //微信专业列表
    @POST(URLS.WX_ZYLB)
    Call<WX_ZYLBbean> goWX_ZYLB();

    //软件更新
    @POST(URLS.GX)
    Call<GXBean> goGX();

    //搜索获取信息
    @FormUrlEncoded
    @POST(URLS.CJSK_SS)
    Call<CJSK_SSBean> goCJSK_SS(@Field("token") String token,
                                @Field("check") int check,
                                @Field("c_id") int c_id,
                                @Field("id") String id,
                                @Field("page") int page,
                                @Field("pageSize") int pageSize);

    //获取常见数据关键字列表
    @POST(URLS.CJSK_GJZLB)
    Call<CJSK_GJZLBBean> goCJSK_GJZLB();

    //根据常见数据关键字获取常见数据搜索数据
    @FormUrlEncoded
    @POST(URLS.SC_SS_JG)
    Call<SC_SS_JGBean> goSC_SS_JG(@Field("token") String token,
                                  @Field("text_id") int text_id,
                                  @Field("comp") String comp,
                                  @Field("address") String address,
                                  @Field("tel") String tel,
                                  @Field("phone") String phone,
                                  @Field("p_id") int p_id,
                                  @Field("c_id") int c_id);

    //根据专业搜索关键字

    @FormUrlEncoded
    @POST(URLS.SC_SS_GJZ)
    Call<SC_SS_GJZBean> goSC_SS_GJZ(@Field("token") String token,
                                    @Field("keyword") String keyword,
                                    @Field("m_id") int m_id,
                                    @Field("p_id") int p_id,
                                    @Field("c_id") int c_id);


    //发送搜索数据短信
    @FormUrlEncoded
    @POST(URLS.FS_DX)
    Call<FS_DXBean> goFS_DX(@Field("token") String token,
                            @Field("t_id") int t_id,
                            @Field("phone") String phone);

    //代理下级会员列表
    @FormUrlEncoded
    @POST(URLS.DLHT)
    Call<DLHTBean> goDLHT(@Field("token") String token,
                          @Field("page") int page,
                          @Field("pageSize") int pageSize);
    //代理搜索用户
    @FormUrlEncoded
    @POST(URLS.DLSS_YH)
    Call<DLSS_YHBean> goDLSS_YH(@Field("token") String token,
                                @Field("phone") String phone);
//代理开通会员
    @FormUrlEncoded
    @POST(URLS.DLKT_HY)
    Call<DLKT_HYBean> goDLKT_HY(@Field("token") String token,
                                @Field("phone") String phone,
                                @Field("num") int num);


   //行业信息采集开始采集
   @FormUrlEncoded
   @POST(URLS.JY_CJ)
   Call<CJSK_SSBean> goJY_CJ(@Field("token") String token,
                             @Field("keyword") String keyword,
                             @Field("c_id") int c_id,
                             @Field("page") int page,
                             @Field("pageSize") int pageSize);
    //市搜索
    @FormUrlEncoded
    @POST(URLS.DQ_SS)
    Call<CJSK_SSBean> goDQ_SS(@Field("token") String token,
                              @Field("check") int check,
                              @Field("c_id") int c_id,
                              @Field("page") int page,
                              @Field("pageSize") int pageSize);
    //省市区列表
    @FormUrlEncoded
    @POST(URLS.SSQ)
    Call<SSQBean> goSSQ(@Field("type") int type,
                   @Field("id") int id);

    //采集数据提供配置信息
    @FormUrlEncoded
    @POST(URLS.PZ)
    Call<PZBean> goPZ(@Field("key") String key);

    //获取所有采集信息类型
    @FormUrlEncoded
    @POST(URLS.HQ_SUOYOUCAIJI)
    Call<HQ_SUOYOUCAIJIBBean> goHQ_SUOYOUCAIJI(@Field("token") String token);

    //获取采集信息列表
    @FormUrlEncoded
    @POST(URLS.HQ_SSGJZLB)
    Call<HQ_SSGJZLBBean> goHQ_SSGJZLB(@Field("token") String token,
                                      @Field("m_id") int m_id);

    //申请数据
    @FormUrlEncoded
    @POST(URLS.SQ_SHUJU)
    Call<SQ_SHUJUBean> goSQ_SHUJU(@Field("token") String token,
                                  @Field("froms") String froms,
                                  @Field("types") String types,
                                  @Field("url") String url,
                                  @Field("used") String used,
                                  @Field("realname") String realname,
                                  @Field("phone") String phone);


    //投广列表数据
    @FormUrlEncoded
    @POST(URLS.TG_SSJLHQ)
    Call<TG_SSJLHQBean> TG_SSJLHQ1(@Field("token") String token,
                                      @Field("text_id") int text_id,
                                      @Field("check") int check,
                                      @Field("page") int page,
                                      @Field("pageSize") int pageSize);



    //投广列表数据
    @FormUrlEncoded
    @POST(URLS.TG_SSJLHQ)
    Call<TG_SSJLHQBean> TG_SSJLHQ(@Field("token") String token,
                                      @Field("text_id") int text_id,
                                      @Field("check") int check,
                                      @Field("page") int page,
                                      @Field("pageSize") int pageSize);

    //请求下载文件模块
    @FormUrlEncoded
    @POST(URLS.HQ_QWCJLB)
    Call<HQ_QWCJLBBean> goHQ_QWCJLB(@Field("token") String token);

    //其他模块下载接口
    @POST(URLS.Shou_QWLB)
    Call<Shou_QWLBBean> goShou_QWLB();

    //清空当前下的采集数据
    @FormUrlEncoded
    @POST(URLS.QK_CJSJ)
    Call<QK_CJSJBean> goQK_CJSJ(@Field("token") String token,
                                   @Field("text_id") int text_id,
                                   @Field("m_id") int m_id);

    //获取短信模版列表
    @FormUrlEncoded
    @POST(URLS.HQ_DXMBLB)
    Call<HQ_DXMBLBBean> goHQ_DXMBLB(@Field("token") String token);

    //添加短信模版
    @FormUrlEncoded
    @POST(URLS.XZ_DXMB)
    Call<XZ_DXMBBean> goXZ_DXMB(@Field("token") String token, @Field("sign") String sign, @Field("content") String content);

    //申请提现
    @FormUrlEncoded
    @POST(URLS.SQ_TX)
    Call<SQ_TXBean> goSQ_TX(@Field("token") String token,
                            @Field("alipay_no") String alipay_no,
                            @Field("alipay_name") String alipay_name);

}
