/*
 * Holds the server endpoint paths the app requests, together with the WeChat app credentials, as
 * public static strings. Each path is relative and starts with /api/ with no host part, so callers
 * must join it to a base address before making a request. The fields are not final, so any code
 * can reassign them at runtime, and every later reader sees the new value. Most endpoints are
 * grouped by feature, such as shop, cart, orders, community and the promotional activity modules;
 * each activity module repeats the same list, detail, order-confirm and order-generation pattern.
 */
package com.norvitor.ui.utils;

/**
 * Only static fields are declared, so the class is read through its name and never needs an
 * instance. The strings are used exactly as written, since nothing here normalises their case or
 * spelling. For example, "/api/Index/search" and "/api/index/index" differ in the case of the
 * controller segment.
 */
public class Constant {

    /*
    后台接口地址
     */
    //首页
    public static String GetHomePageData = "/api/index/index" ;
    //商品列表   ----------------最新上架、排行榜、库存紧张
    public static String GetGoodsList = "/api/goods/getlist" ;
    //大商品列表
    public static String GetIndexGoodsList = "/api/goods/index" ;
    //商品分类
    public static String GetCate = "/api/index/goodscate" ;
    //商品列表搜索
    public static String Search = "/api/Index/search" ;
    //商品详情
    public static String GetGoodsDetail = "/api/goods/dateils" ;
    //开始拼团
    public static String GroupBuyNow = "/api/Assemble/assembleconfirm" ;
    //获取SKU
    public static String GetSKU = "/api/goods/getsku" ;
    //获取购物车列表
    public static String GetShopCart = "/api/Cart/index" ;
    //更新商品数量
    public static String UpdateNum = "/api/cart/cartskustock" ;
    //删除商品
    public static String DelGoods = "/api/cart/deletecart" ;
    //去结算
    public static String GetOrderId = "/api/cart/confirmcart" ;
    //获取购物车生成订单的信息
    public static String GetOrderConfirm1 = "/api/cart/confirmcartview" ;
    //获取登录验证码
    public static String GetSMS = "/api/login/getsms" ;
    //商品留言
    public static String AskNews = "/api/News/interaction" ;
    //手机号登录
    public static String Login = "/api/Login/phonelogin" ;
    //注册
    public static String Register = "/api/Login/register" ;
    //获取微信登录信息
    public static String WeiXinLogin = "/api/login/wxlogin" ;
    //绑定手机号
    public static String BindPhone = "/api/Login/bindphone" ;
    //获取授权协议
    public static String GetPrivacy = "/api/Login/getconfig" ;
    //快速购买
    public static String BuyNow = "/api/Goodapi/confirm" ;
    //获取快速购买生成订单的信息
    public static String GetOrderConfirm = "/api/Goodapi/confirmview" ;
    //添加购物车
    public static String AddToShopCart = "/api/Goodapi/addcart" ;
    //获取地址列表
    public static String GetAddressList = "/api/Address/addresslist" ;
    //删除地址
    public static String DelAddress = "/api/Address/deleteaddress" ;
    //修改地址
    public static String EditAddress = "/api/Address/edirddress" ;
    //添加地址
    public static String AddAddress = "/api/Address/addddress" ;
    //生成订单
    public static String ConfirmOrder = "/api/Order/confirmorder" ;
    //余额支付
    public static String BalancePay = "/api/Order/paybalance" ;
    //微信支付
    public static String WeiXinPay = "/api/Wx/appgetPayment" ;
    //微信余额充值
    public static String InvestForWeiXin = "/api/Wx/appwxbalce" ;
    //获取新闻列表
    public static String GetNewsList = "/api/News/index" ;
    //获取物流消息
    public static String LogisticNews = "/api/News/logistics" ;
    //通知消息
    public static String NoticeNews = "/api/News/notice" ;
    //预支付订单
    public static String GetPreOrder = "/api/order/index" ;
    //获取预下单用户预购信息
    public static String OrderPay = "/api/order/orderpay" ;
    //获取用户信息
    public static String UserInfo = "/api/User/peopledata" ;
    //获取用户中心信息
    public static String GetDetailInfo = "/api/User/index" ;
    //上传图片
    public static String UploadImg = "/api/Common/uploadimg" ;
    //更新头像
    public static String UpdateHeadImg = "/api/User/edithead" ;
    //更新昵称
    public static String UpdateNickName = "/api/User/editnickname" ;
    //更新性别
    public static String UpdateSex = "/api/User/edisex" ;
    //查询预下单可用地址
    public static String StoreAddressList = "/api/Goodapi/storelist" ;
    //获取订单列表
    public static String OrderList = "/api/Order/order" ;
    //获取订单详情
    public static String OrderDetail = "/api/Order/dateils" ;
    //获取订单物流信息
    public static String OrderLogistic = "/api/order/express" ;
    //取消订单
    public static String CancelOrder = "/api/Order/ordercancel" ;
    //评价商品回显信息
    public static String CommentInfo = "/api/Order/evaluateview" ;
    //生成商品评论
    public static String OrderComment = "/api/Order/orderevaluate" ;
    //获取售后列表
    public static String AfterSaleList = "/api/Aftersale/index" ;
    //获取售后详情
    public static String AfterSaleOrderDetail = "/api/Aftersale/dateils" ;
    //获取提现参照金额
    public static String WithDraw = "/api/Balance/txyue" ;
    //支付宝
    public static String Alipay = "/api/AliPay/alipay" ;
    //获取余额
    public static String GetBalance = "/api/User/mybalance" ;
    //资金中心
    public static String MoneyCenter = "/api/User/finance" ;
    //绑定银行卡
    public static String AddBankCard = "/api/Bankcard/addbankcard" ;
    //获取银行卡类型
    public static String GetBankType = "/api/Bankcard/banktype" ;
    //获取用户绑定的银行卡
    public static String GetBindCardList = "/api/Bankcard/index" ;
    //退换详情
    public static String AfterSaleDetail = "/api/Order/replacementview" ;
    //退换保存
    public static String AfterSaleSave = "/api/Order/exchangegoods" ;
    //账号管理
    public static String AccountManage = "/api/User/accountnumber" ;
    //没有设置支付密码-设置支付密码
    public static String SetPayPwd = "/api/Paypass/setpaypass" ;
    //有设置支付密码-修改支付密码
    public static String UpdPayPwd = "/api/Paypass/editpaypass" ;
    //银行卡删除
    public static String DelBankCard = "/api/Bankcard/bankcard_delete" ;
    //实名认证
    public static String RealAuth = "/api/User/realname" ;
    //发表社区信息
    public static String SendNotes = "/api/Community/setrelease" ;
    //社交主页
    public static String SocialIndex = "/api/Community/index" ;
    //关注的用户列表
    public static String FocusList = "/api/Community/followlist" ;
    //粉丝的用户列表
    public static String FansList = "/api/Community/myfesilist" ;
    //个人空间
    public static String MyIndex = "/api/Community/mysqindex" ;
    //收藏的内容
    public static String NotesCollect = "/api/Community/collection" ;
    //关注
    public static String NotesFocus = "/api/Community/follow" ;
    //取消收藏
    public static String DelNotes = "/api/User/deletexindecollection" ;
    //小店主页
    public static String PersonalIndex = "/api/Community/taindex" ;
    //笔记详情
    public static String NotesDetail = "/api/Community/dateils" ;
    //笔记评论列表
    public static String CommentList = "/api/Community/allcomment" ;
    //评论详情
    public static String CommentDetail = "/api/Community/commentdetails" ;
    //笔记点赞
    public static String NotesLike = "/api/Community/xdfabulous" ;
    //评论点赞
    public static String CommentLike = "/api/Community/plfabulous" ;
    //评论笔记
    public static String NotesComment = "/api/Community/comment" ;
    //收藏商品
    public static String GoodsCollect = "/api/Goodapi/collection" ;
    //获取我的收藏列表
    public static String CollectionList = "/api/User/collection" ;
    //删除收藏
    public static String DelCollect = "/api/User/deletecollection" ;
    //客服中心
    public static String ServiceCenter = "/api/User/customer" ;
    //常见问题解答
    public static String AnswerForQuestion = "/api/User/problemdatelis" ;
    //修改用户信息
    public static String UpdateUserInfo = "/api/User/editpeopledata" ;
    //修改年龄
    public static String UpdateAge = "/api/User/editage" ;
    //修改城市
    public static String UpdateCity = "/api/User/editcity" ;
    //修改所属职业
    public static String UpdateJob = "/api/User/editoccupation" ;
    //修改手机号码
    public static String UpdatePhone = "/api/User/editphone" ;
    //修改我的简介
    public static String UpdateIntro = "/api/User/editintroduce" ;
    //修改月收入
    public static String UpdateIncome = "/api/User/editincome" ;
    //购物车预下单
    public static String GetPreOrder1 = "/api/Order/cartindex" ;
    //取消拼团
    public static String CancelGroupBuyOrder = "/api/Assemble/assemblecancel" ;
    //获取拼团订单列表
    public static String GroupBuyOrderList = "/api/Assemble/myassemble" ;
    //获取拼团详情
    public static String GroupBuyDetail = "/api/Assemble/myassembledateils" ;
    //拼团邀请
    public static String GroupBuyInvite = "/api/Assemble/invitation" ;
//    邀请好友
    public static String InviteFriend = "/api/User/goodfriend" ;
    //获取我要分享的商品数据
    public static String GoodsShare = "/api/Goods/share" ;
    //商品关注
    public static String GoodsFocus = "/api/Goodapi/follow" ;
    //关注列表
    public static String GoodsFocusList = "/api/User/follow" ;
    //取消关注
    public static String DelFocus = "/api/User/deletefollow" ;


    /*
     拼团活动相关接口
     */
    //模块首页
    public static String GroupBuyList = "/api/Assemble/index" ;
    //商品详情
    public static String GroupBuyGoodsDetail = "/api/Assemble/dateils" ;
    //商品点击拼团
    public static String GroupBuyOrderConfirm = "/api/Assemble/assembleconfirmview" ;
    //生成订单
    public static String GroupBuyPreOrder = "/api/Assemble/assembleorder" ;


/*
秒杀活动相关接口
 */
    //模块首页
    public static String SecondKillList = "/api/Spike/index" ;
    //商品详情
    public static String SecondKillGoodsDetail = "/api/Spike/spikedeateils" ;
    //商品点击秒杀
    public static String SecondKillOrderConfirm = "/api/Spike/spikeconfirmview" ;
    //生成订单
    public static String SecondKillPreOrder = "/api/Spike/spikeorder" ;
    //点击秒杀
    public static String SecondKillBuyNow = "/api/Spike/spikeconfirm" ;


    /*
    限时抢购活动相关接口
     */
    //模块首页
    public static String FlashSaleList = "/api/Flashsale/index" ;
    //商品详情
    public static String FlashSaleGoodsDetail = "/api/Flashsale/flashsaledeateils" ;
    //商品点击
    public static String FlashSaleOrderConfirm = "/api/Flashsale/flashsaleconfirmview" ;
    //生成订单
    public static String FlashSalePreOrder = "/api/Flashsale/flashsaleorder" ;
    //点击购买
    public static String FlashSaleBuyNow = "/api/Flashsale/flashsaleconfirm" ;


    /*
    海淘活动相关接口
     */
//模块首页
    public static String HaiTaoList = "/api/Haitao/index" ;
    //商品详情
    public static String HaiTaoGoodsDetail = "/api/Haitao/haitaodateils" ;
    //商品点击
    public static String HaiTaoOrderConfirm = "/api/Haitao/haitaoconfirmview" ;
    //生成订单
    public static String HaiTaoPreOrder = "/api/Haitao/haitaoorder" ;
    //点击购买
    public static String HaiTaoBuyNow = "/api/Haitao/haitaoconfirm" ;


    /*
    品牌团活动相关接口
     */
//模块首页
    public static String BrandBuyList = "/api/Brandbuy/index" ;
    //商品详情
    public static String BrandBuyGoodsDetail = "/api/Brandbuy/brandbuydateils" ;
    //商品点击
    public static String BrandBuyOrderConfirm = "/api/Brandbuy/brandbuyconfirmview" ;
    //生成订单
    public static String BrandBuyPreOrder = "/api/Brandbuy/brandbuyorder" ;
    //点击购买
    public static String BrandBuyNow = "/api/Brandbuy/brandbuyconfirm" ;


    /*
    新人活动相关接口
     */

    //模块首页
    public static String NewPersonList = "/api/Newpeople/index" ;

    //商品详情
    public static String NewPersonGoodsDetail = "/api/Newpeople/newpeopledateils" ;
    //商品点击
    public static String NewPersonOrderConfirm = "/api/Newpeople/newpeopleconfirmview" ;
    //生成订单
    public static String NewPersonPreOrder = "/api/Newpeople/newpeopleorder" ;
    //点击购买
    public static String NewPersonBuyNow = "/api/Newpeople/newpeopleconfirm" ;


/*
    团队相关接口
 */
public static String TeamManage = "/api/Team/index" ;
/**
 * Pairs with TeamManage; both paths sit under the /api/Team/ prefix, one for the team index and
 * one for a team's details.
 */
public static String TeamManageDetail = "/api/Team/teamdateils" ;

    /*
   邀请码相关接口
    */
    public static String WriteCode = "/api/Login/bindcode" ;
    /**
     * The path uses a lowercase "/api/user/" segment, while most other user endpoints here use
     * "/api/User/"; each string is sent as written.
     */
    public static String InviteUserInfo = "/api/user/invitecode" ;


    /**
     * Returns the "about us" content from the User controller; it sits outside any of the
     * commented groups above.
     */
    public static String AboutUs = "/api/User/aboutus" ;

    /**
     * Submits user feedback through the User controller's setopinion action.
     */
    public static String FeedBack = "/api/User/setopinion" ;




    //微信APPID和APPSecret
    public static String APP_Secret = "YOUR_WECHAT_APP_SECRET";
    /**
     * Unlike the fields above, APP_ID and APP_Secret are not paths but the WeChat app identifier
     * and secret. Because they are mutable public statics, they can be reassigned at runtime, just
     * like the endpoints.
     */
    public static String APP_ID  = "YOUR_WECHAT_APP_ID";


}
