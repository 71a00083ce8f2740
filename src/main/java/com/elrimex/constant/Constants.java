/*
 * Holds the app's fixed settings: two app credentials, the server base address, and the full
 * address of each server call listed here. Each call address is the base, then "/?url=", then a
 * route such as "user/signin", so the route travels as the url query parameter rather than as a
 * path. The base is chosen once, using isTest, between SERVER_BASE_URL_TEST and SERVER_BASE_URL.
 * Payment addresses hang off the same base under /payment instead of going through ?url=. The
 * fragments below pass these strings to Net.post as the request address.
 */
package com.elrimex.constant;

public class Constants {
    public final static String AppId = "Your Infomation";
    public final static String AppKey = "Your Infomation";
    // The shop's server; the system property "elrimex.server" points the app at another one.
    public final static String SERVER_BASE_URL = System.getProperty("elrimex.server", "http://www.mall.example/ECMobile");
    public final  static String SERVER_BASE_URL_TEST="http://203.0.113.10/ecmobile";
    /**
     * Read only while the class initializes. Every derived address below is a static final
     * computed at that point, so assigning isTest later at run time changes none of them. To
     * select the test server, it must already be true in this initializer.
     */
    public static boolean isTest=false;
    public static String COPYRIGHT = "file:///android_asset/copyright.html";
    /**
     * SERVER_PRODUCTION and SERVER_DEVELOPMENT are built from the same expression and hold equal
     * strings; every route constant below is built on SERVER_PRODUCTION.
     */
    public final static String SERVER_PRODUCTION =( isTest? SERVER_BASE_URL_TEST:SERVER_BASE_URL)+ "/?url=";
    public final static String SERVER_DEVELOPMENT =( isTest? SERVER_BASE_URL_TEST:SERVER_BASE_URL)+ "/?url=";
    /**
     * Payment addresses append a PHP path straight to the base instead of a url= route. The two
     * callback constants are equal, and the trailing "?" lets query parameters be appended
     * directly.
     */
    public final static String WAP_PAY_CALLBCK_DEVELOPMENT = (isTest? SERVER_BASE_URL_TEST:SERVER_BASE_URL)+"/payment/app_callback.php?";
    public final static String WAP_PAY_CALLBCK_PRODUCTION = (isTest? SERVER_BASE_URL_TEST:SERVER_BASE_URL)+"/payment/app_callback.php?";
    public final static String WEIXIN_PAY_REQUEST_URL =( isTest? SERVER_BASE_URL_TEST:SERVER_BASE_URL) + "/payment/wxpay/beforepay.php";
    public final static String ALI_PAY_CALLBACK = (isTest? SERVER_BASE_URL_TEST:SERVER_BASE_URL) + "/payment/alipay/sdk/notify_url.php";


    /**
     * Example: with isTest false and a base B, REGIST_MSG is B + "/?url=" + "user/sms", giving
     * B/?url=user/sms.
     */
    public final static String REGIST_MSG = SERVER_PRODUCTION + "user/sms";
    public final static String REGIST = SERVER_PRODUCTION + "user/signup";
    public final static String FIND_PASS = SERVER_PRODUCTION + "user/foundpwd";
    public final static String SIGNIN = SERVER_PRODUCTION + "user/signin";
    public final static String HOME_DATA = SERVER_PRODUCTION + "home/data";
    public final static String HOME_CATEGORY = SERVER_PRODUCTION + "home/category";
    /**
     * DirectTrainFragment posts here with keywords, category_id, price_range, brand_id, sort_by,
     * page and count.
     */
    public final static String SEARCH = SERVER_PRODUCTION + "search";
    public final static String REGION = SERVER_PRODUCTION + "region";
    public final static String ADD_ADDRESS = SERVER_PRODUCTION + "address/add";
    public final static String UPDATE_ADDRESS = SERVER_PRODUCTION + "address/update";
    public final static String ADD_ADDRESS_LIST = SERVER_PRODUCTION + "address/list";
    public final static String ADD_ADDRESS_DELETE = SERVER_PRODUCTION + "address/delete";
    public final static String ADD_ADDRESS_INFO = SERVER_PRODUCTION + "address/info";
    public final static String USER_INFO = SERVER_PRODUCTION + "user/info";
    public final static String ORDER_LIST = SERVER_PRODUCTION + "order/list";
    public final static String MY_COLLECTION = SERVER_PRODUCTION + "user/collect/list";
    public final static String HELP = SERVER_PRODUCTION + "shopHelp";
    public final static String HELP_WEB = SERVER_PRODUCTION + "article";
    public final static String COLLECTION_DELETE = SERVER_PRODUCTION + "user/collect/delete";
    public static final String CART_CREATE = SERVER_PRODUCTION+"cart/create";
    public static final String GOODS_DETAIL = SERVER_PRODUCTION+"goods";
    public static final String GOODS_DETAIL_COLLECT = SERVER_PRODUCTION + "/user/collect/create";
    public static final String ORDER_SINCELIST=SERVER_PRODUCTION+"order/sincelist";

    public static final String GOODS_DETAIL_CANCEL_COLLECT = SERVER_PRODUCTION + "/user/collect/delete";
    public static final String GOODS_DETAIL_DESCRIBE = SERVER_PRODUCTION + "goods/desc";
    public static final String GOODS_DETAIL_EVALUATE = SERVER_PRODUCTION + "comments";
    public static final String CHECK_ORDER = SERVER_PRODUCTION + "flow/checkOrder";
    public static final String FLOW_DONE = SERVER_PRODUCTION + "flow/done";
    public static final String ADDCOMMENT = SERVER_PRODUCTION + "addcomment";

    public static final String CANCLE_ORDER = SERVER_PRODUCTION + "order/cancel";
    public static final String AFFIRM_RECEIVED = SERVER_PRODUCTION + "order/affirmReceived";
    public static final String ORDER_INFOS = SERVER_PRODUCTION + "order/infos";
    public static final String PAYCONFIG = SERVER_PRODUCTION + "payconfig";
    public static final String EXIT = SERVER_PRODUCTION + "user/signexit";
    public static final String ORDER_PAY_FOR_UR = SERVER_PRODUCTION + "order/pay";

    public static final String OREDER_PAY_FOR_WY_JD = SERVER_PRODUCTION + "order/payment";

    public static final String ORDER_UPDATE_PAY_TYPE = SERVER_PRODUCTION + "updatepay";

    public static final String APP_VWESION_UPDATE = SERVER_PRODUCTION + "upgrade";

    /**
     * CrowdfundingFragment posts here with page and count and parses the reply with
     * ListParser("data").
     */
    public static final String Crowding_List = SERVER_PRODUCTION + "raise/raiselist";
    public static final String Home_Categoryinfo = SERVER_PRODUCTION + "home/categoryinfo";
    //众筹详情
    public static final String CROWD_FUNDING_DETAIL=SERVER_PRODUCTION+"raise/raiseview";
    //参投
    public static final String CROWD_FUNDING_DETAIL_SUPPORT=SERVER_PRODUCTION+"raise/raisebuy";
    //获取商家、code、位置一系列
    public static final String FIND_SHOP_DETAILS=SERVER_PRODUCTION+"agency/agencyinfo";
    //获取商家
    public static final String FIND_SHOP=SERVER_PRODUCTION+"agency/position";
    //附近商家
    public static final String FIND_SHOP_MAP=SERVER_PRODUCTION+"agency/around";
    //最新上架
   public static final String FIND_SHOP_NEW=SERVER_PRODUCTION+"agency/goodsbest";
    //图片大图
    public static final String Get_GridView=SERVER_PRODUCTION+"/agency/allposition";
    //热词
  public static final String HOT_SEARCH=SERVER_PRODUCTION+"/agency/hotname";

    public static final String Get_ImageList=SERVER_PRODUCTION+"agency/recommend";


}
