/*
 * Gathers shared constants for the app: broadcast values, HTTP endpoint URLs for web pages and
 * servlet calls, string flags for results and payment state, and two int chat types. All are
 * public static final, so the String and int values are compile-time constants copied into the
 * code that uses them. Several endpoints share one servlet base and differ only in the query the
 * caller appends. Those ending in a bare "?" expect parameters to be added after them.
 * FragmentClassify, for example, appends name and sigi to FRAGMENT_SPECIALIST.
 */
package com.branotra.lmx;

public class Contants {
    // 本地广播
    public static final String BROADCAST_INTENT = "lmx";

    // 本地广播awakenInterface
    public static final String BROADCAST_LOGIN = "ok";
    /**
     * The login-related values here and BROADCAST_SAVE are distinct strings; keep them different
     * from each other so a receiver comparing them can tell the cases apart.
     */
    public static final String BROADCAST_LOGIN_LOSER = "no";
    public static final String BROADCAST_SAVE = "save";


    // 本地广播awakenRegisterInterface
    public static final String BROADCAST_REGISTER_PASSWORD = "1";
    /**
     * Register values are numeric strings held as String, so compare them with equals, not as
     * numbers.
     */
    public static final String BROADCAST_REGISTER_AUTHCODE = "3";
    /**
     * Keep these register values unique within their group; the set in use is "1", "3", "4" and
     * "5".
     */
    public static final String BROADCAST_REGISTER_EXIST = "4";
    public static final String BROADCAST_REGISTER = "5";







    //点击内容的URl
    public static final String LUNBOTU_URL = "http://app.service.example/app/";

    // APP注册
    public static final String APP_REGISTER = "http://app.service.example/RegisterServlet.do";
    // APP登陆
    public static final String APP_LOGIN = "http://app.service.example/AccountLoginServlet.do?work=appAndroid";
    // APP密码修改
    public static final String APP_MODIFICATION = "http://app.service.example/backPassword.do?work=selectByAccountPhone";
    // APP密码修改（验证码验证）
    public static final String APP_MODIFICATION_YZM = "http://app.service.example/backPassword.do?work=checkedchc";
    // app更改密码
    public static final String APP_MODIFICATION_PASSWORD = "http://app.service.example/backPassword.do?work=updatePassword";
    // ACTIVITY
    public static final String ACTIVITY_INFORM = "http://app.service.example/push.html";
    // ACTIVITY
    public static final String ACTIVITY_NEW_ARTICLE = "http://app.service.example/app/find_text_detail1.html?hr=0&os=appiosorandroid&id=";
    // ACTIVITY
    public static final String ACTIVITY_SOUSUO = "http://app.service.example/app/search.html?hr=0&os=appiosorandroid";

    // fragment里的内容
    public static final String FRAGMENT_INDEXT = "http://app.service.example/app/index.html";
    /**
     * Used by FragmentClassify as the bare page when no account is stored, or with
     * ?name=<account>&sigi=<signature> appended when one is.
     */
    public static final String FRAGMENT_SPECIALIST = "http://app.service.example/app/zhuanjia.html";
    public static final String FRAGMENT_NULL_ELEMENT_CONSULT = "http://app.service.example/app/zhuanjiaZixun_choose.html";
    /**
     * Unlike the other app pages, this one is on the www host rather than the app host.
     */
    public static final String FRAGMENT_POST_BAR = "http://www.service.example/app/tieba.html";
    /**
     * This page and FRAGMENT_MINE are served from a separate host on port 8089.
     */
    public static final String FRAGMENT_MESSAGE = "http://my.service.example:8089/mine_info.html";
    public static final String FRAGMENT_MINE = "http://my.service.example:8089/mine.html";

    // 指定onActivityResult中的请求/返回标识
    public static final String ME_NICKNAME_YES = "1";
    /**
     * The result flags are the strings "1" and "0", so compare them with equals; == on strings
     * built at run time can fail even when the text matches.
     */
    public static final String ME_NICKNAME_NO = "0";

    /**
     * Each YES/NO pair below follows the same "1"/"0" rule as the nickname pair.
     */
    public static final String ME_SEX_YES = "1";
    public static final String ME_SEX_NO = "0";

    public static final String ME_PSSWODRD_YES = "1";
    public static final String ME_PASSWORD_NO = "0";

    public static final String ME_PHONE_YES = "1";
    public static final String ME_PHONE_NO = "0";
    //图片上传
    public static final String UPLOADING_IMAGE = "http://app.service.example/filesServlert.do?";
    //我的-头像
    public static final String ME_IMAGE = "http://app.service.example/filesServlert.do";
    //我的-昵称修改
    public static final String NICKNAME = "http://app.service.example/filesServlert.do?";
    //我的-个人信息
    public static final String ME_PERSONAGE_MESSAGE = "http://app.service.example/expert.do?";
    //我的-消息中心
    public static final String ME_MESSAGE_CENTER = "http://app.service.example/chat.do?";
    //我的-关注
    public static final String ME_ATTENTION = "http://app.service.example/expert.do?";
    //我的-收藏
    public static final String ME_COLLECT = "http://app.service.example/news.do?";
    //我的-参与反馈
    public static final String ME_FEEDBACK_YES = "1";
    /**
     * Feedback flags follow the same "1"/"0" string scheme as the other YES/NO pairs.
     */
    public static final String ME_FEEDBACK_NO = "0";
    //我的-反馈中心
    public static final String FEEDBACK = "http://app.service.example/FeedbackServlet.do?work=insertmessage";
    //资讯-首页轮播图
    public static final String INDEXT_LBT = "http://app.service.example";
    //资讯-有卡绑定第三方（第三方登陆）
    public static final String THREE_QQ_LOGIN = "http://app.service.example/AccountLoginServlet.do?";
    //资讯-没卡绑定第三方
    public static final String THREE_QQS_LOGIN = "http://203.0.113.94:8080/ServiceApp/AccountLoginServlet.do?";
    //资讯-监听资讯登陆
    public static final String MONITORING_LOGIN = "http://app.service.example/AccountLoginServlet.do?work=upadteLastLoginTime";
    //资讯-自动轮播
    public static final String INDEXT_AUTO_SLIDE = "http://app.service.example/BillServlet.do?work=queryMaxFour";
    //资讯-推荐专家
    public static final String INDEXT_TJZJ = "http://app.service.example";
    //资讯-轮播图
    public static final String INDEX_CAROUSEL = "http://app.service.example/rotationImg.do?work=select";
    //资讯-专家
    public static final String INDEX_EXPERT = "http://app.service.example/expert.do?work=selectCv";
    //资讯-热点推荐
    public static final String INDEX_HOT_RECOMMEND = "http://app.service.example/news.do?work=queryHotNews";
    //资讯-news最新发布的新闻（推荐）
    public static final String INDEX_ARTICLE = "http://app.service.example/news.do?work=selectNewNews";
    //资讯-按类型名查询新闻
    public static final String INDEX_ARTICLE_CLASS = "http://app.service.example/news.do?work=queryTypeNameNewsApp&name=";
    //资讯-写入短信发送表
    public static final String PHONE = "http://app.service.example/TestDXs";
    /**
     * 展示图片
     */
    public static final String INDEX_IMAGE1 = "http://m.service.example/upload/CarouselFigure/21.png";
    /**
     *重发验证码
     */
    public static final String RESEND = "http://app.service.example/TestDXs";
    /**
     * 取消订单
     */
    public static final String CANCEL_PAY = "http://app.service.example/BillServlet.do?work=cancelOrder";
    /**
     * 页面跳转到支付
     */
    public static final String GO_PAY_MONEY = "http://app.service.example/app/zhuanjia_pay.html?ordernumber=";
    /**
     * 专家页面――》（展示）
     * 关注专家，
     * 点击专家信息
     */
    public static final String ACTIVITY_MARKETING_SPECIALLIST = "http://app.service.example/app/zhuanjia_detail.html?hr=0&os=appiosorandroid&expertid=";
    ////////////////支付完成 支付成功  支付失败 //////////////////
    /**
     * 已支付
     */
    public static final String PAY_YES = "1";
    /**
     * 待支付 // 待完成 // 已取消
     */
    public static final String PAY_NO = "0";
    /**
     * 全部订单
     */
    public static final String ME_ALL_ORDER = "http://app.service.example/BillServlet.do?";
    /**
     * 待支付
     */
    public static final String ME_AWAIT_PAYMENT = "http://app.service.example/BillServlet.do?";
    /**
     * 待完成  待咨询
     */
    public static final String ME_ALREADY_PAYMENT = "http://app.service.example/BillServlet.do?";
    /**
     * 已完成
     */
    public static final String ME_ALREADY_ACCOMPLISH = "http://app.service.example/BillServlet.do?";
    /**
     * 群聊
     */
    public static final int CHATTYPE_GROUP = 2;

    /**
     * 聊天室
     */
    public static final int CHATTYPE_CHATROOM = 3;
}
