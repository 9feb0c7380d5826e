/*
 * Holds the request paths the app's HTTP layer uses to reach its backend, as string constants
 * relative to a base address, with a few page and document paths at the end. No request is built
 * or sent here: a caller picks a constant and joins it to a host itself. Every field is a public
 * static final String literal, so the compiler copies each value into the classes that read it,
 * and editing one means recompiling those callers as well. Paths fall under a few roots: modules/,
 * services/, /modules/ with a leading slash, and web/, psi/ or platformData/ for pages and files.
 */
package cn.beltabex.stopcarnavi.http;

/**
 * @desc APIs地址
 */

public class API {

    //以下地址为拼接地址*******************************************************************
    public static final String API_GET_VERIFY_CODE = "modules/web/memberResource/getSMSCode";


    //以下地址为要拼接的地址***************************************************************************
    public static final String API_GET_IMG_VERIFY_CODE = "modules/web/memberResource/getVerifyCode";
    /**
     * These member endpoints, like the SMS code path above, repeat the modules/web/memberResource
     * prefix in full instead of building on a shared base, so moving that prefix on the server
     * means editing every constant that spells it out.
     */
    public static final String API_CHECK_VERIFY_CODE = "modules/web/memberResource/checkMessageCode";
    public static final String API_REGISTER = "modules/web/memberResource/register";
    public static final String API_LOGIN = "modules/web/memberResource/login";
    public static final String API_LOGOUT = "modules/web/memberResource/logout";
    public static final String API_UPDATE_PASSWORD = "modules/web/memberResource/updatePassWord";
    public static final String API_GET_RESET_PWD_VERIFY_CODE = "modules/web/memberResource/checkResetVerifyCode";
    public static final String API_RESET_PASSWORD = "modules/web/memberResource/resetPassword";


    /**
     * The tradeResource paths here sit under modules/web, while API_PRE_PAYMENT and
     * API_GET_BERTH_SHARE_INCOME use services/web/tradeResource, so the same resource name can
     * appear under two different roots.
     */
    public static final String API_NEW_PAY_TRADE = "modules/web/tradeResource/newPayTrade";
    public static final String API_RECHARGE_TRADE = "modules/web/tradeResource/rechargeTradeNewForUser";
    public static final String API_GET_BERTH_DETAIL = "modules/web/berthResource/getBerthDetailByOutsideSn";
    public static final String API_GET_COMMON_MESSAGES = "modules/web/communalResource/getCommonMessages";
    public static final String API_GET_MY_BALANCE = "modules/web/accountResource/getFundsAccountDetailForUser";
    public static final String API_RECHARGE_RECORD = "modules/web/tradeResource/findRechargeRecord";
    public static final String API_GET_MESSAGE="modules/web/communalResource/getUnReadCount";
    public static final String API_GET_BANNERS="modules/web/bannerResource/getBanners";


    /**
     * Starts with services/ rather than modules/ like its neighbours; the root is part of the
     * value, so the constants in this block cannot be rebuilt from one common prefix.
     */
    public static final String API_GET_DISTRICTS = "services/web/communalResource/getDistricts"; //小区
    public static final String API_DELETE_ORDER = "modules/web/parkingOrderResource/deleteOrder";//删除订单
    /**
     * The method segment begins with a capital letter (GetOrder), unlike most segments nearby; the
     * casing is part of the string and is sent exactly as written.
     */
    public static final String API_GET_ORDER_DETAIL = "modules/web/parkingOrderResource/GetOrder"; //订单详情
    public static final String API_GET_HOMEPAGE_BILLING = "modules/web/parkingOrderResource/getHomePageBilling";  //首页汇总
    /**
     * Holds the same string as API_GET_BIND_CAR_PLATE. They are separate constants, so changing
     * one leaves the other with the old path.
     */
    public static final String API_GET_CAR_LIST = "modules/web/memberCarResource/getMemberCarListForUser";  //获取车辆列表
    public static final String API_GET_ORDER_LIST_BY_LICENCE_PLATE = "modules/web/parkingOrderResource/getOrderListByLicencePlate";  //通过车牌号获取订单列表
    public static final String API_GET_ORDER_LIST = "modules/web/parkingOrderResource/getOrderListByMember";  //获取订单列表

    public static final String API_GET_ENABLE_COUPONS = "modules/web/couponResource/GetEnableCoupons";//获取可用优惠卷
    public static final String API_GET_USER_COUPONS = "modules/web/couponResource/GetUserCoupons";//获取优惠卷
    public static final String API_GET_UNABLE_COUPONS = "modules/web/couponResource/GetUnableCoupons";//获取不可用优惠卷
    public static final String API_COUPON_EXCHANGE = "modules/web/couponResource/Exchange";//优惠卷兑换

    /**
     * Special-berth paths go one level deeper, under services/web/member/app, and carry no
     * Resource suffix on the segment before the method.
     */
    public static final String API_GET_SPECIAL_BERTH_DETAIL = "services/web/member/app/specialBerth/getSpecialBerthDetail";//查询专用泊位详情
    public static final String API_GET_SPECIAL_BERTH_LIST = "services/web/member/app/specialBerth/getSpecialBerthList";//查询专用泊位列表

    public static final String API_GET_BIND_CAR_PLATE = "modules/web/memberCarResource/getMemberCarListForUser";//获取绑定车牌
    public static final String API_BIND_CAR_PLATE = "modules/web/memberCarResource/bindMemberCar";//绑定车牌
    public static final String API_UNBIND_CAR_PLATE = "modules/web/memberCarResource/unbindMemberCar";//解绑定车牌

    public static final String API_SAVE_SPECIAL_BERTH = "services/web/member/app/specialBerth/saveSpecialBerth";//保存专用泊位申请
    /**
     * The berthCheck and dissensionResource paths below are both under services/web, each with its
     * own resource segment.
     */
    public static final String API_GET_ALL_BERTH_SHARE = "services/web/berthCheck/getBerthByBuildUser";  //获取共享泊位
    public static final String API_SUBMIT_BERTH_SHARE_CHECK = "services/web/berthCheck/submitBerthCheck"; //提交联审
    public static final String API_SAVE_BERTH_SHARE_DISSENSION = "services/web/dissensionResource/saveDissension"; //停车分歧



    /**
     * Opens the SynchronizePark/AppGuidance group; the lower-case constants further down, such as
     * getParkingById, use the same prefix.
     */
    public static final String API_GET_PARK_LIST_FOR_USER = "modules/SynchronizePark/AppGuidance/getParkListForUser";//获取停车场列表
    public static final String API_GET_PARK_POSITION = "modules/SynchronizePark/AppGuidance/getParkingPosition";
    /**
     * The billOpen paths cover invoice queries and creation; GetCustomerById sits under
     * billOpenCustomer instead of app.
     */
    public static final String API_GET_QUERY_BILL = "modules/billOpen/app/QueryBillOrder";
    public static final String API_QUERY_ORDERS_AND_LONG_RENT_INVOICE = "modules/billOpen/app/QueryOrdersAndLongRentInvoice";
    public static final String API_CREATE_ORDERS_AND_LONG_RENT_INVOICE = "modules/billOpen/app/CreateOrdersAndLongRentInvoice";
    public static final String API_GET_CUSTOMER_BY_ID = "modules/billOpen/billOpenCustomer/GetCustomerById";
    public static final String API_FIND_INVOICE_LONG_RENT_APPLY = "modules/billOpen/app/FindInvoiceLongRentApply";
    public static final String API_GET_ORDERS_INVOICE_BY_ID = "modules/billOpen/app/GetOrdersInvoiceById";
    public static final String API_GET_ORDER_DETAIL_LIST_BY_ID = "modules/billOpen/app/GetOrderDetailListById";
    public static final String API_GET_MONTHLY_CARD = "modules/web/cardResoure/AppGetMonthlyCardList";
    /**
     * This and API_GET_MONTHLY_CARD_COUNT1 end in the same method name but live under different
     * modules (longRent/card versus web/cardResoure), so they are two distinct paths; only the
     * numeric suffix tells the constants apart.
     */
    public static final String API_GET_MONTHLY_CARD_COUNT = "modules/longRent/card/GetMonthlyCardCountForUser";
    public static final String API_GET_MONTHLY_CARD_COUNT1 = "modules/web/cardResoure/GetMonthlyCardCountForUser";
    public static final String API_GET_TYPE_BY_ID = "modules/longRent/mainBody/GetMainBodyById";
    public static final String API_GET_RACE_LAMP = "modules/web/bannerResource/getRaceLamp";
    public static final String API_GET_SHARE_PARKING_LOT_DATA = "modules/shareBerth/shareParkingLot/getShareParkingLotData";
    public static final String API_GET_WEATHER = "modules/web/bannerResource/getWeather";
    public static final String API_GET_ADVERTISEMENT = "modules/web/advertisementResource/GetAdvertisements";
    public static final String API_READ_BY_TYPE = "modules/web/communalResource/readByType";
    /**
     * From here down to the shareBerth block, most paths use the services/web root.
     */
    public static final String API_PRE_PAYMENT = "services/web/tradeResource/prePayment"; //预支付
    public static final String API_SUBMIT_BERTH_SHARE = "services/web/berthResource/submitBerthShare"; //提交泊位共享
    public static final String API_GET_BERTH_SHARE_DETAIL = "services/web/berthResource/getBerthDetailOfApp"; //获取泊位共享详情
    public static final String API_GET_ORDER_BY_ORDERSN = "services/web/parkingOrderResource/getOrderByOrderSn"; //查询订单
    public static final String API_SETTLEMENT_ORDER = "services/web/parkingOrderResource/settlementOrder"; //结算订单
    public static final String API_RESERVATION_BERTH_SHARE = "services/web/parkingOrderResource/berthReservation";//泊位预约
    public static final String API_GET_BERTH_SHARE_LIST= "services/web/berthResource/getBerthListForShareOfApp";
    public static final String API_GET_BERTH_SHARE_INCOME="services/web/tradeResource/getIncomeForUser";    //获取车主费用数据

    /**
     * The three reservation paths share modules/shareBerth/berthReserveManage and differ only in
     * the final segment.
     */
    public static final String API_BERTH_SHARE_SUBSCRIBE_BERTH="modules/shareBerth/berthReserveManage/reserveShareBerth";
    public static final String API_BERTH_SHARE_GET_RESERVES="modules/shareBerth/berthReserveManage/getMyReserveList";
    public static final String API_BERTH_SHARE_CANCEL_RESERVE="modules/shareBerth/berthReserveManage/cancelShareBerth";
    /**
     * Unlike the reservation paths just above it, this one is under services/web/member/app/park.
     */
    public static final String API_BERTH_SHARE_GET_TICKET="services/web/member/app/park/getTicket";
    public static final String API_FIND_BERTH_SHARE_DICTIONARIES="services/web/dictionaryResource/findDictionariesByTypeCode";
    public static final String API_GET_BERTH_SHARE_RULE_LIST="services/web/parkResource/getCommRuleListForSelect";
    public static final String API_SUBMIT_BERTH_SHARE_GALLEY="services/web/communalResource/addOrModifyGalley";




    /**
     * Returns invoice format data under modules/billOpen/app, like the other invoice paths.
     */
    public static final String FOEMAT_FILE_QUERY = "modules/billOpen/app/FormatfileQuery"; //开票信息
    /**
     * This and the other parkingCard constants use modules/parkingCard, with either an apply or a
     * parkingCard segment after it.
     */
    public static final String API_Get_Parking_Card_Apply_For_App = "modules/parkingCard/apply/GetParkingCardApplyForApp";

    /**
     * Carries the same value as API_GET_APP_BY_APP_CODE. Either name reaches the same path, but
     * each constant must be changed on its own.
     */
    public static final String getAppByAppCode = "modules/web/version/getAppByAppCode";
    public static final String API_GET_APP_BY_APP_CODE = "modules/web/version/getAppByAppCode";
    //保存基本信息
    public static final String SaveCustomerInfo = "modules/SynchronizePark/AppGuidance/SaveCustomerInfo";

    /**
     * Saving an application and paging through applications both use the parkingCard/apply
     * segment; the card info and description paths use parkingCard/parkingCard.
     */
    public static final String API_SAVE_PARKING_CARD_APPLY = "modules/parkingCard/apply/SaveParkingCardApply";

    public static final String API_GET_PARKING_CARD_INFO = "modules/parkingCard/parkingCard/GetParkingCardInfo";

    public static final String API_GET_PARKING_CARD_APPLY_BY_PAGE = "modules/parkingCard/apply/GetParkingCardApplyByPage";

    public static final String API_GET_PARKING_CARD_DESCRIPTION = "modules/parkingCard/parkingCard/GetParkingCardDescription";

    /**
     * The long-rent purchase and renewal paths below share modules/longRent/longRent, while this
     * park list sits under longRent/type.
     */
    public static final String API_APP_GET_PARK_LIST_FOR_LONG_RENTA = "modules/longRent/type/AppGetParkListForLongRenta";

    public static final String API_BUY_LONG_RENT_APPLY = "modules/longRent/longRent/BuyLongRentApply";
    public static final String API_RENEW_LONG_RENT_APPLY = "modules/longRent/longRent/RenewLongRentApply";


    /**
     * These monthly-card paths use services/web/appMonthlyCardResource, except the product list,
     * which has its own monthlyCardProductResource segment.
     */
    public static final String API_CHECK_MONTHLY_CARD_PLATE = "services/web/appMonthlyCardResource/appCheckPlateCanUse";
    public static final String API_CHECK_MONTHLY_CARD_PRODUCT = "services/web/monthlyCardProductResource/getMonthlyCardProductListForSelect";
    public static final String API_GET_MONTHLY_CARD_DETAIL="services/web/appMonthlyCardResource/appGetMonthlyCardDetail";
    public static final String API_ADD_MONTHLY_CARD="services/web/appMonthlyCardResource/appAddMonthlyCardForProduct";
    public static final String API_ADD_MONTHLY_CARD_RENEW="services/web/appMonthlyCardResource/addMonthlyCardForRenew";
    public static final String API_CLOSE_BERTH_SHARE="services/web/berthResource/closeBerthshare";

    /**
     * Same string as checkVerifyCode, which is declared separately further down.
     */
    public static final String API_CHECK_REGISTER_PHONE="modules/web/memberResource/checkVerifyCode";// 检验注册手机号是否已经被注册,或者需要修改的手机号是能被占用

    public static final String API_ADD_ADVICE="modules/publicDriver/publicDriver/GiveFeedback";   // 发送建议信息

    /**
     * Java names are case-sensitive, so GetParkListByRange and getParkListByRange coexist as two
     * fields; their values also differ, since this one is under AppReserve and the other under
     * AppGuidance.
     */
    public static final String GetParkListByRange = "modules/SynchronizePark/AppReserve/GetParkListByRange";  //停车场列表
    public static final String GetReserveOrders = "modules/SynchronizePark/AppReserve/GetReserveOrders";
    public static final String GetReservePark = "modules/SynchronizePark/AppReserve/GetReservePark";//停车场信息
    public static final String ReserveBerth = "modules/SynchronizePark/AppReserve/ReserveBerth";//预约泊位
    /**
     * Distinct from GetAppSign in the cwmOrder block: that one is under modules/cwmOrder, this one
     * under SynchronizePark/AppReserve.
     */
    public static final String ReserveGetAppSign = "modules/SynchronizePark/AppReserve/GetAppSign";


    public static final String GetRoads = "modules/SynchronizePark/AppGuidance/GetRoads";

    public static final String GetGateList = "modules/SynchronizePark/AppGuidance/GetGateList";//入场口列表
    public static final String GetGateById = "modules/SynchronizePark/AppGuidance/GetGateById";//入场口实体

    /**
     * The lower-case constants from here on are named after the final path segment, but the name
     * and the value are still independent strings.
     */
    public static final String checkVerifyCode = "modules/web/memberResource/checkVerifyCode";
    public static final String getParkListByRange = "modules/SynchronizePark/AppGuidance/getParkListByRange";
    public static final String getParkingById = "modules/SynchronizePark/AppGuidance/getParkingById";
    public static final String getParkFreeNumberByParkingId = "modules/SynchronizePark/AppGuidance/getParkFreeNumberByParkingId";
    public static final String getFreeBerthList = "modules/SynchronizePark/AppGuidance/getFreeBerthList";
    public static final String getFreeBerthCount = "modules/SynchronizePark/AppGuidance/getFreeBerthCount";

    /**
     * The SMS-based register and login paths, and the password check, share the memberResource
     * prefix with the member endpoints at the top.
     */
    public static final String IfPassword = "modules/web/memberResource/IfPassword";
    public static final String registerSMS = "modules/web/memberResource/registerSMS";
    public static final String loginSMS = "modules/web/memberResource/loginSMS";
    public static final String sendSMSCode = "modules/web/memberResource/sendSMSCode";

    /**
     * Most paths in this block begin with a slash, unlike the rest of the class. The slash is part
     * of the value, so whatever joins them to a base address gets a different string than for the
     * unslashed paths unless it handles both forms; QueryFontSizeAndColor in the same block has no
     * leading slash.
     */
    public static final String Get = "/modules/cwmCommodity/cwmCommodity/GetApp";//商品列表
    public static final String GetAppSign = "/modules/cwmOrder/cwmOrder/GetAppSign";//创建APP 预支付
    public static final String AppBindWgRequest = "/modules/payment/payment/AppBindWgRequest"; //绑定
    public static final String AppPayOrder = "/modules/cwmOrder/cwmOrder/AppPayOrder";//调起APP预支付
    public static final String FindApp = "/modules/cwmVendor/cwmVendor/FindApp";
    public static final String GetCustomerOrderById = "/modules/cwmOrder/cwmOrder/GetCustomerOrderById";//订单详情
    public static final String CancelOrder = "/modules/cwmOrder/cwmOrder/CancelOrder";//取消订单
    public static final String GetCustomerOrderList = "/modules/cwmOrder/cwmOrder/GetCustomerOrderList";//订单列表
    /**
     * Refunds use the cwmRefund segment rather than cwmOrder, although they belong to the same
     * order flow.
     */
    public static final String applyRefund = "/modules/cwmOrder/cwmRefund/applyRefund";//申请退款
    public static final String CreateOrder = "/modules/cwmOrder/cwmOrder/CreateOrder";//创建订单
    public static final String QueryFontSizeAndColor = "modules/web/bannerResource/QueryFontSizeAndColor";//查看首页字体颜色
    /**
     * Uses the memberCarResource segment, like the car binding paths above, but with the leading
     * slash of this block.
     */
    public static final String QueryUnconsciousPay="/modules/web/memberCarResource/QueryUnconsciousPay";//解绑定是否有金额  无感支付
    public static final String QueryUnconsciousPayParking="/modules/web/parkResource/QueryUnconsciousPayParking";//解绑定是否有关联停车场  无感支付
    /**
     * The WeChat register and login paths sit beside the phone number update under memberResource,
     * without a leading slash.
     */
    public static final String registerWechat = "modules/web/memberResource/registerWechat";
    public static final String loginWechat = "modules/web/memberResource/loginWechat";
    public static final String updatePhoneNumber = "modules/web/memberResource/updatePhoneNumber";

    //h5地址****************************************************************
    public static final String loading="psi/loading.html";
    /**
     * The page paths from here on point to .htm pages under web/pages/app rather than to API
     * methods, so they are joined to whatever base serves those pages.
     */
    public static final String USER_MANUAL_URL="web/pages/app/app_usermanual.htm";
    public static final String AGREEMENT_URL="web/pages/app/app_agreement.htm";
    public static final String LONG_RENT_URL="web/pages/app/app_longRent.htm";
    /**
     * The file name contains non-ASCII characters, which an HTTP URL carries only in
     * percent-encoded form; the constant holds the raw text, not the encoded form.
     */
    public static final String DEDICATED_BERTH_CONTRACT_URL="platformData/specialBerth/专用泊位合同.doc";
    /**
     * Like the other page paths it has no leading slash, so it is relative to the base it is
     * joined to.
     */
    public static final String USER_WITHDRAW_CASH_URL="web/pages/app/app_withdrawcash.htm";

}
