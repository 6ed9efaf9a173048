package com.telvavio.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvavio.TestUtil;
import com.telvavio.backend.BackendServer;
import com.telvavio.base.TestMyApp;
import com.telvavio.bean.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Every job group of BuildApi through the app's Retrofit client against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuildApiTest {
    /**
     * The note sent with every request; the callback hands it back, and call waits for exactly
     * this value, so a Result still at its initial -1 keeps the wait going.
     */
    private static final int W = 7;
    /**
     * Two accounts: ME is logged in through the server in most tests, and OTHER is the second user
     * that registration, password login and agent opening act on.
     */
    private static final String ME = "13900000009", OTHER = "13900000008";

    /**
     * A fresh folder per test for the files that upload requests read from disk.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records what the callback receives. */
    public static class Result implements MyCallBack {
        /**
         * Starts at -1 so no real note looks like a finished call, and each callback writes it
         * last, after object or error.
         */
        public volatile int note = -1;
        /**
         * Set only by onSuccess, so it stays null after a failure, which refused asserts.
         */
        public volatile Object object;
        /**
         * Set only by onFail, so it stays null on success, which ok asserts.
         */
        public volatile String error;

        @Override
        public void onSuccess(int note, Object object) {
            // Object is written before the volatile note, so once call's wait sees note equal W,
            // the bean is visible to the test thread.
            this.object = object;
            this.note = note;
        }

        /**
         * Records nothing and leaves note at -1, so only onSuccess and onFail can end the wait in
         * call.
         */
        @Override
        public void onSuccessList(int note, List list) {
        }

        @Override
        public void onFail(int note, String error) {
            // Same order as onSuccess: error first, then note.
            this.error = error;
            this.note = note;
        }
    }

    /**
     * Returns once the note W has arrived by either success or failure; it does not check which,
     * and leaves that to ok and refused.
     */
    private static Result call(Consumer<MyCallBack> request) {
        Result r = new Result();
        request.accept(r);
        TestUtil.await(() -> r.note == W);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static <T> T ok(Consumer<MyCallBack> request) {
        Result r = call(request);
        // The error text doubles as the assertion message, so an unexpected refusal shows the
        // server's reason.
        assertNull(r.error, r.error);
        return (T) r.object;
    }

    private static String refused(Consumer<MyCallBack> request) {
        Result r = call(request);
        assertNull(r.object);
        return r.error;
    }

    private static BackendServer server() { return TestMyApp.backend; }

    /**
     * Creates a temp file whose bytes are its own name, so an upload can later be checked by
     * comparing the stored bytes with that name.
     */
    private String file(String name) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), name.getBytes());
        return f.getPath();
    }

    @Test
    public void accountsLogInByCodeOrPasswordAndReadTheUser() {
        // A code is sent first; a wrong code is refused, and the code the server last issued for
        // ME then logs in.
        assertEquals("验证码已发送", ((YZMbean) ok(c -> BuildApi.goYZM(W, ME, c))).getMsg());
        assertEquals("验证码错误", refused(c -> BuildApi.goYH_DL(W, ME, "x", "dev1", "GXKY88", c)));
        String token = ((YH_DLBean) ok(c -> BuildApi.goYH_DL(W, ME, server().lastCode(ME), "dev1", "GXKY88", c))).getData().getToken();
        // Reading the token by device id gives back the token that the code login issued for dev1.
        assertEquals(token, ((YH_TKENbean) ok(c -> BuildApi.goYH_TKEN(W, "dev1", c))).getData().getToken());
        HQ_YHXXBean.DataBean me = ((HQ_YHXXBean) ok(c -> BuildApi.goHQ_YHXX(W, token, "dev1", 1, c))).getData();
        // The invite code passed at login, GXKY88, comes back as father_code.
        assertEquals(Arrays.asList(ME, "1", "GXKY88", 0), Arrays.asList(me.getUsername(), me.getVip(), me.getFather_code(), me.getService()));
        assertEquals("请先登录", refused(c -> BuildApi.goHQ_YHXX(W, "bad", "dev1", 1, c)));

        // Registration stores the name; password login then checks the password and returns the
        // token the server holds for OTHER.
        ok(c -> BuildApi.goYH_ZC(W, OTHER, "pw1", "老赵", "dev2", c));
        assertEquals("老赵", server().user(OTHER).get("name"));
        assertEquals("账号或密码错误", refused(c -> BuildApi.goYH_DLcs(W, OTHER, "nope", "dev2", c)));
        String other = ((YH_DLBean) ok(c -> BuildApi.goYH_DLcs(W, OTHER, "pw1", "dev2", c))).getData().getToken();
        assertEquals(server().user(OTHER).get("token"), other);
    }

    @Test
    public void homeContentListsConfigAreasModulesAndTakesAReport() {
        // Logs ME in on the server side and uses the returned token, skipping the code round trip.
        String token = server().login(ME);
        assertEquals(2, ((LB_LBbean) ok(c -> BuildApi.goLB_LB(W, c))).getData().size());
        assertEquals("代理招募中，详情咨询客服", ((GG_LBbean) ok(c -> BuildApi.goGG_LB(W, c))).getData().get(1).getTitle());
        // Comma-separated keys come back as values in the same order as the keys.
        assertEquals(Arrays.asList("客源采集神器", "400-800-1234"), ((PZBean) ok(c -> BuildApi.goPZ(W, "share_title,sys_tel", c))).getData());
        assertEquals("https://download.example/app-release.apk", ((GXBean) ok(c -> BuildApi.goGX(W, c))).getData().getUrl());
        JBbean.DataBean types = ((JBbean) ok(c -> BuildApi.goJB(W, c))).getData();
        assertEquals("收费问题", types.getTypeList().get(2));
        ok(c -> BuildApi.goFB_JB(W, token, "收费问题", "扣费不明", c));
        assertEquals("扣费不明", server().table("reports").get(0).get("content"));
        // Arguments 1, 0 list three entries; arguments 2, 1 list cities starting with id 101,
        // followed by 宁波市.
        assertEquals(3, ((SSQBean) ok(c -> BuildApi.goSSQ(W, 1, 0, c))).getData().size());
        List<SSQBean.DataBean> cities = ((SSQBean) ok(c -> BuildApi.goSSQ(W, 2, 1, c))).getData();
        assertEquals(Arrays.asList(101, "宁波市"), Arrays.asList(cities.get(0).getId(), cities.get(1).getName()));
        assertEquals("搜客", ((HQ_QWCJLBBean) ok(c -> BuildApi.goHQ_QWCJLB(W, token, c))).getData().get(2).getName());
        assertEquals(6, ((Shou_QWLBBean) ok(c -> BuildApi.goShou_QWLB(W, c))).getData().get(1).getM_id());
    }

    @Test
    public void collectionSearchesMasksAndKeepsMapRecords() {
        String token = server().login(ME);
        assertEquals("教育", ((CJSK_GJZLBBean) ok(c -> BuildApi.goCJSK_GJZLB(W, c))).getData().get(2).getKeyword());
        List<CJSK_SSBean.DataBean> mobiles = ((CJSK_SSBean) ok(c -> BuildApi.goCJSK_SS(W, token, 1, 101, "2", 0, 20, c))).getData();
        assertEquals(4, mobiles.size());
        // The mobile comes back masked and key1 is appended to it here; the CJSK SMS test sees
        // 13905711038 reach the sent table, whose hidden four digits are key1's last four.
        assertEquals("1390571****05711038", mobiles.get(0).getPhone() + mobiles.get(0).getKey1());
        CJSK_SSBean.DataBean tel = ((CJSK_SSBean) ok(c -> BuildApi.goDQ_SS(W, token, 2, 102, 0, 20, c))).getData().get(2);
        // A landline row: the tel is masked, key2 is held separately, and phone is empty.
        assertEquals(Arrays.asList("0574-8765****", "651002", ""), Arrays.asList(tel.getTel(), tel.getKey2(), tel.getPhone()));
        assertEquals(4, ((CJSK_SSBean) ok(c -> BuildApi.goDQ_SS(W, token, 0, 101, 1, 20, c))).getData().size());
        assertEquals("宁波海港物流有限公司", ((CJSK_SSBean) ok(c -> BuildApi.goJY_CJ(W, token, "物流", 1, 0, 20, c))).getData().get(5).getComp());

        // Saving a keyword search returns the text id that result records are then filed under.
        int textId = ((SC_SS_GJZBean) ok(c -> BuildApi.goSC_SS_GJZ(W, token, "茶馆", 2, 1, 101, c))).getData().getText_id();
        ok(c -> BuildApi.goSC_SS_JG(W, token, textId, "湖畔茶馆", "杭州市北山路1号", "0571-87000001", "13905719999", 1, 101, c));
        assertEquals("湖畔茶馆", server().records(textId).get(0).get("comp"));
        // Text id 1 names no task in the seed, so recording a result under it is refused.
        assertEquals("采集任务不存在", refused(c -> BuildApi.goSC_SS_JG(W, token, 1, "x", "", "", "13905719998", 1, 101, c)));
        assertEquals("13905719999", ((TG_SSJLHQBean) ok(c -> BuildApi.TG_SSJLHQ(W, token, textId, 1, 0, 20, c))).getData().get(0).getPhone());
        // The task's one record is found both by the type 1 read and by the type 2 read.
        assertEquals(1, ((TG_SSJLHQBean) ok(c -> BuildApi.TG_SSJLHQ1(W, token, textId, 2, 0, 20, c))).getData().size());
        assertEquals(1, ((HQ_SUOYOUCAIJIBBean) ok(c -> BuildApi.goHQ_SUOYOUCAIJI(W, token, c))).getData().getRecord_count());
        assertEquals("茶馆", ((HQ_SSGJZLBBean) ok(c -> BuildApi.goHQ_SSGJZLB(W, token, 2, c))).getData().get(0).getKeywords());
        // Clearing with arguments 0 and 2 removes the records filed under the task.
        ok(c -> BuildApi.goQK_CJSJ(W, token, 0, 2, c));
        assertTrue(server().records(textId).isEmpty());
    }

    @Test
    public void smsNeedsATemplateAndLowersTheCount() {
        String token = server().login(ME);
        ok(c -> BuildApi.goXZ_DXMB(W, token, "赵记", "新店开业，欢迎光临", c));
        HQ_DXMBLBBean.DataBean tpl = ((HQ_DXMBLBBean) ok(c -> BuildApi.goHQ_DXMBLB(W, token, c))).getData().get(0);
        assertEquals("赵记", tpl.getSign());
        // A send with id 1 is refused with the template message, before any SMS count has been
        // set.
        assertEquals("短信模板不存在，请先选择模板", refused(c -> BuildApi.goFS_DX(W, token, 1, "13800000001", c)));
        server().setSmsCount(ME, 5);
        // Two numbers in one comma-separated field cost one each, so 5 becomes 3, and the server
        // stores the numbers as a list.
        ok(c -> BuildApi.goFS_DX(W, token, tpl.getId(), "13800000001,13800000002", c));
        // 3L because the count is kept as a long.
        assertEquals(3L, server().user(ME).get("sms_count"));
        assertEquals(Arrays.asList("13800000001", "13800000002"), server().table("sent").get(0).get("phones"));
    }

    @Test
    public void weChatListsCardsAndGroupsAndTakesUploads() throws Exception {
        String token = server().login(ME);
        assertEquals("金融", ((WX_ZYLBbean) ok(c -> BuildApi.goWX_ZYLB(W, c))).getData().get(4));
        assertEquals("小李", ((WX_GRLBbean) ok(c -> BuildApi.goWX_GRLB(W, 1, 101, "", 0, 10, c))).getData().get(0).getName());
        assertEquals("深圳物流交流群", ((WX_GRLBbean) ok(c -> BuildApi.goWX_QLB(W, "", 1, 1, c))).getData().get(0).getName());

        String face = file("face.png"), code = file("code.png");
        // The card posts two files, face then code, and the group upload below posts code again,
        // giving three file rows in that order.
        ok(c -> BuildApi.goSC_GRMP(W, token, "小赵", face, code, "zhao_wx", ME, "餐饮", 2, 101, c));
        // Listing with 2 and 101, the values the card was uploaded with, puts the new card first.
        List<WX_GRLBbean.DataBean> women = ((WX_GRLBbean) ok(c -> BuildApi.goWX_GRLB(W, 2, 101, "", 0, 10, c))).getData();
        assertEquals(Arrays.asList("小赵", "zhao_wx", "杭州市"), Arrays.asList(women.get(0).getName(), women.get(0).getWx_no(), women.get(0).getCity()));
        ok(c -> BuildApi.goSC_WXQ(W, token, code, "zhao_qun", "赵记食客群", 1, c));
        assertEquals("赵记食客群", ((WX_GRLBbean) ok(c -> BuildApi.goWX_QLB(W, "", 0, 1, c))).getData().get(0).getName());
        List<Map<String, Object>> files = server().table("files");
        assertEquals(Arrays.asList("face.png", "code.png", "code.png"), Arrays.asList(files.get(0).get("name"), files.get(1).get("name"), files.get(2).get("name")));
        assertEquals("face.png", new String((byte[]) files.get(0).get("bytes")));
    }

    @Test
    public void supplyAndDemandListsAndPublishes() throws Exception {
        String token = server().login(ME);
        assertEquals(3, ((GX_LBBean) ok(c -> BuildApi.goGX_LB(W, 1, 0, 10, c))).getData().size());
        assertEquals("招聘电话销售", ((GX_LBABean) ok(c -> BuildApi.goGX_LBA(W, token, "招聘", 2, 5, c))).getData().get(0).getTitle());
        assertEquals(2, ((GX_LBABean) ok(c -> BuildApi.goGX_TJ_LB(W, "", 0, c))).getData().size());
        // Without a token, the own-posts list is refused.
        assertEquals("请先登录", refused(c -> BuildApi.goWD_GX(W, "", "", 0, c)));

        ok(c -> BuildApi.goFB_XQ(W, token, "求购茶叶", ME, "龙井若干", 4, c));
        String a = file("a.jpg"), b = file("b.jpg");
        // Only the two non-empty image paths are uploaded, so the supply post carries two images.
        ok(c -> BuildApi.goFB_GX(W, token, "供应龙井", ME, "明前新茶", 1, a, b, "", "", "", "", c));
        // The own list is newest first: the supply post, then the demand post, which comes back as
        // type 2 with no images.
        List<GX_LBABean.DataBean> mine = ((GX_LBABean) ok(c -> BuildApi.goWD_GX(W, token, "", 0, c))).getData();
        assertEquals(Arrays.asList("供应龙井", 1, 2), Arrays.asList(mine.get(0).getTitle(), mine.get(0).getType(), mine.get(0).getImages().size()));
        assertEquals(Arrays.asList("求购茶叶", 2, 0), Arrays.asList(mine.get(1).getTitle(), mine.get(1).getType(), mine.get(1).getImages().size()));
    }

    @Test
    public void accountMoneyOrdersAndAgentRules() {
        String token = server().login(ME);
        assertEquals(2, ((XXBean) ok(c -> BuildApi.goXX(W, token, 1, 20, c))).getData().size());
        // Below 10 the withdrawal is refused. At 25 the whole balance goes, leaving 0.0, and those
        // 25 show as +25 in the withdrawal record and -25 in the income record.
        server().setMoney(ME, 5);
        assertEquals("余额不足10元，无法提现", refused(c -> BuildApi.goSQ_TX(W, token, ME, "赵六", c)));
        server().setMoney(ME, 25);
        ok(c -> BuildApi.goSQ_TX(W, token, ME, "赵六", c));
        assertEquals(0.0, server().user(ME).get("money"));
        assertEquals(25f, ((XXBean) ok(c -> BuildApi.goTX_JL(W, token, 0, 10, c))).getData().get(0).getMoney(), 0);
        assertEquals(-25f, ((XXBean) ok(c -> BuildApi.goSY_JL(W, token, 0, 10, c))).getData().get(0).getMoney(), 0);

        assertEquals(299f, ((TC_LBBean) ok(c -> BuildApi.goTC_LB(W, c))).getData().get(1).getPrice(), 0);
        assertEquals("HZ0571", ((DL_YQMBean) ok(c -> BuildApi.goDL_YQM(W, c))).getData().get(1).getCode());
        ok(c -> BuildApi.goPD_YQM(W, "HZ0571", c));
        assertEquals("邀请码不存在", refused(c -> BuildApi.goPD_YQM(W, "NOPE00", c)));
        assertEquals(0, ((ZX_CZbean) ok(c -> BuildApi.goZX_CZ(W, token, 1, 2, "", c))).getData().getStatus());
        assertEquals("订单已创建，等待支付", ((PayAliBean) ok(c -> BuildApi.goZX_CZ_alipay(W, token, 2, 1, "HZ0571", c))).getMsg());
        // Plan 9 is refused, so only the two earlier requests leave orders, titled 初级会员 and 高级会员
        // in request order.
        assertEquals("请选择套餐", refused(c -> BuildApi.goZX_CZ_alipay(W, token, 2, 9, "", c)));
        assertEquals(Arrays.asList("初级会员", "高级会员"), Arrays.asList(server().table("orders").get(0).get("title"), server().table("orders").get(1).get("title")));
        assertEquals(2, ((XXBean) ok(c -> BuildApi.goDD_LB(W, token, 0, 10, c))).getData().size());
        // The orders only wait for payment, so the vip level is still 1.
        assertEquals("1", server().user(ME).get("vip"));
        ok(c -> BuildApi.goSQ_SHUJU(W, token, "网站", "餐饮", "https://x.example", "营销", "赵六", ME, c));
        assertEquals("营销", server().table("applies").get(0).get("used"));

        // OTHER gets a server login so its account exists for the agent to open; the requests
        // still use ME's token.
        server().login(OTHER);
        assertEquals("您还不是代理，无法使用此功能", refused(c -> BuildApi.goDLKT_HY(W, token, OTHER, 3, c)));
        // Once ME is an agent, opening OTHER with 3 sets vip 2 and an expiry more than 89 days
        // past now, in epoch seconds.
        server().setAgent(ME, true);
        ok(c -> BuildApi.goDLKT_HY(W, token, OTHER, 3, c));
        DLSS_YHBean.DataBean other = ((DLSS_YHBean) ok(c -> BuildApi.goDLSS_YH(W, token, OTHER, c))).getData();
        assertEquals("2", other.getVip());
        assertTrue(other.getOver_time() > System.currentTimeMillis() / 1000 + 89L * 86400);
        assertEquals(OTHER, ((DLHTBean) ok(c -> BuildApi.goDLHT(W, token, 0, 10, c))).getData().get(0).getUsername());
    }
}
